/*
 * Bottom sheet that shows either a usage-access permission prompt or a list of special offers
 * behind a spinning ray, depending on whether that permission is granted. Views are looked up in
 * onViewCreated, and the choice of layout is made there and again on every onResume, so coming
 * back from system settings switches the sheet to the offers. The accept button opens the system
 * usage-access screen and closes the sheet. The offer list's adapter comes from outside through
 * setAdapter or updateAdapter, which need the view to exist first.
 */
package io.melrafen.offerwall.ui.bottomsheets;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.melrafen.offerwall.R;
import io.melrafen.offerwall.adapters.TrendingTaskBottomSheetAdapter;
import io.melrafen.offerwall.utils.PermissionUtils;

public class PermissionBottomSheet extends BottomSheetDialogFragment {

    /**
     * All view fields stay null until onViewCreated assigns them.
     */
    private LinearLayout layoutPermission, layoutSpecialOffers, clSpecialOffers,btnAccept;
    private RecyclerView rvTasks;
    private ImageView rayToRotate;
    private ObjectAnimator rotationAnimator;


    private void setUpRecyclerView() {
        rvTasks.setLayoutManager(new LinearLayoutManager(getContext()));
        // Lets the RecyclerView skip re-measuring itself when only its adapter contents change.
        rvTasks.setHasFixedSize(true);
    }


    // Method to update layout visibility based on permission
    private void updateLayoutVisibility() {
        // The two branches are exclusive: either the permission prompt alone, or the offers, their
        // container and the ray together.
        if (PermissionUtils.hasUsageAccessPermission(requireContext())) {
            layoutPermission.setVisibility(View.GONE);
            layoutSpecialOffers.setVisibility(View.VISIBLE);
            rayToRotate.setVisibility(View.VISIBLE);
            clSpecialOffers.setVisibility(View.VISIBLE);
        } else {
            layoutPermission.setVisibility(View.VISIBLE);
            layoutSpecialOffers.setVisibility(View.GONE);
            rayToRotate.setVisibility(View.GONE);
            clSpecialOffers.setVisibility(View.GONE);
        }
    }

    @Override
    public int getTheme() {
        return R.style.TransparentBottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.bottom_sheet_special_offers, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Access is granted outside the app, in system settings, and onResume runs on return, so
        // the check is repeated here to show the offers without reopening the sheet.
        updateLayoutVisibility();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutPermission = view.findViewById(R.id.layoutPermission);
        layoutSpecialOffers = view.findViewById(R.id.layoutSpecialOffers);
        clSpecialOffers = view.findViewById(R.id.clSpecialOffers);
        btnAccept = view.findViewById(R.id.btnAccept);
        rvTasks = view.findViewById(R.id.rvSpecialOffers);
        rayToRotate = view.findViewById(R.id.ivRayToRotate);
        if (rayToRotate != null) {
            // One turn from 0 to 360 degrees every 30 seconds, which is 12 degrees per second,
            // repeated with no end.
            rotationAnimator = ObjectAnimator.ofFloat(rayToRotate, "rotation", 0f, 360f);
            rotationAnimator.setDuration(30000); // Duration in milliseconds (30 seconds)
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE); // Infinite rotation
            rotationAnimator.setInterpolator(new LinearInterpolator()); // Constant speed
            rotationAnimator.start();
        }

        btnAccept.setOnClickListener(clicked -> {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            startActivity(intent);
            // Closes the sheet once the settings screen is launched; a new sheet shown later picks
            // up the granted state through updateLayoutVisibility.
            dismiss();
        });

        // Sets the initial layout before the first onResume runs.
        updateLayoutVisibility();
        setUpRecyclerView();

    }

    @Override
    public void onDestroyView() {
        // The rotation repeats forever, so it is ended with the view it turns.
        if (rotationAnimator != null) rotationAnimator.cancel();
        super.onDestroyView();
    }

    /**
     * Must be called after onViewCreated, since rvTasks is assigned there; a null adapter is
     * ignored and leaves the current one in place.
     */
    public void setAdapter(TrendingTaskBottomSheetAdapter taskAdapter) {
        if (taskAdapter != null) {
            rvTasks.setAdapter(taskAdapter);
            taskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Has the same body as setAdapter: it replaces the adapter and redraws every row.
     */
    public void updateAdapter(TrendingTaskBottomSheetAdapter taskAdapter) {
        if (taskAdapter != null) {
            rvTasks.setAdapter(taskAdapter);
            taskAdapter.notifyDataSetChanged();
        }
    }
}
