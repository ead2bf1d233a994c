/*
 * Builds a typed holder for a row layout with a LinearLayoutCompat root, the text view
 * tvLanguageName and the radio button rbLanguage. The inflate methods create the view from
 * item_language, optionally attach it, and pass it to bind, which finds both children by id and
 * throws naming the first one missing.
 */
package elroro.myphone.donttouch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import donttouchmyphone.antitheftalarm.iantitheft.R;

/**
 * View binding of item_language.xml: its root and the views the screen uses.
 */
public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvLanguageName;

  @NonNull
  public final AppCompatRadioButton rbLanguage;

  private ItemLanguageBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView tvLanguageName, @NonNull AppCompatRadioButton rbLanguage) {
    this.rootView = rootView;
    this.tvLanguageName = tvLanguageName;
    this.rbLanguage = rbLanguage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to resolve the row root's XML layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so inflate returns the row root itself; attaching happens
    // afterwards through addView, and the binding wraps the row root, never the parent.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvLanguageName;
      // The cast applies to the generic result, so a view of another class under tvLanguageName
      // throws ClassCastException here, not the missing-view error.
      AppCompatTextView tvLanguageName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageName == null) {
        break missingId;
      }

      id = R.id.rbLanguage;
      AppCompatRadioButton rbLanguage = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbLanguage == null) {
        break missingId;
      }

      return new ItemLanguageBinding((LinearLayoutCompat) rootView, tvLanguageName, rbLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
