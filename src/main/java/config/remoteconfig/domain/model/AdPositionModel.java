/*
 * Holds one ad place's settings in final fields set once by the constructor. At most one of the
 * five type checks is true, and none is when type is null or an AdType they don't test.
 */
package config.remoteconfig.domain.model;

import adconfig.AdType;
import ads.AdKey;

/**
 * One ad place: its key, ad type and unit id, and whether it is on, reloads after each show
 * (loop) and is skipped.
 */
public class AdPositionModel {
    private final AdKey key;
    private final AdType type;
    private final String unitId;
    private final boolean enabled;
    private final boolean loop;
    private final boolean skipped;

    public AdPositionModel(AdKey key, AdType type, String unitId, boolean enabled, boolean loop, boolean skipped) {
        this.key = key;
        this.type = type;
        this.unitId = unitId;
        this.enabled = enabled;
        this.loop = loop;
        this.skipped = skipped;
    }

    public AdKey getKey() {
        return key;
    }

    public AdType getType() {
        return type;
    }

    public String getUnitId() {
        return unitId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The negation of enabled, for callers that test the off case.
     */
    public boolean isDisabled() {
        return !enabled;
    }

    public boolean isLoop() {
        return loop;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public boolean isBanner() {
        // Compares the stored type, not the subclass, so it is also true for a plain
        // AdPositionModel built with AdType.BANNER.
        return type == AdType.BANNER;
    }

    public boolean isNative() {
        return type == AdType.NATIVE;
    }

    public boolean isInterstitial() {
        return type == AdType.INTERSTITIAL;
    }

    public boolean isRewarded() {
        return type == AdType.REWARDED;
    }

    public boolean isRewardedInterstitial() {
        return type == AdType.REWARDED_INTERSTITIAL;
    }
}
