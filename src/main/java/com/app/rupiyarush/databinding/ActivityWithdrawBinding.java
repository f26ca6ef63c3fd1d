/*
 * Inflates or binds the activity_withdraw layout and keeps typed references to its root
 * RelativeLayout and nine child views: a button, two text inputs, a back image, a Spinner, a
 * nested top bar and three text views. Both inflate overloads funnel into bind. bind looks up each
 * view by id in alphabetical order and returns a complete binding, or throws, naming the first
 * missing id. Values entered in the inputs or chosen in the Spinner are read by callers through
 * these fields; the binding itself holds no state beyond the references.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;

public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final EditText etCoins;

  @NonNull
  public final EditText etPaymentId;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Spinner spinnerWithdrawMethod;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvCurrentCoins;

  @NonNull
  public final TextView tvPaymentIdLabel;

  @NonNull
  public final TextView tvTotalCash;

  /**
   * etCoins and etPaymentId are adjacent EditText parameters, so swapping them in a call would
   * compile but bind each field to the other input.
   */
  private ActivityWithdrawBinding(@NonNull RelativeLayout rootView, @NonNull Button btnWithdraw,
      @NonNull EditText etCoins, @NonNull EditText etPaymentId, @NonNull ImageView ivBack,
      @NonNull Spinner spinnerWithdrawMethod, @NonNull RelativeLayout topBar,
      @NonNull TextView tvCurrentCoins, @NonNull TextView tvPaymentIdLabel,
      @NonNull TextView tvTotalCash) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.etCoins = etCoins;
    this.etPaymentId = etPaymentId;
    this.ivBack = ivBack;
    this.spinnerWithdrawMethod = spinnerWithdrawMethod;
    this.topBar = topBar;
    this.tvCurrentCoins = tvCurrentCoins;
    this.tvPaymentIdLabel = tvPaymentIdLabel;
    this.tvTotalCash = tvTotalCash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the root is built without a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens by hand below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field order. For example, with btnWithdraw found but etCoins absent, id is
    // left at R.id.etCoins and that view is reported, even if later views are also missing.
    missingId: {
      id = R.id.btnWithdraw;
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.etCoins;
      EditText etCoins = ViewBindings.findChildViewById(rootView, id);
      if (etCoins == null) {
        break missingId;
      }

      id = R.id.etPaymentId;
      EditText etPaymentId = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentId == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.spinnerWithdrawMethod;
      Spinner spinnerWithdrawMethod = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWithdrawMethod == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvCurrentCoins;
      TextView tvCurrentCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCoins == null) {
        break missingId;
      }

      id = R.id.tvPaymentIdLabel;
      TextView tvPaymentIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentIdLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalCash;
      TextView tvTotalCash = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCash == null) {
        break missingId;
      }

      // Built only once all nine children are found; the cast then requires the root to be a
      // RelativeLayout, or ClassCastException is thrown.
      return new ActivityWithdrawBinding((RelativeLayout) rootView, btnWithdraw, etCoins,
          etPaymentId, ivBack, spinnerWithdrawMethod, topBar, tvCurrentCoins, tvPaymentIdLabel,
          tvTotalCash);
    }
    // Maps the last attempted id to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
