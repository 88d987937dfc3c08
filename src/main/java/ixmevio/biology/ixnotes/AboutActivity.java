/*
 * Shows the about_text string resource in a single TextView built in code, which is the whole
 * content view.
 */
package ixmevio.biology.ixnotes;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.about_text);
        setContentView(text);
    }
}
