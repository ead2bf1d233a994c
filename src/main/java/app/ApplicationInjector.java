package app;

import elroro.myphone.donttouch.FindPhoneApplication;

/**
 * AppComponent implements this; Hilt_FindPhoneApplication calls it from onCreate.
 */
public interface ApplicationInjector {
    void inject(FindPhoneApplication application);
}
