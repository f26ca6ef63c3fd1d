/*
 * Ties the profile screen's layout to typed view references. inflate builds the tree from
 * R.layout.activity_profile and hands its root to bind. bind looks up each required child by ID
 * and stops at the first one it cannot find. If all are found, bind passes them and the ScrollView
 * root to the private constructor. Callers then read the public final fields to fill in text,
 * images and click handlers, and use getRoot() as the screen's content. The object keeps no state
 * beyond these view references, which are set once and never reassigned.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.rupiyarush.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot(), which narrows the
   * ViewBinding return type to ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView iconAnnouncement;

  @NonNull
  public final ImageView iconContactUs;

  @NonNull
  public final ImageView iconPrivacyPolicy;

  @NonNull
  public final ImageView iconPromoCode;

  @NonNull
  public final ImageView iconRateUs;

  @NonNull
  public final ImageView iconTerms;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInstagram;

  /**
   * The only field typed CircleImageView, so the layout must declare that class, or a subclass,
   * under the ivProfileImage ID for bind to succeed.
   */
  @NonNull
  public final CircleImageView ivProfileImage;

  @NonNull
  public final ImageView ivTelegram;

  @NonNull
  public final ImageView ivWhatsapp;

  @NonNull
  public final ImageView ivYoutube;

  @NonNull
  public final LinearLayout llStats;

  @NonNull
  public final LottieAnimationView lottieBg;

  @NonNull
  public final RelativeLayout rlLiveChatCard;

  /**
   * Despite the tv prefix, tvAnnouncement and the other tv* fields typed RelativeLayout
   * (tvContactUs, tvPrivacyPolicy, tvPromoCode, tvRateUs, tvTermsAndConditions) are containers,
   * not TextViews, so they offer no setText; only tvAppVersion, tvCompletedTasks, tvTotalEarned,
   * tvUserEmail and tvUserName are text views.
   */
  @NonNull
  public final RelativeLayout tvAnnouncement;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCompletedTasks;

  @NonNull
  public final RelativeLayout tvContactUs;

  @NonNull
  public final RelativeLayout tvPrivacyPolicy;

  @NonNull
  public final RelativeLayout tvPromoCode;

  @NonNull
  public final RelativeLayout tvRateUs;

  @NonNull
  public final RelativeLayout tvTermsAndConditions;

  @NonNull
  public final TextView tvTotalEarned;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor just stores each reference, taking the root already cast to ScrollView.
   */
  private ActivityProfileBinding(@NonNull ScrollView rootView, @NonNull ImageView iconAnnouncement,
      @NonNull ImageView iconContactUs, @NonNull ImageView iconPrivacyPolicy,
      @NonNull ImageView iconPromoCode, @NonNull ImageView iconRateUs, @NonNull ImageView iconTerms,
      @NonNull ImageView ivBack, @NonNull ImageView ivInstagram,
      @NonNull CircleImageView ivProfileImage, @NonNull ImageView ivTelegram,
      @NonNull ImageView ivWhatsapp, @NonNull ImageView ivYoutube, @NonNull LinearLayout llStats,
      @NonNull LottieAnimationView lottieBg, @NonNull RelativeLayout rlLiveChatCard,
      @NonNull RelativeLayout tvAnnouncement, @NonNull TextView tvAppVersion,
      @NonNull TextView tvCompletedTasks, @NonNull RelativeLayout tvContactUs,
      @NonNull RelativeLayout tvPrivacyPolicy, @NonNull RelativeLayout tvPromoCode,
      @NonNull RelativeLayout tvRateUs, @NonNull RelativeLayout tvTermsAndConditions,
      @NonNull TextView tvTotalEarned, @NonNull TextView tvUserEmail, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.iconAnnouncement = iconAnnouncement;
    this.iconContactUs = iconContactUs;
    this.iconPrivacyPolicy = iconPrivacyPolicy;
    this.iconPromoCode = iconPromoCode;
    this.iconRateUs = iconRateUs;
    this.iconTerms = iconTerms;
    this.ivBack = ivBack;
    this.ivInstagram = ivInstagram;
    this.ivProfileImage = ivProfileImage;
    this.ivTelegram = ivTelegram;
    this.ivWhatsapp = ivWhatsapp;
    this.ivYoutube = ivYoutube;
    this.llStats = llStats;
    this.lottieBg = lottieBg;
    this.rlLiveChatCard = rlLiveChatCard;
    this.tvAnnouncement = tvAnnouncement;
    this.tvAppVersion = tvAppVersion;
    this.tvCompletedTasks = tvCompletedTasks;
    this.tvContactUs = tvContactUs;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvPromoCode = tvPromoCode;
    this.tvRateUs = tvRateUs;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.tvTotalEarned = tvTotalEarned;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the same ScrollView on every call, the one stored by the constructor.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: nothing is attached, and the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build the root's layout params from it, but always with
    // attach set to false. Attaching happens separately below, so bind always receives the
    // layout's own root; if inflate were told to attach, it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView is called
    // on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can wrap a tree inflated elsewhere, as long as rootView is a ScrollView holding all 26
   * required IDs; none of them is optional here.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so when a lookup returns null and control breaks out of this
    // labeled block, id still holds the failing ID. Lookups run in field order, so only the first
    // missing ID is reported. Example: with both ivBack and tvUserName absent, the seventh lookup
    // breaks out with id = R.id.ivBack, and tvUserName is never checked.
    missingId: {
      id = R.id.iconAnnouncement;
      // findChildViewById returns null when no view under rootView has this ID, and null is the
      // only signal of a missing view. The result type is inferred from the variable, so a view of
      // another class under this ID fails with a ClassCastException instead.
      ImageView iconAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (iconAnnouncement == null) {
        break missingId;
      }

      id = R.id.iconContactUs;
      ImageView iconContactUs = ViewBindings.findChildViewById(rootView, id);
      if (iconContactUs == null) {
        break missingId;
      }

      id = R.id.iconPrivacyPolicy;
      ImageView iconPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (iconPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.iconPromoCode;
      ImageView iconPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (iconPromoCode == null) {
        break missingId;
      }

      id = R.id.iconRateUs;
      ImageView iconRateUs = ViewBindings.findChildViewById(rootView, id);
      if (iconRateUs == null) {
        break missingId;
      }

      id = R.id.iconTerms;
      ImageView iconTerms = ViewBindings.findChildViewById(rootView, id);
      if (iconTerms == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivInstagram;
      ImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
      if (ivInstagram == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      CircleImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.ivTelegram;
      ImageView ivTelegram = ViewBindings.findChildViewById(rootView, id);
      if (ivTelegram == null) {
        break missingId;
      }

      id = R.id.ivWhatsapp;
      ImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.ivYoutube;
      ImageView ivYoutube = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutube == null) {
        break missingId;
      }

      id = R.id.llStats;
      LinearLayout llStats = ViewBindings.findChildViewById(rootView, id);
      if (llStats == null) {
        break missingId;
      }

      id = R.id.lottieBg;
      LottieAnimationView lottieBg = ViewBindings.findChildViewById(rootView, id);
      if (lottieBg == null) {
        break missingId;
      }

      id = R.id.rlLiveChatCard;
      RelativeLayout rlLiveChatCard = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveChatCard == null) {
        break missingId;
      }

      id = R.id.tvAnnouncement;
      RelativeLayout tvAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncement == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvCompletedTasks;
      TextView tvCompletedTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTasks == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      RelativeLayout tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      RelativeLayout tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvPromoCode;
      RelativeLayout tvPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCode == null) {
        break missingId;
      }

      id = R.id.tvRateUs;
      RelativeLayout tvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs == null) {
        break missingId;
      }

      id = R.id.tvTermsAndConditions;
      RelativeLayout tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.tvTotalEarned;
      TextView tvTotalEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarned == null) {
        break missingId;
      }

      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeed. The cast assumes the layout's root is a
      // ScrollView; any other root type throws a ClassCastException here even with every child
      // present.
      return new ActivityProfileBinding((ScrollView) rootView, iconAnnouncement, iconContactUs,
          iconPrivacyPolicy, iconPromoCode, iconRateUs, iconTerms, ivBack, ivInstagram,
          ivProfileImage, ivTelegram, ivWhatsapp, ivYoutube, llStats, lottieBg, rlLiveChatCard,
          tvAnnouncement, tvAppVersion, tvCompletedTasks, tvContactUs, tvPrivacyPolicy,
          tvPromoCode, tvRateUs, tvTermsAndConditions, tvTotalEarned, tvUserEmail, tvUserName);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its package:type/entry
    // name, so the message ends in, say, id/ivBack rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception from inflate or bind before any field could hold null, so a
    // binding that exists always has every view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
