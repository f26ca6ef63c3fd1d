/*
 * Binds a withdraw-rate card. The list_item_withdraw_rate layout is inflated, and bind reads two
 * text views by id. The card root is exposed both through getRoot and through the public cardView
 * field. Both inflate overloads route into bind, where a missing text view raises a
 * NullPointerException naming its id.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemWithdrawRateBinding implements ViewBinding {
    private final MaterialCardView rootView;

    /**
     * Same object as rootView, since bind passes the cast root for both.
     */
    public final MaterialCardView cardView;
    public final TextView tvCashAmount, tvCoinAmount;

    private ListItemWithdrawRateBinding(MaterialCardView rootView, MaterialCardView cardView, TextView tvCashAmount,
            TextView tvCoinAmount) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.tvCashAmount = tvCashAmount;
        this.tvCoinAmount = tvCoinAmount;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ListItemWithdrawRateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemWithdrawRateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_withdraw_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemWithdrawRateBinding bind(View rootView) {
        int id;
        missingId: {
            // The card view is the root view itself.
            MaterialCardView cardView = (MaterialCardView) rootView;

            id = R.id.tvCashAmount;
            TextView tvCashAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvCashAmount == null) {
                break missingId;
            }

            // Reached only when tvCashAmount was found. id is overwritten here, so a failure below
            // reports tvCoinAmount rather than tvCashAmount.
            id = R.id.tvCoinAmount;
            TextView tvCoinAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinAmount == null) {
                break missingId;
            }

            return new ListItemWithdrawRateBinding(cardView, cardView, tvCashAmount, tvCoinAmount);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
