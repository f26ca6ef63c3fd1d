/*
 * Binds the privacy policy screen. inflate builds the privacy_policy layout, and bind finds a back
 * icon, a top bar and a WebView under a RelativeLayout root, exposing them as public fields. All
 * entry points share bind's ordered lookups, which stop with a NullPointerException at the first
 * id not found.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;

public final class PrivacyPolicyBinding implements ViewBinding {
        /**
         * Returned by getRoot. bind casts the root to RelativeLayout only after the three child
         * lookups succeed.
         */
        private final RelativeLayout rootView;

        public final ImageView ivBack;
        /**
         * Also declared as RelativeLayout, so the topBar element in the layout must be one for the
         * typed lookup in bind to succeed.
         */
        public final RelativeLayout topBar;
        public final WebView webViewPrivacy;

        private PrivacyPolicyBinding(RelativeLayout rootView, ImageView ivBack, RelativeLayout topBar,
                        WebView webViewPrivacy) {
                this.rootView = rootView;
                this.ivBack = ivBack;
                this.topBar = topBar;
                this.webViewPrivacy = webViewPrivacy;
        }

        @Override
        public RelativeLayout getRoot() {
                return rootView;
        }

        public static PrivacyPolicyBinding inflate(LayoutInflater inflater) {
                return inflate(inflater, null, false);
        }

        /**
         * Inflates detached and attaches manually. Passing a parent with attachToParent false
         * still gives the root parent-derived layout params.
         */
        public static PrivacyPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                View root = inflater.inflate(R.layout.privacy_policy, parent, false);
                if (attachToParent) {
                        parent.addView(root);
                }
                return bind(root);
        }

        public static PrivacyPolicyBinding bind(View rootView) {

                int id;

                // Each break skips the remaining lookups. With ivBack present but topBar missing,
                // id is R.id.topBar and webViewPrivacy is never searched.
                missingId: {
                        id = R.id.ivBack;
                        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
                        if (ivBack == null) {
                                break missingId;
                        }

                        id = R.id.topBar;
                        RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
                        if (topBar == null) {
                                break missingId;
                        }

                        id = R.id.webViewPrivacy;
                        WebView webViewPrivacy = ViewBindings.findChildViewById(rootView, id);
                        if (webViewPrivacy == null) {
                                break missingId;
                        }

                        return new PrivacyPolicyBinding((RelativeLayout) rootView, ivBack, topBar, webViewPrivacy);
                }

                throw new NullPointerException(
                                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
}
