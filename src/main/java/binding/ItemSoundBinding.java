/*
 * Binds one selectable sound cell: its root LinearLayoutCompat, the sound icon, the selection mark
 * and the name text. Rows come from inflate, which inflates item_sound under an optional parent
 * and hands the root to bind. bind looks up the three child views by id and builds the binding
 * once all are found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import donttouchmyphone.antitheftalarm.iantitheft.R;

/**
 * Binds the sound grid row (item_sound): icon, name and the check mark of the selected sound.
 */
public final class ItemSoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivSoundIcon;

  @NonNull
  public final AppCompatImageView ivSoundSelected;

  @NonNull
  public final LinearLayoutCompat llSoundItem;

  @NonNull
  public final AppCompatTextView tvSoundName;

  private ItemSoundBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivSoundIcon, @NonNull AppCompatImageView ivSoundSelected,
      @NonNull LinearLayoutCompat llSoundItem, @NonNull AppCompatTextView tvSoundName) {
    this.rootView = rootView;
    this.ivSoundIcon = ivSoundIcon;
    this.ivSoundSelected = ivSoundSelected;
    this.llSoundItem = llSoundItem;
    this.tvSoundName = tvSoundName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root the parent's layout params while
    // keeping it detached until the addView below.
    View root = inflater.inflate(R.layout.item_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, selection mark, then name. id always holds the view being sought, so a
    // break reports the first one missing.
    missingId: {
      id = R.id.ivSoundIcon;
      AppCompatImageView ivSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundIcon == null) {
        break missingId;
      }

      id = R.id.ivSoundSelected;
      AppCompatImageView ivSoundSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundSelected == null) {
        break missingId;
      }

      // llSoundItem is the root itself, so it needs no lookup and cannot be missing. A root of
      // another type throws ClassCastException here.
      LinearLayoutCompat llSoundItem = (LinearLayoutCompat) rootView;

      id = R.id.tvSoundName;
      AppCompatTextView tvSoundName = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundName == null) {
        break missingId;
      }

      return new ItemSoundBinding((LinearLayoutCompat) rootView, ivSoundIcon, ivSoundSelected,
          llSoundItem, tvSoundName);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
