/*
 * Binds the intro screen's layout. inflate builds activity_intro_app, and bind finds the title,
 * pager, skip and next texts, the two dot indicators, the ad frame and the bottom spacer by id. It
 * returns a binding that holds them under a LinearLayoutCompat root. Any missing id stops bind
 * with an exception naming it, so the layout must keep all eight.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;
import donttouchmyphone.antitheftalarm.iantitheft.R;
import views.DotsIndicator;

/**
 * View binding of activity_intro_app.xml: its root and the views the screen uses.
 */
public final class ActivityIntroBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot with its LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatTextView tvSkip;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final DotsIndicator dotsIndicatorCenter;

  @NonNull
  public final AppCompatTextView tvNext;

  /**
   * The field name is the camel-case form of the layout id layout_banner_native.
   */
  @NonNull
  public final AdsCustomBannerNativeFrameLayout layoutBannerNative;

  /**
   * Typed as a plain View, so a view of any class under this id binds.
   */
  @NonNull
  public final View bottomSpace;

  private ActivityIntroBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView tvTitle, @NonNull ViewPager2 viewPager, @NonNull AppCompatTextView tvSkip, @NonNull DotsIndicator dotsIndicator, @NonNull DotsIndicator dotsIndicatorCenter, @NonNull AppCompatTextView tvNext, @NonNull AdsCustomBannerNativeFrameLayout layoutBannerNative, @NonNull View bottomSpace) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.tvSkip = tvSkip;
    this.dotsIndicator = dotsIndicator;
    this.dotsIndicatorCenter = dotsIndicatorCenter;
    this.tvNext = tvNext;
    this.layoutBannerNative = layoutBannerNative;
    this.bottomSpace = bottomSpace;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; it is added to parent below, so bind receives the
    // inflated root itself. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_intro_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null one breaks out with id set to that view's
    // id. The error therefore names only the first missing view.
    missingId: {
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      AppCompatTextView tvSkip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = (DotsIndicator) ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.dotsIndicatorCenter;
      DotsIndicator dotsIndicatorCenter = (DotsIndicator) ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicatorCenter == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AppCompatTextView tvNext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast assumes the view under this id is an AdsCustomBannerNativeFrameLayout; a view of
      // another type there throws ClassCastException.
      id = R.id.layout_banner_native;
      AdsCustomBannerNativeFrameLayout layoutBannerNative = (AdsCustomBannerNativeFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      View bottomSpace = (View) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root cast assumes the layout's top
      // element is a LinearLayoutCompat.
      return new ActivityIntroBinding((LinearLayoutCompat) rootView, tvTitle, viewPager, tvSkip, dotsIndicator, dotsIndicatorCenter, tvNext, layoutBannerNative, bottomSpace);
    }
    // The resource name of the first missing id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
