/*
 * Holds a native place's loaded NativeAd alongside AdHolder's flags; release nulls it through
 * clearAd.
 */
package admanager.core.model;

import com.google.android.gms.ads.nativead.NativeAd;
import config.remoteconfig.domain.model.AdPositionModel;

public class NativeAdHolder extends AdHolder {
    private NativeAd nativeAd;

    public NativeAdHolder(AdPositionModel position) {
        super(position);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    protected void clearAd() {
        nativeAd = null;
    }
}
