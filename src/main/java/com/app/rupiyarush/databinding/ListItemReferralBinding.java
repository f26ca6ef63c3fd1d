/*
 * Binds the referral list item, a MaterialCardView root with four text views, to typed fields. The
 * inflate overloads load the layout and then call bind. bind looks up the date, name, status and
 * progress views by ID in that order and builds the binding only if all four exist; otherwise a
 * NullPointerException names the first absent ID.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemReferralBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvReferralDate;

  @NonNull
  public final TextView tvReferralName;

  @NonNull
  public final TextView tvReferralStatus;

  @NonNull
  public final TextView tvTaskProgress;

  /**
   * Private and called only from bind, after each view has passed its null check.
   */
  private ListItemReferralBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvReferralDate, @NonNull TextView tvReferralName,
      @NonNull TextView tvReferralStatus, @NonNull TextView tvTaskProgress) {
    this.rootView = rootView;
    this.tvReferralDate = tvReferralDate;
    this.tvReferralName = tvReferralName;
    this.tvReferralStatus = tvReferralStatus;
    this.tvTaskProgress = tvTaskProgress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; the parent, if given, only shapes layout params, and
    // addView attaches it afterwards when asked, needing a non-null parent.
    View root = inflater.inflate(R.layout.list_item_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReferralBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: with tvReferralStatus and tvTaskProgress both absent, date and name are found, id
    // becomes R.id.tvReferralStatus, the check breaks out, and tvTaskProgress is never looked up.
    missingId: {
      id = R.id.tvReferralDate;
      TextView tvReferralDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralDate == null) {
        break missingId;
      }

      id = R.id.tvReferralName;
      TextView tvReferralName = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralName == null) {
        break missingId;
      }

      id = R.id.tvReferralStatus;
      TextView tvReferralStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralStatus == null) {
        break missingId;
      }

      id = R.id.tvTaskProgress;
      TextView tvTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskProgress == null) {
        break missingId;
      }

      // The root cast requires a MaterialCardView root and throws ClassCastException otherwise.
      return new ListItemReferralBinding((MaterialCardView) rootView, tvReferralDate,
          tvReferralName, tvReferralStatus, tvTaskProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
