/*
 * Binds one day cell: a FrameLayout root holding a check ImageView, a LinearLayout and two
 * TextViews. DialogDailyCheckingBinding calls bind on each of its seven included cells, so a view
 * missing here surfaces while that dialog is bound. inflate gives the same route for a standalone
 * cell.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;

public final class DialogDayItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClaimedCheck;

  @NonNull
  public final LinearLayout llDayInfo;

  @NonNull
  public final TextView tvCoinAmount;

  @NonNull
  public final TextView tvDayNumber;

  private DialogDayItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClaimedCheck,
      @NonNull LinearLayout llDayInfo, @NonNull TextView tvCoinAmount,
      @NonNull TextView tvDayNumber) {
    this.rootView = rootView;
    this.ivClaimedCheck = ivClaimedCheck;
    this.llDayInfo = llDayInfo;
    this.tvCoinAmount = tvCoinAmount;
    this.tvDayNumber = tvDayNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind sees the cell's own FrameLayout; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDayItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each of the four IDs is searched for beneath the given root; the first one not found leaves
    // the block with id set to it.
    missingId: {
      id = R.id.ivClaimedCheck;
      ImageView ivClaimedCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivClaimedCheck == null) {
        break missingId;
      }

      id = R.id.llDayInfo;
      LinearLayout llDayInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDayInfo == null) {
        break missingId;
      }

      id = R.id.tvCoinAmount;
      TextView tvCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      id = R.id.tvDayNumber;
      TextView tvDayNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNumber == null) {
        break missingId;
      }

      // The root must be a FrameLayout; when this is reached through the daily dialog, each
      // included day view has to be one.
      return new DialogDayItemBinding((FrameLayout) rootView, ivClaimedCheck, llDayInfo,
          tvCoinAmount, tvDayNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
