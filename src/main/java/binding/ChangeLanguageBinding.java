/*
 * Holds typed references to the language screen's views: back and confirm icons, the confirm row,
 * the language list, the toolbar row and an ad frame. Callers get a binding from one of the
 * inflate overloads or from bind on an existing view; both paths end in bind. bind looks up each
 * child by id in a fixed order and builds the binding only when all six are found. A missing view
 * ends the lookup at once and is reported by its resource name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;
import donttouchmyphone.antitheftalarm.iantitheft.R;

/**
 * View binding of activity_change_language.xml: its root and the views the screen uses.
 */
public final class ChangeLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivConfirm;

  @NonNull
  public final LinearLayoutCompat llConfirm;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final LinearLayoutCompat layoutToolbarParent;

  @NonNull
  public final AdsCustomBannerNativeFrameLayout bannerNative;

  private ChangeLanguageBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivConfirm, @NonNull LinearLayoutCompat llConfirm, @NonNull RecyclerView rvLanguage, @NonNull LinearLayoutCompat layoutToolbarParent, @NonNull AdsCustomBannerNativeFrameLayout bannerNative) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivConfirm = ivConfirm;
    this.llConfirm = llConfirm;
    this.rvLanguage = rvLanguage;
    this.layoutToolbarParent = layoutToolbarParent;
    this.bannerNative = bannerNative;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds the root to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the root returned here is always the inflated
    // layout itself. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id on the first view not found.
    // For example, with ivBack present and ivConfirm absent, the error names ivConfirm and the
    // later ids are not checked.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      AppCompatImageView ivConfirm = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.llConfirm;
      LinearLayoutCompat llConfirm = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.rvLanguage;
      RecyclerView rvLanguage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.layoutToolbarParent;
      LinearLayoutCompat layoutToolbarParent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarParent == null) {
        break missingId;
      }

      id = R.id.banner_native;
      AdsCustomBannerNativeFrameLayout bannerNative = (AdsCustomBannerNativeFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerNative == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat here, so a layout whose root is another type fails
      // with ClassCastException.
      return new ChangeLanguageBinding((LinearLayoutCompat) rootView, ivBack, ivConfirm, llConfirm, rvLanguage, layoutToolbarParent, bannerNative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
