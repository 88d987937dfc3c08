/*
 * Immutable holder of a session's title and its page, kept as a boxed Integer that may be null.
 */
package helpers;

import android.graphics.drawable.Drawable;

public class SessionItem {

    private final String title;
    private final Integer page;

    public SessionItem(int number, String title, String chapter, Integer page, Drawable icon) {
        this.title = title;
        this.page = page;
    }

    public String getTitle() {
        return title;
    }

    public Integer getPage() {
        return page;
    }
}
