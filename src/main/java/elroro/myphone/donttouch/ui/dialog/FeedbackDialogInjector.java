/*
 * Injects a FeedbackDialog; FeedbackBaseDialog calls it once, on attach.
 */
package elroro.myphone.donttouch.ui.dialog;

public interface FeedbackDialogInjector {
  void injectFeedbackDialogVoid(FeedbackDialog feedbackDialog);
}
