/*
 * Shows one introduction page: the fragment keeps a page index, and once its view exists it looks
 * up that page's image and title through PackageSettingsIntents, then styles the title.
 */
package elroro.myphone.donttouch.ui.intro

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import elroro.myphone.donttouch.databinding.FragmentIntroAppBinding
import donttouchmyphone.antitheftalarm.iantitheft.R
import extensions.argument
import viewbinding.viewBinding
import helpers.PackageSettingsIntents
import views.ViewUtils

class IntroFragment : Fragment(R.layout.fragment_intro_app) {

    private var index: Int by argument()

    companion object {
        // Sets the page index that onViewCreated later uses to pick the image and title.
        fun newInstance(position: Int): IntroFragment {
            return IntroFragment().apply {
                this.index = position
            }
        }
    }

    private val binding: FragmentIntroAppBinding by viewBinding(FragmentIntroAppBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Failures are only printed, so a bad index leaves the page partly filled instead of
        // crashing.
        try {
            binding.ivIntroduction.setImageResource(PackageSettingsIntents.introImage(index))
            binding.tvIntroductionTitle.setText(getString(PackageSettingsIntents.introTitle(index)))
            ViewUtils.applyStyle(binding.tvIntroductionTitle)
        } catch (e : IllegalStateException) {
            e.printStackTrace()
        } catch (e : Exception) {
            e.printStackTrace()
        }

    }
}
