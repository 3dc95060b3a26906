/*
 * Holds typed references to the LinearLayout root and three text views of the
 * item_integral_experience layout. Either inflate overload builds the view tree and passes its
 * root to bind, which can also be called on an existing tree. bind looks up each child by ID and
 * throws a NullPointerException naming the first one it cannot find. All four references are final
 * and set once, so a returned instance has every view present.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

/**
 * 积分经验模块Item View
 */
public final class ItemIntegralExperienceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView tvAmount;
    @NonNull
    public final AppCompatTextView tvInfo;
    @NonNull
    public final AppCompatTextView tvTime;

    /**
     * Private, so bind is the only way an instance is made, and it is called only after all three
     * lookups have succeeded.
     */
    private ItemIntegralExperienceBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvInfo = tvInfo;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemIntegralExperienceBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build the root's layout params from,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIntegralExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params and the
        // attaching is done below. If attachToParent is true, parent must not be null or addView
        // throws.
        View root = inflater.inflate(R.layout.item_integral_experience, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIntegralExperienceBinding bind(@NonNull View rootView) {
        // id tracks the ID being looked up, so the exception names the first missing view; lookups
        // stop there.
        int id = R.id.tvAmount;
        AppCompatTextView tvAmount = rootView.findViewById(R.id.tvAmount);
        if (tvAmount != null) {
            id = R.id.tvInfo;
            AppCompatTextView tvInfo = rootView.findViewById(R.id.tvInfo);
            if (tvInfo != null) {
                id = R.id.tvTime;
                AppCompatTextView tvTime = rootView.findViewById(R.id.tvTime);
                if (tvTime != null) {
                    // The cast runs only after every lookup succeeds; a root that is not a
                    // LinearLayout throws ClassCastException here.
                    return new ItemIntegralExperienceBinding((LinearLayout) rootView, tvAmount, tvInfo, tvTime);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
