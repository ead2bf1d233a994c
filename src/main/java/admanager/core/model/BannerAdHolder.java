/*
 * Holds a banner place's AdView alongside AdHolder's load and show flags; release drops the view
 * through clearAd.
 */
package admanager.core.model;

import com.google.android.gms.ads.AdView;
import config.remoteconfig.domain.model.AdPositionModel;

public class BannerAdHolder extends AdHolder {
    private AdView bannerView;

    public BannerAdHolder(AdPositionModel position) {
        super(position);
    }

    public AdView getBannerView() {
        return bannerView;
    }

    public void setBannerView(AdView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    protected void clearAd() {
        bannerView = null;
    }
}
