/*
 * Shows a non-cancelable dialog that counts down six seconds, then reports true through
 * resultCallback and dismisses itself. setupViews blocks the back key and starts one
 * CountDownTimer, whose ticks update the seconds label. Either a final tick or onFinish ends the
 * dialog, and isActive lets that happen only once. onDestroyView cancels the timer so no tick runs
 * after the view is gone.
 */
package elroro.myphone.donttouch.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import elroro.myphone.donttouch.databinding.DialogCountDownActiveFeatureBinding
import common.app.local.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import donttouchmyphone.antitheftalarm.iantitheft.R
import android.os.CountDownTimer
import viewbinding.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import extensions.setOnClick

@AndroidEntryPoint
class CountDownActiveFeatureDialog : CountDownBaseDialog(R.layout.dialog_count_down_active_feature) {

  @Inject lateinit var sharePrefLocal: AppPreferences

  private val binding by viewBinding(DialogCountDownActiveFeatureBinding::bind)

  /**
   * Set false by whichever of the last tick or onFinish runs first, so the callback and dismissal
   * happen once.
   */
  private var isActive = true

  var resultCallback: ((Boolean) -> Unit)? = null

  /**
   * 6000 ms with a 1000 ms interval; the label shows millisUntilFinished / 1000, so 5999 ms reads
   * 5.
   */
  private val countDownMillis = 6000L
  private var countDownTimer: CountDownTimer? = null

  private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

  override fun getTheme(): Int = R.style.RateDialogThemeStyle

  override fun setupViews() {
    dialog?.setCancelable(false)
    dialog?.setOnKeyListener { dialogInterface, keyCode, keyEvent ->
      return@setOnKeyListener consumeBackKey(dialogInterface, keyCode, keyEvent)
    }
    binding.llRoot.setOnClick { /* Consume clicks on the root layout. */ }
    // Keeps a second timer from starting if setupViews runs again while one exists.
    if (countDownTimer == null) {
      try {
        startCountDown()
      } catch (ex: IllegalStateException) {
        ex.printStackTrace()
      }
    }
  }

  private fun consumeBackKey(
      dialogInterface: DialogInterface,
      keyCode: Int,
      keyEvent: KeyEvent
  ): Boolean = true

  private fun startCountDown() {
    val timer = object : CountDownTimer(countDownMillis, 1000) {
      override fun onTick(millisUntilFinished: Long) {
        // Above 1 ms a tick only updates the label; the ending branch runs only for a tick with 1
        // ms or less left.
        if (millisUntilFinished > 1L) {
          binding.tvCountDown.text = (millisUntilFinished / 1000).toString()
        } else {
          if (isActive) {
            isActive = false
            // Cancelling here stops onFinish from firing later.
            stopCountDown()
            resultCallback?.invoke(true)
            dismissAllowingStateLoss()
          }
        }
      }

      override fun onFinish() {
        if (isActive) {
          isActive = false
          resultCallback?.invoke(true)
          dismissAllowingStateLoss()
        }
      }
    }
    countDownTimer = timer
    timer.start()
  }

  private fun stopCountDown() {
    try {
      countDownTimer?.cancel()
      countDownTimer = null
    } catch (ex: IllegalStateException) {
      ex.printStackTrace()
    } catch (ex: java.lang.Exception) {
      ex.printStackTrace()
    }
  }

  override fun onDestroyView() {
    stopCountDown()
    super.onDestroyView()
  }
}
