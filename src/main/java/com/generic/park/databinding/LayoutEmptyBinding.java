/*
 * Binds the layout_empty layout, whose FrameLayout root has no child views referenced by ID, so
 * the instance wraps only that root.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

import java.util.Objects;

public final class LayoutEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutEmptyBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyBinding bind(@NonNull View rootView) {
        // With no children to look up, the only check is that rootView is not null; requireNonNull
        // throws a NullPointerException with the message rootView.
        Objects.requireNonNull(rootView, "rootView");
        // Any root that is not a FrameLayout fails this cast with ClassCastException.
        return new LayoutEmptyBinding((FrameLayout) rootView);
    }
}
