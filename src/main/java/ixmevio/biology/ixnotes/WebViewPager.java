/*
 * A ViewPager with no added behavior, giving the two constructors used when it is created in code
 * and when it is inflated from layout XML.
 */
package ixmevio.biology.ixnotes;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class WebViewPager extends ViewPager {

    public WebViewPager(Context context) {
        super(context);
    }

    public WebViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
