/*
 * Binds the dialog_exit layout's ConstraintLayout root and three children to final fields: an
 * AppCompatButton, a LinearLayout and a CardView. inflate feeds the new root to bind. bind builds
 * the binding only when all three IDs resolve, and throws otherwise.
 */
package io.melrafen.offerwall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.melrafen.offerwall.R;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  /**
   * The positive action is a LinearLayout while the negative one is an AppCompatButton, so the two
   * expose different view methods.
   */
  @NonNull
  public final LinearLayout btnPositive;

  @NonNull
  public final CardView exitDialogCard;

  private DialogExitBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnNegative,
      @NonNull LinearLayout btnPositive, @NonNull CardView exitDialogCard) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.exitDialogCard = exitDialogCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the layout root that bind expects; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnNegative;
      AppCompatButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      LinearLayout btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.exitDialogCard;
      CardView exitDialogCard = ViewBindings.findChildViewById(rootView, id);
      if (exitDialogCard == null) {
        break missingId;
      }

      return new DialogExitBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          exitDialogCard);
    }
    // Reached only by a break. For example, if exitDialogCard is missing after both buttons
    // resolve, id is left at R.id.exitDialogCard for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
