/*
 * Binds the views of the adjumploading layout to final fields: an image, three shimmer layouts and
 * a top bar under a ConstraintLayout root. inflate inflates the layout and passes its root to
 * bind. bind resolves each child by ID in a fixed order and builds the binding only when all five
 * are present; otherwise it throws, naming the first one missing. Each call gives a new binding
 * over its own view tree, and instances share no state.
 */
package io.melrafen.offerwall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.melrafen.offerwall.R;

public final class AdjumploadingBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; the cast in bind gives it the
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final ShimmerFrameLayout appLogoShimmer;

  @NonNull
  public final ShimmerFrameLayout shimmerMainLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerSortList;

  @NonNull
  public final ConstraintLayout topBar;

  private AdjumploadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView,
      @NonNull ShimmerFrameLayout appLogoShimmer,
      @NonNull ShimmerFrameLayout shimmerMainLayout,
      @NonNull ShimmerFrameLayout shimmerSortList, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.appLogoShimmer = appLogoShimmer;
    this.shimmerMainLayout = shimmerMainLayout;
    this.shimmerSortList = shimmerSortList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdjumploadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdjumploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the root view rather than the parent; the
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.adjumploading, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, because it is used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdjumploadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.appLogoShimmer;
      ShimmerFrameLayout appLogoShimmer = ViewBindings.findChildViewById(rootView, id);
      if (appLogoShimmer == null) {
        break missingId;
      }

      id = R.id.shimmerMainLayout;
      ShimmerFrameLayout shimmerMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerMainLayout == null) {
        break missingId;
      }

      id = R.id.shimmerSortList;
      ShimmerFrameLayout shimmerSortList = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSortList == null) {
        break missingId;
      }

      id = R.id.topBar;
      // topBar is a nested ConstraintLayout found by ID, distinct from the root, which bind never
      // looks up.
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, and it throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new AdjumploadingBinding((ConstraintLayout) rootView, appCompatImageView,
          appLogoShimmer, shimmerMainLayout, shimmerSortList, topBar);
    }
    // For example, if appLogoShimmer is absent, id is R.id.appLogoShimmer here, so the message
    // names it and the remaining three lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
