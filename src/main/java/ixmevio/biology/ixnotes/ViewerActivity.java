/*
 * Shows numbered pages in a ViewPager filled by PageAdapter and lets the user jump between them
 * from a session list dialog, a thumbnail grid opened for a result, or a starting page passed in
 * the launching intent. Page numbers are 1-based outside the pager, and goToPage turns them into
 * the pager's 0-based index. onCreate builds the nine sessions, sets up the banner unless the
 * "Disabled" setting is on, and starts loading an interstitial into the static
 * Dashboard.interstitialAd. A page listener loads that interstitial again on every tenth page.
 */
package ixmevio.biology.ixnotes;

import helpers.PageAdapter;
import helpers.SessionItem;
import helpers.Settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class ViewerActivity extends AppCompatActivity {

    private WebViewPager pager;
    private FirebaseAnalytics analytics;
    Settings settings;
    RelativeLayout adContainer;
    AdView bannerAd;

    private AlertDialog sessionDialog;
    private ArrayList<SessionItem> sessions;

    /**
     * Takes the index of the clicked dialog row, which matches the list order, so which 1 picks
     * the second session and its page, for example 17, which the pager shows as index 16. It
     * returns false without moving when the item or its page is null.
     */
    private boolean openSession(int sessionIndex){
        SessionItem item = sessions.get(sessionIndex);
        if(item==null || item.getPage() == null){
            return false;
        }
        goToPage(item.getPage());

        return true;
    }
    /**
     * Converts a 1-based page number into the pager's 0-based index, so page 3 becomes item 2.
     */
    private void goToPage(int pageNumber) {
        pager.setCurrentItem(pageNumber-1);
    }
    /**
     * Opens the thumbnail grid with request code 0. The chosen page comes back through
     * onActivityResult in the "page" extra.
     */
    private void openPageGrid() {
        System.gc();
        Intent i = new Intent(this, PagesThumbsActivity.class);
        startActivityForResult(i, 0);
    }

    /**
     * Each call builds a new request. The result is stored in the static Dashboard.interstitialAd,
     * not in this activity, and a failed load sets that field to null so the ad from an earlier
     * load is dropped.
     */
    private void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id),adRequest,new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("ADMOBSID",loadAdError.getMessage());
                        Dashboard.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        Dashboard.interstitialAd = ad;
                        Log.i("ADMOBSID","onAdLoaded");


                    }
                }
        ) ;
    }
    private AdSize getBannerAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Converts the width in pixels to density-independent units for the adaptive banner. For
        // example, 1080 px at density 2.75 gives 392.7, which the cast truncates to 392.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void onBannerAdSizeFallback(){

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result with extras is accepted, whatever the request code. getInt returns 0 when
        // "page" is missing, and the check below treats 0 as no jump.
        if(resultCode==RESULT_OK && data.getExtras()!=null){
            int destination = data.getExtras().getInt("page");
            if(destination>0){
                goToPage(destination);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        pager = findViewById(R.id.viewpager);

        // The adapter has to be attached before the listener and initial-page code below, which
        // move or watch the pager.
        PageAdapter adapter = new PageAdapter(this);
        pager.setAdapter(adapter);

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);

        settings = new Settings(this);

        // The order of this list sets the dialog rows and the indexes passed to openSession, so
        // inserting or reordering entries changes which session each row opens.
        sessions = new ArrayList<>();
        sessions.add(new SessionItem(1, getResources().getString(R.string.session_01), getResources().getString(R.string.chapter_01), 3, ContextCompat.getDrawable(this,R.drawable.a)));
        sessions.add(new SessionItem(2, getResources().getString(R.string.session_02), getResources().getString(R.string.chapter_02), 17,  ContextCompat.getDrawable(this,R.drawable.ab)));
        sessions.add(new SessionItem(3, getResources().getString(R.string.session_03), getResources().getString(R.string.chapter_03), 25,  ContextCompat.getDrawable(this,R.drawable.abc)));
        sessions.add(new SessionItem(4, getResources().getString(R.string.session_04), getResources().getString(R.string.chapter_04), 36,  ContextCompat.getDrawable(this,R.drawable.abcd)));
        sessions.add(new SessionItem(5, getResources().getString(R.string.session_05), getResources().getString(R.string.chapter_05), 56,  ContextCompat.getDrawable(this,R.drawable.a)));
        sessions.add(new SessionItem(6, getResources().getString(R.string.session_06), getResources().getString(R.string.chapter_06), 70,  ContextCompat.getDrawable(this,R.drawable.ab)));
        sessions.add(new SessionItem(7, getResources().getString(R.string.session_07), getResources().getString(R.string.chapter_07), 78,  ContextCompat.getDrawable(this,R.drawable.abc)));
        sessions.add(new SessionItem(8, getResources().getString(R.string.session_08), getResources().getString(R.string.chapter_08), 91,  ContextCompat.getDrawable(this,R.drawable.abcd)));
        sessions.add(new SessionItem(9, getResources().getString(R.string.session_09), getResources().getString(R.string.chapter_09), 113,  ContextCompat.getDrawable(this,R.drawable.a)));



        //*************................Banner*****************......................
        //Ad Banner
        adContainer = findViewById(R.id.adRelative);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd = new AdView(this);

        bannerAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        // The AdView is added to the container in every case, but it gets a size and an ad request
        // only when the "Disabled" setting is off.
        adContainer.addView(bannerAd);
        if( !settings.isEnabled("Disabled")) {
            AdSize adSize = getBannerAdSize();
            bannerAd.setAdSize(adSize);
            bannerAd.loadAd(adRequest);
            onBannerAdSizeFallback();
        }

        //.......Loading Interstitial Ad
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id),adRequest,new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ADMOBSID",loadAdError.getMessage());
                Dashboard.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Dashboard.interstitialAd = ad;
                Log.i("ADMOBSID","onAdLoaded");

            }
        }
        ) ;


        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Load a new interstitial ad on every tenth page
                if((position+1)%10==0){
                    loadInterstitialAd();
                }

            }
        });
        Intent i = getIntent();
        if(i != null){
            // Reads a 1-based page number. The default of -1 leaves the pager on its first item,
            // while 5 opens index 4.
            int initialPage = i.getIntExtra("getInitialPage",-1);
            if(initialPage>-1){
                goToPage(initialPage);
            }
        }

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.viewer_menu, menu);
        //...............Sessions............
        MenuItem mi = menu.add(Menu.NONE, R.id.sessions, Menu.NONE, getResources().getString(R.string.sessions));
        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        mi.setIcon(R.drawable.ic_class_white_24dp);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow closes the viewer.
        if(item.getItemId()==android.R.id.home){
            finish();
            System.gc();
            return true;
        }

        if(item.getItemId()==R.id.sessions){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.sessions));

            //get the names 'titles of sessions'
            CharSequence[] titles = new CharSequence[sessions.size()];

            for (int i= 0; i < sessions.size(); i++){
                titles[i] = sessions.get(i).getTitle();
            }

            //set the names to sessionDialog box
            builder.setItems(titles, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openSession(which);
                }
            });
            // The dialog is kept in a field and rebuilt on every tap, so it always reflects the
            // current sessions list.
            sessionDialog = builder.create();
            sessionDialog.show();
            return true;
        }
        else if(item.getItemId()==R.id.page_grid){
            openPageGrid();
            return true;
        }



        else if(item.getItemId()==R.id.about){
            Intent i = new Intent(this, AboutActivity.class);
            startActivity(i);
            return true;

        }
        // Returning false leaves items not handled here to other handlers.
        return false;
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate and onRestoreInstanceState, adding the home-button flag to the Up
        // display set in onCreate.
        getSupportActionBar().setHomeButtonEnabled(true);
    }


}
