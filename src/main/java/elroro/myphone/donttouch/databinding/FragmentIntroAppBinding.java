/*
 * Binds a layout rooted in a FrameLayout that holds an image and a title, checking both children
 * by id before building the binding.
 */
package elroro.myphone.donttouch.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import donttouchmyphone.antitheftalarm.iantitheft.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Root is a FrameLayout with two required children. There is no llRoot field, and a() returns
 * the root.
 */
public final class FragmentIntroAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivIntroduction;

  @NonNull
  public final AppCompatTextView tvIntroductionTitle;

  private FragmentIntroAppBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivIntroduction,
      @NonNull AppCompatTextView tvIntroductionTitle) {
    this.rootView = rootView;
    this.ivIntroduction = ivIntroduction;
    this.tvIntroductionTitle = tvIntroductionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The two lookups run in order, so if both children are absent, the image is reported, not the
   * title.
   */
  @NonNull
  public static FragmentIntroAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ids use underscores, while the field names are their camel-case forms.
      id = R.id.iv_introduction;
      AppCompatImageView ivIntroduction = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_introduction_title;
      AppCompatTextView tvIntroductionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionTitle == null) {
        break missingId;
      }

      // Casting the root after both lookups means a root of the wrong type surfaces as
      // ClassCastException only after both children are found.
      return new FragmentIntroAppBinding((FrameLayout) rootView, ivIntroduction, tvIntroductionTitle);
    }
    // Only reached after a break; the message names the missing child by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
