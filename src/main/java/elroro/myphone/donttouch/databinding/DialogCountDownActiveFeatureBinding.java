/*
 * Binds dialog_count_down_active_feature. inflate builds the view tree, and bind finds
 * tvCountDown, the one required child, and wraps it with the root, which also serves as llRoot.
 * bind throws naming a missing id, so a built binding never holds null.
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
 * View binding of dialog_count_down_active_feature.xml: its root and the views the screen uses.
 */
public final class DialogCountDownActiveFeatureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final FrameLayout llRoot;

  private DialogCountDownActiveFeatureBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvCountDown, @NonNull FrameLayout llRoot) {
    this.rootView = rootView;
    this.tvCountDown = tvCountDown;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountDownActiveFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountDownActiveFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand makes bind receive the layout's own root, not the
    // parent that an attached inflate would return.
    View root = inflater.inflate(R.layout.dialog_count_down_active_feature, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountDownActiveFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCountDown;
      AppCompatTextView tvCountDown = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // rootView fills both root and llRoot; a root that is not a FrameLayout throws
      // ClassCastException.
      return new DialogCountDownActiveFeatureBinding((FrameLayout) rootView, tvCountDown, (FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
