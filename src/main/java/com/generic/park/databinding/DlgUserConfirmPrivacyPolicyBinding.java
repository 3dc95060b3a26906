/*
 * Provides final typed fields for the dlg_user_confirm_privacy_policy layout, whose root is a QMUI
 * round linear layout holding a confirm button and two text views. bind looks up the three
 * required IDs under the root in order and returns a binding only if all exist. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing one.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DlgUserConfirmPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnConfirm;

  @NonNull
  public final AppCompatTextView btnRefuse;

  @NonNull
  public final AppCompatTextView tvPrivacyInfo;

  private DlgUserConfirmPrivacyPolicyBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRoundButton btnConfirm, @NonNull AppCompatTextView btnRefuse,
      @NonNull AppCompatTextView tvPrivacyInfo) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRefuse = btnRefuse;
    this.tvPrivacyInfo = tvPrivacyInfo;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgUserConfirmPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgUserConfirmPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree here: the parent only provides layout parameters, and
    // attachToParent below decides whether the root is added.
    View root = inflater.inflate(R.layout.dlg_user_confirm_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgUserConfirmPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnConfirm;
      QMUIRoundButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnRefuse;
      AppCompatTextView btnRefuse = rootView.findViewById(id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.tvPrivacyInfo;
      AppCompatTextView tvPrivacyInfo = rootView.findViewById(id);
      if (tvPrivacyInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a QMUIRoundLinearLayout, since the child lookups
      // above do not check the root's own class.
      return new DlgUserConfirmPrivacyPolicyBinding((QMUIRoundLinearLayout) rootView, btnConfirm,
          btnRefuse, tvPrivacyInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always names a view for which findViewById returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
