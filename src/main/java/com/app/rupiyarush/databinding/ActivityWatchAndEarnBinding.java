/*
 * Inflates or binds the activity_watch_and_earn layout and keeps typed references to its root
 * RelativeLayout and seven child views, among them a Lottie animation view. Both inflate overloads
 * finish in bind. bind resolves each required view by id in a fixed order and returns a populated
 * binding, or throws, naming the first id that was not found. All fields are final and assigned
 * once in the private constructor.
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

import com.airbnb.lottie.LottieAnimationView;
import com.app.rupiyarush.R;

public final class ActivityWatchAndEarnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnWatchVideo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMainIcon;

  /**
   * Typed as the Lottie library's LottieAnimationView; the layout must declare that class under
   * this id, and starting or stopping the animation is left to the caller.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvProgressInfo;

  @NonNull
  public final TextView tvRewardInfo;

  private ActivityWatchAndEarnBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnWatchVideo, @NonNull ImageView ivBack, @NonNull ImageView ivMainIcon,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull RelativeLayout topBar,
      @NonNull TextView tvProgressInfo, @NonNull TextView tvRewardInfo) {
    // Values arrive from bind already checked for null, so no further checks are needed when the
    // fields are read.
    this.rootView = rootView;
    this.btnWatchVideo = btnWatchVideo;
    this.ivBack = ivBack;
    this.ivMainIcon = ivMainIcon;
    this.lottieAnimationView = lottieAnimationView;
    this.topBar = topBar;
    this.tvProgressInfo = tvProgressInfo;
    this.tvRewardInfo = tvRewardInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchAndEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchAndEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off during inflation and done by addView below instead; passing
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_watch_and_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchAndEarnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup. For example, if btnWatchVideo, ivBack and ivMainIcon
    // resolve but lottieAnimationView does not, the break leaves id at R.id.lottieAnimationView
    // and the message names it.
    missingId: {
      id = R.id.btnWatchVideo;
      Button btnWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchVideo == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMainIcon;
      ImageView ivMainIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMainIcon == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvProgressInfo;
      TextView tvProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressInfo == null) {
        break missingId;
      }

      id = R.id.tvRewardInfo;
      TextView tvRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardInfo == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast needs the root to be a
      // RelativeLayout, or ClassCastException is thrown.
      return new ActivityWatchAndEarnBinding((RelativeLayout) rootView, btnWatchVideo, ivBack,
          ivMainIcon, lottieAnimationView, topBar, tvProgressInfo, tvRewardInfo);
    }
    // Turns the stored id into its package:id/entry form so the failure names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
