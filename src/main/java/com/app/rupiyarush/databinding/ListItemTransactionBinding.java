/*
 * Binds a transaction list row. inflate turns the list_item_transaction layout into a view tree,
 * and bind finds its three text views by id. The resulting object holds the LinearLayout root and
 * those views for callers to fill in. Both inflate overloads end in bind, so every entry point
 * uses the same lookups and the same failure rule. A missing child view stops binding with a
 * NullPointerException that names the first absent id.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;

/**
 * Generated from list_item_transaction.xml.
 */
public final class ListItemTransactionBinding implements ViewBinding {
    /**
     * Returned by getRoot. The cast in bind fixes its type as LinearLayout.
     */
    private final LinearLayout rootView;

    public final TextView tvTransactionAmount, tvTransactionDate, tvTransactionDescription;

    private ListItemTransactionBinding(LinearLayout rootView, TextView tvTransactionAmount,
            TextView tvTransactionDate, TextView tvTransactionDescription) {
        this.rootView = rootView;
        this.tvTransactionAmount = tvTransactionAmount;
        this.tvTransactionDate = tvTransactionDate;
        this.tvTransactionDescription = tvTransactionDescription;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListItemTransactionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToParent forced to false and added afterwards. A non-null
     * parent therefore still supplies layout params, but passing true with a null parent fails at
     * addView.
     */
    public static ListItemTransactionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemTransactionBinding bind(View rootView) {
        int id;

        // The labelled block lets each failed lookup jump straight to the throw. id is set before
        // each lookup, so if only tvTransactionDate is absent, id still holds
        // R.id.tvTransactionDate and the message names that resource.
        missingId: {
            id = R.id.tvTransactionAmount;
            TextView tvTransactionAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTransactionAmount == null) {
                break missingId;
            }

            id = R.id.tvTransactionDate;
            TextView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
            if (tvTransactionDate == null) {
                break missingId;
            }

            id = R.id.tvTransactionDescription;
            TextView tvTransactionDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvTransactionDescription == null) {
                break missingId;
            }

            return new ListItemTransactionBinding((LinearLayout) rootView, tvTransactionAmount, tvTransactionDate,
                    tvTransactionDescription);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
