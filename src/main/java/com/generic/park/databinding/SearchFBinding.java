/*
 * Wraps the search_f layout so callers get its search button, text field, nested header binding
 * and RecyclerView as typed fields instead of repeated lookups. Callers use either inflate, which
 * builds the view tree from R.layout.search_f and hands it to bind, or bind directly on an
 * already-inflated root. bind resolves every view once, and the object only stores the references
 * bind found, so the fields stay tied to that one view tree.
 */
package com.generic.park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.generic.park.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class SearchFBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final RecyclerView rlv;

  private SearchFBinding(@NonNull LinearLayout rootView, @NonNull QMUIRoundButton btnSearch,
      @NonNull EditText etSearch, @NonNull HeaderBinding header, @NonNull RecyclerView rlv) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.header = header;
    this.rlv = rlv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false still lets LayoutInflater build layout
    // params from the parent. The view is then added by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.search_f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.btnSearch;
      QMUIRoundButton btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding as soon as it is found, so a failure inside
      // HeaderBinding.bind surfaces before the RecyclerView is looked up.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.rlv;
      RecyclerView rlv = rootView.findViewById(id);
      if (rlv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type fails here with
      // a ClassCastException, not the missing-view error.
      return new SearchFBinding((LinearLayout) rootView, btnSearch, etSearch, binding_header, rlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
