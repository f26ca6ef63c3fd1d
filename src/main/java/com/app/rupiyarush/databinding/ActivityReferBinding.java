/*
 * Binds the referral screen's layout to typed references. inflate builds the tree from
 * R.layout.activity_refer and passes its root to bind. bind looks up twelve required IDs in field
 * order and either passes them, with the RelativeLayout root, to the private constructor or
 * throws, naming the first ID it could not find. The binding holds only these references, each set
 * once.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;

public final class ActivityReferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnCopy is an ImageView, not a Button, so a click listener is set on it as on any view.
   */
  @NonNull
  public final ImageView btnCopy;

  /**
   * btnReferNow is a FrameLayout container, not a Button; it has no setText, and any label belongs
   * to its children.
   */
  @NonNull
  public final FrameLayout btnReferNow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShareInstagram;

  @NonNull
  public final ImageView ivShareTelegram;

  @NonNull
  public final ImageView ivShareWhatsapp;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvHowItWorks;

  /**
   * Plain TextView: nothing here sets the referral code, so it shows only what the layout supplies
   * until a caller changes it.
   */
  @NonNull
  public final TextView tvReferralCode;

  @NonNull
  public final TextView tvReferralReward;

  @NonNull
  public final TextView tvTaskOffers;

  @NonNull
  public final TextView tvViewReferrals;

  /**
   * Private, so only bind creates instances, after every argument has been found.
   */
  private ActivityReferBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCopy,
      @NonNull FrameLayout btnReferNow, @NonNull ImageView ivBack,
      @NonNull ImageView ivShareInstagram, @NonNull ImageView ivShareTelegram,
      @NonNull ImageView ivShareWhatsapp, @NonNull RelativeLayout topBar,
      @NonNull TextView tvHowItWorks, @NonNull TextView tvReferralCode,
      @NonNull TextView tvReferralReward, @NonNull TextView tvTaskOffers,
      @NonNull TextView tvViewReferrals) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnReferNow = btnReferNow;
    this.ivBack = ivBack;
    this.ivShareInstagram = ivShareInstagram;
    this.ivShareTelegram = ivShareTelegram;
    this.ivShareWhatsapp = ivShareWhatsapp;
    this.topBar = topBar;
    this.tvHowItWorks = tvHowItWorks;
    this.tvReferralCode = tvReferralCode;
    this.tvReferralReward = tvReferralReward;
    this.tvTaskOffers = tvTaskOffers;
    this.tvViewReferrals = tvViewReferrals;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no container layout params and is not attached anywhere.
   */
  @NonNull
  public static ActivityReferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind always receives the layout root. Attaching by
    // hand below requires a non-null parent whenever attachToParent is true; otherwise addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_refer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so the break leaves the failing ID there. Example:
    // with btnCopy absent, the very first lookup breaks and the message names btnCopy. A view
    // found under an ID but of another class fails the typed assignment with a ClassCastException.
    missingId: {
      id = R.id.btnCopy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnReferNow;
      FrameLayout btnReferNow = ViewBindings.findChildViewById(rootView, id);
      if (btnReferNow == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivShareInstagram;
      ImageView ivShareInstagram = ViewBindings.findChildViewById(rootView, id);
      if (ivShareInstagram == null) {
        break missingId;
      }

      id = R.id.ivShareTelegram;
      ImageView ivShareTelegram = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTelegram == null) {
        break missingId;
      }

      id = R.id.ivShareWhatsapp;
      ImageView ivShareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWhatsapp == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvHowItWorks;
      TextView tvHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (tvHowItWorks == null) {
        break missingId;
      }

      id = R.id.tvReferralCode;
      TextView tvReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralCode == null) {
        break missingId;
      }

      id = R.id.tvReferralReward;
      TextView tvReferralReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralReward == null) {
        break missingId;
      }

      id = R.id.tvTaskOffers;
      TextView tvTaskOffers = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskOffers == null) {
        break missingId;
      }

      id = R.id.tvViewReferrals;
      TextView tvViewReferrals = ViewBindings.findChildViewById(rootView, id);
      if (tvViewReferrals == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivityReferBinding((RelativeLayout) rootView, btnCopy, btnReferNow, ivBack,
          ivShareInstagram, ivShareTelegram, ivShareWhatsapp, topBar, tvHowItWorks, tvReferralCode,
          tvReferralReward, tvTaskOffers, tvViewReferrals);
    }
    // Converts the numeric ID held in id into its resource name, so the exception identifies the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
