/*
 * Gives typed access to five child views of a dialog layout whose root is a LinearLayoutCompat.
 * bind searches under the given root for each id in a fixed order, stops at the first one not
 * found and reports it by resource name. When all five are found it casts the root and passes
 * everything to the private constructor, whose fields are final, and getRoot later returns that
 * same root view.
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
 * Views of fragment_uninstall_dialog.xml. bind throws if a required view is missing.
 */
public final class FragmentUninstallDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AdsCustomBannerNativeFrameLayout bannerNative;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final AppCompatImageView ivEmoji;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentUninstallDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull AdsCustomBannerNativeFrameLayout bannerNative, @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk, @NonNull AppCompatImageView ivEmoji, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bannerNative = bannerNative;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivEmoji = ivEmoji;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUninstallDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block means the lookup just made returned null, and id still
    // holds the id searched for; the only other way out is the return.
    missingId: {
      id = R.id.bannerNative;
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

      id = R.id.ivEmoji;
      AppCompatImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root of another class fails
      // here with ClassCastException rather than the missing-view message.
      return new FragmentUninstallDialogBinding((LinearLayoutCompat) rootView, bannerNative, btnCancel, btnOk, ivEmoji, tvTitle);
    }
    // For example, if btnOk is absent the message ends with ":id/btnOk", because bannerNative and
    // btnCancel were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
