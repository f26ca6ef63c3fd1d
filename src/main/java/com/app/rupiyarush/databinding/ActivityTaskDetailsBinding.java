/*
 * Inflates or binds the activity_task_details layout and keeps direct references to its root
 * RelativeLayout and nine child views, so callers reach them without repeated lookups. Both
 * inflate overloads end in bind, which resolves every required view by id. bind either returns a
 * fully populated instance or throws, naming the first id it could not find. The private
 * constructor is reached only through bind, and each public final field is assigned once there, so
 * a binding never changes after it is built.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;

public final class ActivityTaskDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; it stays private and is handed out through getRoot to meet the
   * ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStartTask;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTaskLogo;

  @NonNull
  public final TextView tvTaskCoins;

  @NonNull
  public final TextView tvTaskDescription;

  @NonNull
  public final TextView tvTaskDisclaimer;

  @NonNull
  public final TextView tvTaskProviderName;

  @NonNull
  public final TextView tvTaskSteps;

  @NonNull
  public final TextView tvTaskTitle;

  private ActivityTaskDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnStartTask,
      @NonNull ImageView ivBack, @NonNull ImageView ivTaskLogo, @NonNull TextView tvTaskCoins,
      @NonNull TextView tvTaskDescription, @NonNull TextView tvTaskDisclaimer,
      @NonNull TextView tvTaskProviderName, @NonNull TextView tvTaskSteps,
      @NonNull TextView tvTaskTitle) {
    // bind has already checked each argument for null, so every field here refers to a real view
    // for the life of the binding.
    this.rootView = rootView;
    this.btnStartTask = btnStartTask;
    this.ivBack = ivBack;
    this.ivTaskLogo = ivTaskLogo;
    this.tvTaskCoins = tvTaskCoins;
    this.tvTaskDescription = tvTaskDescription;
    this.tvTaskDisclaimer = tvTaskDisclaimer;
    this.tvTaskProviderName = tvTaskProviderName;
    this.tvTaskSteps = tvTaskSteps;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root receives no layout params from any container;
    // use the three-argument overload when those params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params;
    // attaching is done by hand below, and a null parent with attachToParent true fails there with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_task_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, and id is set before each one. For example, if btnStartTask is
    // found but ivBack is not, the break leaves id equal to R.id.ivBack and the exception names
    // that view.
    missingId: {
      id = R.id.btnStartTask;
      Button btnStartTask = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTask == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivTaskLogo;
      ImageView ivTaskLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskLogo == null) {
        break missingId;
      }

      id = R.id.tvTaskCoins;
      TextView tvTaskCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCoins == null) {
        break missingId;
      }

      id = R.id.tvTaskDescription;
      TextView tvTaskDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDescription == null) {
        break missingId;
      }

      id = R.id.tvTaskDisclaimer;
      TextView tvTaskDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvTaskProviderName;
      TextView tvTaskProviderName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskProviderName == null) {
        break missingId;
      }

      id = R.id.tvTaskSteps;
      TextView tvTaskSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskSteps == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after every child lookup has succeeded.
      return new ActivityTaskDetailsBinding((RelativeLayout) rootView, btnStartTask, ivBack,
          ivTaskLogo, tvTaskCoins, tvTaskDescription, tvTaskDisclaimer, tvTaskProviderName,
          tvTaskSteps, tvTaskTitle);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the message does not show a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
