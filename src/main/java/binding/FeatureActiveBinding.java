package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;

import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;

import donttouchmyphone.antitheftalarm.iantitheft.R;

import n1.a_2;
import n1.b_2;

/**
 * Root is a LinearLayoutCompat holding four required views. bind throws if any is absent, so no
 * field is ever null.
 */
public final class FeatureActiveBinding implements a_2 {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnOK;

  @NonNull
  public final LottieAnimationView ivIconActive;

  @NonNull
  public final AdsCustomBannerNativeFrameLayout layoutBannerNative;

  @NonNull
  public final AppCompatTextView tvFeatureActive;

  private FeatureActiveBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView btnOK,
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
  public LinearLayoutCompat a() {
    return rootView;
  }

  @NonNull
  public static FeatureActiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnOK;
      AppCompatTextView btnOK = (AppCompatTextView) b_2.a(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      // The view under this id must be a LottieAnimationView. A plain image view there throws
      // ClassCastException instead of the missing-id exception.
      id = R.id.ivIconActive;
      LottieAnimationView ivIconActive = (LottieAnimationView) b_2.a(rootView, id);
      if (ivIconActive == null) {
        break missingId;
      }

      id = R.id.layout_banner_native;
      AdsCustomBannerNativeFrameLayout layoutBannerNative =
          (AdsCustomBannerNativeFrameLayout) b_2.a(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      id = R.id.tvFeatureActive;
      AppCompatTextView tvFeatureActive = (AppCompatTextView) b_2.a(rootView, id);
      if (tvFeatureActive == null) {
        break missingId;
      }

      // The root is cast last, after all lookups succeed. A root of another type fails with
      // ClassCastException at this point.
      return new FeatureActiveBinding((LinearLayoutCompat) rootView, btnOK, ivIconActive,
          layoutBannerNative, tvFeatureActive);
    }
    // id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
