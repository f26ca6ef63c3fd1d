/*
 * Binds the promo-code screen's layout to typed references. inflate builds the tree from
 * R.layout.activity_promo_code and passes its RelativeLayout root to bind. bind checks the eight
 * required IDs in order and either builds the binding or throws, naming the first missing one.
 * Every field is set once in the constructor and is never null.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.rupiyarush.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityPromoCodeBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot(), which returns it already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final MaterialCardView cardJoinWhatsapp;

  /**
   * A TextInputEditText, so reading what the user entered goes through getText() on this field.
   */
  @NonNull
  public final TextInputEditText etPromoCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextInputLayout tilPromoCode;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvStatusMessage;

  /**
   * Reachable only from bind, after every view has been found; it simply stores the references.
   */
  private ActivityPromoCodeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRedeem,
      @NonNull MaterialCardView cardJoinWhatsapp, @NonNull TextInputEditText etPromoCode,
      @NonNull ImageView ivBack, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TextInputLayout tilPromoCode, @NonNull RelativeLayout topBar,
      @NonNull TextView tvStatusMessage) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.cardJoinWhatsapp = cardJoinWhatsapp;
    this.etPromoCode = etPromoCode;
    this.ivBack = ivBack;
    this.lottieAnimationView = lottieAnimationView;
    this.tilPromoCode = tilPromoCode;
    this.topBar = topBar;
    this.tvStatusMessage = tvStatusMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attach stays false, so bind gets the layout's own
    // root rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID that was not found.
    // Example: if etPromoCode is missing, the third lookup breaks with id = R.id.etPromoCode, and
    // the five IDs after it are never checked. A view of the wrong class under an ID fails the
    // typed assignment with a ClassCastException.
    missingId: {
      id = R.id.btnRedeem;
      Button btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.cardJoinWhatsapp;
      MaterialCardView cardJoinWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (cardJoinWhatsapp == null) {
        break missingId;
      }

      id = R.id.etPromoCode;
      TextInputEditText etPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (etPromoCode == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tilPromoCode;
      TextInputLayout tilPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tilPromoCode == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvStatusMessage;
      TextView tvStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityPromoCodeBinding((RelativeLayout) rootView, btnRedeem, cardJoinWhatsapp,
          etPromoCode, ivBack, lottieAnimationView, tilPromoCode, topBar, tvStatusMessage);
    }
    // Reached only by a break; the resource name makes the message name the missing view instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
