/*
 * Binds a layout rooted at a LinearLayoutCompat to its ivBack image view and its rvListSound
 * RecyclerView. bind searches for ivBack, then rvListSound, and throws a NullPointerException
 * naming the first one missing; if both exist it returns a holder whose getRoot gives back the
 * same root.
 */
package elroro.myphone.donttouch.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import donttouchmyphone.antitheftalarm.iantitheft.R;

/**
 * Views of fragment_view_more.xml. bind throws if a required view is missing.
 */
public final class FragmentViewMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvListSound;

  private FragmentViewMoreBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvListSound) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvListSound = rvListSound;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvListSound;
      RecyclerView rvListSound = ViewBindings.findChildViewById(rootView, id);
      if (rvListSound == null) {
        break missingId;
      }

      // Both lookups succeeded, so the root is cast only now; a root that is not a
      // LinearLayoutCompat throws ClassCastException here.
      return new FragmentViewMoreBinding((LinearLayoutCompat) rootView, ivBack, rvListSound);
    }
    // getResourceName yields the "package:type/entry" form, so a missing rvListSound gives a
    // message ending in ":id/rvListSound".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
