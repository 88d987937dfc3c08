/*
 * Shares one interstitial across the process through a mutable static field.
 */
package ixmevio.biology.ixnotes;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class Dashboard {

    // The last interstitial that loaded, or null when the last load failed.
    public static InterstitialAd interstitialAd;
}
