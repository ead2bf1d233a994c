package admanager.core.model;

import config.remoteconfig.domain.model.AdPositionModel;

/**
 * Holds one ad place's position config, its ad and its load/show state.
 */
public abstract class AdHolder {
    private AdPositionModel position;
    private boolean showing;
    private boolean loading;
    private boolean showWhenLoaded;

    protected AdHolder(AdPositionModel position) {
        this.position = position;
    }

    public AdPositionModel getPosition() {
        return position;
    }

    public void update(AdPositionModel position) {
        this.position = position;
    }

    /** Drops the held ad and the pending load and show, so the next request starts afresh. */
    public void release() {
        loading = false;
        showWhenLoaded = false;
        clearAd();
    }

    protected abstract void clearAd();

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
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
}
