/*
 * Binds the daily check-in dialog: a RelativeLayout root with a claim Button, a close icon, a
 * title TextView, a GridLayout and seven included day cells. Each day cell is found as a plain
 * View and then handed to DialogDayItemBinding.bind, so the day1 to day7 fields are nested
 * bindings whose own views are already resolved. Both inflate overloads finish in bind.
 * Construction succeeds only when every top-level view, and every view inside all seven cells, is
 * present.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;

public final class DialogDailyCheckingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClaim;

  /**
   * Nested binding for the cell with ID day1; its root is the included view itself, and day2
   * through day7 follow the same pattern.
   */
  @NonNull
  public final DialogDayItemBinding day1;

  @NonNull
  public final DialogDayItemBinding day2;

  @NonNull
  public final DialogDayItemBinding day3;

  @NonNull
  public final DialogDayItemBinding day4;

  @NonNull
  public final DialogDayItemBinding day5;

  @NonNull
  public final DialogDayItemBinding day6;

  @NonNull
  public final DialogDayItemBinding day7;

  @NonNull
  public final GridLayout daysGrid;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogDailyCheckingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClaim,
      @NonNull DialogDayItemBinding day1, @NonNull DialogDayItemBinding day2,
      @NonNull DialogDayItemBinding day3, @NonNull DialogDayItemBinding day4,
      @NonNull DialogDayItemBinding day5, @NonNull DialogDayItemBinding day6,
      @NonNull DialogDayItemBinding day7, @NonNull GridLayout daysGrid, @NonNull ImageView ivClose,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnClaim = btnClaim;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.daysGrid = daysGrid;
    this.ivClose = ivClose;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyCheckingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyCheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for LayoutParams; attaching, if asked, is done by hand so that bind
    // gets this layout's root, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_daily_checking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyCheckingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks run in field order, and each day cell is bound as soon as it is found, so a later
    // top-level view is never checked if an earlier cell fails.
    missingId: {
      id = R.id.btnClaim;
      Button btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.day1;
      // Looked up as a plain View rather than a concrete type, because only the nested binding
      // depends on the cell's type.
      View day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }
      // DialogDayItemBinding.bind throws its own NullPointerException for a view missing inside
      // the cell, naming the inner ID rather than day1. It also casts the cell to FrameLayout, so
      // the included layout's root must be one.
      DialogDayItemBinding binding_day1 = DialogDayItemBinding.bind(day1);

      id = R.id.day2;
      View day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }
      DialogDayItemBinding binding_day2 = DialogDayItemBinding.bind(day2);

      id = R.id.day3;
      View day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }
      DialogDayItemBinding binding_day3 = DialogDayItemBinding.bind(day3);

      id = R.id.day4;
      View day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }
      DialogDayItemBinding binding_day4 = DialogDayItemBinding.bind(day4);

      id = R.id.day5;
      View day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }
      DialogDayItemBinding binding_day5 = DialogDayItemBinding.bind(day5);

      id = R.id.day6;
      View day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }
      DialogDayItemBinding binding_day6 = DialogDayItemBinding.bind(day6);

      id = R.id.day7;
      View day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }
      DialogDayItemBinding binding_day7 = DialogDayItemBinding.bind(day7);

      // The seven cells are bound individually above; this grid is kept alongside them, and the
      // code here does not check that the cells are its children.
      id = R.id.daysGrid;
      GridLayout daysGrid = ViewBindings.findChildViewById(rootView, id);
      if (daysGrid == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; another type gives a ClassCastException.
      return new DialogDailyCheckingBinding((RelativeLayout) rootView, btnClaim, binding_day1,
          binding_day2, binding_day3, binding_day4, binding_day5, binding_day6, binding_day7,
          daysGrid, ivClose, tvDialogTitle);
    }
    // Example: if day3 is absent, id is R.id.day3 when the block is left, and the message names
    // it; day4 onward, the grid, the close icon and the title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
