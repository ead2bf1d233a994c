package elroro.myphone.donttouch.ui.main.detect;

/**
 * Implemented by the fragment component; DetectFragmentBase.inject() calls it once.
 */
public interface DetectFragmentInjector {
  void inject(DontTouchDetectFragment dontTouchDetectFragment);
}
