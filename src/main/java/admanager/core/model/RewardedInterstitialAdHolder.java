/*
 * Holds a rewarded-interstitial place's ad alongside AdHolder's load and show flags, plus whether
 * its last showing earned a reward and how much.
 */
package admanager.core.model;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import config.remoteconfig.domain.model.AdPositionModel;

/** A rewarded interstitial ad and whether (and how much) its last showing earned. */
public class RewardedInterstitialAdHolder extends AdHolder {
    private RewardedInterstitialAd rewardedInterstitialAd;
    private boolean rewarded;
    private int rewardAmount;

    public RewardedInterstitialAdHolder(AdPositionModel position) {
        super(position);
    }

    public RewardedInterstitialAd getRewardedInterstitialAd() {
        return rewardedInterstitialAd;
    }

    public void setRewardedInterstitialAd(RewardedInterstitialAd rewardedInterstitialAd) {
        this.rewardedInterstitialAd = rewardedInterstitialAd;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public void setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    @Override
    protected void clearAd() {
        // Only the ad is cleared on release; rewarded and rewardAmount stay as last set, so a
        // reader must not take them as belonging to the next showing.
        rewardedInterstitialAd = null;
    }
}
