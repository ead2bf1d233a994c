/*
 * Wraps an already inflated view tree whose root is a FrameLayout and exposes twenty of its child
 * views, found by resource ID, as public final fields, so callers can reach them without repeated
 * lookups. The static bind method is the only way to get an instance. It checks every ID in a
 * fixed order, stops at the first one that is absent, and reports that ID by name in a
 * NullPointerException. On success it passes the root and all found views to the private
 * constructor, which stores them, and getRoot returns that same root.
 */
package elroro.myphone.donttouch.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;

import donttouchmyphone.antitheftalarm.iantitheft.R;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * The view that bind received, typed as FrameLayout because bind casts it to that class before
   * construction.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from R.id.banner_native_bottom, the only ID in this class whose spelling differs from
   * its field name, which matters when searching the layout file for it.
   */
  @NonNull
  public final AdsCustomBannerNativeFrameLayout bannerNativeBottom;

  @NonNull
  public final LinearLayoutCompat flViewMore;

  @NonNull
  public final AppCompatImageView ivGuide;

  @NonNull
  public final AppCompatImageView ivHandAnim;

  @NonNull
  public final AppCompatImageView ivMoreSound1;

  @NonNull
  public final AppCompatImageView ivMoreSound2;

  @NonNull
  public final AppCompatImageView ivOnOff;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final AppCompatImageView ivViewMoreSelected;

  @NonNull
  public final LinearLayoutCompat layoutToolbar;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup; the same holds
   * for lineViewBannerBottom.
   */
  @NonNull
  public final View lineViewBanner;

  @NonNull
  public final View lineViewBannerBottom;

  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final RecyclerView rvListSound;

  @NonNull
  public final AppCompatTextView tvActive;

  @NonNull
  public final AppCompatTextView tvNotifyPermissionApi33;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvToastNotApply;

  /**
   * Private, so every instance comes from bind after all twenty views were found non-null. Eight
   * parameters are AppCompatImageView and four are AppCompatTextView, so swapping two of the same
   * type in the call from bind would still compile and silently misbind fields; keep the argument
   * order matched to this list.
   */
  private FragmentMainBinding(@NonNull FrameLayout rootView,
      @NonNull AdsCustomBannerNativeFrameLayout bannerNativeBottom,
      @NonNull LinearLayoutCompat flViewMore, @NonNull AppCompatImageView ivGuide,
      @NonNull AppCompatImageView ivHandAnim, @NonNull AppCompatImageView ivMoreSound1,
      @NonNull AppCompatImageView ivMoreSound2, @NonNull AppCompatImageView ivOnOff,
      @NonNull AppCompatImageView ivSetting, @NonNull AppCompatImageView ivSound,
      @NonNull AppCompatImageView ivViewMoreSelected, @NonNull LinearLayoutCompat layoutToolbar,
      @NonNull View lineViewBanner, @NonNull View lineViewBannerBottom,
      @NonNull LinearLayoutCompat llMain, @NonNull RecyclerView rvListSound,
      @NonNull AppCompatTextView tvActive, @NonNull AppCompatTextView tvNotifyPermissionApi33,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvToastNotApply) {
    this.rootView = rootView;
    this.bannerNativeBottom = bannerNativeBottom;
    this.flViewMore = flViewMore;
    this.ivGuide = ivGuide;
    this.ivHandAnim = ivHandAnim;
    this.ivMoreSound1 = ivMoreSound1;
    this.ivMoreSound2 = ivMoreSound2;
    this.ivOnOff = ivOnOff;
    this.ivSetting = ivSetting;
    this.ivSound = ivSound;
    this.ivViewMoreSelected = ivViewMoreSelected;
    this.layoutToolbar = layoutToolbar;
    this.lineViewBanner = lineViewBanner;
    this.lineViewBannerBottom = lineViewBannerBottom;
    this.llMain = llMain;
    this.rvListSound = rvListSound;
    this.tvActive = tvActive;
    this.tvNotifyPermissionApi33 = tvNotifyPermissionApi33;
    this.tvTitle = tvTitle;
    this.tvToastNotApply = tvToastNotApply;
  }

  /**
   * Returns the stored root with its narrower FrameLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Does no inflation itself; it expects a view already inflated from the matching layout, and
   * each step writes the ID into id before searching so a failed check leaves id naming exactly
   * the view that was not found.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value is still readable on the error path
    // after the block is left.
    int id;
    // Labeled block used as a forward jump: any break missingId skips the return at the block's
    // end and lands on the error code below; the label and the later String local of the same name
    // sit in separate namespaces and do not clash.
    missingId: {
      id = R.id.banner_native_bottom;
      // findChildViewById returns null when the ID is not found under rootView; its generic result
      // is cast on assignment, so a view of the wrong class throws ClassCastException here instead
      // of reaching the missing-ID message.
      AdsCustomBannerNativeFrameLayout bannerNativeBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerNativeBottom == null) {
        break missingId;
      }

      id = R.id.flViewMore;
      LinearLayoutCompat flViewMore = ViewBindings.findChildViewById(rootView, id);
      if (flViewMore == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      AppCompatImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ivHandAnim;
      AppCompatImageView ivHandAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivHandAnim == null) {
        break missingId;
      }

      id = R.id.ivMoreSound1;
      AppCompatImageView ivMoreSound1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreSound1 == null) {
        break missingId;
      }

      id = R.id.ivMoreSound2;
      AppCompatImageView ivMoreSound2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreSound2 == null) {
        break missingId;
      }

      id = R.id.ivOnOff;
      AppCompatImageView ivOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivOnOff == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSound;
      AppCompatImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ivViewMoreSelected;
      AppCompatImageView ivViewMoreSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivViewMoreSelected == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      LinearLayoutCompat layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.lineViewBanner;
      View lineViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (lineViewBanner == null) {
        break missingId;
      }

      id = R.id.lineViewBannerBottom;
      View lineViewBannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineViewBannerBottom == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayoutCompat llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.rvListSound;
      RecyclerView rvListSound = ViewBindings.findChildViewById(rootView, id);
      if (rvListSound == null) {
        break missingId;
      }

      id = R.id.tvActive;
      AppCompatTextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tvNotifyPermissionApi33;
      AppCompatTextView tvNotifyPermissionApi33 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyPermissionApi33 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToastNotApply;
      AppCompatTextView tvToastNotApply = ViewBindings.findChildViewById(rootView, id);
      if (tvToastNotApply == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all twenty lookups succeed, so a root of another
      // class fails here even when every child exists.
      return new FragmentMainBinding((FrameLayout) rootView, bannerNativeBottom, flViewMore, ivGuide,
          ivHandAnim, ivMoreSound1, ivMoreSound2, ivOnOff, ivSetting, ivSound, ivViewMoreSelected,
          layoutToolbar, lineViewBanner, lineViewBannerBottom, llMain, rvListSound, tvActive,
          tvNotifyPermissionApi33, tvTitle, tvToastNotApply);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name,
    // for example ending in "id/ivGuide", and throws Resources.NotFoundException if the ID has no
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first gap, so if both ivGuide and tvTitle were absent the message names
    // only ivGuide.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
