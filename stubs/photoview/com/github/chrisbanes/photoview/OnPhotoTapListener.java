// Stand-in for PhotoView 2's OnPhotoTapListener (PhotoView 2 is not served): a tap on the photo, at x/y as fractions of its shown size.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
