/*
 * Binds the special-offer card layout to typed view fields so callers never look up ids
 * themselves. Inflating always builds the card without attaching it, then optionally adds it to
 * the parent, and hands the card root to bind. bind finds the ten required children in a fixed
 * order and passes them to the private constructor, which only stores them. If any child is
 * absent, no binding is built and an exception names the first missing id.
 */
package io.melrafen.offerwall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.melrafen.offerwall.R;

public final class ItemSpecialOffersBinding implements ViewBinding {
  /**
   * The card root returned by getRoot; bind casts the given view to CardView, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout btnStartOffer;

  @NonNull
  public final Guideline guidLineVertical1;

  @NonNull
  public final Guideline guidLineVertical2;

  @NonNull
  public final AppCompatImageView icCoin;

  @NonNull
  public final ShapeableImageView ivAppIcon;

  @NonNull
  public final LinearLayout layoutOfferInfo;

  @NonNull
  public final TextView offerName;

  @NonNull
  public final TextView offerShortDescription;

  @NonNull
  public final TextView tvColorfulText;

  @NonNull
  public final TextView tvRewardCoins;

  /**
   * Private, so every instance comes from bind after all ten lookups have succeeded, which is what
   * makes the NonNull fields hold.
   */
  private ItemSpecialOffersBinding(@NonNull CardView rootView,
      @NonNull LinearLayout btnStartOffer, @NonNull Guideline guidLineVertical1,
      @NonNull Guideline guidLineVertical2, @NonNull AppCompatImageView icCoin,
      @NonNull ShapeableImageView ivAppIcon, @NonNull LinearLayout layoutOfferInfo,
      @NonNull TextView offerName, @NonNull TextView offerShortDescription,
      @NonNull TextView tvColorfulText, @NonNull TextView tvRewardCoins) {
    this.rootView = rootView;
    this.btnStartOffer = btnStartOffer;
    this.guidLineVertical1 = guidLineVertical1;
    this.guidLineVertical2 = guidLineVertical2;
    this.icCoin = icCoin;
    this.ivAppIcon = ivAppIcon;
    this.layoutOfferInfo = layoutOfferInfo;
    this.offerName = offerName;
    this.offerShortDescription = offerShortDescription;
    this.tvColorfulText = tvColorfulText;
    this.tvRewardCoins = tvRewardCoins;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent LayoutParams to be built from,
    // so the card is inflated with default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the card itself rather than the
    // parent; attaching is then done by hand, and bind still receives the card. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_special_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialOffersBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    // Labeled block: any failed lookup breaks out to the error path, so the return inside is
    // reached only when every view was found.
    missingId: {
      id = R.id.btnStartOffer;
      LinearLayout btnStartOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnStartOffer == null) {
        break missingId;
      }

      id = R.id.guidLineVertical1;
      Guideline guidLineVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (guidLineVertical1 == null) {
        break missingId;
      }

      id = R.id.guidLineVertical2;
      Guideline guidLineVertical2 = ViewBindings.findChildViewById(rootView, id);
      if (guidLineVertical2 == null) {
        break missingId;
      }

      id = R.id.ic_coin;
      AppCompatImageView icCoin = ViewBindings.findChildViewById(rootView, id);
      if (icCoin == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ShapeableImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.layoutOfferInfo;
      LinearLayout layoutOfferInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfferInfo == null) {
        break missingId;
      }

      id = R.id.offerName;
      TextView offerName = ViewBindings.findChildViewById(rootView, id);
      if (offerName == null) {
        break missingId;
      }

      id = R.id.offerShortDescription;
      TextView offerShortDescription = ViewBindings.findChildViewById(rootView, id);
      if (offerShortDescription == null) {
        break missingId;
      }

      id = R.id.tvColorfulText;
      TextView tvColorfulText = ViewBindings.findChildViewById(rootView, id);
      if (tvColorfulText == null) {
        break missingId;
      }

      id = R.id.tvRewardCoins;
      TextView tvRewardCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCoins == null) {
        break missingId;
      }

      // Only after all ten lookups succeed is the root cast and the binding built.
      return new ItemSpecialOffersBinding((CardView) rootView, btnStartOffer, guidLineVertical1,
          guidLineVertical2, icCoin, ivAppIcon, layoutOfferInfo, offerName, offerShortDescription,
          tvColorfulText, tvRewardCoins);
    }
    // Produces the full "package:id/entry" name, for example "io.melrafen.offerwall:id/offerName",
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the lookups run in order, only the first absent view is reported; if both offerName
    // and tvRewardCoins were missing, the message would name offerName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
