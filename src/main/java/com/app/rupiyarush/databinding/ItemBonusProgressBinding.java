/*
 * Binds the bonus progress item layout, a LinearLayout root with a card, two images and a text
 * view, into one object of typed fields. Both inflate overloads load the layout and finish in
 * bind. bind looks up the four children in a fixed order and builds the binding only when all are
 * present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemBonusProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final ImageView ivChestIcon;

  @NonNull
  public final ImageView ivCompletedCheck;

  @NonNull
  public final TextView tvOfferText;

  /**
   * Reached only through bind, which has already checked each argument for null.
   */
  private ItemBonusProgressBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardContainer, @NonNull ImageView ivChestIcon,
      @NonNull ImageView ivCompletedCheck, @NonNull TextView tvOfferText) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.ivChestIcon = ivChestIcon;
    this.ivCompletedCheck = ivCompletedCheck;
    this.tvOfferText = tvOfferText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With parent null and attachToParent false, as in the one-argument overload, the root is
   * inflated detached and with no parent layout params; attachToParent true demands a non-null
   * parent.
   */
  @NonNull
  public static ItemBonusProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bonus_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run cardContainer, ivChestIcon, ivCompletedCheck, tvOfferText; with both image views
    // absent, for example, the message names ivChestIcon because the search stops at the first
    // gap.
    missingId: {
      id = R.id.cardContainer;
      MaterialCardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.ivChestIcon;
      ImageView ivChestIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChestIcon == null) {
        break missingId;
      }

      id = R.id.ivCompletedCheck;
      ImageView ivCompletedCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCompletedCheck == null) {
        break missingId;
      }

      id = R.id.tvOfferText;
      TextView tvOfferText = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferText == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the item's root view is of another
      // type.
      return new ItemBonusProgressBinding((LinearLayout) rootView, cardContainer, ivChestIcon,
          ivCompletedCheck, tvOfferText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
