/*
 * Holds a rewarded place's RewardedAd alongside AdHolder's load and show flags, plus the outcome
 * of the last showing.
 */
package admanager.core.model;

import com.google.android.gms.ads.rewarded.RewardedAd;
import config.remoteconfig.domain.model.AdPositionModel;

/** A rewarded ad and whether (and how much) its last showing earned. */
public class RewardedAdHolder extends AdHolder {
    private RewardedAd rewardedAd;
    private boolean rewarded;
    private int rewardAmount;

    public RewardedAdHolder(AdPositionModel position) {
        super(position);
    }

    public RewardedAd getRewardedAd() {
        return rewardedAd;
    }

    public void setRewardedAd(RewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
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
        // Only the ad is dropped: rewarded and rewardAmount keep their last values after release
        // until a setter changes them.
        rewardedAd = null;
    }
}
