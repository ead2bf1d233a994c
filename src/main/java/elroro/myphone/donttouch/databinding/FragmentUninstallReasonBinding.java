/*
 * Gives typed access to seven child views of a layout rooted at a LinearLayoutCompat: a banner
 * container, one image view and five text views. bind looks them up one by one under the root, in
 * the same order as the constructor's parameters, and throws on the first one not found. When all
 * seven exist it builds the holder, whose fields never change afterwards, and getRoot returns the
 * view that was passed to bind.
 */
package elroro.myphone.donttouch.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;

import donttouchmyphone.antitheftalarm.iantitheft.R;

/**
 * Views of fragment_uninstall_reason.xml. bind throws if a required view is missing.
 */
public final class FragmentUninstallReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AdsCustomBannerNativeFrameLayout bannerNative;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvReason1;

  @NonNull
  public final AppCompatTextView tvReason2;

  @NonNull
  public final AppCompatTextView tvReason3;

  /**
   * Parameters are matched by position and five of them are AppCompatTextView, so swapping two of
   * those compiles yet wires a field to the wrong view; keep this order equal to the call in bind.
   */
  private FragmentUninstallReasonBinding(@NonNull LinearLayoutCompat rootView, @NonNull AdsCustomBannerNativeFrameLayout bannerNative, @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk, @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView tvReason1, @NonNull AppCompatTextView tvReason2, @NonNull AppCompatTextView tvReason3) {
    this.rootView = rootView;
    this.bannerNative = bannerNative;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivBack = ivBack;
    this.tvReason1 = tvReason1;
    this.tvReason2 = tvReason2;
    this.tvReason3 = tvReason3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUninstallReasonBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break always leaves it naming the first missing
    // view; if tvReason2 and tvReason3 are both absent, only tvReason2 is reported.
    missingId: {
      id = R.id.bannerNative;
      // The generic result is cast to the declared type at this assignment, so a view of the wrong
      // class under an id throws ClassCastException instead of the missing-view error.
      AdsCustomBannerNativeFrameLayout bannerNative = ViewBindings.findChildViewById(rootView, id);
      if (bannerNative == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvReason1;
      AppCompatTextView tvReason1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason1 == null) {
        break missingId;
      }

      id = R.id.tvReason2;
      AppCompatTextView tvReason2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason2 == null) {
        break missingId;
      }

      id = R.id.tvReason3;
      AppCompatTextView tvReason3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason3 == null) {
        break missingId;
      }

      return new FragmentUninstallReasonBinding((LinearLayoutCompat) rootView, bannerNative, btnCancel, btnOk, ivBack, tvReason1, tvReason2, tvReason3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
