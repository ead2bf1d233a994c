/*
 * Binds a layout rooted in a LinearLayoutCompat with a text button, three images, an
 * AdsCustomBannerNativeFrameLayout, a nested LinearLayoutCompat and a title. bind() checks all
 * seven children in a fixed order and casts the root only when it builds the binding. It returns a
 * fully filled binding or throws a NullPointerException naming the first id it did not find.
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

public final class FragmentGuideBinding implements ViewBinding {
  /**
   * getRoot() returns this field, which is the view passed to bind() after the cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnSetupNow;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHandAnim;

  @NonNull
  public final AppCompatImageView ivOnOff;

  @NonNull
  public final AdsCustomBannerNativeFrameLayout layoutBannerNative;

  /**
   * toolbarSetting shares its type with the root but is a separate child found by the
   * toolbar_setting id, so it is a different object from rootView.
   */
  @NonNull
  public final LinearLayoutCompat toolbarSetting;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The three AppCompatImageView parameters come in the order ivBack, ivHandAnim, ivOnOff;
   * swapping any of them would compile but attach the wrong images to the fields.
   */
  private FragmentGuideBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnSetupNow, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivHandAnim, @NonNull AppCompatImageView ivOnOff,
      @NonNull AdsCustomBannerNativeFrameLayout layoutBannerNative,
      @NonNull LinearLayoutCompat toolbarSetting, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSetupNow = btnSetupNow;
    this.ivBack = ivBack;
    this.ivHandAnim = ivHandAnim;
    this.ivOnOff = ivOnOff;
    this.layoutBannerNative = layoutBannerNative;
    this.toolbarSetting = toolbarSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block breaks at the first null and leaves id set to it, so the code after the
    // block can name the missing view.
    missingId: {
      id = R.id.btnSetupNow;
      AppCompatTextView btnSetupNow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSetupNow == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHandAnim;
      AppCompatImageView ivHandAnim = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHandAnim == null) {
        break missingId;
      }

      id = R.id.ivOnOff;
      AppCompatImageView ivOnOff = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOnOff == null) {
        break missingId;
      }

      id = R.id.layout_banner_native;
      AdsCustomBannerNativeFrameLayout layoutBannerNative =
          (AdsCustomBannerNativeFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      // Like layout_banner_native, this id uses underscores while its field uses camel case.
      id = R.id.toolbar_setting;
      LinearLayoutCompat toolbarSetting = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSetting == null) {
        break missingId;
      }

      // tvTitle is also an id in other layouts; here it must resolve to an AppCompatTextView under
      // this root, or the cast fails.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven children are confirmed non-null here; the remaining failure is a
      // ClassCastException if the root is not a LinearLayoutCompat.
      return new FragmentGuideBinding((LinearLayoutCompat) rootView, btnSetupNow, ivBack, ivHandAnim,
          ivOnOff, layoutBannerNative, toolbarSetting, tvTitle);
    }
    // Converts the failed id to its full resource name for the exception message; a missing
    // ivOnOff, for example, gives a message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
