/*
 * Asks the user to restore connectivity. It opens the system internet panel on API 29 and above,
 * or wireless settings otherwise, and reports the choice through resultCallback. Back and outside
 * touches don't close it, so it leaves only through Cancel, which reports false, or through
 * onResume, which dismisses it once ConnectivityChecker reports a connection. OK reports true but
 * keeps the dialog open, so returning from settings triggers that check.
 */
package elroro.myphone.donttouch.ui.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import elroro.myphone.donttouch.databinding.DialogNetworkUnavailableBinding
import common.app.local.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import donttouchmyphone.antitheftalarm.iantitheft.R
import viewbinding.viewBinding
import javax.inject.Inject
import network.ConnectivityChecker
import extensions.setOnClick

@AndroidEntryPoint
class NetworkUnavailableDialog : NetworkUnavailableBaseDialog(R.layout.dialog_network_unavailable) {

  @Inject lateinit var sharePrefLocal: AppPreferences

  private val binding by viewBinding(DialogNetworkUnavailableBinding::bind)
  var resultCallback: ((Boolean) -> Unit)? = null

  override fun getTheme(): Int = R.style.RateDialogThemeStyle

  override fun setupViews() {
    dialog?.setCancelable(false)
    dialog?.setOnKeyListener { dialogInterface, keyCode, keyEvent ->
      return@setOnKeyListener consumeBackKey(dialogInterface, keyCode, keyEvent)
    }
    binding.llRoot.setOnClick { /* Consume clicks on the root layout. */ }
    binding.btnOk.setOnClick {
      val intent = if (Build.VERSION.SDK_INT >= 29) {
        Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
      } else {
        Intent(Settings.ACTION_WIRELESS_SETTINGS)
      }
      // Lets the settings screen start as its own task.
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      startActivity(intent)
      resultCallback?.invoke(true)
    }
    binding.btnCancel.setOnClick {
      resultCallback?.invoke(false)
      // dismissNow removes the dialog synchronously, after the callback has already run.
      dismissNow()
    }
  }

  override fun onResume() {
    super.onResume()
    refreshNetworkState()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
  }

  /**
   * Closes the dialog once the device is online again, e.g. on return from the network panel.
   */
  private fun refreshNetworkState() {
    if (ConnectivityChecker.isConnected(requireContext())) dismissAllowingStateLoss()
  }

  private fun consumeBackKey(
    dialogInterface: DialogInterface,
    keyCode: Int,
    keyEvent: KeyEvent
  ): Boolean {
    // Returning true for every key means back never closes this dialog.
    return true
  }

  companion object {

  }
}
