// Part of the Google Mobile Ads SDK stand-in (not served by any registry): the shared load and
// show behaviour. A load answers on the main looper with the ad, or fails for a missing unit id;
// a show reports shown, impression and dismissed through the registered callback; an ad shows once.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class StandInAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {}

    public static void post(Runnable action) {
        MAIN.post(action);
    }

    public static <T> void load(String adUnitId, T ad, AdLoadCallback<T> callback) {
        post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(invalidRequest());
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public static LoadAdError invalidRequest() {
        return new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "Invalid request: missing ad unit id");
    }

    /** A full-screen ad: shows once, with an optional reward handed out before dismissal. */
    public abstract static class FullScreenAd {
        private FullScreenContentCallback callback;
        private boolean shown;

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        public FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }

        protected void showAd(Activity activity, Runnable reward) {
            post(() -> {
                FullScreenContentCallback cb = callback;
                if (shown) {
                    if (cb != null) cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
                    return;
                }
                shown = true;
                if (cb != null) {
                    cb.onAdShowedFullScreenContent();
                    cb.onAdImpression();
                }
                if (reward != null) reward.run();
                if (cb != null) cb.onAdDismissedFullScreenContent();
            });
        }
    }
}
