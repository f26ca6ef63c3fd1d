/*
 * Holds typed references to the contact bottom sheet's views: a LinearLayout root, plus a button,
 * an icon and a RelativeLayout container for each of three parallel groups whose IDs say email,
 * telegram and whatsapp. Callers either inflate the layout through one of the inflate overloads,
 * which always end in bind, or pass an already inflated root to bind directly. bind resolves all
 * nine child views by ID before it builds the object, so an instance only exists with every field
 * non-null. If a view is absent, bind throws a NullPointerException that names it.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;

public final class BottomSheetContactBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout; getRoot hands it back so a caller can set
   * it as the sheet's content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnEmail;

  @NonNull
  public final AppCompatButton btnTelegram;

  @NonNull
  public final AppCompatButton btnWhatsapp;

  @NonNull
  public final ImageView iconEmail;

  @NonNull
  public final ImageView iconTelegram;

  @NonNull
  public final ImageView iconWhatsapp;

  @NonNull
  public final RelativeLayout layoutEmail;

  @NonNull
  public final RelativeLayout layoutTelegram;

  @NonNull
  public final RelativeLayout layoutWhatsapp;

  private BottomSheetContactBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnEmail,
      @NonNull AppCompatButton btnTelegram, @NonNull AppCompatButton btnWhatsapp,
      @NonNull ImageView iconEmail, @NonNull ImageView iconTelegram, @NonNull ImageView iconWhatsapp,
      @NonNull RelativeLayout layoutEmail, @NonNull RelativeLayout layoutTelegram,
      @NonNull RelativeLayout layoutWhatsapp) {
    this.rootView = rootView;
    this.btnEmail = btnEmail;
    this.btnTelegram = btnTelegram;
    this.btnWhatsapp = btnWhatsapp;
    this.iconEmail = iconEmail;
    this.iconTelegram = iconTelegram;
    this.iconWhatsapp = iconWhatsapp;
    this.layoutEmail = layoutEmail;
    this.layoutTelegram = layoutTelegram;
    this.layoutWhatsapp = layoutWhatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no LayoutParams from a container;
   * use the three-argument form when the view will sit inside a known ViewGroup.
   */
  @NonNull
  public static BottomSheetContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build LayoutParams for the root, and the attach is done by hand below so that
    // bind receives this layout's own root rather than the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.bottom_sheet_contact, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException, so
    // parent must be given whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child ID in a fixed order and stops at the first one not found; id then still
   * holds that ID, so the code after the labeled block can name it.
   */
  @NonNull
  public static BottomSheetContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block by break is the only way to reach the throw below; the return inside it
    // runs only once all nine lookups succeed.
    missingId: {
      id = R.id.btn_email;
      AppCompatButton btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_telegram;
      AppCompatButton btnTelegram = ViewBindings.findChildViewById(rootView, id);
      if (btnTelegram == null) {
        break missingId;
      }

      id = R.id.btn_whatsapp;
      AppCompatButton btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      id = R.id.icon_email;
      ImageView iconEmail = ViewBindings.findChildViewById(rootView, id);
      if (iconEmail == null) {
        break missingId;
      }

      id = R.id.icon_telegram;
      ImageView iconTelegram = ViewBindings.findChildViewById(rootView, id);
      if (iconTelegram == null) {
        break missingId;
      }

      id = R.id.icon_whatsapp;
      ImageView iconWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (iconWhatsapp == null) {
        break missingId;
      }

      id = R.id.layout_email;
      RelativeLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_telegram;
      RelativeLayout layoutTelegram = ViewBindings.findChildViewById(rootView, id);
      if (layoutTelegram == null) {
        break missingId;
      }

      id = R.id.layout_whatsapp;
      RelativeLayout layoutWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhatsapp == null) {
        break missingId;
      }

      // The cast assumes the root given to bind is a LinearLayout; a root of another type gives a
      // ClassCastException rather than the missing-view error.
      return new BottomSheetContactBinding((LinearLayout) rootView, btnEmail, btnTelegram,
          btnWhatsapp, iconEmail, iconTelegram, iconWhatsapp, layoutEmail, layoutTelegram,
          layoutWhatsapp);
    }
    // Example: if btn_email and btn_telegram are found but btn_whatsapp is not, id is
    // R.id.btn_whatsapp, and the message ends with its full resource name in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
