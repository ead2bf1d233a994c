/*
 * Binds one sound-detail row: its root LinearLayoutCompat, the icon and the name text, with the
 * root also exposed as llSoundItem. inflate inflates item_sound_detail, attaches it only on
 * request, and passes the root to bind, which finds the two children by id.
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
 * Binds the sound list row (item_sound_detail): icon and name.
 */
public final class ItemSoundDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivSoundIcon;

  @NonNull
  public final LinearLayoutCompat llSoundItem;

  @NonNull
  public final AppCompatTextView tvSoundName;

  private ItemSoundDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivSoundIcon, @NonNull LinearLayoutCompat llSoundItem,
      @NonNull AppCompatTextView tvSoundName) {
    this.rootView = rootView;
    this.ivSoundIcon = ivSoundIcon;
    this.llSoundItem = llSoundItem;
    this.tvSoundName = tvSoundName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_sound_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one throw. id names ivSoundIcon, then
    // tvSoundName, so the message points at the first gap.
    missingId: {
      id = R.id.ivSoundIcon;
      AppCompatImageView ivSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundIcon == null) {
        break missingId;
      }

      // This is the same object as rootView. It is cast rather than looked up, so this step can
      // fail only on a wrong root type.
      LinearLayoutCompat llSoundItem = (LinearLayoutCompat) rootView;

      id = R.id.tvSoundName;
      AppCompatTextView tvSoundName = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundName == null) {
        break missingId;
      }

      return new ItemSoundDetailBinding((LinearLayoutCompat) rootView, ivSoundIcon, llSoundItem,
          tvSoundName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
