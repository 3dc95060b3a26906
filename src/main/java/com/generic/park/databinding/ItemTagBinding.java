/*
 * Binds the item_tag layout, a ConstraintLayout root holding one TextView, tvTag. The inflate
 * overloads create the tree and pass it to bind, which finds tvTag and builds the instance, or
 * throws if it is absent.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

/**
 * tag栏目Item View
 */
public final class ItemTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTag;

    private ItemTagBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only provides layout params because attachToRoot is false. Passing
        // attachToParent true with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.item_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagBinding bind(@NonNull View rootView) {
        // With only one lookup there is no id variable; the failure message below uses R.id.tvTag
        // directly.
        TextView tvTag = rootView.findViewById(R.id.tvTag);
        if (tvTag != null) {
            return new ItemTagBinding((ConstraintLayout) rootView, tvTag);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvTag)));
    }
}
