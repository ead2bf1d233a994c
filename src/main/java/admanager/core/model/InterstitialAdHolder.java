/*
 * Holds an interstitial place's loaded InterstitialAd alongside AdHolder's load and show flags.
 * release clears the ad through clearAd, so the next request starts from no ad.
 */
package admanager.core.model;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import config.remoteconfig.domain.model.AdPositionModel;

public class InterstitialAdHolder extends AdHolder {
    private InterstitialAd interstitialAd;

    public InterstitialAdHolder(AdPositionModel position) {
        super(position);
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    protected void clearAd() {
        interstitialAd = null;
    }
}
