/*
 * Binds the premium purchase screen's layout. inflate builds the view tree, and bind looks up each
 * required child by id and returns a binding whose fields hold them, with the FrameLayout root
 * available through getRoot. bind fails with an exception when any of the eight ids is missing, so
 * removing or retyping one of these views in the layout breaks it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import donttouchmyphone.antitheftalarm.iantitheft.R;

/**
 * View binding of activity_iap_premium.xml: its root and the views the screen uses.
 */
public final class ActivityIapPremiumBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvFeature;

  @NonNull
  public final AppCompatTextView tvSubDesc;

  @NonNull
  public final AppCompatTextView tvGetFreeTrialLabel;

  @NonNull
  public final LinearLayoutCompat llPaymentNotRequire;

  @NonNull
  public final LinearLayoutCompat llPremium;

  @NonNull
  public final AppCompatTextView btnSubscribe;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivityIapPremiumBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvFeature, @NonNull AppCompatTextView tvSubDesc, @NonNull AppCompatTextView tvGetFreeTrialLabel, @NonNull LinearLayoutCompat llPaymentNotRequire, @NonNull LinearLayoutCompat llPremium, @NonNull AppCompatTextView btnSubscribe) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvFeature = tvFeature;
    this.tvSubDesc = tvSubDesc;
    this.tvGetFreeTrialLabel = tvGetFreeTrialLabel;
    this.llPaymentNotRequire = llPaymentNotRequire;
    this.llPremium = llPremium;
    this.btnSubscribe = btnSubscribe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIapPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIapPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand, so bind gets the layout's own
    // root rather than the parent. parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_iap_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIapPremiumBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each lookup that returns null breaks out with id still holding the missing
    // view's id, which skips the constructor call.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvFeature;
      AppCompatTextView tvFeature = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      id = R.id.tvSubDesc;
      AppCompatTextView tvSubDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubDesc == null) {
        break missingId;
      }

      id = R.id.tvGetFreeTrialLabel;
      AppCompatTextView tvGetFreeTrialLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetFreeTrialLabel == null) {
        break missingId;
      }

      id = R.id.llPaymentNotRequire;
      LinearLayoutCompat llPaymentNotRequire = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llPaymentNotRequire == null) {
        break missingId;
      }

      id = R.id.llPremium;
      LinearLayoutCompat llPremium = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llPremium == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      AppCompatTextView btnSubscribe = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast assumes the layout's root is a
      // FrameLayout.
      return new ActivityIapPremiumBinding((FrameLayout) rootView, ivClose, tvTitle, tvFeature, tvSubDesc, tvGetFreeTrialLabel, llPaymentNotRequire, llPremium, btnSubscribe);
    }
    // Turns the id into its resource name, in the package:id/name form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whichever view is missing; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
