/*
 * Binds a layout rooted in a FrameLayout with six text views, two images, a RelativeLayout and an
 * AdsCustomBannerNativeFrameLayout, each exposed as a public final field. bind() checks each child
 * in turn and casts the root only when it calls the constructor. It returns a binding holding all
 * of them, or throws a NullPointerException naming the first id it did not find. Callers reach the
 * root through getRoot() and each child through its field.
 */
package elroro.myphone.donttouch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;

import donttouchmyphone.antitheftalarm.iantitheft.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Root is a FrameLayout, but unlike the dialog bindings no container field is kept. getRoot() returns
 * that root. Ten child views are required.
 */
public final class FragmentFeatureActiveSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnOK;

  @NonNull
  public final AppCompatTextView contentNotify;

  @NonNull
  public final AppCompatImageView iconNotify;

  @NonNull
  public final AppCompatImageView ivPowerOnOff;

  /**
   * Typed as AdsCustomBannerNativeFrameLayout, so the layout must declare exactly that class, or a
   * subclass of it, under layout_banner_native for the cast in bind() to succeed.
   */
  @NonNull
  public final AdsCustomBannerNativeFrameLayout layoutBannerNative;

  @NonNull
  public final RelativeLayout rlNotifyActive;

  @NonNull
  public final AppCompatTextView titleNotify;

  @NonNull
  public final AppCompatTextView tvDeactivateDes;

  @NonNull
  public final AppCompatTextView tvFeatureActive;

  @NonNull
  public final AppCompatTextView tvPreventActive;

  /**
   * Six of the ten child parameters are AppCompatTextView, so the positional order must match the
   * field order; a swap would compile and silently attach the wrong views to the fields.
   */
  private FragmentFeatureActiveSuccessBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView btnOK,
      @NonNull AppCompatTextView contentNotify, @NonNull AppCompatImageView iconNotify,
      @NonNull AppCompatImageView ivPowerOnOff,
      @NonNull AdsCustomBannerNativeFrameLayout layoutBannerNative,
      @NonNull RelativeLayout rlNotifyActive, @NonNull AppCompatTextView titleNotify,
      @NonNull AppCompatTextView tvDeactivateDes, @NonNull AppCompatTextView tvFeatureActive,
      @NonNull AppCompatTextView tvPreventActive) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.contentNotify = contentNotify;
    this.iconNotify = iconNotify;
    this.ivPowerOnOff = ivPowerOnOff;
    this.layoutBannerNative = layoutBannerNative;
    this.rlNotifyActive = rlNotifyActive;
    this.titleNotify = titleNotify;
    this.tvDeactivateDes = tvDeactivateDes;
    this.tvFeatureActive = tvFeatureActive;
    this.tvPreventActive = tvPreventActive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeatureActiveSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The root's type is not checked until the constructor call at the end. A root that is not a
    // FrameLayout therefore passes all ten lookups and only then throws ClassCastException.
    missingId: {
      id = R.id.btnOK;
      AppCompatTextView btnOK = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.contentNotify;
      AppCompatTextView contentNotify = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentNotify == null) {
        break missingId;
      }

      id = R.id.iconNotify;
      AppCompatImageView iconNotify = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconNotify == null) {
        break missingId;
      }

      id = R.id.ivPowerOnOff;
      AppCompatImageView ivPowerOnOff = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPowerOnOff == null) {
        break missingId;
      }

      // This is the only id here whose resource name uses underscores instead of matching the
      // camel-case field name, which matters when searching layouts for it.
      id = R.id.layout_banner_native;
      AdsCustomBannerNativeFrameLayout layoutBannerNative =
          (AdsCustomBannerNativeFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      id = R.id.rlNotifyActive;
      // The plain framework RelativeLayout is required here; a layout that uses another container
      // class for this id makes the cast fail.
      RelativeLayout rlNotifyActive = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNotifyActive == null) {
        break missingId;
      }

      id = R.id.titleNotify;
      AppCompatTextView titleNotify = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleNotify == null) {
        break missingId;
      }

      id = R.id.tvDeactivateDes;
      AppCompatTextView tvDeactivateDes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeactivateDes == null) {
        break missingId;
      }

      id = R.id.tvFeatureActive;
      AppCompatTextView tvFeatureActive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureActive == null) {
        break missingId;
      }

      id = R.id.tvPreventActive;
      AppCompatTextView tvPreventActive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreventActive == null) {
        break missingId;
      }

      // The root cast happens only here, after every child is known to exist.
      return new FragmentFeatureActiveSuccessBinding((FrameLayout) rootView, btnOK, contentNotify, iconNotify,
          ivPowerOnOff, layoutBannerNative, rlNotifyActive, titleNotify, tvDeactivateDes,
          tvFeatureActive, tvPreventActive);
    }
    // id holds the last id assigned before the break. For example, if titleNotify is missing, the
    // seven earlier lookups succeeded and the message names titleNotify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
