/*
 * Shows a non-cancelable feedback dialog whose OK button closes it; the back key also closes it,
 * and every key event is consumed.
 */
package elroro.myphone.donttouch.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import elroro.myphone.donttouch.databinding.DialogFeedbackLayoutBinding
import dagger.hilt.android.AndroidEntryPoint
import donttouchmyphone.antitheftalarm.iantitheft.R
import viewbinding.viewBinding
import extensions.setOnClick

@AndroidEntryPoint
class FeedbackDialog : FeedbackBaseDialog(R.layout.dialog_feedback_layout) {

  private val binding by viewBinding(DialogFeedbackLayoutBinding::bind)
  var resultCallback: ((Boolean) -> Unit)? = null

  override fun setupViews() {
    dialog?.setCancelable(false)
    dialog?.setOnKeyListener { dialogInterface, keyCode, keyEvent ->
      return@setOnKeyListener dismissOnBack(dialogInterface, keyCode, keyEvent)
    }
    // An empty handler, so taps on the root layout are absorbed rather than passed on.
    binding.llRoot.setOnClick { /* Consume clicks on the root layout. */ }
    binding.btnOk.setOnClick { dismiss() }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
  }

  private fun dismissOnBack(
      dialogInterface: DialogInterface,
      keyCode: Int,
      keyEvent: KeyEvent
  ): Boolean {
    // Only the back key dismisses; returning true for every key keeps the dialog from handling any
    // key itself.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      dismiss()
    }
    return true
  }
}
