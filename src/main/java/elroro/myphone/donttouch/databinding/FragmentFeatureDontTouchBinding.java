/*
 * Binds a layout rooted in a LinearLayoutCompat that holds a text button, a LottieAnimationView,
 * an AdsCustomBannerNativeFrameLayout and a text view. bind() checks the four children in a fixed
 * order and either returns a binding holding all of them or throws a NullPointerException naming
 * the first missing id. The root is cast only when the binding is built, and getRoot() returns it
 * under that type.
 */
package elroro.myphone.donttouch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;

import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;

import donttouchmyphone.antitheftalarm.iantitheft.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFeatureDontTouchBinding implements ViewBinding {
  /**
   * The private root; getRoot() returns it, and no public field duplicates it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnOK;

  /**
   * Cast in bind() to LottieAnimationView, so the layout must declare that class for this id even
   * though the field name starts with iv.
   */
  @NonNull
  public final LottieAnimationView ivIconActive;

  @NonNull
  public final AdsCustomBannerNativeFrameLayout layoutBannerNative;

  @NonNull
  public final AppCompatTextView tvFeatureActive;

  private FragmentFeatureDontTouchBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView btnOK,
      @NonNull LottieAnimationView ivIconActive,
      @NonNull AdsCustomBannerNativeFrameLayout layoutBannerNative,
      @NonNull AppCompatTextView tvFeatureActive) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.ivIconActive = ivIconActive;
    this.layoutBannerNative = layoutBannerNative;
    this.tvFeatureActive = tvFeatureActive;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeatureDontTouchBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order. For example, with both btnOK and tvFeatureActive
    // missing, btnOK is reported because it is checked first.
    missingId: {
      id = R.id.btnOK;
      AppCompatTextView btnOK = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.ivIconActive;
      LottieAnimationView ivIconActive = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconActive == null) {
        break missingId;
      }

      id = R.id.layout_banner_native;
      AdsCustomBannerNativeFrameLayout layoutBannerNative =
          (AdsCustomBannerNativeFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      id = R.id.tvFeatureActive;
      AppCompatTextView tvFeatureActive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureActive == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayoutCompat throws
      // ClassCastException only once all four children are found.
      return new FragmentFeatureDontTouchBinding((LinearLayoutCompat) rootView, btnOK, ivIconActive,
          layoutBannerNative, tvFeatureActive);
    }
    // Reached only when a lookup returned null; the message carries that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
