/*
 * ButterKnife binding for ImageTextButton: the constructor assigns its two required child views by
 * id, and unbind clears them.
 */
package com.milerix.effectretro.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milerix.effectretro.R;

public class ImageTextButton_ViewBinding<T extends ImageTextButton> implements Unbinder {
    protected T target;

    @UiThread
    public ImageTextButton_ViewBinding(T target, View source) {
        this.target = target;

        // If either id is missing or has the wrong view type, findRequiredViewAsType throws an
        // error that names the field.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target makes a second unbind do nothing.
        if (target != null) {
            target.imageView = null;
            target.textView = null;
            target = null;
        }
    }
}
