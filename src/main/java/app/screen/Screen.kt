package app.screen

/**
 * Lists the app's screens. Each screenName equals its constant's name, except None, whose
 * screenName is empty and so matches no real screen.
 */
enum class Screen(val screenName: String) {
    MainScreen("MainScreen"),
    SoundDetailScreen("SoundDetailScreen"),
    FeatureActiveScreen("FeatureActiveScreen"),
    FeatureReActiveScreen("FeatureReActiveScreen"),
    FeatureDontTouchScreen("FeatureDontTouchScreen"),
    FeatureDeactivateScreen("FeatureDeactivateScreen"),
    ViewMoreSoundScreen("ViewMoreSoundScreen"),
    RepairFromUninstallScreen("RepairFromUninstallScreen"),
    RepairFromMainScreen("RepairFromMainScreen"),
    RepairFromSettingScreen("RepairFromSettingScreen"),
    UserManualScreen("UserManualScreen"),
    SettingScreen("SettingScreen"),
    LanguageScreen("LanguageScreen"),
    GuideScreen("GuideScreen"),
    UnInstallConfirmScreen("UnInstallConfirmScreen"),
    UnInstallReasonScreen("UnInstallReasonScreen"),
    UpgradePremium("UpgradePremium"),
    /**
     * An empty screenName marks the absence of a screen.
     */
    None(""),
    ;
}
