/*
 * Binds the announcement list item, a LinearLayout root holding three text views, to typed fields.
 * inflate loads the layout and calls bind. bind checks the date, message and title views in that
 * order and either builds the binding or throws a NullPointerException naming the first missing
 * ID.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;

public final class ListItemAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAnnouncementDate;

  @NonNull
  public final TextView tvAnnouncementMessage;

  @NonNull
  public final TextView tvAnnouncementTitle;

  private ListItemAnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAnnouncementDate, @NonNull TextView tvAnnouncementMessage,
      @NonNull TextView tvAnnouncementTitle) {
    this.rootView = rootView;
    this.tvAnnouncementDate = tvAnnouncementDate;
    this.tvAnnouncementMessage = tvAnnouncementMessage;
    this.tvAnnouncementTitle = tvAnnouncementTitle;
  }

  /**
   * Returned as LinearLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, never for attaching, so the root is added at
    // most once, by the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAnnouncementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If, say, only tvAnnouncementTitle is missing, the first two lookups succeed and id still
    // holds R.id.tvAnnouncementTitle when the break reaches the throw.
    missingId: {
      id = R.id.tvAnnouncementDate;
      TextView tvAnnouncementDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementDate == null) {
        break missingId;
      }

      id = R.id.tvAnnouncementMessage;
      TextView tvAnnouncementMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementMessage == null) {
        break missingId;
      }

      id = R.id.tvAnnouncementTitle;
      TextView tvAnnouncementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementTitle == null) {
        break missingId;
      }

      return new ListItemAnnouncementBinding((LinearLayout) rootView, tvAnnouncementDate,
          tvAnnouncementMessage, tvAnnouncementTitle);
    }
    // The resource name, not the raw int, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
