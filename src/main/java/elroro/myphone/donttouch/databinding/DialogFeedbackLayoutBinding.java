/*
 * Binds dialog_feedback_layout. inflate creates the views, and bind finds btnOk, the only required
 * child, and pairs it with the root, which doubles as llRoot. A missing btnOk makes bind throw
 * with the id's resource name, so no half-built binding is returned.
 */
package elroro.myphone.donttouch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import donttouchmyphone.antitheftalarm.iantitheft.R;

/**
 * View binding of dialog_feedback_layout.xml: its root and the views the screen uses.
 */
public final class DialogFeedbackLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final FrameLayout llRoot;

  private DialogFeedbackLayoutBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView btnOk, @NonNull FrameLayout llRoot) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed here; the root is added below so bind still gets this layout's
    // root.
    View root = inflater.inflate(R.layout.dialog_feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one throw site serve every lookup: break skips the return.
    missingId: {
      id = R.id.btnOk;
      AppCompatTextView btnOk = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      return new DialogFeedbackLayoutBinding((FrameLayout) rootView, btnOk, (FrameLayout) rootView);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
