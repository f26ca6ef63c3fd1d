/*
 * Binds the all-tasks screen layout: a RelativeLayout root holding a RelativeLayout top bar, a
 * back icon, two TextViews, a RecyclerView for the list, and an empty-state LinearLayout with its
 * own icon and text. inflate runs the layout inflater and always finishes in bind. bind resolves
 * all eight views in a fixed order and constructs the object only when every one is found;
 * otherwise it throws a NullPointerException naming the first missing ID. getRoot returns the root
 * for the caller to display.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;

public final class FragmentAllTasksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmptyTasks;

  /**
   * The empty-state container; it and the list are bound together, and nothing here chooses which
   * one is visible, so that is left to the caller.
   */
  @NonNull
  public final LinearLayout layoutEmptyTasks;

  @NonNull
  public final RecyclerView rvAllTasks;

  /**
   * The bar is bound as its own field, apart from ivBack and the TextViews, so a caller can act on
   * it as a whole.
   */
  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvEmptyTasks;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvTaskOffers;

  private FragmentAllTasksBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivEmptyTasks, @NonNull LinearLayout layoutEmptyTasks,
      @NonNull RecyclerView rvAllTasks, @NonNull RelativeLayout topBar,
      @NonNull TextView tvEmptyTasks, @NonNull TextView tvHistory, @NonNull TextView tvTaskOffers) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivEmptyTasks = ivEmptyTasks;
    this.layoutEmptyTasks = layoutEmptyTasks;
    this.rvAllTasks = rvAllTasks;
    this.topBar = topBar;
    this.tvEmptyTasks = tvEmptyTasks;
    this.tvHistory = tvHistory;
    this.tvTaskOffers = tvTaskOffers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs the LayoutParams here; the manual addView below runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_all_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllTasksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order: ivBack, ivEmptyTasks, layoutEmptyTasks, rvAllTasks, topBar,
    // tvEmptyTasks, tvHistory, tvTaskOffers. A miss at any step skips all the rest.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEmptyTasks;
      ImageView ivEmptyTasks = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyTasks == null) {
        break missingId;
      }

      id = R.id.layoutEmptyTasks;
      LinearLayout layoutEmptyTasks = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyTasks == null) {
        break missingId;
      }

      id = R.id.rvAllTasks;
      RecyclerView rvAllTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvAllTasks == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvEmptyTasks;
      TextView tvEmptyTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTasks == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvTaskOffers;
      TextView tvTaskOffers = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskOffers == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentAllTasksBinding((RelativeLayout) rootView, ivBack, ivEmptyTasks,
          layoutEmptyTasks, rvAllTasks, topBar, tvEmptyTasks, tvHistory, tvTaskOffers);
    }
    // Example: if only tvHistory is absent, the first six lookups succeed, the seventh breaks out
    // with id equal to R.id.tvHistory, and its resource name ends the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
