/*
 * Stand-in for ZoomPreviewPicture (not served): told when an image of the preview has loaded or
 * failed to load.
 */
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget<T> {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
