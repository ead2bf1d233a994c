package shared;

import elroro.myphone.donttouch.ui.main.MainActivity;

/**
 * Implemented by the activity component; Hilt_MainActivity.inject() calls it once.
 */
public interface SharedActivityInjector {
  void inject(MainActivity mainActivity);
}
