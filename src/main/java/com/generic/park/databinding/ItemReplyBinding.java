/*
 * Binds the item_reply layout: a LinearLayout root holding an icon image view, a text view named
 * tv and two plain TextViews for name and time. The inflate overloads build the tree and hand the
 * root to bind. bind checks the four children in a nested chain and constructs the instance only
 * when all are found. No other state is kept, and getRoot returns the same view that bind
 * received.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

public final class ItemReplyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatTextView tv;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;

    private ItemReplyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tv, @NonNull TextView tvName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tv = tv;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply layout params while the method
        // still returns the item's own root. Attaching happens only through addView.
        View root = inflater.inflate(R.layout.item_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReplyBinding bind(@NonNull View rootView) {
        // Four views are required, checked as ivIcon, tv, tvName, tvTime; id holds the current ID
        // so the exception names the first one missing.
        int id = R.id.ivIcon;
        AppCompatImageView ivIcon = rootView.findViewById(R.id.ivIcon);
        if (ivIcon != null) {
            id = R.id.tv;
            AppCompatTextView tv = rootView.findViewById(R.id.tv);
            if (tv != null) {
                id = R.id.tvName;
                // findViewById's result is cast to the declared type, so a view with this ID that
                // is of another class fails with ClassCastException rather than returning null.
                TextView tvName = rootView.findViewById(R.id.tvName);
                if (tvName != null) {
                    id = R.id.tvTime;
                    TextView tvTime = rootView.findViewById(R.id.tvTime);
                    if (tvTime != null) {
                        return new ItemReplyBinding((LinearLayout) rootView, ivIcon, tv, tvName, tvTime);
                    }
                }
            }
        }
        // Example: if ivIcon and tv are found but tvName is null, id is R.id.tvName, tvTime is
        // never looked up, and the message ends with tvName's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
