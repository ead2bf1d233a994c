/*
 * Binds a settings-style layout whose root is a LinearLayoutCompat, finding thirty-seven child
 * views by resource ID and storing each in a public final field. bind checks the IDs one at a time
 * in a fixed order, stops at the first one missing, and throws a NullPointerException naming it;
 * only when all are present does it cast the root and call the private constructor. Three names
 * often differ for one view: the resource ID used in bind, the local and constructor parameter
 * name, and the public field name. The constructor joins them purely by argument position, so the
 * ID searched in bind, not the field name, is the key into the layout file.
 */
package elroro.myphone.donttouch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;

import donttouchmyphone.antitheftalarm.iantitheft.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayoutCompat only after every child lookup has
   * succeeded; getRoot returns it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found by R.id.btnBackSetting but passed through the constructor as backButton.
   */
  @NonNull
  public final AppCompatImageView btnBackSetting;

  /**
   * A FrameLayout found by R.id.flTimeDeactivate; it is a different view from
   * timeDeactivateContainer, which is a LinearLayoutCompat found by R.id.llTimeDeactivate.
   */
  @NonNull
  public final FrameLayout flTimeDeactivate;

  @NonNull
  public final AppCompatImageView ivFaqSensitivity;

  /**
   * Found by R.id.ivNextIap; despite that ID's prefix the lookup casts to LottieAnimationView, so
   * the layout must declare that class at this ID or bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView nextIapAnimation;

  /**
   * Found by R.id.ivSoundSensitivity; vibrateIcon below is likewise found by R.id.ivVibrate.
   */
  @NonNull
  public final AppCompatImageView soundSensitivityIcon;

  @NonNull
  public final AppCompatImageView vibrateIcon;

  /**
   * Found by R.id.layout_banner_native, the underscore spelling being the name to search for in
   * the layout.
   */
  @NonNull
  public final AdsCustomBannerNativeFrameLayout layoutBannerNative;

  @NonNull
  public final LinearLayoutCompat llPremium;

  @NonNull
  public final LinearLayoutCompat llTime;

  /**
   * Found by R.id.llTimeDeactivate; timeEndContainer and timeStartContainer follow the same
   * pattern with R.id.llTimeEnd and R.id.llTimeStart.
   */
  @NonNull
  public final LinearLayoutCompat timeDeactivateContainer;

  @NonNull
  public final LinearLayoutCompat timeEndContainer;

  @NonNull
  public final LinearLayoutCompat timeStartContainer;

  /**
   * Each of the three radio buttons is looked up directly from the root by its own ID; bind does
   * not check that they are children of soundSensitivityGroup.
   */
  @NonNull
  public final AppCompatRadioButton rbtSoundSensitivityAverage;

  @NonNull
  public final AppCompatRadioButton rbtSoundSensitivityHigh;

  @NonNull
  public final AppCompatRadioButton rbtSoundSensitivityVeryHigh;

  /**
   * Found by R.id.rdgSoundSensitivity.
   */
  @NonNull
  public final RadioGroup soundSensitivityGroup;

  @NonNull
  public final SwitchCompat switchFlash;

  @NonNull
  public final SwitchCompat switchSetTimeActive;

  @NonNull
  public final SwitchCompat switchVibrate;

  @NonNull
  public final AppCompatTextView titleVibrate;

  /**
   * Found by R.id.toolbar_setting.
   */
  @NonNull
  public final LinearLayoutCompat toolbarSetting;

  @NonNull
  public final MaterialTextView tvChangeLanguage;

  /**
   * Found by R.id.tvChooseTime rather than by a name matching this field.
   */
  @NonNull
  public final AppCompatTextView chooseTimeText;

  @NonNull
  public final MaterialTextView tvEuConsent;

  @NonNull
  public final MaterialTextView tvPrivacyPolicy;

  @NonNull
  public final MaterialTextView tvRateApp;

  @NonNull
  public final MaterialTextView tvShareApp;

  /**
   * Typed AppCompatTextView while the neighbouring link-style texts are MaterialTextView, so the
   * layout entry for R.id.tvSubManager must match this class for the lookup cast to pass.
   */
  @NonNull
  public final AppCompatTextView tvSubManager;

  @NonNull
  public final MaterialTextView tvTerm;

  /**
   * Found by R.id.tvTimeDeactivate; timeDeactivateDesText is found by R.id.tvTimeDeactivateDes.
   */
  @NonNull
  public final AppCompatTextView timeDeactivateText;

  @NonNull
  public final AppCompatTextView timeDeactivateDesText;

  /**
   * The time fields map to IDs with a tv prefix: timeEndText to R.id.tvTimeEnd, timeEndLabelText
   * to R.id.tvTimeEndLabel, and the start pair likewise.
   */
  @NonNull
  public final AppCompatTextView timeEndText;

  @NonNull
  public final AppCompatTextView timeEndLabelText;

  @NonNull
  public final AppCompatTextView timeStartText;

  @NonNull
  public final AppCompatTextView timeStartLabelText;

  /**
   * Found by R.id.tvTitle; this resolves only within the root given to bind.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Found by R.id.viewLineConsent and typed as plain View, so any view class at that ID is
   * accepted.
   */
  @NonNull
  public final View viewLineConsent;

  /**
   * Private, so instances come only from bind with every argument already checked non-null.
   * Parameter names differ from field names (backButton becomes btnBackSetting, consentLineView
   * becomes viewLineConsent), and the list holds ten AppCompatTextView, six MaterialTextView, six
   * LinearLayoutCompat and four AppCompatImageView parameters, so two same-typed arguments swapped
   * in bind's call would compile and bind the wrong views.
   */
  private FragmentSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView backButton, @NonNull FrameLayout timeDeactivateLayout,
      @NonNull AppCompatImageView faqSensitivityIcon,
      @NonNull LottieAnimationView nextIapAnimation,
      @NonNull AppCompatImageView soundSensitivityIcon, @NonNull AppCompatImageView vibrateIcon,
      @NonNull AdsCustomBannerNativeFrameLayout bannerNativeLayout,
      @NonNull LinearLayoutCompat premiumLayout, @NonNull LinearLayoutCompat timeLayout,
      @NonNull LinearLayoutCompat timeDeactivateContainer,
      @NonNull LinearLayoutCompat timeEndContainer,
      @NonNull LinearLayoutCompat timeStartContainer,
      @NonNull AppCompatRadioButton soundSensitivityAverageButton,
      @NonNull AppCompatRadioButton soundSensitivityHighButton,
      @NonNull AppCompatRadioButton soundSensitivityVeryHighButton,
      @NonNull RadioGroup soundSensitivityGroup, @NonNull SwitchCompat flashSwitch,
      @NonNull SwitchCompat setTimeActiveSwitch, @NonNull SwitchCompat vibrateSwitch,
      @NonNull AppCompatTextView titleVibrate, @NonNull LinearLayoutCompat toolbarSetting,
      @NonNull MaterialTextView changeLanguageText, @NonNull AppCompatTextView chooseTimeText,
      @NonNull MaterialTextView euConsentText, @NonNull MaterialTextView privacyPolicyText,
      @NonNull MaterialTextView rateAppText, @NonNull MaterialTextView shareAppText,
      @NonNull AppCompatTextView subManagerText, @NonNull MaterialTextView termText,
      @NonNull AppCompatTextView timeDeactivateText,
      @NonNull AppCompatTextView timeDeactivateDesText, @NonNull AppCompatTextView timeEndText,
      @NonNull AppCompatTextView timeEndLabelText, @NonNull AppCompatTextView timeStartText,
      @NonNull AppCompatTextView timeStartLabelText, @NonNull AppCompatTextView titleText,
      @NonNull View consentLineView) {
    // Each assignment links one parameter to one field by name; adding a view means adding a
    // field, a parameter here, an assignment, a lookup in bind and an argument in the matching
    // position.
    this.rootView = rootView;
    this.btnBackSetting = backButton;
    this.flTimeDeactivate = timeDeactivateLayout;
    this.ivFaqSensitivity = faqSensitivityIcon;
    this.nextIapAnimation = nextIapAnimation;
    this.soundSensitivityIcon = soundSensitivityIcon;
    this.vibrateIcon = vibrateIcon;
    this.layoutBannerNative = bannerNativeLayout;
    this.llPremium = premiumLayout;
    this.llTime = timeLayout;
    this.timeDeactivateContainer = timeDeactivateContainer;
    this.timeEndContainer = timeEndContainer;
    this.timeStartContainer = timeStartContainer;
    this.rbtSoundSensitivityAverage = soundSensitivityAverageButton;
    this.rbtSoundSensitivityHigh = soundSensitivityHighButton;
    this.rbtSoundSensitivityVeryHigh = soundSensitivityVeryHighButton;
    this.soundSensitivityGroup = soundSensitivityGroup;
    this.switchFlash = flashSwitch;
    this.switchSetTimeActive = setTimeActiveSwitch;
    this.switchVibrate = vibrateSwitch;
    this.titleVibrate = titleVibrate;
    this.toolbarSetting = toolbarSetting;
    this.tvChangeLanguage = changeLanguageText;
    this.chooseTimeText = chooseTimeText;
    this.tvEuConsent = euConsentText;
    this.tvPrivacyPolicy = privacyPolicyText;
    this.tvRateApp = rateAppText;
    this.tvShareApp = shareAppText;
    this.tvSubManager = subManagerText;
    this.tvTerm = termText;
    this.timeDeactivateText = timeDeactivateText;
    this.timeDeactivateDesText = timeDeactivateDesText;
    this.timeEndText = timeEndText;
    this.timeEndLabelText = timeEndLabelText;
    this.timeStartText = timeStartText;
    this.timeStartLabelText = timeStartLabelText;
    this.titleText = titleText;
    this.viewLineConsent = consentLineView;
  }

  /**
   * Returns the root with its LinearLayoutCompat type, narrower than ViewBinding's View, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Expects a view already inflated from the matching layout and does no inflation. Every step
   * writes the ID into id before searching, so when a check fails, id holds that ID for the error
   * message.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path after the block can still read the last ID
    // tried.
    int id;
    // Any break missingId leaves this block and skips its final return, landing on the code that
    // builds the exception; only a full run of all thirty-seven checks reaches the constructor.
    missingId: {
      id = R.id.btnBackSetting;
      // findChildViewById returns null when no view under rootView has the ID; its generic result
      // is cast on assignment, so a view of the wrong class throws ClassCastException rather than
      // the missing-view message.
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.flTimeDeactivate;
      FrameLayout timeDeactivateLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeDeactivateLayout == null) {
        break missingId;
      }

      id = R.id.ivFaqSensitivity;
      AppCompatImageView faqSensitivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (faqSensitivityIcon == null) {
        break missingId;
      }

      // The resource ID here is ivNextIap while the local and field are named nextIapAnimation.
      id = R.id.ivNextIap;
      LottieAnimationView nextIapAnimation = ViewBindings.findChildViewById(rootView, id);
      if (nextIapAnimation == null) {
        break missingId;
      }

      id = R.id.ivSoundSensitivity;
      AppCompatImageView soundSensitivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundSensitivityIcon == null) {
        break missingId;
      }

      id = R.id.ivVibrate;
      AppCompatImageView vibrateIcon = ViewBindings.findChildViewById(rootView, id);
      if (vibrateIcon == null) {
        break missingId;
      }

      // The resource ID layout_banner_native feeds the field layoutBannerNative.
      id = R.id.layout_banner_native;
      AdsCustomBannerNativeFrameLayout bannerNativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerNativeLayout == null) {
        break missingId;
      }

      id = R.id.llPremium;
      LinearLayoutCompat premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayoutCompat timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      // The three container lookups use ll-prefixed IDs but feed fields named
      // timeDeactivateContainer, timeEndContainer and timeStartContainer.
      id = R.id.llTimeDeactivate;
      LinearLayoutCompat timeDeactivateContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeDeactivateContainer == null) {
        break missingId;
      }

      id = R.id.llTimeEnd;
      LinearLayoutCompat timeEndContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeEndContainer == null) {
        break missingId;
      }

      id = R.id.llTimeStart;
      LinearLayoutCompat timeStartContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeStartContainer == null) {
        break missingId;
      }

      id = R.id.rbtSoundSensitivityAverage;
      AppCompatRadioButton soundSensitivityAverageButton = ViewBindings.findChildViewById(rootView, id);
      if (soundSensitivityAverageButton == null) {
        break missingId;
      }

      id = R.id.rbtSoundSensitivityHigh;
      AppCompatRadioButton soundSensitivityHighButton = ViewBindings.findChildViewById(rootView, id);
      if (soundSensitivityHighButton == null) {
        break missingId;
      }

      id = R.id.rbtSoundSensitivityVeryHigh;
      AppCompatRadioButton soundSensitivityVeryHighButton = ViewBindings.findChildViewById(rootView, id);
      if (soundSensitivityVeryHighButton == null) {
        break missingId;
      }

      // The group's ID is rdgSoundSensitivity; it is found after its three buttons, and the order
      // only decides which missing ID gets reported first.
      id = R.id.rdgSoundSensitivity;
      RadioGroup soundSensitivityGroup = ViewBindings.findChildViewById(rootView, id);
      if (soundSensitivityGroup == null) {
        break missingId;
      }

      id = R.id.switchFlash;
      SwitchCompat flashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flashSwitch == null) {
        break missingId;
      }

      id = R.id.switchSetTimeActive;
      SwitchCompat setTimeActiveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (setTimeActiveSwitch == null) {
        break missingId;
      }

      id = R.id.switchVibrate;
      SwitchCompat vibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      id = R.id.titleVibrate;
      AppCompatTextView titleVibrate = ViewBindings.findChildViewById(rootView, id);
      if (titleVibrate == null) {
        break missingId;
      }

      id = R.id.toolbar_setting;
      LinearLayoutCompat toolbarSetting = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSetting == null) {
        break missingId;
      }

      id = R.id.tvChangeLanguage;
      MaterialTextView changeLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageText == null) {
        break missingId;
      }

      // ID tvChooseTime feeds the field chooseTimeText.
      id = R.id.tvChooseTime;
      AppCompatTextView chooseTimeText = ViewBindings.findChildViewById(rootView, id);
      if (chooseTimeText == null) {
        break missingId;
      }

      id = R.id.tvEuConsent;
      MaterialTextView euConsentText = ViewBindings.findChildViewById(rootView, id);
      if (euConsentText == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      MaterialTextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.tvRateApp;
      MaterialTextView rateAppText = ViewBindings.findChildViewById(rootView, id);
      if (rateAppText == null) {
        break missingId;
      }

      id = R.id.tvShareApp;
      MaterialTextView shareAppText = ViewBindings.findChildViewById(rootView, id);
      if (shareAppText == null) {
        break missingId;
      }

      id = R.id.tvSubManager;
      AppCompatTextView subManagerText = ViewBindings.findChildViewById(rootView, id);
      if (subManagerText == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      MaterialTextView termText = ViewBindings.findChildViewById(rootView, id);
      if (termText == null) {
        break missingId;
      }

      // From here the tv-prefixed IDs feed fields without that prefix, ending with tvTitle feeding
      // titleText.
      id = R.id.tvTimeDeactivate;
      AppCompatTextView timeDeactivateText = ViewBindings.findChildViewById(rootView, id);
      if (timeDeactivateText == null) {
        break missingId;
      }

      id = R.id.tvTimeDeactivateDes;
      AppCompatTextView timeDeactivateDesText = ViewBindings.findChildViewById(rootView, id);
      if (timeDeactivateDesText == null) {
        break missingId;
      }

      id = R.id.tvTimeEnd;
      AppCompatTextView timeEndText = ViewBindings.findChildViewById(rootView, id);
      if (timeEndText == null) {
        break missingId;
      }

      id = R.id.tvTimeEndLabel;
      AppCompatTextView timeEndLabelText = ViewBindings.findChildViewById(rootView, id);
      if (timeEndLabelText == null) {
        break missingId;
      }

      id = R.id.tvTimeStart;
      AppCompatTextView timeStartText = ViewBindings.findChildViewById(rootView, id);
      if (timeStartText == null) {
        break missingId;
      }

      id = R.id.tvTimeStartLabel;
      AppCompatTextView timeStartLabelText = ViewBindings.findChildViewById(rootView, id);
      if (timeStartLabelText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewLineConsent;
      View consentLineView = ViewBindings.findChildViewById(rootView, id);
      if (consentLineView == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat happens only here, after every lookup succeeded, so a root
      // of another class still throws even with all children present. The argument order must
      // match the constructor's parameter order exactly.
      return new FragmentSettingBinding((LinearLayoutCompat) rootView, backButton, timeDeactivateLayout,
          faqSensitivityIcon, nextIapAnimation, soundSensitivityIcon, vibrateIcon,
          bannerNativeLayout, premiumLayout, timeLayout, timeDeactivateContainer, timeEndContainer,
          timeStartContainer, soundSensitivityAverageButton, soundSensitivityHighButton,
          soundSensitivityVeryHighButton, soundSensitivityGroup, flashSwitch, setTimeActiveSwitch,
          vibrateSwitch, titleVibrate, toolbarSetting, changeLanguageText, chooseTimeText,
          euConsentText, privacyPolicyText, rateAppText, shareAppText, subManagerText, termText,
          timeDeactivateText, timeDeactivateDesText, timeEndText, timeEndLabelText, timeStartText,
          timeStartLabelText, titleText, consentLineView);
    }
    // Reached only by a break; getResourceName converts the numeric ID into its resource name,
    // such as one ending in "id/ivNextIap", and throws Resources.NotFoundException if the ID has
    // no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Because lookups stop at the first gap, only one missing view is reported per call; with both
    // btnBackSetting and tvTerm absent, only btnBackSetting appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
