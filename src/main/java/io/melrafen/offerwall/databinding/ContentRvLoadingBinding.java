/*
 * Binds the content_rv_loading layout: its LinearLayout root, which also serves as the shimmer
 * field, plus three children found by ID. inflate passes the new root to bind. bind resolves
 * btnView, ivOfferImage and llDifficulty in that order and throws, naming the first one missing.
 */
package io.melrafen.offerwall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.melrafen.offerwall.R;

public final class ContentRvLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnView;

  @NonNull
  public final ShapeableImageView ivOfferImage;

  @NonNull
  public final LinearLayout llDifficulty;

  /**
   * The same object as the root; bind assigns it from the root cast, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout shimmer;

  private ContentRvLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnView,
      @NonNull ShapeableImageView ivOfferImage, @NonNull LinearLayout llDifficulty,
      @NonNull LinearLayout shimmer) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.ivOfferImage = ivOfferImage;
    this.llDifficulty = llDifficulty;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRvLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRvLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred, so bind gets the layout root; the parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.content_rv_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRvLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnView;
      LinearLayout btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.ivOfferImage;
      ShapeableImageView ivOfferImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferImage == null) {
        break missingId;
      }

      id = R.id.llDifficulty;
      LinearLayout llDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (llDifficulty == null) {
        break missingId;
      }

      // Both this cast and the one below need the root to be a LinearLayout; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      LinearLayout shimmer = (LinearLayout) rootView;

      return new ContentRvLoadingBinding((LinearLayout) rootView, btnView, ivOfferImage,
          llDifficulty, shimmer);
    }
    // For example, if btnView is found but ivOfferImage is absent, id stays at R.id.ivOfferImage
    // and the message names it; llDifficulty is then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
