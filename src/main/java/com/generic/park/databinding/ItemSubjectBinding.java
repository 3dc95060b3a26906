/*
 * Binds the item_subject layout. Its ConstraintLayout root holds five FrameLayouts f1 to f5, five
 * tag TextViews tvTag1 to tvTag5, and the icon, name, time and title views. The inflate overloads
 * produce the view tree and hand its root to bind. bind resolves all fourteen children and only
 * then calls the private constructor, so every public field is non-null once an instance exists.
 * Each frame and tag is an independent final reference; the code does not group them.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

public final class ItemSubjectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Fields are public and final: callers read and change the views through them but cannot put a
     * different view in their place after bind.
     */
    @NonNull
    public final FrameLayout f1;
    @NonNull
    public final FrameLayout f2;
    @NonNull
    public final FrameLayout f3;
    @NonNull
    public final FrameLayout f4;
    @NonNull
    public final FrameLayout f5;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatTextView tvName;
    /**
     * The five tag views are plain TextView, while tvName and tvTime are AppCompatTextView. bind
     * casts each lookup to its field's type, so the layout must use a matching class for each ID.
     */
    @NonNull
    public final TextView tvTag1;
    @NonNull
    public final TextView tvTag2;
    @NonNull
    public final TextView tvTag3;
    @NonNull
    public final TextView tvTag4;
    @NonNull
    public final TextView tvTag5;
    @NonNull
    public final AppCompatTextView tvTime;
    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the root and fourteen views in field order. Being private, it is reached only from
     * bind after every lookup has returned non-null.
     */
    private ItemSubjectBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout f1, @NonNull FrameLayout f2, @NonNull FrameLayout f3, @NonNull FrameLayout f4, @NonNull FrameLayout f5, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvName, @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTag3, @NonNull TextView tvTag4, @NonNull TextView tvTag5, @NonNull AppCompatTextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.f1 = f1;
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
        this.f5 = f5;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvTag1 = tvTag1;
        this.tvTag2 = tvTag2;
        this.tvTag3 = tvTag3;
        this.tvTag4 = tvTag4;
        this.tvTag5 = tvTag5;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind received, which is the same view an inflate
        // overload produced.
        return this.rootView;
    }

    @NonNull
    public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params from the XML are not applied, and the
        // caller attaches the view later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the item root itself and not parent.
        // Attaching, when asked, happens through addView and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_subject, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubjectBinding bind(@NonNull View rootView) {
        // Fourteen lookups run in declaration order and id is set before each one, so when the
        // chain stops the exception names exactly the first ID not found. A view later in the
        // order is never reported while an earlier one is missing.
        int id = R.id.f1;
        // Example: if f1 to f4 are present and f5 is absent, id has just become R.id.f5, the nine
        // later lookups never run, and the message names f5.
        FrameLayout f1 = rootView.findViewById(R.id.f1);
        if (f1 != null) {
            id = R.id.f2;
            FrameLayout f2 = rootView.findViewById(R.id.f2);
            if (f2 != null) {
                id = R.id.f3;
                FrameLayout f3 = rootView.findViewById(R.id.f3);
                if (f3 != null) {
                    id = R.id.f4;
                    FrameLayout f4 = rootView.findViewById(R.id.f4);
                    if (f4 != null) {
                        id = R.id.f5;
                        FrameLayout f5 = rootView.findViewById(R.id.f5);
                        if (f5 != null) {
                            id = R.id.ivIcon;
                            AppCompatImageView ivIcon = rootView.findViewById(R.id.ivIcon);
                            if (ivIcon != null) {
                                id = R.id.tvName;
                                AppCompatTextView tvName = rootView.findViewById(R.id.tvName);
                                if (tvName != null) {
                                    id = R.id.tvTag1;
                                    TextView tvTag1 = rootView.findViewById(R.id.tvTag1);
                                    if (tvTag1 != null) {
                                        id = R.id.tvTag2;
                                        TextView tvTag2 = rootView.findViewById(R.id.tvTag2);
                                        if (tvTag2 != null) {
                                            id = R.id.tvTag3;
                                            TextView tvTag3 = rootView.findViewById(R.id.tvTag3);
                                            if (tvTag3 != null) {
                                                id = R.id.tvTag4;
                                                TextView tvTag4 = rootView.findViewById(R.id.tvTag4);
                                                if (tvTag4 != null) {
                                                    id = R.id.tvTag5;
                                                    TextView tvTag5 = rootView.findViewById(R.id.tvTag5);
                                                    if (tvTag5 != null) {
                                                        id = R.id.tvTime;
                                                        AppCompatTextView tvTime = rootView.findViewById(R.id.tvTime);
                                                        if (tvTime != null) {
                                                            id = R.id.tvTitle;
                                                            // tvTitle is the last lookup. When it succeeds, id
                                                            // still holds R.id.tvTitle, but id is read only on
                                                            // the failure path.
                                                            TextView tvTitle = rootView.findViewById(R.id.tvTitle);
                                                            if (tvTitle != null) {
                                                                // Reached only when all fourteen children are found;
                                                                // the cast to ConstraintLayout is the last check and
                                                                // throws ClassCastException for any other root
                                                                // class.
                                                                return new ItemSubjectBinding((ConstraintLayout) rootView, f1, f2, f3, f4, f5, ivIcon, tvName, tvTag1, tvTag2, tvTag3, tvTag4, tvTag5, tvTime, tvTitle);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; getResourceName turns id into the full resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
