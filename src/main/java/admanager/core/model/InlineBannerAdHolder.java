package admanager.core.model;

import config.remoteconfig.domain.model.AdPositionModel;

/** A banner shown inside a list rather than at the screen's edge. */
public class InlineBannerAdHolder extends BannerAdHolder {
    public InlineBannerAdHolder(AdPositionModel position) {
        super(position);
    }
}
