/*
 * Keeps the app's persisted settings, counters and flags in one private shared preferences file,
 * exposed as a single injected instance so all callers share the same store. Every mutable
 * property is delegated to a typed helper on that file, given a default and a lambda that yields
 * its key, so callers read and assign plain properties instead of handling editors. A few members
 * compute answers from stored values: the rating checks combine the launch counter, the rating
 * counter and the rated flag, and the deactivation check compares the clock with two stored
 * timestamps. Time defaults come from private calendar helpers that run once, when the instance is
 * built.
 */
package common.app.local

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import util.toHourMinute

/**
 * Hilt supplies one instance, built from the application context, so the preferences file is not
 * bound to any activity's lifetime.
 */
@Singleton
class AppPreferences @Inject constructor(@ApplicationContext private val applicationContext: Context) {

    companion object {
        /**
         * Name of the backing file; changing it points every property at a different file, so all
         * values read as their defaults until written again.
         */
        private const val PRIVATE_SHARED_PREF = "private_shared"
    }

    /**
     * Opened once at construction in private mode, so other apps cannot read it; every delegate
     * below reads and writes through this one handle.
     */
    private val sharedPreferences: SharedPreferences =
        applicationContext.getSharedPreferences(PRIVATE_SHARED_PREF, Context.MODE_PRIVATE)

    var isUserPaidToSubscribed by sharedPreferences.boolean(
        false, key = { ShowUpgradePremiumFirstOpenAppKey }
    )

    var nextTimeShowOpenResume by sharedPreferences.long(
        0,
        key = { OpenResumeAppTimeKey }
    )

    var isShowPopupNetwork by sharedPreferences.boolean(
        false, key = { KeyNetworkShowPopup }
    )

    var isShowRequestNetwork by sharedPreferences.boolean(
        false, key = { KeyNetworkRequest }
    )

    var isFetchRemoteData by sharedPreferences.boolean(
        false, key = { KeyFetchRemoteData }
    )

    var isClickedAd by sharedPreferences.boolean(
        false, key = { ClickedAdKey }
    )

    var isShowingAd by sharedPreferences.boolean(
        false, key = { KeyShowingAd }
    )

    var isShowGuidePermission by sharedPreferences.boolean(
        false, key = { KeyShowGuidePermission }
    )

    var isCanShowResumeOpenAd by sharedPreferences.boolean(
        false, key = { CanShowResumeAdKey }
    )

    var isCanShowDialogActive by sharedPreferences.boolean(
        false, key = { CanShowDialogActiveKey }
    )

    var countShowDialogActiveGuide by sharedPreferences.int(
        0, { KeyCanShowDialogActiveGuideCount }
    )

    var isCanShowRatingDontTouch by sharedPreferences.boolean(
        false, key = { CanShowRatingDontTouchKey }
    )


    /**
     * True while no rating has been counted and the user is not marked as rated; unlike
     * isCanShowRating it ignores the launch count, e.g. openAppCount 1, ratingCount 0, isUserRated
     * false gives true.
     */
    fun isCanShowFirstRating(): Boolean {
        return (ratingCount < 1) && !isUserRated
    }

    /**
     * Adds a positive, even openAppCount to the first-rating conditions: with ratingCount 0 and
     * not rated, counts 2 and 4 give true while 0, 1 and 3 give false. Once ratingCount reaches 1
     * or isUserRated is set, it returns false for every count.
     */
    fun isCanShowRating(): Boolean {
        // Logs both counters at error level on every call.
        Log.e("TAG", "==> isCanShowRating: ${openAppCount} - ${ratingCount}")
        return openAppCount > 0 && openAppCount % 2 == 0 &&
                (ratingCount < 1) && !isUserRated
    }
    var isOpenDetailSound by sharedPreferences.boolean(
        false, key = { KeyOpenDetailSound }
    )

    var isHomePressed by sharedPreferences.boolean(
        false, key = { KeyHomePressed }
    )

    var isRequestPostNotificationPermission by sharedPreferences.boolean(
        false, key = { ShowPermissionPostNotificationKey }
    )

    var isRequestPostNotificationPermissionNow by sharedPreferences.boolean(
        false, key = { ShowPermissionPostNotificationNowKey }
    )

    var isRequestPostNotificationSetting by sharedPreferences.boolean(
        false, key = { ShowPermissionPostNotificationSettingKey }
    )

    var isShowNotificationActive by sharedPreferences.boolean(
        false, key = { KeyShowNotificationActive }
    )

    var isDeniedPostNotificationPermission by sharedPreferences.boolean(
        false, key = { DeniedGrantPermissionPostNotificationKey }
    )

    var isPermissionPostNotificationDeclinedTemporary by sharedPreferences.boolean(
        false, key = { PermissionNotificationDeniedGrantTemporaryKey }
    )

    var isAppUsingNow by sharedPreferences.boolean(
        false, key = { AppUsingNowKey }
    )

    var isAppUsingMainNow by sharedPreferences.boolean(
        false, key = { AppUsingMainNowKey }
    )

    var isFlashing by sharedPreferences.boolean(
        false, key = { FlashingLight }
    )

    var isFlashingNotify by sharedPreferences.boolean(
        false, key = { FlashingLightNotify }
    )

    var isFlashTesting by sharedPreferences.boolean(
        false, key = { FlashingLightTesting }
    )

    var isTypeFlashContinuous by sharedPreferences.boolean(
        false, key = { TypeFlashLight }
    )

    var numberFlashSOS by sharedPreferences.int(
        5, key = { NumberFlashSosKey }
    )

    var numberFlashDJ by sharedPreferences.int(
        23, key = { NumberFlashDjKey }
    )

    var maxFlashNotification by sharedPreferences.int(
        5, key = { MaxFlashNotificationKey }
    )


    /**
     * This and the next two switches default to on, so a fresh install reads true for each until
     * something stores false.
     */
    var enableVibrator by sharedPreferences.boolean(
        true, key = { EnableVibrator }
    )

    var enableRingtone by sharedPreferences.boolean(
        true, key = { EnableRingtone }
    )

    var enableSound by sharedPreferences.boolean(
        true, key = { EnableVolume }
    )

    var isTouchPhone by sharedPreferences.boolean(
        false, key = { KeyFoundPhone }
    )

    var isSensorWorking by sharedPreferences.boolean(
        false, key = { OpenSensorWorkingKey }
    )

    var isSensorDeactivate by sharedPreferences.boolean(
        false, key = { OpenSensorDeactivateKey }
    )

    var isOpenFromNotify by sharedPreferences.boolean(
        false, key = { OpenFromNotifyKey }
    )

    var isTouchPhoneActive by sharedPreferences.boolean(
        false, key = { KeyFoundPhoneActive }
    )

    var isCanOpenActiveSuccess by sharedPreferences.boolean(
        false, key = { CanShowActiveKey }
    )

    /**
     * Only hour and minute are reset, so seconds and milliseconds come from the moment of the
     * call.
     */
    private fun startOfToday(): Long =
        Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
        }.timeInMillis

    /**
     * Same construction at hour 12; supplies flashOffEndTime's default.
     */
    private fun noonToday(): Long =
        Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
        }.timeInMillis

    /**
     * Builds the same value as noonToday and supplies flashOffStartTime's default, so both
     * flash-off bounds start out equal.
     */
    private fun noonTodayDefault(): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 12)
        set(Calendar.MINUTE, 0)
    }.timeInMillis

    /**
     * The default argument is evaluated once, when the singleton is constructed, so an unset value
     * keeps reporting the construction day's start even after midnight passes.
     */
    var timeDeactivate by sharedPreferences.long(
        defaultValue = startOfToday(),
        key = { EnableAlarmTimeDeactivate }
    )

    /**
     * Read by isValidTimeDeactivate as the minute after which the scheduled-time comparison
     * begins; with the default start-of-day value, that comparison is reached for almost the whole
     * construction day.
     */
    var timeDeactivateValid by sharedPreferences.long(
        defaultValue = startOfToday(),
        key = { EnableAlarmTimeDeactivateValid }
    )

    // False only while the current time matches the scheduled deactivation hour and minute
    val isValidTimeDeactivate: Boolean
        get() {
            // With scheduling off, the getter falls through to the final return true without
            // reading either deactivation time.
            if(isSettingTimeDeactivate) {
                // Seconds and milliseconds are zeroed on both calendars so the following
                // comparison works in whole minutes.
                val nowMinute = Calendar.getInstance()
                nowMinute.set(Calendar.SECOND, 0)
                nowMinute.set(Calendar.MILLISECOND, 0)
                val validMinute = Calendar.getInstance()
                validMinute.timeInMillis = timeDeactivateValid
                validMinute.set(Calendar.SECOND, 0)
                validMinute.set(Calendar.MILLISECOND, 0)


                // Until the current minute is later than the stored timeDeactivateValid minute,
                // the getter returns true. Both sides are cut to the minute above, so a check
                // made during that same minute also returns true.
                return if (nowMinute.timeInMillis > validMinute.timeInMillis) {
                    // Only the hour and minute taken from timeDeactivate are used, placed on
                    // today's date, so the stored date has no effect.
                    val hour = timeDeactivate.toHourMinute().first
                    val minute = timeDeactivate.toHourMinute().second

                    // Starts from the current time, so its seconds are those of the call; now
                    // below carries the same seconds, which leaves hour and minute to decide
                    // equality. Example: for a stored 22:30, a check at 22:30:15 yields
                    // 22:30:15.000 on both sides and returns false, while a check at 22:31 returns
                    // true.
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, minute)
                    calendar.set(Calendar.MILLISECOND, 0)

                    val now = Calendar.getInstance()
                    now.set(Calendar.MILLISECOND, 0)

                    // Logs the second element of toHourMinute for both instants at error level on
                    // each comparison.
                    Log.e(
                        "TAG",
                        "==> isValidTimeDeactivate: ${now.timeInMillis.toHourMinute().second} - ${calendar.timeInMillis.toHourMinute().second}"
                    )
                    now.timeInMillis != calendar.timeInMillis
                } else true
            }
            return true
        }

    var isActiveAfterTimeDeactivate by sharedPreferences.boolean(
        false,
        key = { ActiveAfterSetTimeDeactivate }
    )

    /**
     * Starts equal to flashOffEndTime's default, noon on the construction day, so an unset range
     * has zero length.
     */
    var flashOffStartTime by sharedPreferences.long(
        defaultValue = noonTodayDefault(),
        key = { EnableAlarmTimeStart }
    )

    var flashOffEndTime by sharedPreferences.long(
        defaultValue = noonToday(),
        key = { EnableAlarmTimeEnd }
    )

    var isFakeCall by sharedPreferences.boolean(
        true, key = { KeyFakeCallNow }
    )

    var brightDisplay by sharedPreferences.boolean(
        true, key = { BrightDisplay }
    )
    var stroboscope by sharedPreferences.boolean(
        false, key = { Stroboscope }
    )

    var sosMode by sharedPreferences.boolean(
        true, key = { SosModeKey }
    )

    var lightMode by sharedPreferences.boolean(
        false, key = { LightModeKey }
    )

    var brightnessLevel by sharedPreferences.int(
        1, key = { BrightnessLevel }
    )

    var stroboscopeFrequency by sharedPreferences.long(
        750L, key = { StroboscopeFrequency }
    )

    var isDoNotShowRecommendRatingApp by sharedPreferences.boolean(
        false, key = { KeyDoNotShowRecommendRatingApp }
    )

    /**
     * No default or key is passed, so both come from whatever the long helper declares for its own
     * parameters.
     */
    var timeOfFirstAdClicked by sharedPreferences.long()

    /**
     * Like timeOfFirstAdClicked, relies on the int helper's own default and key.
     */
    var adClickedCount by sharedPreferences.int()

    var isUserPaidToRemoveAds by sharedPreferences.boolean(
        false, key = { KeyUserPaidToRemoveAds }
    )


    /**
     * Counter read by isCanShowRating, where its parity decides eligibility, so changing how it is
     * incremented changes which stored values qualify.
     */
    var openAppCount by sharedPreferences.int(
        0,
        key = { OpenAppSecondTimeKey }
    )

    /**
     * Once true, both rating checks return false whatever the counters hold.
     */
    var isUserRated by sharedPreferences.boolean(
        false, key = { RatedAppKey }
    )

    var isStopRatting by sharedPreferences.boolean(
        false, key = { KeyStopRatingApp }
    )

    /**
     * Once this reaches 1, both rating checks return false.
     */
    var ratingCount by sharedPreferences.int(
        0, key = { RatedAppCountKey }
    )


    var isOpenSettingScreen by sharedPreferences.boolean(
        false, key = { OpenSettingScreenKey }
    )

    var isOpenFeatureScreen by sharedPreferences.boolean(
        false, key = { OpenFeatureScreenKey }
    )

    var isOpenDeactiveFromMain by sharedPreferences.boolean(
        false, key = { KeyOpenDeactivateFromMain }
    )

    var isOpenDontTouch by sharedPreferences.boolean(
        false, key = { OpenDontTouchKey }
    )

    var isActiveFeature by sharedPreferences.boolean(
        false, key = { KeyActiveFeature }
    )

    var isReActiveFeature by sharedPreferences.boolean(
        false, key = { ReactiveFeatureKey }
    )

    /**
     * Defaults to true, unlike most flags here, so it reads true until something stores false.
     */
    var isActiveFeatureFirst by sharedPreferences.boolean(
        true, key = { ActiveFeatureFirstKey }
    )

    var isShowActiveFeatureScreen by sharedPreferences.boolean(
        false, key = { KeyShowActiveFeatureScreen }
    )

    var activeFeatureCount by sharedPreferences.int(
        0,
        key = { KeyActiveFeatureCount }
    )

    var isSettingNoActiveWhenUseApp by sharedPreferences.boolean(
        false, key = { KeySettingNoActiveWhenUseApp }
    )

    /**
     * Gates isValidTimeDeactivate: while false, that getter returns true without consulting
     * timeDeactivate or timeDeactivateValid.
     */
    var isSettingTimeDeactivate by sharedPreferences.boolean(
        false, key = { KeySettingTimeScheduleDeactivate }
    )

    var isEnableAfterTimeDeactivate by sharedPreferences.boolean(
        false, key = { KeySettingTimeScheduleDeactivateAfter }
    )

    var countShowHelpTimeDeactivate by sharedPreferences.int(
        0, key = { KeySettingTimeScheduleDeactivateHelp }
    )

    var isEnableFlashMod by sharedPreferences.boolean(
        true,
        key = { KeyEnableFlashMode }
    )

    var idSoundApplied by sharedPreferences.int(
        1, key = { KeySoundAppliedId }
    )

    var idSoundSelect by sharedPreferences.int(
        1, key = { KeySoundSelectedId }
    )

    var timePlaySound by sharedPreferences.int(
        -1,
        key = { KeySoundTimePlay }
    )

    var isChangedPlayTime by sharedPreferences.boolean(
        false,
        key = { SoundChangedTimePlayKey }
    )

    var volumePlaySound by sharedPreferences.int(
        0,
        key = { KeySoundVolumePlay }
    )
    var isFromDeactivateNotify by sharedPreferences.boolean(
        false,
        key = { KeyShowFromDeactivate }
    )

    var isFromDeactivateShortCut by sharedPreferences.boolean(
        false,
        key = { FromDeactivateShortCutKey }
    )

    var isFromUninstall by sharedPreferences.boolean(
        false, key = { KeyFromUninstall }
    )

    var isChangedNotApply by sharedPreferences.boolean(
        false, key = { ChangeNotApplyKey }
    )

    var isEnableCountDown by sharedPreferences.boolean(
        false,
        key = { KeyEnableCountDown }
    )

    var isShowHelpSoundSensitivity by sharedPreferences.boolean(
        true,
        key = { KeySettingSoundSensitivityHelp }
    )

    /**
     * The only property stored as a float; its default is 2f.
     */
    var settingSoundSensitivityType by sharedPreferences.float(
        2f, key = { SettingSoundSensitivityKey }
    )

    var isShowUpgradePremiumFirstOpenApp by sharedPreferences.boolean(
        false,
        key = { KeyIsShowUpgradePremiumFirstOpenApp }
    )

    // Set on each launch that passes the splash.
    var isSplashOpened by sharedPreferences.boolean(false, key = { "SplashOpenedKey" })
}
