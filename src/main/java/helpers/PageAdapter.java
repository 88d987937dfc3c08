/*
 * Backs a ViewPager with one WebView per bundled asset page. The count is read once, at
 * construction. Each item's view is built, loaded and attached when the pager asks for it, and
 * detached when the pager drops it.
 */
package helpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.IOException;

// One pager item per file in assets/pages, each named by its 1-based page number.
public class PageAdapter extends PagerAdapter {

    private final Context context;
    private int count;

    public PageAdapter(Context context) {
        this.context = context;
        try {
            count = context.getAssets().list("pages").length;
        } catch (IOException e) {
            // An unreadable folder gives zero pages instead of an exception.
            count = 0;
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WebView page = new WebView(context);
        // Position 19 loads 20.html, so file names must run from 1 to count without gaps.
        page.loadUrl("file:///android_asset/pages/" + (position+1) + ".html");
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
