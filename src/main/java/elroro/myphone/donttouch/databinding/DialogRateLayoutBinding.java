/*
 * Holds typed references to fourteen views of a layout rooted in a FrameLayout: two text buttons,
 * five checkboxes, three LinearLayoutCompat containers, an image, two text views, and the root
 * itself again as llRoot. bind() runs twelve child lookups in a fixed order with the root cast in
 * between. It returns a fully filled binding or throws a NullPointerException naming the first id
 * it could not find. Nothing else in the class touches the views after construction.
 */
package elroro.myphone.donttouch.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

import donttouchmyphone.antitheftalarm.iantitheft.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRateLayoutBinding implements ViewBinding {
  /**
   * The private root handed out by getRoot(); it is the same object that is stored in llRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnFeedback;

  @NonNull
  public final AppCompatTextView btnRating;

  /**
   * The five checkboxes are separate fields with separate ids. Nothing in this class groups them
   * or links their checked states, so any such coupling has to come from whoever uses the binding.
   */
  @NonNull
  public final CheckBox cbxStart1;

  @NonNull
  public final CheckBox cbxStart2;

  @NonNull
  public final CheckBox cbxStart3;

  @NonNull
  public final CheckBox cbxStart4;

  @NonNull
  public final CheckBox cbxStart5;

  @NonNull
  public final LinearLayoutCompat flContent;

  @NonNull
  public final AppCompatImageView ivEmoji;

  @NonNull
  public final LinearLayoutCompat llRating5;

  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final LinearLayoutCompat rdgRating;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Arguments are positional, and several share a type: swapping two CheckBox or two
   * MaterialTextView arguments would still compile but mislabel the views.
   */
  private DialogRateLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnFeedback, @NonNull AppCompatTextView btnRating,
      @NonNull CheckBox cbxStart1, @NonNull CheckBox cbxStart2, @NonNull CheckBox cbxStart3,
      @NonNull CheckBox cbxStart4, @NonNull CheckBox cbxStart5,
      @NonNull LinearLayoutCompat flContent, @NonNull AppCompatImageView ivEmoji,
      @NonNull LinearLayoutCompat llRating5, @NonNull FrameLayout llRoot,
      @NonNull LinearLayoutCompat rdgRating, @NonNull MaterialTextView tvContent,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.btnRating = btnRating;
    this.cbxStart1 = cbxStart1;
    this.cbxStart2 = cbxStart2;
    this.cbxStart3 = cbxStart3;
    this.cbxStart4 = cbxStart4;
    this.cbxStart5 = cbxStart5;
    this.flContent = flContent;
    this.ivEmoji = ivEmoji;
    this.llRating5 = llRating5;
    this.llRoot = llRoot;
    this.rdgRating = rdgRating;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every field except llRoot needs a successful lookup before the constructor runs, so a
    // returned binding never holds a null view.
    missingId: {
      id = R.id.btnFeedback;
      AppCompatTextView btnFeedback = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnRating;
      AppCompatTextView btnRating = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRating == null) {
        break missingId;
      }

      // cbxStart1 to cbxStart5 are checked in ascending order, so when several are missing, the
      // lowest-numbered one is reported. For example, with cbxStart2 and cbxStart4 both absent,
      // the exception names cbxStart2.
      id = R.id.cbxStart1;
      CheckBox cbxStart1 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbxStart1 == null) {
        break missingId;
      }

      id = R.id.cbxStart2;
      CheckBox cbxStart2 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbxStart2 == null) {
        break missingId;
      }

      id = R.id.cbxStart3;
      CheckBox cbxStart3 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbxStart3 == null) {
        break missingId;
      }

      id = R.id.cbxStart4;
      CheckBox cbxStart4 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbxStart4 == null) {
        break missingId;
      }

      id = R.id.cbxStart5;
      CheckBox cbxStart5 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbxStart5 == null) {
        break missingId;
      }

      id = R.id.flContent;
      // flContent is looked up and cast as LinearLayoutCompat, so the layout must declare that
      // class for this id.
      LinearLayoutCompat flContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      AppCompatImageView ivEmoji = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.llRating5;
      LinearLayoutCompat llRating5 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llRating5 == null) {
        break missingId;
      }

      // llRoot is the root cast to FrameLayout, so it is the same object as rootView and needs
      // no null check.
      FrameLayout llRoot = (FrameLayout) rootView;

      // rdgRating is declared as LinearLayoutCompat; if the layout gives this id another view
      // class, the cast throws ClassCastException.
      id = R.id.rdgRating;
      LinearLayoutCompat rdgRating = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (rdgRating == null) {
        break missingId;
      }

      id = R.id.tvContent;
      MaterialTextView tvContent = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here. The earlier cast to FrameLayout already succeeded, so this
      // one cannot fail, and rootView and llRoot receive the same object.
      return new DialogRateLayoutBinding((FrameLayout) rootView, btnFeedback, btnRating, cbxStart1,
          cbxStart2, cbxStart3, cbxStart4, cbxStart5, flContent, ivEmoji, llRating5, llRoot,
          rdgRating, tvContent, tvTitle);
    }
    // Builds the message from the full resource name of the id that failed. For a missing tvTitle,
    // the text ends in that entry name after the package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
