/*
 * Inflates or binds the activity_wallet layout and keeps typed references to its root
 * RelativeLayout and fourteen child views, including a button, a Material card, a progress bar, a
 * RecyclerView and several text views. Each inflate overload ends in bind. bind fetches every view
 * by id, one after another, and builds the binding only when all fourteen are present. Otherwise
 * it throws, naming the first missing id. The binding holds references only: it sets no text,
 * adapter or listener, leaving that to its callers.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityWalletBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; callers pass it to setContentView or add it to a container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnWithdraw;

  /**
   * Typed as the Material Components MaterialCardView, so the layout must declare exactly that
   * class under this id for the lookup to yield a usable reference.
   */
  @NonNull
  public final MaterialCardView cardUnlockWithdraw;

  @NonNull
  public final LinearLayout contentSection;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressBarUnlock;

  /**
   * Only the view reference is stored; an adapter and layout manager must be attached by the
   * caller before any rows appear.
   */
  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvEarningHistory;

  @NonNull
  public final TextView tvNoHistory;

  @NonNull
  public final TextView tvTaskOffers;

  @NonNull
  public final TextView tvTotalCoins;

  @NonNull
  public final TextView tvUnlockMessage;

  @NonNull
  public final TextView tvUnlockProgressText;

  @NonNull
  public final TextView tvWithdrawHistory;

  /**
   * Parameters follow the same alphabetical order as the fields and the lookups in bind. Many are
   * TextViews, so swapping two of them would still compile but would wire the wrong views.
   */
  private ActivityWalletBinding(@NonNull RelativeLayout rootView, @NonNull Button btnWithdraw,
      @NonNull MaterialCardView cardUnlockWithdraw, @NonNull LinearLayout contentSection,
      @NonNull ImageView ivBack, @NonNull ProgressBar progressBarUnlock,
      @NonNull RecyclerView rvTransactions, @NonNull RelativeLayout topBar,
      @NonNull TextView tvEarningHistory, @NonNull TextView tvNoHistory,
      @NonNull TextView tvTaskOffers, @NonNull TextView tvTotalCoins,
      @NonNull TextView tvUnlockMessage, @NonNull TextView tvUnlockProgressText,
      @NonNull TextView tvWithdrawHistory) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.cardUnlockWithdraw = cardUnlockWithdraw;
    this.contentSection = contentSection;
    this.ivBack = ivBack;
    this.progressBarUnlock = progressBarUnlock;
    this.rvTransactions = rvTransactions;
    this.topBar = topBar;
    this.tvEarningHistory = tvEarningHistory;
    this.tvNoHistory = tvNoHistory;
    this.tvTaskOffers = tvTaskOffers;
    this.tvTotalCoins = tvTotalCoins;
    this.tvUnlockMessage = tvUnlockMessage;
    this.tvUnlockProgressText = tvUnlockProgressText;
    this.tvWithdrawHistory = tvWithdrawHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false during inflation; the parent, when given, only shapes layout
    // params. The manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The fourteen lookups run in alphabetical id order. For example, if the first five resolve
    // but rvTransactions does not, id equals R.id.rvTransactions at the break and that name is
    // reported.
    missingId: {
      id = R.id.btnWithdraw;
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.cardUnlockWithdraw;
      MaterialCardView cardUnlockWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (cardUnlockWithdraw == null) {
        break missingId;
      }

      id = R.id.contentSection;
      LinearLayout contentSection = ViewBindings.findChildViewById(rootView, id);
      if (contentSection == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBarUnlock;
      ProgressBar progressBarUnlock = ViewBindings.findChildViewById(rootView, id);
      if (progressBarUnlock == null) {
        break missingId;
      }

      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvEarningHistory;
      TextView tvEarningHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvEarningHistory == null) {
        break missingId;
      }

      id = R.id.tvNoHistory;
      TextView tvNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHistory == null) {
        break missingId;
      }

      id = R.id.tvTaskOffers;
      TextView tvTaskOffers = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskOffers == null) {
        break missingId;
      }

      id = R.id.tvTotalCoins;
      TextView tvTotalCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCoins == null) {
        break missingId;
      }

      id = R.id.tvUnlockMessage;
      TextView tvUnlockMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockMessage == null) {
        break missingId;
      }

      id = R.id.tvUnlockProgressText;
      TextView tvUnlockProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockProgressText == null) {
        break missingId;
      }

      id = R.id.tvWithdrawHistory;
      TextView tvWithdrawHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawHistory == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed; the cast then requires the root to be a
      // RelativeLayout, or ClassCastException is thrown.
      return new ActivityWalletBinding((RelativeLayout) rootView, btnWithdraw, cardUnlockWithdraw,
          contentSection, ivBack, progressBarUnlock, rvTransactions, topBar, tvEarningHistory,
          tvNoHistory, tvTaskOffers, tvTotalCoins, tvUnlockMessage, tvUnlockProgressText,
          tvWithdrawHistory);
    }
    // Resolves the last id tried into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
