/*
 * Binds a custom task list item whose root is a MaterialCardView holding an earn button, an icon
 * and two text views. Both inflate overloads load the layout and pass the root to bind. bind finds
 * those four children by ID in order and builds the binding from them; the first one missing ends
 * binding with a NullPointerException naming its ID.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemCustomTaskBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnEarn;

  @NonNull
  public final ImageView ivTaskIcon;

  @NonNull
  public final TextView tvTaskDescription;

  @NonNull
  public final TextView tvTaskTitle;

  private ListItemCustomTaskBinding(@NonNull MaterialCardView rootView, @NonNull Button btnEarn,
      @NonNull ImageView ivTaskIcon, @NonNull TextView tvTaskDescription,
      @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.btnEarn = btnEarn;
    this.ivTaskIcon = ivTaskIcon;
    this.tvTaskDescription = tvTaskDescription;
    this.tvTaskTitle = tvTaskTitle;
  }

  /**
   * The root is the card itself, so getRoot is typed MaterialCardView and card-specific setters
   * can be called on it without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCustomTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCustomTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens once, through addView; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_custom_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCustomTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go btnEarn, ivTaskIcon, tvTaskDescription, tvTaskTitle; a view found under one of
    // these IDs but of another class throws ClassCastException at its assignment instead of
    // reaching the null check.
    missingId: {
      id = R.id.btnEarn;
      Button btnEarn = ViewBindings.findChildViewById(rootView, id);
      if (btnEarn == null) {
        break missingId;
      }

      id = R.id.ivTaskIcon;
      ImageView ivTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.tvTaskDescription;
      TextView tvTaskDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDescription == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's root is a MaterialCardView.
      return new ListItemCustomTaskBinding((MaterialCardView) rootView, btnEarn, ivTaskIcon,
          tvTaskDescription, tvTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
