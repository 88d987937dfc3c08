/*
 * Lets the user pick a page from a five-column grid of page numbers, returns the choice through
 * setResult and finishes at once. The count comes from a new PageAdapter, so the grid lists
 * exactly as many pages as the assets folder holds.
 */
package ixmevio.biology.ixnotes;

import helpers.PageAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class PagesThumbsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One cell per page, showing its 1-based number; tapping it returns that number.
        ArrayList<Integer> pages = new ArrayList<>();
        int count = new PageAdapter(this).getCount();
        for (int i = 1; i <= count; i++){
            pages.add(i);
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(5);
        grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, pages));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 55 yields page 56, one more than the matching pager index.
                setResult(RESULT_OK, new Intent().putExtra("page", position+1));
                finish();
            }
        });
        setContentView(grid);
    }
}
