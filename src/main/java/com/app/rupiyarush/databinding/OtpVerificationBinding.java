/*
 * Binds the OTP verification screen. inflate builds the otp_verification layout, and bind looks up
 * seven views by id into public fields over a LinearLayout root. Callers use either inflate
 * overload or call bind on an existing tree, and every path performs the same ordered lookups. The
 * first view not found ends binding with a NullPointerException naming its resource. The root cast
 * runs only after every lookup succeeds.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;

public final class OtpVerificationBinding implements ViewBinding {
        /**
         * Kept private and reached through getRoot, whose return type narrows ViewBinding's View
         * to LinearLayout.
         */
        private final LinearLayout rootView;

        public final ImageView btnBack;
        public final EditText etOtp;
        public final LinearLayout otpField;
        public final TextView otpInfoText, titleText;
        public final ProgressBar progressBar;
        public final Button verifyOtpButton;

        /**
         * Parameter order differs from field declaration order, because progressBar comes before
         * titleText here. Callers must match this signature, not the field list.
         */
        private OtpVerificationBinding(LinearLayout rootView, ImageView btnBack, EditText etOtp,
                        LinearLayout otpField, TextView otpInfoText, ProgressBar progressBar, TextView titleText,
                        Button verifyOtpButton) {
                this.rootView = rootView;
                this.btnBack = btnBack;
                this.etOtp = etOtp;
                this.otpField = otpField;
                this.otpInfoText = otpInfoText;
                this.progressBar = progressBar;
                this.titleText = titleText;
                this.verifyOtpButton = verifyOtpButton;
        }

        @Override
        public LinearLayout getRoot() {
                return rootView;
        }

        public static OtpVerificationBinding inflate(LayoutInflater inflater) {
                return inflate(inflater, null, false);
        }

        /**
         * attachToParent is not handed to the inflater; the view is added by hand afterwards. A
         * parent still shapes layout params without causing a double attach, and a true flag with
         * a null parent throws at addView.
         */
        public static OtpVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                View root = inflater.inflate(R.layout.otp_verification, parent, false);
                if (attachToParent) {
                        parent.addView(root);
                }
                return bind(root);
        }

        public static OtpVerificationBinding bind(View rootView) {

                int id;

                // Lookup order decides which id is reported. With otpInfoText missing, btnBack,
                // etOtp and otpField succeed, id is left at R.id.otpInfoText, and the break skips
                // progressBar, titleText and verifyOtpButton entirely.
                missingId: {
                        id = R.id.btnBack;
                        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
                        if (btnBack == null) {
                                break missingId;
                        }

                        id = R.id.etOtp;
                        EditText etOtp = ViewBindings.findChildViewById(rootView, id);
                        if (etOtp == null) {
                                break missingId;
                        }

                        id = R.id.otpField;
                        LinearLayout otpField = ViewBindings.findChildViewById(rootView, id);
                        if (otpField == null) {
                                break missingId;
                        }

                        id = R.id.otpInfoText;
                        TextView otpInfoText = ViewBindings.findChildViewById(rootView, id);
                        if (otpInfoText == null) {
                                break missingId;
                        }

                        id = R.id.progressBar;
                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                        if (progressBar == null) {
                                break missingId;
                        }

                        id = R.id.titleText;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText == null) {
                                break missingId;
                        }

                        id = R.id.verifyOtpButton;
                        Button verifyOtpButton = ViewBindings.findChildViewById(rootView, id);
                        if (verifyOtpButton == null) {
                                break missingId;
                        }

                        return new OtpVerificationBinding((LinearLayout) rootView, btnBack, etOtp, otpField, otpInfoText,
                                        progressBar, titleText, verifyOtpButton);
                }

                // getResourceName turns the int id into its readable package:type/entry form for
                // the message.
                throw new NullPointerException(
                                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
}
