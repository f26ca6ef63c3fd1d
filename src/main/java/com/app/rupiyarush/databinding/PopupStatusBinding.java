/*
 * Binds a status popup. The popup_status layout is inflated, and bind resolves a close button, a
 * Lottie animation view and a message text under a LinearLayout root. Either inflate overload ends
 * in bind. A missing child raises a NullPointerException naming it. A root of another type fails
 * at the cast, which runs after all three lookups pass.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.rupiyarush.R;

public final class PopupStatusBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnClosePopup;
    /**
     * Typed as the Lottie library's view, so the layout element must be a LottieAnimationView or
     * subclass. Otherwise the typed assignment in bind throws ClassCastException.
     */
    public final LottieAnimationView lottieAnimationView;
    public final TextView tvPopupMessage;

    private PopupStatusBinding(LinearLayout rootView, Button btnClosePopup, LottieAnimationView lottieAnimationView,
            TextView tvPopupMessage) {
        this.rootView = rootView;
        this.btnClosePopup = btnClosePopup;
        this.lottieAnimationView = lottieAnimationView;
        this.tvPopupMessage = tvPopupMessage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PopupStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly. Attachment happens through addView only when requested,
     * and that needs a non-null parent.
     */
    public static PopupStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupStatusBinding bind(View rootView) {
        int id;
        // id always holds the resource being searched, so the throw below names exactly the first
        // missing view. For example, if only the animation view is absent, btnClosePopup is found,
        // id becomes R.id.lottieAnimationView, and the message names it.
        missingId: {
            id = R.id.btnClosePopup;
            Button btnClosePopup = ViewBindings.findChildViewById(rootView, id);
            if (btnClosePopup == null) {
                break missingId;
            }

            id = R.id.lottieAnimationView;
            LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationView == null) {
                break missingId;
            }

            id = R.id.tvPopupMessage;
            TextView tvPopupMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvPopupMessage == null) {
                break missingId;
            }

            return new PopupStatusBinding((LinearLayout) rootView, btnClosePopup, lottieAnimationView, tvPopupMessage);
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
