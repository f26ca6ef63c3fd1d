/*
 * Binds a slider item. The slider_item_container layout is inflated, and bind resolves its single
 * ImageView under a MaterialCardView root. Both inflate overloads finish in bind, which throws a
 * NullPointerException naming imageView if it is missing.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.rupiyarush.R;
import com.google.android.material.card.MaterialCardView;

public final class SliderItemContainerBinding implements ViewBinding {
    private final MaterialCardView rootView;

    /**
     * The only child reference kept; the card itself is reached through getRoot.
     */
    public final ImageView imageView;

    private SliderItemContainerBinding(MaterialCardView rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static SliderItemContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SliderItemContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.slider_item_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SliderItemContainerBinding bind(View rootView) {
        int id;
        // With one lookup, the labelled block has a single exit. A missing imageView breaks out
        // with id set to R.id.imageView. A found one leads to the cast, which throws
        // ClassCastException for a non-card root.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            return new SliderItemContainerBinding((MaterialCardView) rootView, imageView);
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
