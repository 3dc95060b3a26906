/*
 * Binds the item_user_subject layout: a ConstraintLayout root with a single AppCompatTextView, tv.
 * Both inflate overloads end in bind, which requires tv and otherwise throws a
 * NullPointerException carrying its resource name.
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

public final class ItemUserSubjectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView tv;

    private ItemUserSubjectBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemUserSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false, so the returned root is detached and its
        // XML layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_subject, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserSubjectBinding bind(@NonNull View rootView) {
        AppCompatTextView tv = rootView.findViewById(R.id.tv);
        if (tv != null) {
            // The root is cast to ConstraintLayout only after tv is found; any other root class
            // raises ClassCastException here.
            return new ItemUserSubjectBinding((ConstraintLayout) rootView, tv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv)));
    }
}
