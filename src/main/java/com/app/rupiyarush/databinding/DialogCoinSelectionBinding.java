/*
 * Binds the coin selection dialog layout: a LinearLayout root holding a cancel Button and a
 * RecyclerView for the options. Both inflate overloads end in bind, which requires both child
 * views and throws a NullPointerException naming the first ID it cannot find.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;

public final class DialogCoinSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final RecyclerView rvCoinOptions;

  private DialogCoinSelectionBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull RecyclerView rvCoinOptions) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rvCoinOptions = rvCoinOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own root; when attachToParent
    // is true, the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_coin_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is btnCancel, then rvCoinOptions; if both are absent, only btnCancel is
    // reported, because the block is left at the first miss.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rvCoinOptions;
      RecyclerView rvCoinOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvCoinOptions == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the root passed to bind to be one; another type gives a
      // ClassCastException.
      return new DialogCoinSelectionBinding((LinearLayout) rootView, btnCancel, rvCoinOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
