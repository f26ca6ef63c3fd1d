/*
 * Binds the eight required child views of the bottom_sheet_special_offers layout to final fields
 * and keeps the ConstraintLayout root privately for getRoot. Both inflate overloads end in bind,
 * which can also wrap a view inflated elsewhere. bind looks the children up by ID, from btnAccept
 * through tvPermissionMsg. It stops at the first one not found and throws with that ID's resource
 * name, so a binding exists only when all eight are present.
 */
package io.melrafen.offerwall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.melrafen.offerwall.R;

public final class BottomSheetSpecialOffersBinding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind and returned by getRoot; the eight public
   * fields are all its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout despite its name, so it exposes LinearLayout methods, not those of a
   * button widget.
   */
  @NonNull
  public final LinearLayout btnAccept;

  @NonNull
  public final LinearLayout clSpecialOffers;

  @NonNull
  public final ImageView ivRayToRotate;

  @NonNull
  public final LinearLayout layoutPermission;

  @NonNull
  public final LinearLayout layoutSpecialOffers;

  @NonNull
  public final LottieAnimationView lottieFireAnim;

  @NonNull
  public final RecyclerView rvSpecialOffers;

  @NonNull
  public final TextView tvPermissionMsg;

  private BottomSheetSpecialOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAccept, @NonNull LinearLayout clSpecialOffers,
      @NonNull ImageView ivRayToRotate, @NonNull LinearLayout layoutPermission,
      @NonNull LinearLayout layoutSpecialOffers, @NonNull LottieAnimationView lottieFireAnim,
      @NonNull RecyclerView rvSpecialOffers, @NonNull TextView tvPermissionMsg) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.clSpecialOffers = clSpecialOffers;
    this.ivRayToRotate = ivRayToRotate;
    this.layoutPermission = layoutPermission;
    this.layoutSpecialOffers = layoutSpecialOffers;
    this.lottieFireAnim = lottieFireAnim;
    this.rvSpecialOffers = rvSpecialOffers;
    this.tvPermissionMsg = tvPermissionMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSpecialOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSpecialOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Passing false keeps the
    // returned view the layout root, which is what bind must receive.
    View root = inflater.inflate(R.layout.bottom_sheet_special_offers, parent, false);
    if (attachToParent) {
      // Uses the parent directly, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSpecialOffersBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnAccept;
      // The assignment checks the view's type, so if the view with this ID is some other class, a
      // ClassCastException is thrown instead of taking the missing-view path.
      LinearLayout btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.clSpecialOffers;
      LinearLayout clSpecialOffers = ViewBindings.findChildViewById(rootView, id);
      if (clSpecialOffers == null) {
        break missingId;
      }

      id = R.id.ivRayToRotate;
      ImageView ivRayToRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRayToRotate == null) {
        break missingId;
      }

      id = R.id.layoutPermission;
      LinearLayout layoutPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission == null) {
        break missingId;
      }

      id = R.id.layoutSpecialOffers;
      LinearLayout layoutSpecialOffers = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecialOffers == null) {
        break missingId;
      }

      id = R.id.lottieFireAnim;
      LottieAnimationView lottieFireAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieFireAnim == null) {
        break missingId;
      }

      id = R.id.rvSpecialOffers;
      RecyclerView rvSpecialOffers = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecialOffers == null) {
        break missingId;
      }

      id = R.id.tvPermissionMsg;
      TextView tvPermissionMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionMsg == null) {
        break missingId;
      }

      // All eight lookups have succeeded; the root cast is the last check, and it fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new BottomSheetSpecialOffersBinding((ConstraintLayout) rootView, btnAccept,
          clSpecialOffers, ivRayToRotate, layoutPermission, layoutSpecialOffers, lottieFireAnim,
          rvSpecialOffers, tvPermissionMsg);
    }
    // For example, if btnAccept and clSpecialOffers are found but ivRayToRotate is not, id is
    // R.id.ivRayToRotate here and getResourceName gives its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
