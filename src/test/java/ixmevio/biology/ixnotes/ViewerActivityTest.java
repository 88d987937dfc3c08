/*
 * Robolectric tests that build ViewerActivity and check its page count and start page, sessions
 * dialog, page-grid round trip, about screen, banner and interstitial. Helpers find the pager,
 * collect the URLs of its WebView children, and fire an options-menu item to capture the intent it
 * starts. The ad stubs load synchronously, so a load's result can be asserted right after the call
 * that triggers it.
 */
package ixmevio.biology.ixnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewerActivityTest {

    /**
     * setup() runs create, start, postCreate, resume and visible, so the pager has added its first
     * children by the time a test looks.
     */
    private ViewerActivity start(Intent intent) {
        return Robolectric.buildActivity(ViewerActivity.class, intent).setup().get();
    }

    private ViewPager pager(Activity viewer) {
        return viewer.findViewById(R.id.viewpager);
    }

    /**
     * A ViewPager keeps as children only the current item and its neighbours within the offscreen
     * limit, one by default, so distant pages never appear here.
     */
    private List<String> urls(ViewPager pager) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            urls.add(((WebView) pager.getChildAt(i)).getUrl());
        }
        return urls;
    }

    /**
     * The content frame holds whatever was passed to setContentView, so its first child is the
     * activity's root view.
     */
    private View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private Intent select(ViewerActivity viewer, int id) {
        // The PopupMenu only supplies an empty Menu, which the activity fills and then handles
        // with its real items.
        Menu menu = new PopupMenu(viewer, pager(viewer)).getMenu();
        viewer.onCreateOptionsMenu(menu);
        viewer.onOptionsItemSelected(menu.findItem(id));
        return shadowOf(viewer).peekNextStartedActivity();
    }

    @Test
    public void startsAtPageOneWithUpAndEveryPage() {
        ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class).setup().get();
        assertTrue((viewer.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(120, pager(viewer).getAdapter().getCount());
        assertEquals(0, pager(viewer).getCurrentItem());
        assertTrue(urls(pager(viewer)).contains("file:///android_asset/pages/1.html"));
    }

    @Test
    public void initialPageExtraOpensThatPage() {
        ViewPager pager = pager(start(new Intent().putExtra("getInitialPage", 20)));
        // The extra is 1-based while pager items are 0-based, so page 20 is item 19.
        assertEquals(19, pager.getCurrentItem());
        assertTrue(urls(pager).contains("file:///android_asset/pages/20.html"));
    }

    @Test
    public void sessionsDialogListsTitlesAndJumpsToFirstPage() {
        ViewerActivity viewer = start(null);
        select(viewer, R.id.sessions);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(9, dialog.getListView().getCount());
        for (int i = 0; i < 9; i++) {
            assertEquals("Session " + (i+1), dialog.getListView().getItemAtPosition(i).toString());
        }
        shadowOf(dialog).clickOnItem(1);
        // The second session, index 1, must move the pager to item 16.
        assertEquals(16, pager(viewer).getCurrentItem());
    }

    @Test
    public void pageGridMovesToTappedPageOnly() {
        ViewerActivity viewer = start(null);
        Intent started = select(viewer, R.id.page_grid);
        assertEquals(PagesThumbsActivity.class.getName(), started.getComponent().getClassName());
        PagesThumbsActivity grid = Robolectric.buildActivity(PagesThumbsActivity.class, started).setup().get();
        GridView cells = (GridView) content(grid);
        assertEquals(120, cells.getCount());
        cells.performItemClick(null, 55, 55);
        assertTrue(grid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        assertEquals(56, shadowOf(grid).getResultIntent().getIntExtra("page", 0));
        // receiveResult delivers the grid's result to the viewer's onActivityResult under the
        // request code of the started intent.
        shadowOf(viewer).receiveResult(started, Activity.RESULT_OK, shadowOf(grid).getResultIntent());
        assertEquals(55, pager(viewer).getCurrentItem());

        // Neither a cancelled result nor an OK result lacking the page extra may move the pager
        // from item 55.
        shadowOf(viewer).receiveResult(select(viewer, R.id.page_grid), Activity.RESULT_CANCELED, null);
        shadowOf(viewer).receiveResult(select(viewer, R.id.page_grid), Activity.RESULT_OK, new Intent().putExtra("x", 9));
        assertEquals(55, pager(viewer).getCurrentItem());
    }

    @Test
    public void aboutShowsAboutTextAndUpFinishes() {
        ViewerActivity viewer = start(null);
        Intent started = select(viewer, R.id.about);
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
        assertEquals(about.getString(R.string.about_text), ((TextView) content(about)).getText().toString());
        viewer.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void bannerIsSizedUnlessDisabled() {
        ViewGroup ads = start(null).findViewById(R.id.adRelative);
        assertNotNull(((AdView) ads.getChildAt(0)).getAdSize());
        // commit() writes synchronously, so the next start reads Disabled as true and must leave
        // the AdView without a size.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("Disabled", true).commit();
        ads = start(null).findViewById(R.id.adRelative);
        assertNull(((AdView) ads.getChildAt(0)).getAdSize());
    }

    @Test
    public void interstitialLoadsAtStartAndOnEveryTenthPage() {
        // The static can keep a value from an earlier test, so it is cleared before the viewer
        // starts.
        Dashboard.interstitialAd = null;
        ViewPager pager = pager(start(null));
        assertNotNull(Dashboard.interstitialAd);
        Dashboard.interstitialAd = null;
        // setCurrentItem notifies page-change listeners; item 4 must load nothing, while item 9,
        // the tenth page, must load an interstitial.
        pager.setCurrentItem(4);
        assertNull(Dashboard.interstitialAd);
        pager.setCurrentItem(9);
        assertNotNull(Dashboard.interstitialAd);
    }
}
