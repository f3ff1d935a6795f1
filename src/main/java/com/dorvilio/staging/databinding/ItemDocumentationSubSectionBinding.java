/*
 * Binds a documentation subsection row whose MaterialCardView root holds an AutoLinkTextView
 * title. inflate creates item_documentation_sub_section and passes it to bind. bind requires only
 * the title and exposes the root twice, through getRoot and through the card field.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.full.R;
import com.google.android.material.card.MaterialCardView;

import io.github.armcha.autolink.AutoLinkTextView;

/**
 * Binding class for documentation subsection rows.
 */
public final class ItemDocumentationSubSectionBinding implements ViewBinding {
    private final MaterialCardView root;
    public final AutoLinkTextView title;
    /**
     * Refers to the same object as root. Changing the card's appearance through this field changes
     * the view that getRoot returns.
     */
    public final MaterialCardView card;

    private ItemDocumentationSubSectionBinding(MaterialCardView root, AutoLinkTextView title, MaterialCardView card) {
        this.root = root;
        this.title = title;
        this.card = card;
    }

    public static ItemDocumentationSubSectionBinding bind(View view) {
        // The only lookup, so the error path always reports documentation_sub_section_title.
        int i = R.id.documentation_sub_section_title;
        AutoLinkTextView title = ((AutoLinkTextView) ViewBindings.findChildViewById(view, i));
        if (title != null) {
            // The root is cast once for root and again for card. Both casts throw
            // ClassCastException if the outermost view is not a MaterialCardView.
            return new ItemDocumentationSubSectionBinding((MaterialCardView) view, title, (MaterialCardView) view);
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemDocumentationSubSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the card itself. A true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_documentation_sub_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
