/*
 * Callback that loads the image at a URL into a page's PhotoView.
 */
package com.daldaro.imagebigshow.bind;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * 显示图片初始化接口
 *
 */
public interface OnPhotoBindListener {
    void onPhotoBind(PhotoView photoView, String url, int position);
}
