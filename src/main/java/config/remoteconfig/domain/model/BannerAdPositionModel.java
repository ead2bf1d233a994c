/*
 * A banner ad place: the constructor fixes the type to BANNER, so isBanner() is always true, and
 * adds whether it is collapsible.
 */
package config.remoteconfig.domain.model;

import adconfig.AdType;
import ads.AdKey;

public class BannerAdPositionModel extends AdPositionModel {
    private final boolean collapsible;

    public BannerAdPositionModel(AdKey key, String unitId, boolean enabled, boolean loop, boolean skipped, boolean collapsible) {
        super(key, AdType.BANNER, unitId, enabled, loop, skipped);
        this.collapsible = collapsible;
    }

    public boolean isCollapsible() {
        return collapsible;
    }
}
