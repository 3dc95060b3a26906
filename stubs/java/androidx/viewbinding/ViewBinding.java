package androidx.viewbinding;

import android.view.View;

/** Stand-in for androidx.databinding:viewbinding (not served by the registry). */
public interface ViewBinding {
    View getRoot();
}
