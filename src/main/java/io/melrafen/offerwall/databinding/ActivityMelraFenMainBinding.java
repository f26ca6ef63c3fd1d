/*
 * Binds the views of the activity_ad_jump_main layout to typed final fields, so callers reach them
 * without doing their own lookups. Both inflate overloads end in bind, and bind can also wrap a
 * view inflated elsewhere. bind looks up six children by ID in a fixed order and builds the
 * binding only if it finds all of them. Otherwise it throws, naming the first ID it could not
 * find. The root must be a ConstraintLayout, and that same root object is also exposed as main.
 */
package io.melrafen.offerwall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.melrafen.offerwall.R;

public final class ActivityMelraFenMainBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot; it is the same object that main holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView melrafenWebView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatButton idBtnRetry;

  @NonNull
  public final LinearLayout layoutNoInternet;

  @NonNull
  public final AppCompatImageView loadingAnimation;

  /**
   * This is not a child lookup: bind fills it with the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressbar;

  private ActivityMelraFenMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView melrafenWebView, @NonNull AppCompatImageView appCompatImageView,
      @NonNull AppCompatButton idBtnRetry, @NonNull LinearLayout layoutNoInternet,
      @NonNull AppCompatImageView loadingAnimation, @NonNull ConstraintLayout main,
      @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.melrafenWebView = melrafenWebView;
    this.appCompatImageView = appCompatImageView;
    this.idBtnRetry = idBtnRetry;
    this.layoutNoInternet = layoutNoInternet;
    this.loadingAnimation = loadingAnimation;
    this.main = main;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMelraFenMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root view is never attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMelraFenMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching stays false so the call returns the layout root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.activity_ad_jump_main, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMelraFenMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.melrafenWebView;
      WebView melrafenWebView = ViewBindings.findChildViewById(rootView, id);
      if (melrafenWebView == null) {
        break missingId;
      }

      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.idBtnRetry;
      AppCompatButton idBtnRetry = ViewBindings.findChildViewById(rootView, id);
      if (idBtnRetry == null) {
        break missingId;
      }

      id = R.id.layoutNoInternet;
      LinearLayout layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      AppCompatImageView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // This cast runs before progressbar is looked up, so a root of another type throws
      // ClassCastException even when progressbar exists.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      return new ActivityMelraFenMainBinding((ConstraintLayout) rootView, melrafenWebView,
          appCompatImageView, idBtnRetry, layoutNoInternet, loadingAnimation, main, progressbar);
    }
    // Reached only through a break, with id still holding the failed ID. For example, if the web
    // view is found but appCompatImageView is not, the message names appCompatImageView and the
    // later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
