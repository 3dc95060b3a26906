/*
 * Holds typed references to the widgets of dlg_settings_user_edit, including three text-input
 * fields with their input-layout wrappers and a QMUI round button. inflate creates the tree,
 * optionally adds it to a parent, and delegates to bind. bind checks the nine required IDs one by
 * one and returns an instance only when all are present; otherwise it throws with the missing
 * view's resource name.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DlgSettingsUserEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dlgTitle;

  @NonNull
  public final TextInputEditText et1;

  @NonNull
  public final TextInputEditText et2;

  @NonNull
  public final TextInputEditText et3;

  @NonNull
  public final TextInputLayout til;

  @NonNull
  public final TextInputLayout til1;

  @NonNull
  public final TextInputLayout til2;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final QMUIRoundButton tvCommit;

  private DlgSettingsUserEditBinding(@NonNull LinearLayout rootView, @NonNull TextView dlgTitle,
      @NonNull TextInputEditText et1, @NonNull TextInputEditText et2,
      @NonNull TextInputEditText et3, @NonNull TextInputLayout til, @NonNull TextInputLayout til1,
      @NonNull TextInputLayout til2, @NonNull AppCompatTextView tvCancel,
      @NonNull QMUIRoundButton tvCommit) {
    this.rootView = rootView;
    this.dlgTitle = dlgTitle;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.til = til;
    this.til1 = til1;
    this.til2 = til2;
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSettingsUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSettingsUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create layout parameters from
    // that parent, leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.dlg_settings_user_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSettingsUserEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup assigns id first, so when a view is absent the break leaves id at that view's
      // ID, and the code after the block turns it into a resource name. For example, if et2 is
      // missing, dlgTitle and et1 are found, the break happens with id equal to R.id.et2, and til
      // onward are never searched.
      id = R.id.dlgTitle;
      TextView dlgTitle = rootView.findViewById(id);
      if (dlgTitle == null) {
        break missingId;
      }

      id = R.id.et1;
      TextInputEditText et1 = rootView.findViewById(id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.et2;
      TextInputEditText et2 = rootView.findViewById(id);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.et3;
      TextInputEditText et3 = rootView.findViewById(id);
      if (et3 == null) {
        break missingId;
      }

      id = R.id.til;
      TextInputLayout til = rootView.findViewById(id);
      if (til == null) {
        break missingId;
      }

      id = R.id.til1;
      TextInputLayout til1 = rootView.findViewById(id);
      if (til1 == null) {
        break missingId;
      }

      id = R.id.til2;
      TextInputLayout til2 = rootView.findViewById(id);
      if (til2 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      QMUIRoundButton tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      // All nine lookups succeeded, so every constructor argument is non-null. The root itself
      // must be a LinearLayout or this cast fails.
      return new DlgSettingsUserEditBinding((LinearLayout) rootView, dlgTitle, et1, et2, et3, til,
          til1, til2, tvCancel, tvCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
