/*
 * Binds a spinner item whose whole layout is one TextView. There are no children to look up, so
 * bind only checks for null and casts, and getRoot returns that TextView.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.rupiyarush.R;

/**
 * Generated from spinner_item_text.xml.
 */
public final class SpinnerItemTextBinding implements ViewBinding {
    private final TextView rootView;

    private SpinnerItemTextBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static SpinnerItemTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * addView requires a non-null parent when attachToParent is true.
     */
    public static SpinnerItemTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.spinner_item_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no id lookup that could fail, this explicit check is what gives a null root a
     * NullPointerException, with the message rootView, before the cast.
     */
    public static SpinnerItemTextBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SpinnerItemTextBinding((TextView) rootView);
    }
}
