/*
 * Binds the dialog_usage_access layout to final fields under a ConstraintLayout root: an image,
 * three shimmer layouts, two LinearLayout actions, a nested top bar and a message TextView.
 * inflate creates the view tree and defers to bind, which also accepts a root that is already
 * inflated. bind checks the eight IDs in a fixed order and leaves the labeled block at the first
 * one not found. It then throws with that ID's resource name, so the binding is built only when
 * every lookup succeeds.
 */
package io.melrafen.offerwall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.melrafen.offerwall.R;

public final class DialogUsageAccessBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the cast in bind sets its type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final ShimmerFrameLayout appLogoShimmer;

  @NonNull
  public final LinearLayout btnAllowPermissions;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final ShimmerFrameLayout shimmerMainLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerSortList;

  /**
   * A ConstraintLayout child found by ID, separate from the root.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvTermsAndConditionsMessage;

  private DialogUsageAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView,
      @NonNull ShimmerFrameLayout appLogoShimmer,
      @NonNull LinearLayout btnAllowPermissions, @NonNull LinearLayout btnClose,
      @NonNull ShimmerFrameLayout shimmerMainLayout,
      @NonNull ShimmerFrameLayout shimmerSortList, @NonNull ConstraintLayout topBar,
      @NonNull TextView tvTermsAndConditionsMessage) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.appLogoShimmer = appLogoShimmer;
    this.btnAllowPermissions = btnAllowPermissions;
    this.btnClose = btnClose;
    this.shimmerMainLayout = shimmerMainLayout;
    this.shimmerSortList = shimmerSortList;
    this.topBar = topBar;
    this.tvTermsAndConditionsMessage = tvTermsAndConditionsMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUsageAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsageAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns the layout root for bind, while a given parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_usage_access, parent, false);
    if (attachToParent) {
      // Uses parent directly, so attachToParent true requires it to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsageAccessBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    missingId: {
      // Several of these IDs also appear in the adjumploading binding. That causes no clash,
      // because each lookup searches only the rootView passed to this call.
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

      id = R.id.btnAllowPermissions;
      LinearLayout btnAllowPermissions = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowPermissions == null) {
        break missingId;
      }

      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvTermsAndConditionsMessage;
      TextView tvTermsAndConditionsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditionsMessage == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DialogUsageAccessBinding((ConstraintLayout) rootView, appCompatImageView,
          appLogoShimmer, btnAllowPermissions, btnClose, shimmerMainLayout, shimmerSortList, topBar,
          tvTermsAndConditionsMessage);
    }
    // For example, if btnClose is absent, id holds R.id.btnClose here, so the message names it and
    // the last four lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
