package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

import donttouchmyphone.antitheftalarm.iantitheft.R;

import n1.a_2;
import n1.b_2;

public final class SensorSubDialogBinding implements a_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialTextView tvSensorSub;

  private SensorSubDialogBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView btnOk,
      @NonNull LinearLayoutCompat llContent, @NonNull FrameLayout container,
      @NonNull MaterialTextView tvSensorSub) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.llContent = llContent;
    this.container = container;
    this.tvSensorSub = tvSensorSub;
  }

  @Override
  @NonNull
  public FrameLayout a() {
    return rootView;
  }

  @NonNull
  public static SensorSubDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup yields null the break leaves id naming
    // exactly that view. Checks run in this order and stop at the first null, so only one missing
    // view is ever reported.
    missingId: {
      id = R.id.btnOk;
      AppCompatTextView btnOk = (AppCompatTextView) b_2.a(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayoutCompat llContent = (LinearLayoutCompat) b_2.a(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // container is the root itself, not a child lookup, so it needs no null check and is the
      // same object as rootView. A root that is not a FrameLayout throws ClassCastException here,
      // before tvSensorSub is looked up.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tvSensorSub;
      MaterialTextView tvSensorSub = (MaterialTextView) b_2.a(rootView, id);
      if (tvSensorSub == null) {
        break missingId;
      }

      return new SensorSubDialogBinding((FrameLayout) rootView, btnOk, llContent, container,
          tvSensorSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
