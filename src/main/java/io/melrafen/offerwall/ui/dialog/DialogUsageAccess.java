/*
 * Full-screen, non-cancelable dialog that asks the user to grant usage access. onCreate inflates
 * the layout, turns the first "Privacy Policy" and "Terms of Use" in the message into blue links
 * that open fixed web pages, and wires the two buttons. The close button finishes the owning
 * activity and dismisses; the allow button opens the usage-access settings screen for this
 * package, notifies the optional listener, then dismisses. The listener has to be set before the
 * allow button is pressed to be notified.
 */
package io.melrafen.offerwall.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import io.melrafen.offerwall.R;
import io.melrafen.offerwall.databinding.DialogUsageAccessBinding;

public class DialogUsageAccess extends Dialog {

    private DialogUsageAccessBinding binding;
    /**
     * Opened with ACTION_VIEW when the matching link text is tapped.
     */
    private static final String PRIVACY_POLICY_URL = "https://sdk-vendor.example/privacypolicy";
    private static final String TERMS_OF_SERVICE_URL = "https://sdk-vendor.example/termsandconditions";

    private Context context;
    private Activity ownerActivity;

    public DialogUsageAccess(@NonNull Context context, Activity ownerActivity) {
        super(context);
        this.context = context;
        this.ownerActivity = ownerActivity;
    }

    // Interface for permission listener

    public interface UsageAccessListener {
        /**
         * Called right after the settings screen is started, not after the user returns, so it
         * gives no sign of whether access was granted.
         */
        void onPermissionChecked();
    }

    private UsageAccessListener listener;

    public void setUsageAccessListener(UsageAccessListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the message text already set by the layout, so it needs binding to be inflated first.
     */
    private void makeTextViewColored () {
        String fullText = binding.tvTermsAndConditionsMessage.getText().toString();
        SpannableString spannableString = new SpannableString(fullText);

        // Find indexes of the substrings
        String privacyPolicyText = "Privacy Policy";
        String termsOfServiceText = "Terms of Use";

        // indexOf is case-sensitive and finds only the first match, returning −1 when the phrase
        // is absent.
        int privacyPolicyStart = fullText.indexOf(privacyPolicyText);
        // End is exclusive: in "Read our Privacy Policy" the start is 9 and the end is 9 + 14 =
        // 23, the full length.
        int privacyPolicyEnd = privacyPolicyStart + privacyPolicyText.length();

        int termsOfServiceStart = fullText.indexOf(termsOfServiceText);
        int termsOfServiceEnd = termsOfServiceStart + termsOfServiceText.length();

// Make the Privacy Policy text clickable and color it
        if (privacyPolicyStart >= 0 && privacyPolicyEnd <= fullText.length()) {
            ClickableSpan privacyPolicyClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openLink(PRIVACY_POLICY_URL);
                }
            };

            // Color the Privacy Policy text
            ForegroundColorSpan privacyPolicyColorSpan =
                    new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue));

            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the link.
            spannableString.setSpan(privacyPolicyClickableSpan, privacyPolicyStart, privacyPolicyEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(privacyPolicyColorSpan, privacyPolicyStart, privacyPolicyEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

// Make the Terms of Use text clickable and color it
        if (termsOfServiceStart >= 0 && termsOfServiceEnd <= fullText.length()) {
            ClickableSpan termsOfServiceClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openLink(TERMS_OF_SERVICE_URL);
                }
            };

            // Color the Terms of Use text
            ForegroundColorSpan termsOfServiceColorSpan =
                    new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue));

            spannableString.setSpan(termsOfServiceClickableSpan, termsOfServiceStart, termsOfServiceEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(termsOfServiceColorSpan, termsOfServiceStart, termsOfServiceEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

// Set the modified text to the TextView
        binding.tvTermsAndConditionsMessage.setText(spannableString);
        // Without LinkMovementMethod, taps never reach the ClickableSpans, and the text would be
        // colored but not clickable.
        binding.tvTermsAndConditionsMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    // Open usage access settings
    private void openUsageAccessSettings() {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // A "package" URI carrying this app's own package name points the settings screen at this
        // app.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
        if (listener != null) {
            listener.onPermissionChecked();
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogUsageAccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Make the TextView colored
        makeTextViewColored();

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        // The back button and outside touches no longer close the dialog, so only the two buttons
        // end it.
        setCancelable(false);

        // Handle button clicks
        binding.btnClose.setOnClickListener(view -> {
            // Finishes the owner before dismissing; with no owner, only the dialog closes.
            if (ownerActivity != null) {
                ownerActivity.finish();
            }
            dismiss();
        });

        binding.btnAllowPermissions.setOnClickListener(view -> {
            openUsageAccessSettings();
            // Dismisses after the settings screen and the listener call, so the listener runs
            // while the dialog is still showing.
            dismiss();
        });
    }
}
