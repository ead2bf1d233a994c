/*
 * Gives typed access to a layout rooted in a LinearLayoutCompat with one text button, one image,
 * an AdsCustomBannerNativeFrameLayout and two text views. bind() checks the five children in a
 * fixed order and either constructs the binding or throws a NullPointerException naming the first
 * absent id. getRoot() returns the root under its own type, so callers need no cast.
 */
package elroro.myphone.donttouch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;

import donttouchmyphone.antitheftalarm.iantitheft.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Root is a LinearLayoutCompat, so getRoot() returns that type. There is no container field, and the
 * root is cast only when the binding is built.
 */
public final class FragmentFeatureDeactivateDoneBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat so that getRoot() can override with that narrower return type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnOK;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AdsCustomBannerNativeFrameLayout layoutBannerNative;

  @NonNull
  public final AppCompatTextView tvDeactivate;

  @NonNull
  public final AppCompatTextView tvDeactivateDes;

  /**
   * The five children arrive in the same order as the fields; the two AppCompatTextView text
   * parameters after layoutBannerNative are easy to swap without a compile error.
   */
  private FragmentFeatureDeactivateDoneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnOK, @NonNull AppCompatImageView ivClose,
      @NonNull AdsCustomBannerNativeFrameLayout layoutBannerNative,
      @NonNull AppCompatTextView tvDeactivate, @NonNull AppCompatTextView tvDeactivateDes) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.ivClose = ivClose;
    this.layoutBannerNative = layoutBannerNative;
    this.tvDeactivate = tvDeactivate;
    this.tvDeactivateDes = tvDeactivateDes;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeatureDeactivateDoneBinding bind(@NonNull View rootView) {
    int id;
    // When a check fails, control leaves this block with id still set to the missing view; when
    // all checks pass, the block ends in a return and the throw below is never reached.
    missingId: {
      id = R.id.btnOK;
      AppCompatTextView btnOK = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The same layout_banner_native id appears in other bindings; each lookup searches only
      // under the root given to bind(), so one layout's banner is never picked up by another
      // binding.
      id = R.id.layout_banner_native;
      AdsCustomBannerNativeFrameLayout layoutBannerNative =
          (AdsCustomBannerNativeFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      id = R.id.tvDeactivate;
      AppCompatTextView tvDeactivate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeactivate == null) {
        break missingId;
      }

      id = R.id.tvDeactivateDes;
      AppCompatTextView tvDeactivateDes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeactivateDes == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, after all five lookups have
      // succeeded.
      return new FragmentFeatureDeactivateDoneBinding((LinearLayoutCompat) rootView, btnOK, ivClose,
          layoutBannerNative, tvDeactivate, tvDeactivateDes);
    }
    // Converts the stored id to its full resource name; a missing ivClose, for example, produces a
    // message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
