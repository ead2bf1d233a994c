/*
 * Binds one ad row: its root FrameLayout, the ad frame and a LinearLayoutCompat. inflate creates
 * the row without letting the inflater attach it, adds it to parent only on request, and passes it
 * to bind. bind finds both children by id and throws if either is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;
import donttouchmyphone.antitheftalarm.iantitheft.R;

/**
 * Binds the sound grid's ad row (item_sound_ad): the ad place and the placeholder shown while the
 * row has no ad state.
 */
public final class ItemSoundAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdsCustomBannerNativeFrameLayout adView;

  @NonNull
  public final LinearLayoutCompat layoutAds;

  private ItemSoundAdBinding(@NonNull FrameLayout rootView,
      @NonNull AdsCustomBannerNativeFrameLayout adView, @NonNull LinearLayoutCompat layoutAds) {
    this.rootView = rootView;
    this.adView = adView;
    this.layoutAds = layoutAds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still gives the root the parent's layout params.
    // Attaching is a separate addView, so the returned root is the row, not the parent.
    View root = inflater.inflate(R.layout.item_sound_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundAdBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view; adView is checked
    // before layoutAds.
    missingId: {
      id = R.id.adView;
      AdsCustomBannerNativeFrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      LinearLayoutCompat layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      return new ItemSoundAdBinding((FrameLayout) rootView, adView, layoutAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
