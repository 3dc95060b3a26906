/*
 * Wraps the register_f layout in a typed holder: inflate loads it, and bind finds ten views by ID
 * in a fixed order before handing them, with the root, to the private constructor. The binding
 * only locates views; it adds no listeners, reads no input and checks nothing that is entered, so
 * callers do all of that through the public fields. A missing view stops construction with a
 * NullPointerException naming its resource.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Instances come only from inflate or bind, since the constructor is private, and all fields are
 * final.
 */
public final class RegisterFBinding implements ViewBinding {
  /**
   * Holds the view given to bind after the cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnRegister;

  @NonNull
  public final MaterialTextView btnSignIn;

  @NonNull
  public final MaterialCheckBox cbUserPolicy;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etRePassword;

  @NonNull
  public final TextInputEditText etUserName;

  @NonNull
  public final TextInputLayout l1;

  @NonNull
  public final TextInputLayout l2;

  @NonNull
  public final TextInputLayout l3;

  @NonNull
  public final AppCompatTextView tvUserPolicy;

  /**
   * Called only from bind, after all ten lookups have returned non-null.
   */
  private RegisterFBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnRegister, @NonNull MaterialTextView btnSignIn,
      @NonNull MaterialCheckBox cbUserPolicy, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etRePassword, @NonNull TextInputEditText etUserName,
      @NonNull TextInputLayout l1, @NonNull TextInputLayout l2, @NonNull TextInputLayout l3,
      @NonNull AppCompatTextView tvUserPolicy) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnSignIn = btnSignIn;
    this.cbUserPolicy = cbUserPolicy;
    this.etPassword = etPassword;
    this.etRePassword = etRePassword;
    this.etUserName = etUserName;
    this.l1 = l1;
    this.l2 = l2;
    this.l3 = l3;
    this.tvUserPolicy = tvUserPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied until the view is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root, which bind casts; a non-null
    // parent only contributes layout params here.
    View root = inflater.inflate(R.layout.register_f, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A break jumps past the return, so the code after this block runs only when a lookup failed,
    // with id left at that lookup's ID.
    missingId: {
      id = R.id.btnRegister;
      // Each lookup's declared type is checked at assignment, so a view with the right ID but a
      // different class throws ClassCastException instead of being reported as missing.
      QMUIRoundButton btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      MaterialTextView btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.cbUserPolicy;
      MaterialCheckBox cbUserPolicy = rootView.findViewById(id);
      if (cbUserPolicy == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etRePassword;
      TextInputEditText etRePassword = rootView.findViewById(id);
      if (etRePassword == null) {
        break missingId;
      }

      id = R.id.etUserName;
      TextInputEditText etUserName = rootView.findViewById(id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.l1;
      TextInputLayout l1 = rootView.findViewById(id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      TextInputLayout l2 = rootView.findViewById(id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.l3;
      TextInputLayout l3 = rootView.findViewById(id);
      if (l3 == null) {
        break missingId;
      }

      id = R.id.tvUserPolicy;
      AppCompatTextView tvUserPolicy = rootView.findViewById(id);
      if (tvUserPolicy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new RegisterFBinding((ConstraintLayout) rootView, btnRegister, btnSignIn, cbUserPolicy,
          etPassword, etRePassword, etUserName, l1, l2, l3, tvUserPolicy);
    }
    // Example: if btnRegister through etUserName are found but l1 is not, id is R.id.l1, and the
    // message is the prefix plus that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
