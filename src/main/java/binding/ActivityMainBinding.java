/*
 * Wraps the inflated activity_main layout, whose root FrameLayout is itself the container view, so
 * getRoot and containerId return the same object. inflate builds the layout with no parent and
 * hands it to bind, which checks the root's id before casting it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import donttouchmyphone.antitheftalarm.iantitheft.R;

/**
 * Views of activity_main.xml: the container the main flow's host fragment goes in.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerId;

  private ActivityMainBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.containerId = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The container is the root, not a child, so its id is compared directly. A root with any
    // other id fails with a NullPointerException naming the expected id.
    if (rootView.getId() != R.id.containerId) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.containerId)));
    }
    return new ActivityMainBinding((FrameLayout) rootView);
  }
}
