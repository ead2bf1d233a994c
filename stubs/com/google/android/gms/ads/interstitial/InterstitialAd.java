// Stand-in for the Google Mobile Ads SDK's interstitial ad (not served by any registry): see
// StandInAds for what load and show do.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAds;

public class InterstitialAd extends StandInAds.FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandInAds.load(adUnitId, new InterstitialAd(), callback);
    }

    public void show(Activity activity) {
        showAd(activity, null);
    }
}
