/*
 * Binds the terms and conditions screen. inflate builds the terms_and_conditions layout, and bind
 * resolves a back icon, a top bar and a WebView beneath a RelativeLayout root. Each inflate path
 * ends in bind. Its lookups run in a fixed order and stop with a NullPointerException naming the
 * first absent id. Field types and the first two ids match the privacy policy binding; only the
 * WebView id differs.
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

public final class TermsAndConditionsBinding implements ViewBinding {
        private final RelativeLayout rootView;

        public final ImageView ivBack;
        public final RelativeLayout topBar;
        /**
         * Found by R.id.webViewTerms. bind assigns it only after ivBack and topBar were found.
         */
        public final WebView webViewTerms;

        private TermsAndConditionsBinding(RelativeLayout rootView, ImageView ivBack, RelativeLayout topBar,
                        WebView webViewTerms) {
                this.rootView = rootView;
                this.ivBack = ivBack;
                this.topBar = topBar;
                this.webViewTerms = webViewTerms;
        }

        @Override
        public RelativeLayout getRoot() {
                return rootView;
        }

        public static TermsAndConditionsBinding inflate(LayoutInflater inflater) {
                return inflate(inflater, null, false);
        }

        /**
         * The inflater never attaches; a manual addView follows when asked, so a true flag needs a
         * non-null parent.
         */
        public static TermsAndConditionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                        boolean attachToParent) {
                View root = inflater.inflate(R.layout.terms_and_conditions, parent, false);
                if (attachToParent) {
                        parent.addView(root);
                }
                return bind(root);
        }

        public static TermsAndConditionsBinding bind(View rootView) {

                int id;

                // id tracks the current lookup. If webViewTerms is absent after the first two
                // succeed, id is R.id.webViewTerms and the message names that resource.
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

                        id = R.id.webViewTerms;
                        WebView webViewTerms = ViewBindings.findChildViewById(rootView, id);
                        if (webViewTerms == null) {
                                break missingId;
                        }

                        return new TermsAndConditionsBinding((RelativeLayout) rootView, ivBack, topBar, webViewTerms);
                }

                // The root cast above is reached only on success. A missing child is therefore
                // reported as a NullPointerException even when the root is also of the wrong type.
                throw new NullPointerException(
                                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
}
