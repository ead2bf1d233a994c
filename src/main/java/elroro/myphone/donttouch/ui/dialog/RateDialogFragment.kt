/*
 * Shows a five-star rating prompt and reports through resultCallback whether the user chose to
 * rate. Each star tap fills the stars up to that one, and updateRatingView then swaps the emoji,
 * title, message and which button is visible. A tap on feedback saves state, passes false and
 * dismisses. A tap on rate saves state, launches PackageSettingsIntents and sets a flag, so the
 * next onResume passes true and dismisses. Both paths call saveRatingState, which turns further
 * prompts off once the open count reaches 2 or the user has rated.
 */
package elroro.myphone.donttouch.ui.dialog

import android.os.Bundle
import android.view.View
import elroro.myphone.donttouch.common.sharepref.SharePrefHelper
import elroro.myphone.donttouch.databinding.DialogRateLayoutBinding
import common.app.local.AppPreferences
import donttouchmyphone.antitheftalarm.iantitheft.R
import helpers.PackageSettingsIntents
import javax.inject.Inject
import viewbinding.viewBinding
import extensions.click
import extensions.onClick
import extensions.setBackgroundRes
import extensions.setVisibleOrGone
import extensions.setVisibleOrInvisible

class RateDialogFragment : BaseDialogFragment(R.layout.dialog_rate_layout) {

    private val binding by viewBinding(DialogRateLayoutBinding::bind)
    /**
     * True only after a 4 or 5 star tap, because updateRatingView clears it before each choice.
     */
    private var isHighRating = false
    @Inject
    lateinit var sharePrefLocal: AppPreferences

    /**
     * Gets true after the user returns from the launched rate screen and false after a feedback
     * tap; the shown code never calls it on any other dismissal.
     */
    var resultCallback: ((Boolean) -> Unit)? = null
    /**
     * Set after the launch so that onResume can tell the return from that screen apart from any
     * other resume.
     */
    private var rateOnResume = false

    override fun getTheme(): Int {
        return R.style.RateDialogThemeStyle
    }

    override fun bindClickListeners() {
        // Raised each time the listeners are bound, before any tap happens.
        sharePrefLocal.ratingCount++
        binding.llRoot.onClick {
            // DO NOTHING
        }
        binding.btnFeedback.onClick {
            // Saved before the callback runs and the dialog is dismissed.
            saveRatingState()
            resultCallback?.invoke(false)
            dismiss()
        }
        binding.btnRating.onClick {
            // Set before saveRatingState so its check sees a rated user and stops prompts whatever
            // the open count is.
            sharePrefLocal.isUserRated = true
            saveRatingState()
            PackageSettingsIntents.launch(requireContext())
            // The dialog stays open here; onResume finishes the flow once the user comes back.
            rateOnResume = true
        }
        // Each star checks itself and every lower star and unchecks the higher ones; for example,
        // tapping the third star leaves stars 1 to 3 checked and 4 to 5 unchecked, then calls
        // updateRatingView(3).
        binding.cbxStart1.click {
            binding.cbxStart1.isChecked = true
            binding.cbxStart2.isChecked = false
            binding.cbxStart3.isChecked = false
            binding.cbxStart4.isChecked = false
            binding.cbxStart5.isChecked = false
            updateRatingView(1)
        }
        binding.cbxStart2.click {
            binding.cbxStart1.isChecked = true
            binding.cbxStart2.isChecked = true
            binding.cbxStart3.isChecked = false
            binding.cbxStart4.isChecked = false
            binding.cbxStart5.isChecked = false
            updateRatingView(2)
        }
        binding.cbxStart3.click {
            binding.cbxStart1.isChecked = true
            binding.cbxStart2.isChecked = true
            binding.cbxStart3.isChecked = true
            binding.cbxStart4.isChecked = false
            binding.cbxStart5.isChecked = false
            updateRatingView(3)
        }
        binding.cbxStart4.click {
            binding.cbxStart1.isChecked = true
            binding.cbxStart2.isChecked = true
            binding.cbxStart3.isChecked = true
            binding.cbxStart4.isChecked = true
            binding.cbxStart5.isChecked = false
            updateRatingView(4)
        }
        binding.cbxStart5.click {
            binding.cbxStart1.isChecked = true
            binding.cbxStart2.isChecked = true
            binding.cbxStart3.isChecked = true
            binding.cbxStart4.isChecked = true
            binding.cbxStart5.isChecked = true
            updateRatingView(5)
        }
    }

    override fun onResume() {
        super.onResume()
        if (rateOnResume) {
            // Cleared first so a later resume does not fire the callback a second time.
            rateOnResume = false
            resultCallback?.invoke(true)
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so all stars start unchecked and both buttons start
        // disabled.
        resetRatingViews()
    }

    private fun saveRatingState() {
        val sharePrefHelper = SharePrefHelper
        // Recorded before the read, so this call's recording is included in the ">= 2" check.
        sharePrefHelper.recordOpenCount(requireContext())
        if (sharePrefHelper.getOpenCount(requireContext()) >= 2 || sharePrefLocal.isUserRated) {
            sharePrefLocal.isStopRatting = true
        }
    }

    private fun updateRatingView(rating: Int) {
        // Re-enables both buttons at full opacity, undoing the disabled 0.3 alpha state set by
        // resetRatingViews. A rating outside 1 to 5 changes only the buttons and leaves the texts
        // as they were.
        binding.btnRating.setBackgroundRes(R.drawable.bg_primary_button_ripple)
        binding.btnRating.isEnabled = true
        binding.btnRating.alpha = 1f
        binding.btnFeedback.isEnabled = true
        binding.btnFeedback.alpha = 1f
        isHighRating = false

        when (rating) {
            // Ratings 4 and 5 share the emoji and button layout and differ only in text; llRating5
            // becomes invisible, so it keeps its space instead of being removed from the layout.
            5 -> {
                isHighRating = true
                binding.ivEmoji.setImageResource(R.drawable.ic_rating_5)
                binding.tvTitle.text = getString(R.string.rate_label_great_title)
                binding.tvContent.text = getString(R.string.rate_label_our_great_motivation_message)

                binding.btnFeedback.setVisibleOrGone(false)
                binding.btnRating.setVisibleOrGone(true)
                binding.llRating5.setVisibleOrInvisible(false)
            }
            4 -> {
                isHighRating = true
                binding.ivEmoji.setImageResource(R.drawable.ic_rating_5)
                binding.tvTitle.text = getString(R.string.rate_label_thank_you_title)
                binding.tvContent.text =
                    getString(R.string.rate_label_provide_an_even_better_experience_message)

                binding.btnFeedback.setVisibleOrGone(false)
                binding.btnRating.setVisibleOrGone(true)
                binding.llRating5.setVisibleOrInvisible(false)
            }
            // Ratings 1 to 3 show feedback in place of rate and make llRating5 visible.
            3 -> {
                binding.ivEmoji.setImageResource(R.drawable.ic_rating_3)
                binding.tvTitle.text = getString(R.string.rate_label_unfortunately_title)
                binding.tvContent.text =
                    getString(R.string.rate_label_forward_to_receiving_your_feedback_message)

                binding.btnFeedback.setVisibleOrGone(true)
                binding.btnRating.setVisibleOrGone(false)
                binding.llRating5.setVisibleOrGone(true)
            }
            2 -> {
                binding.ivEmoji.setImageResource(R.drawable.ic_rating_2)
                binding.tvTitle.text = getString(R.string.rate_label_we_are_sorry_title)
                binding.tvContent.text = getString(R.string.rate_label_what_made_you_unhappy_message)

                binding.btnFeedback.setVisibleOrGone(true)
                binding.btnRating.setVisibleOrGone(false)
                binding.llRating5.setVisibleOrGone(true)
            }
            1 -> {
                binding.ivEmoji.setImageResource(R.drawable.ic_rating_1)
                binding.tvTitle.text = getString(R.string.rate_label_we_are_sorry_title)
                binding.tvContent.text = getString(R.string.rate_label_what_made_you_unhappy_message)

                binding.btnFeedback.setVisibleOrGone(true)
                binding.btnRating.setVisibleOrGone(false)
                binding.llRating5.setVisibleOrGone(true)
            }
        }
    }

    private fun resetRatingViews() {
        // Before any star is chosen, the rate button shows dimmed and disabled and the feedback
        // button is gone.
        binding.cbxStart1.setChecked(false)
        binding.cbxStart2.setChecked(false)
        binding.cbxStart3.setChecked(false)
        binding.cbxStart4.setChecked(false)
        binding.cbxStart5.setChecked(false)
        binding.btnRating.isEnabled = false
        binding.btnRating.alpha = .3f
        binding.btnFeedback.isEnabled = false
        binding.btnFeedback.alpha = .3f

        binding.btnFeedback.setVisibleOrGone(false)
        binding.btnRating.setVisibleOrGone(true)
    }

    companion object
}
