package elroro.myphone.donttouch.ui.main.deactivate;

/**
 * Implemented by the fragment component for the common deactivated screen.
 */
public interface DeactivateDoneFragmentInjector {
  void inject(DeactivateDoneFragment deactivateDoneFragment);
}
