/*
 * Binds a documentation bullet row: a ConstraintLayout containing a bulletPoint TextView and a
 * bulletText AutoLinkTextView. inflate builds item_documentation_bullet and passes the result to
 * bind. bind finds both children by ID, documentation_bullet_point first, and throws for the first
 * one it cannot find.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.full.R;

import io.github.armcha.autolink.AutoLinkTextView;

public final class ItemDocumentationBulletBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final TextView bulletPoint;
    public final AutoLinkTextView bulletText;

    private ItemDocumentationBulletBinding(ConstraintLayout root, TextView bulletPoint, AutoLinkTextView bulletText) {
        this.root = root;
        this.bulletPoint = bulletPoint;
        this.bulletText = bulletText;
    }

    public static ItemDocumentationBulletBinding bind(View view) {
        // i is overwritten before each lookup, so if documentation_bullet_point is missing the
        // text lookup is skipped and the error names the bullet point ID.
        int i = R.id.documentation_bullet_point;
        TextView bulletPoint = ((TextView) ViewBindings.findChildViewById(view, i));
        if (bulletPoint != null) {
            i = R.id.documentation_bullet_text;
            // Cast to AutoLinkTextView. A plain TextView under documentation_bullet_text makes
            // this throw ClassCastException rather than report a missing view.
            AutoLinkTextView bulletText = ((AutoLinkTextView) ViewBindings.findChildViewById(view, i));
            if (bulletText != null) {
                return new ItemDocumentationBulletBinding((ConstraintLayout) view, bulletPoint, bulletText);
            }
        }
        // Reached only when a lookup returned null, with i holding that lookup's ID.
        String missingId4 = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId4));
    }

    public static ItemDocumentationBulletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the row root that bind casts. If
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.item_documentation_bullet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
