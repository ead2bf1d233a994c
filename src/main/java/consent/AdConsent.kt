package consent

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * The ad-consent privacy options: whether the user must be offered them, and the form that lets
 * the user change the consent given.
 */
class AdConsent private constructor(private val consentInformation: ConsentInformation) {

    fun isPrivacyOptionsRequired(): Boolean =
        consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    fun showPrivacyOptions(activity: Activity, onDismissed: ConsentForm.OnConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onDismissed)
    }

    companion object {
        fun forContext(context: Context) = AdConsent(UserMessagingPlatform.getConsentInformation(context))
    }
}
