/*
 * Binds the referral-status screen's layout to typed references. inflate builds the tree from
 * R.layout.activity_referral_status and bind checks its four required IDs in order. bind either
 * builds the binding or throws, naming the first ID it could not find.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;

public final class ActivityReferralStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Nothing here sets an adapter or layout manager on rvReferrals; the code holding the binding
   * must supply both before the list can show items.
   */
  @NonNull
  public final RecyclerView rvReferrals;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvNoReferrals;

  private ActivityReferralStatusBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvReferrals, @NonNull RelativeLayout topBar,
      @NonNull TextView tvNoReferrals) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvReferrals = rvReferrals;
    this.topBar = topBar;
    this.tvNoReferrals = tvNoReferrals;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the layout root; a true attachToParent with a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_referral_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id holding the first missing ID. Example: if rvReferrals is absent, the
    // second lookup breaks with id = R.id.rvReferrals, and topBar and tvNoReferrals are not
    // checked.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvReferrals;
      RecyclerView rvReferrals = ViewBindings.findChildViewById(rootView, id);
      if (rvReferrals == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvNoReferrals;
      TextView tvNoReferrals = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReferrals == null) {
        break missingId;
      }

      // Reached only when all four views exist; a root that is not a RelativeLayout throws a
      // ClassCastException at this cast.
      return new ActivityReferralStatusBinding((RelativeLayout) rootView, ivBack, rvReferrals,
          topBar, tvNoReferrals);
    }
    // The resource name, rather than the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
