/*
 * Binds the guide_header layout, whose root LinearLayout is exposed twice: as the private rootView
 * and as the public tr. It also holds the TextViews tvBad and tvGood. inflate builds the tree and
 * calls bind, which checks the two text views in that order and throws on the first one not found.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;

public final class GuideHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout tr;

    @NonNull
    public final TextView tvBad;

    @NonNull
    public final TextView tvGood;

    private GuideHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tr, @NonNull TextView tvBad, @NonNull TextView tvGood) {
        this.rootView = rootView;
        this.tr = tr;
        this.tvBad = tvBad;
        this.tvGood = tvGood;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.guide_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // No lookup or null check is needed here because the root is cast directly. A root
            // that is not a LinearLayout fails with ClassCastException before any id is checked.
            LinearLayout tr = (LinearLayout) rootView;
            TextView tvBad = rootView.findViewById(R.id.tvBad);
            if (tvBad == null) {
                id = R.id.tvBad;
                break missingId;
            }
            TextView tvGood = rootView.findViewById(R.id.tvGood);
            if (tvGood == null) {
                id = R.id.tvGood;
                break missingId;
            }
            return new GuideHeaderBinding((LinearLayout) rootView, tr, tvBad, tvGood);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
