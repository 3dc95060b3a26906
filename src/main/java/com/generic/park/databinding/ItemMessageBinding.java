/*
 * Wraps the item_message layout, whose ConstraintLayout root holds a title text view, an icon
 * image view and an info text view. The inflate overloads build the tree and hand it to bind. bind
 * resolves the three children in a fixed order and throws if any is absent, so the final fields
 * are non-null for the life of the instance.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

public final class ItemMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView itemTitle;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatTextView tvInfo;

    private ItemMessageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView itemTitle, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvInfo) {
        this.rootView = rootView;
        this.itemTitle = itemTitle;
        this.ivIcon = ivIcon;
        this.tvInfo = tvInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attachment, so the caller must
        // add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, the returned view is the item root rather than the
        // parent, and bind needs that root for its cast. addView then attaches it only when asked,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageBinding bind(@NonNull View rootView) {
        // Checked in order itemTitle, ivIcon, tvInfo; id is updated before each lookup so the error
        // reports the first absent ID.
        int id = R.id.itemTitle;
        AppCompatTextView itemTitle = rootView.findViewById(R.id.itemTitle);
        if (itemTitle != null) {
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = rootView.findViewById(R.id.ivIcon);
            if (ivIcon != null) {
                id = R.id.tvInfo;
                AppCompatTextView tvInfo = rootView.findViewById(R.id.tvInfo);
                if (tvInfo != null) {
                    // Reached only when all three views are found; a root that is not a
                    // ConstraintLayout fails the cast here with ClassCastException.
                    return new ItemMessageBinding((ConstraintLayout) rootView, itemTitle, ivIcon, tvInfo);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
