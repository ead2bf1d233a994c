/*
 * A native ad place: the constructor fixes the type to NATIVE, so isNative() is always true, and
 * adds an AdSizeType size.
 */
package config.remoteconfig.domain.model;

import adconfig.AdSizeType;
import adconfig.AdType;
import ads.AdKey;

public class NativeAdPositionModel extends AdPositionModel {
    private final AdSizeType size;

    public NativeAdPositionModel(AdKey key, String unitId, boolean enabled, boolean loop, boolean skipped, AdSizeType size) {
        super(key, AdType.NATIVE, unitId, enabled, loop, skipped);
        this.size = size;
    }

    public AdSizeType getSize() {
        return size;
    }
}
