package elroro.myphone.donttouch

import dagger.hilt.android.HiltAndroidApp

/**
 * The manifest's application. Hilt_FindPhoneApplication builds the app component from it and
 * injects it in onCreate.
 */
@HiltAndroidApp
class FindPhoneApplication : Hilt_FindPhoneApplication()
