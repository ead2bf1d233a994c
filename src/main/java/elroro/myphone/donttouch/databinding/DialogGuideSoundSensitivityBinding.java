/*
 * Wraps an already inflated dialog layout, whose root must be a FrameLayout, in typed references
 * to its views. bind() looks up each required child by id in a fixed order and stops at the first
 * one that is absent, reporting it as a NullPointerException that names the resource. When every
 * lookup succeeds, bind() passes all the views to the private constructor, and getRoot() hands the
 * root back afterwards.
 */
package elroro.myphone.donttouch.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

import donttouchmyphone.antitheftalarm.iantitheft.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGuideSoundSensitivityBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(); it is the same reference bind() received,
   * cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final MaterialTextView tvSensorSub;

  /**
   * Stores its arguments as given, with no checks; the non-null contract rests on bind(), which
   * calls this only after every lookup has returned a view.
   */
  private DialogGuideSoundSensitivityBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView btnOk,
      @NonNull LinearLayoutCompat llContent, @NonNull FrameLayout llRoot,
      @NonNull MaterialTextView tvSensorSub) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.tvSensorSub = tvSensorSub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideSoundSensitivityBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a check breaks out of the labelled
    // block, the error path below knows which view was missing.
    int id;
    missingId: {
      id = R.id.btnOk;
      // If a view has this id but a different class, the cast throws ClassCastException instead of
      // taking the missing-id path.
      AppCompatTextView btnOk = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayoutCompat llContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // llRoot is the root itself, not a child lookup, so it needs no null check and is the
      // same object as rootView. A root that is not a FrameLayout throws ClassCastException here,
      // before tvSensorSub is looked up.
      FrameLayout llRoot = (FrameLayout) rootView;

      id = R.id.tvSensorSub;
      MaterialTextView tvSensorSub = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSensorSub == null) {
        break missingId;
      }

      return new DialogGuideSoundSensitivityBinding((FrameLayout) rootView, btnOk, llContent, llRoot,
          tvSensorSub);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name, so a missing btnOk yields a message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
