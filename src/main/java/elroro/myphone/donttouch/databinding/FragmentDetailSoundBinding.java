/*
 * Holds one reference to each of seven required child views under a LinearLayoutCompat root. The
 * static bind method looks up each view by id in a fixed order and stops at the first one that is
 * absent. In that case it throws a NullPointerException naming that id. Otherwise it builds the
 * binding through the private constructor, and getRoot returns the cast root.
 */
package elroro.myphone.donttouch.databinding;

import android.view.View;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;

import donttouchmyphone.antitheftalarm.iantitheft.R;

/**
 * Views of fragment_detail_sound.xml. bind throws if a required view is missing.
 */
public final class FragmentDetailSoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnApply;

  @NonNull
  public final AppCompatTextView btnPreview;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSoundIcon;

  @NonNull
  public final AdsCustomBannerNativeFrameLayout layoutBannerNative;

  @NonNull
  public final RadioGroup rdgPlayTime;

  @NonNull
  public final AppCompatTextView tvSoundName;

  /**
   * Arguments are matched by position, and three share AppCompatTextView while two share
   * AppCompatImageView. A swap of same-typed views still compiles but binds a field to the wrong
   * view.
   */
  private FragmentDetailSoundBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView btnApply, @NonNull AppCompatTextView btnPreview, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSoundIcon, @NonNull AdsCustomBannerNativeFrameLayout layoutBannerNative, @NonNull RadioGroup rdgPlayTime, @NonNull AppCompatTextView tvSoundName) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnPreview = btnPreview;
    this.ivBack = ivBack;
    this.ivSoundIcon = ivSoundIcon;
    this.layoutBannerNative = layoutBannerNative;
    this.rdgPlayTime = rdgPlayTime;
    this.tvSoundName = tvSoundName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailSoundBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found.
    // The code after the block runs only through such a break.
    missingId: {
      id = R.id.btnApply;
      // The generic result is cast at this assignment, so a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      AppCompatTextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      AppCompatTextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSoundIcon;
      AppCompatImageView ivSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundIcon == null) {
        break missingId;
      }

      // The field layoutBannerNative is looked up through the id layout_banner_native, so renaming
      // that id in the layout means changing this line.
      id = R.id.layout_banner_native;
      AdsCustomBannerNativeFrameLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      id = R.id.rdgPlayTime;
      RadioGroup rdgPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (rdgPlayTime == null) {
        break missingId;
      }

      id = R.id.tvSoundName;
      AppCompatTextView tvSoundName = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundName == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root that is not a
      // LinearLayoutCompat throws ClassCastException here.
      return new FragmentDetailSoundBinding((LinearLayoutCompat) rootView, btnApply, btnPreview, ivBack, ivSoundIcon, layoutBannerNative, rdgPlayTime, tvSoundName);
    }
    // getResourceName gives the "package:type/entry" form. For example, a missing tvSoundName
    // yields a message ending in ":id/tvSoundName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
