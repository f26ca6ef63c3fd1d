/*
 * Full-screen exit confirmation dialog with a transparent window background and, on Android 12 and
 * higher, a blur behind the window. The positive button closes the dialog and finishes the owning
 * activity; the negative button only closes the dialog.
 */
package io.melrafen.offerwall.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import io.melrafen.offerwall.databinding.DialogExitBinding;

public class DialogExit extends Dialog {

    private DialogExitBinding binding;
    private Context context;
    private Activity ownerActivity;

    public DialogExit(@NonNull Context context, Activity ownerActivity) {
        super(context);
        this.ownerActivity = ownerActivity;
    }

    /**
     * Converts the margin from dp to pixels with rounding: 16 dp at density 2.75 gives 16 × 2.75 +
     * 0.5 = 44.5, truncated to 44 px, so on a 1080 px wide screen the width becomes 1080 − 88 =
     * 992.
     */
    private void setDialogWidthWithMargin(Window window, int marginDp) {
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int marginPx = (int) (marginDp * getContext().getResources().getDisplayMetrics().density + 0.5f);
        int dialogWidth = screenWidth - (2 * marginPx); // Subtract margins

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = dialogWidth;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as window features can't be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // setBackgroundBlurRadius exists only from API 31, so older devices keep the plain
            // transparent background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                window.setBackgroundBlurRadius(20); // Android 12 and higher
            }
            WindowManager.LayoutParams params = window.getAttributes();
            // With the transparent background, the window fills the screen and the inflated layout
            // draws all that is visible.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        binding.btnPositive.setOnClickListener(view -> {
            dismiss();
            // Without an owner activity, the positive button only closes the dialog.
            if (ownerActivity != null) {
                ownerActivity.finish();
            }
        });

        binding.btnNegative.setOnClickListener(view -> {
            dismiss();
        });
    }
}
