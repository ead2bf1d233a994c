/*
 * Tracks one app-open ad place: its position config, the ad with the time it was loaded, flags for
 * a load in flight and a show awaited on load, and a retry counter. The ad and its load time are
 * set by separate calls, and isAdAvailable reads both against the four-hour limit. reset returns
 * every field except the position to its starting value.
 */
package admanager.core.model;

import com.google.android.gms.ads.appopen.AppOpenAd;
import config.remoteconfig.domain.model.AdPositionModel;

/**
 * Holds one app-open place's ad, its load time and its load retries. A loaded app-open ad is
 * good for four hours.
 */
public class AppOpenAdHolder {
    /**
     * 4 × 60 × 60 × 1000 = 14,400,000 ms.
     */
    private static final long AD_LIFETIME_MILLIS = 4L * 60 * 60 * 1000;

    private AdPositionModel position;
    private AppOpenAd ad;
    private long loadTime;
    private boolean loading;
    private boolean showWhenLoaded;
    private int retryCount;

    public AppOpenAdHolder(AdPositionModel position) {
        this.position = position;
    }

    public AdPositionModel getPosition() {
        return position;
    }

    public void updateModel(AdPositionModel position) {
        this.position = position;
    }

    public AppOpenAd getAd() {
        return ad;
    }

    public void setAd(AppOpenAd ad) {
        this.ad = ad;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public boolean isAdAvailable() {
        // Needs both a held ad and a load time under four hours old. An ad set while loadTime is
        // still 0 fails the age test.
        return ad != null && System.currentTimeMillis() - loadTime < AD_LIFETIME_MILLIS;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isShowWhenLoaded() {
        return showWhenLoaded;
    }

    public void setShowWhenLoaded(boolean showWhenLoaded) {
        this.showWhenLoaded = showWhenLoaded;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /** Drops the ad and starts the retry count afresh. */
    public void reset() {
        ad = null;
        loadTime = 0L;
        loading = false;
        showWhenLoaded = false;
        retryCount = 0;
    }
}
