/*
 * Binds the login_f layout: a ConstraintLayout root with a QMUIRoundButton for login, a
 * MaterialTextView for sign-up, two TextInputEditText fields for user name and password, and two
 * TextInputLayouts l1 and l2. Callers reach the views through the public final fields after an
 * inflate overload or a direct bind call has checked that all six exist. No listeners or text
 * handling are set up here; only the view references are stored.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LoginFBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as the QMUI library's QMUIRoundButton, so the view with this ID must be that class or
     * a subclass, or the lookup's cast fails.
     */
    @NonNull
    public final QMUIRoundButton btnLogin;
    @NonNull
    public final MaterialTextView btnSignUp;
    @NonNull
    public final TextInputEditText etPassword;
    @NonNull
    public final TextInputEditText etUserName;
    /**
     * l1 and l2 are resolved after etPassword and etUserName. A layout missing both an edit text
     * and one of these layouts therefore reports the edit text.
     */
    @NonNull
    public final TextInputLayout l1;
    @NonNull
    public final TextInputLayout l2;

    private LoginFBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIRoundButton btnLogin, @NonNull MaterialTextView btnSignUp, @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etUserName, @NonNull TextInputLayout l1, @NonNull TextInputLayout l2) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnSignUp = btnSignUp;
        this.etPassword = etPassword;
        this.etUserName = etUserName;
        this.l1 = l1;
        this.l2 = l2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoginFBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: nothing is attached, and the root's XML layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the call returns the form's own root for bind.
        // attachToParent set to true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.login_f, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFBinding bind(@NonNull View rootView) {
        // Six views are required, checked as btnLogin, btnSignUp, etPassword, etUserName, l1, l2.
        // id is set before each lookup, so the exception names the first ID that returns null and
        // nothing after it is checked.
        int id = R.id.btnLogin;
        QMUIRoundButton btnLogin = rootView.findViewById(R.id.btnLogin);
        if (btnLogin != null) {
            id = R.id.btnSignUp;
            MaterialTextView btnSignUp = rootView.findViewById(R.id.btnSignUp);
            if (btnSignUp != null) {
                id = R.id.etPassword;
                TextInputEditText etPassword = rootView.findViewById(R.id.etPassword);
                if (etPassword != null) {
                    id = R.id.etUserName;
                    TextInputEditText etUserName = rootView.findViewById(R.id.etUserName);
                    if (etUserName != null) {
                        id = R.id.l1;
                        TextInputLayout l1 = rootView.findViewById(R.id.l1);
                        if (l1 != null) {
                            id = R.id.l2;
                            TextInputLayout l2 = rootView.findViewById(R.id.l2);
                            if (l2 != null) {
                                // Reached only when all six lookups are non-null; a root that is
                                // not a ConstraintLayout throws ClassCastException in this cast.
                                return new LoginFBinding((ConstraintLayout) rootView, btnLogin, btnSignUp, etPassword, etUserName, l1, l2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
