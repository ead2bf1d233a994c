/*
 * Shows the basic sounds in a three-column grid and marks the one whose id matches
 * appPrefs.idSoundApplied. A tap stores the sound's id as idSoundSelect and asks the host to open
 * the detail screen, which reads that id. When ApplySoundFromDetail arrives on the shared view
 * model, the marks are recomputed and the list is resubmitted.
 */
package elroro.myphone.donttouch.ui.main.feature.viewmore

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.screen.Screen
import app.sound.SoundModel
import app.sound.SoundRepository
import app.sound.adapter.PlainSoundAdapter
import core.base.ui.base.collect
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.databinding.FragmentViewMoreBinding
import elroro.myphone.donttouch.ui.main.MainSharedViewModel
import elroro.myphone.donttouch.ui.main.ScreenAction
import elroro.myphone.donttouch.ui.main.home.MainHostEvent
import elroro.myphone.donttouch.ui.main.home.MainHostViewModel
import viewbinding.viewBinding

/**
 * The basic alarm sounds, the applied one marked; a tap opens the sound's detail screen.
 */
class ViewMoreFragment : ViewMoreFragmentBase<MainHostEvent, MainHostViewModel>(R.layout.fragment_view_more) {

    override val hostViewModel: MainHostViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val sharedViewModel: MainSharedViewModel by activityViewModels()
    override val screen = Screen.ViewMoreSoundScreen

    private val binding by viewBinding(FragmentViewMoreBinding::bind)
    /**
     * Kept for the fragment's lifetime; markApplied changes the selected flags on these same
     * objects and submits the list again.
     */
    private val sounds = SoundRepository.getBasicSoundModelList()
    private lateinit var soundAdapter: PlainSoundAdapter

    override fun setupViews() {
        binding.ivBack.setOnClickListener { navigateBack() }
        soundAdapter = PlainSoundAdapter(requireContext(), object : PlainSoundAdapter.ClickListener {
            override fun onClick(soundModel: SoundModel, position: Int) {
                appPrefs.idSoundSelect = soundModel.soundId
                hostViewModel.sendEvent(MainHostEvent.OpenDetailSound(true))
            }
        })
        binding.rvListSound.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvListSound.adapter = soundAdapter
        markApplied()
    }

    override fun observeState() {
        collect(sharedViewModel.events) { if (it is ScreenAction.ApplySoundFromDetail) markApplied() }
    }

    private fun markApplied() {
        // Every sound whose id equals the applied id is selected and all others are cleared; if
        // none matches, none is marked.
        sounds.forEach { it.selected = it.soundId == appPrefs.idSoundApplied }
        soundAdapter.submit(sounds)
    }
}
