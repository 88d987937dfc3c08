// Stand-in for the Google Mobile Ads SDK, which is not served here: every load hands the callback a
// new blank ad and contacts nothing.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Synchronous here; the SDK calls back later.
        callback.onAdLoaded(new InterstitialAd());
    }
}
