package elroro.myphone.donttouch.ui.dialog;

public interface ExitDialogInjector {
  void injectFeedbackDialogVoid(FeedbackDialog feedbackDialog);
}
