/*
 * Inflates or binds the activity_task_history layout and keeps typed references to its root
 * RelativeLayout and four child views: a back image, a TabLayout, a nested top bar and a
 * ViewPager2. Both inflate paths end in bind, which looks up each view by id in a fixed order.
 * bind returns a populated binding or throws, naming the first missing id. Fields are final and
 * set only through the private constructor.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.rupiyarush.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTaskHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A RelativeLayout inside the root, separate from rootView even though both share the type.
   */
  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityTaskHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull TabLayout tabLayout, @NonNull RelativeLayout topBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attaching forced off. When attachToParent
    // is true the view is added below, so a null parent in that case throws.
    View root = inflater.inflate(R.layout.activity_task_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters for the error: if ivBack is found but tabLayout is not, id still holds
    // R.id.tabLayout when the block is left, and that is the name reported.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Succeeds only when the inflated root is itself a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityTaskHistoryBinding((RelativeLayout) rootView, ivBack, tabLayout, topBar,
          viewPager);
    }
    // Converts the recorded id into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
