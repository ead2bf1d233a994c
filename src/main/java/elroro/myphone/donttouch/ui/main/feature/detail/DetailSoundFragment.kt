/*
 * Shows the chosen sound's icon and name, and a radio group of play-time options whose pick is
 * held in playTime until apply writes it to appPrefs along with the sound id. The preview button
 * toggles on whether player is null: starting creates a looping MediaPlayer and turns on the
 * flashlight, and stopping releases the player and stops all flash modes. Applying sets applied,
 * notifies the shared view model, and then either returns home or goes back. Leaving without
 * applying sets a flag and shows a toast.
 */
package elroro.myphone.donttouch.ui.main.feature.detail

import android.media.MediaPlayer
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.screen.Screen
import app.sound.IntervalOptionRepository
import app.sound.SoundRepository
import dagger.hilt.android.AndroidEntryPoint
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.common.camera.CameraFlashManager
import elroro.myphone.donttouch.databinding.FragmentDetailSoundBinding
import elroro.myphone.donttouch.ui.main.MainSharedViewModel
import elroro.myphone.donttouch.ui.main.ScreenAction
import elroro.myphone.donttouch.ui.main.home.MainHostEvent
import elroro.myphone.donttouch.ui.main.home.MainHostViewModel
import javax.inject.Inject
import viewbinding.viewBinding

/**
 * One alarm sound: preview it (with the flash and vibration the settings choose), pick how long it
 * rings, and apply it as the sound the service plays.
 */
@AndroidEntryPoint
class DetailSoundFragment : DetailSoundFragmentBase<MainHostEvent, MainHostViewModel>(R.layout.fragment_detail_sound) {

    @Inject
    lateinit var cameraFlashManager: CameraFlashManager

    override val hostViewModel: MainHostViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val sharedViewModel: MainSharedViewModel by activityViewModels()
    override val screen = Screen.SoundDetailScreen

    private val binding by viewBinding(FragmentDetailSoundBinding::bind)

    /** The sound picked on home or view more, else the applied one. */
    private val sound by lazy {
        // An id of zero or below means nothing was picked, so idSoundSelect 0 with idSoundApplied
        // 5 looks up sound 5.
        SoundRepository.findSoundById(appPrefs.idSoundSelect.takeIf { it > 0 } ?: appPrefs.idSoundApplied)
    }
    private var playTime = 0
    private var applied = false
    private var player: MediaPlayer? = null

    override fun setupViews() {
        binding.ivSoundIcon.setImageResource(sound.iconRes)
        binding.tvSoundName.setText(sound.nameRes)
        // Seeds the choice from the saved time so the matching option starts checked; if no option
        // value equals it, none is checked but playTime keeps the saved value.
        playTime = appPrefs.timePlaySound
        IntervalOptionRepository.getIntervalOptions().forEach { option ->
            binding.rdgPlayTime.addView(AppCompatRadioButton(requireContext()).apply {
                // Each button needs its own id so the RadioGroup can uncheck the others when one
                // is picked.
                id = View.generateViewId()
                text = option.name
                isChecked = option.value == playTime
                setOnClickListener { playTime = option.value }
            })
        }
        binding.ivBack.setOnClickListener { navigateBack() }
        binding.btnPreview.setOnClickListener { if (player == null) startPreview() else stopPreview() }
        binding.btnApply.setOnClickListener { apply() }
    }

    private fun startPreview() {
        // If create returns null, player stays null, so the next tap on preview calls startPreview
        // again.
        player = MediaPlayer.create(requireContext(), sound.audioRes)?.apply {
            isLooping = true
            start()
        }
        cameraFlashManager.startFlashlight()
    }

    private fun stopPreview() {
        // With no preview running, release is skipped and only the flash modes are stopped, which
        // lets onDestroyView call this unconditionally.
        player?.release()
        player = null
        cameraFlashManager.stopAllFlashModes()
    }

    private fun apply() {
        applied = true
        appPrefs.idSoundApplied = sound.id
        appPrefs.timePlaySound = playTime
        // Keeps the first arming from putting the remote default play time over this choice.
        appPrefs.isChangedPlayTime = true
        appPrefs.isOpenDetailSound = true
        sharedViewModel.sendEvent(ScreenAction.ApplySoundFromDetail)
        // Set up from the guide ends on home; otherwise back to the list the sound came from.
        if (requireArguments().getBoolean("isFromGuide")) {
            hostViewModel.sendEvent(MainHostEvent.ShowMainFragmentEvent)
        } else {
            navigateBack()
        }
    }

    override fun navigateBack() {
        // On the path where apply calls navigateBack, applied is already true, so only leaving
        // without applying sets the flag and shows the toast.
        if (!applied) {
            appPrefs.isChangedNotApply = true
            sharedViewModel.sendEvent(ScreenAction.ShowNotAppliedToast)
        }
        super.navigateBack()
    }

    override fun onDestroyView() {
        // Stops any playing sound and the flash before the view goes away.
        stopPreview()
        super.onDestroyView()
    }

    companion object {
        fun create(isViewMore: Boolean, isFromGuide: Boolean?) = DetailSoundFragment().apply {
            // A null isFromGuide is stored as false.
            arguments = bundleOf("isFromGuide" to (isFromGuide == true))
        }
    }
}
