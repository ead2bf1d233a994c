/*
 * Shows a guide on sound sensitivity. setupViews clears the isShowHelpSoundSensitivity preference
 * as soon as it runs and allows closing only by OK or back. It then fills the note text with a
 * bold label followed by the detail string.
 */
package elroro.myphone.donttouch.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.core.text.HtmlCompat
import elroro.myphone.donttouch.databinding.DialogGuideSoundSensitivityBinding
import common.app.local.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import donttouchmyphone.antitheftalarm.iantitheft.R
import viewbinding.viewBinding
import javax.inject.Inject
import extensions.setOnClick

@AndroidEntryPoint
class SoundSensitivityGuideDialog : SoundSensitivityBaseDialog(R.layout.dialog_guide_sound_sensitivity) {

  @Inject lateinit var sharePrefLocal: AppPreferences

  private val binding by viewBinding(DialogGuideSoundSensitivityBinding::bind)

  override fun getTheme(): Int = R.style.RateDialogThemeStyle

  override fun setupViews() {
    // Cleared when shown rather than on OK, so the flag is off however the dialog is closed.
    sharePrefLocal.isShowHelpSoundSensitivity = false

    dialog?.setCancelable(false)
    dialog?.setOnKeyListener { dialogInterface, keyCode, keyEvent ->
      return@setOnKeyListener dismissOnBack(dialogInterface, keyCode, keyEvent)
    }
    binding.llRoot.setOnClick { /* Consume clicks on the root layout. */ }
    binding.btnOk.setOnClick { dismiss() }

    val guideNoteText = "<b>" + getString(R.string.note) + "</b> " + getString(R.string.setting_help_sensitivity_dialog_detail_dialog2)
    // Legacy mode parses the HTML so the b tags make the label bold; both strings are inserted
    // unescaped, so any markup in them is parsed too.
    val spanned = HtmlCompat.fromHtml(guideNoteText, HtmlCompat.FROM_HTML_MODE_LEGACY)

    binding.tvSensorSub.text = spanned
  }

  private fun dismissOnBack(
    dialogInterface: DialogInterface,
    keyCode: Int,
    keyEvent: KeyEvent
  ): Boolean {
    // Only back dismisses; all other keys are swallowed by the true return.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      dismiss()
    }
    return true
  }

  companion object {

  }
}
