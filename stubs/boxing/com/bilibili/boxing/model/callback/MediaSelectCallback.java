// Stand-in for this app's boxing fork's MediaSelectCallback: what the photo/video select layout reports as the user picks.
package com.bilibili.boxing.model.callback;

import android.content.Intent;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;

import java.util.List;

public interface MediaSelectCallback {
    void onImageSelected(ImageMedia media);

    void onImageUnselected(ImageMedia media);

    /** media is the item to preview, list the current selection. */
    void onImageSelectionChanged(ImageMedia media, List<BaseMedia> list);

    void onVideoSelected(VideoMedia video);

    void onVideoUnselected(VideoMedia video);

    void onVideoSelectionChanged(VideoMedia video, List<BaseMedia> selectedItems);

    /** data carries both selections as result extras. */
    void onFinish(Intent data, List<BaseMedia> images, List<BaseMedia> videos);
}
