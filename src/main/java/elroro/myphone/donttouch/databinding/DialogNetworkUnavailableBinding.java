/*
 * Gives typed access to a dialog layout rooted in a FrameLayout that holds two text buttons, an
 * image, a content container and a title. bind() looks up five children in a fixed order and casts
 * the root itself to fill llRoot. It builds the binding only if every lookup returns a view; the
 * first absent one aborts with a NullPointerException naming its resource. The constructor is
 * private, so bind() is the only way to get an instance.
 */
package elroro.myphone.donttouch.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

import donttouchmyphone.antitheftalarm.iantitheft.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogNetworkUnavailableBinding implements ViewBinding {
  /**
   * rootView and llRoot end up pointing at the same FrameLayout; llRoot is public, while rootView
   * is reached through getRoot().
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final AppCompatImageView ivEmoji;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final MaterialTextView tvTitle;

  private DialogNetworkUnavailableBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk,
      @NonNull AppCompatImageView ivEmoji, @NonNull LinearLayoutCompat llContent,
      @NonNull FrameLayout llRoot, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivEmoji = ivEmoji;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkUnavailableBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check jumps straight out of this labelled block to the shared error path with id
    // still set. When all checks pass, the block ends in a return, so control never falls through
    // to the throw.
    missingId: {
      id = R.id.btnCancel;
      // The lookup order decides which view gets reported: if both buttons are absent, btnCancel
      // is checked first, so the message names btnCancel.
      AppCompatTextView btnCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatTextView btnOk = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      // The cast requires AppCompatImageView for this id; a plain ImageView under the same id
      // would throw ClassCastException, not the missing-view exception.
      AppCompatImageView ivEmoji = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayoutCompat llContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root is cast and kept as llRoot without a lookup. A root of another type throws
      // ClassCastException here rather than reaching the missing-id path.
      FrameLayout llRoot = (FrameLayout) rootView;

      id = R.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogNetworkUnavailableBinding((FrameLayout) rootView, btnCancel, btnOk, ivEmoji,
          llContent, llRoot, tvTitle);
    }
    // id still holds the value assigned just before the failed check, so the message names the
    // first missing view in lookup order and no later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
