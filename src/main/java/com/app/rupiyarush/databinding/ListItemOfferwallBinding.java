/*
 * Binds the offerwall list item, whose root is a MaterialCardView holding an icon and two text
 * views. inflate loads the layout and calls bind. bind takes the card from the root itself and
 * looks up the remaining three children by ID, throwing a NullPointerException naming the first
 * that is missing.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemOfferwallBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView, as bind fills it from the root rather than by searching
   * children.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView ivOfferwallIcon;

  @NonNull
  public final TextView tvOfferwallDescription;

  @NonNull
  public final TextView tvOfferwallTitle;

  private ListItemOfferwallBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView ivOfferwallIcon,
      @NonNull TextView tvOfferwallDescription, @NonNull TextView tvOfferwallTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivOfferwallIcon = ivOfferwallIcon;
    this.tvOfferwallDescription = tvOfferwallDescription;
    this.tvOfferwallTitle = tvOfferwallTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOfferwallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOfferwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView below does the attaching, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_offerwall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOfferwallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The card is the root, so it is cast directly instead of looked up and can never trigger
      // the missing-ID path; a root of another type fails here with ClassCastException before any
      // lookup. Because no id is set for it, the first possible failure reports ivOfferwallIcon.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.ivOfferwallIcon;
      ImageView ivOfferwallIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferwallIcon == null) {
        break missingId;
      }

      id = R.id.tvOfferwallDescription;
      TextView tvOfferwallDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferwallDescription == null) {
        break missingId;
      }

      id = R.id.tvOfferwallTitle;
      TextView tvOfferwallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferwallTitle == null) {
        break missingId;
      }

      return new ListItemOfferwallBinding((MaterialCardView) rootView, cardView, ivOfferwallIcon,
          tvOfferwallDescription, tvOfferwallTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
