// Stand-in for this app's boxing fork's BoxingExtras: the extras the photo/video picker screen is started with.
package com.bilibili.boxing;

import android.content.Intent;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

public class BoxingExtras {

    public static final String EXTRA_SELECTED_IMAGES = "com.bilibili.boxing.Boxing.selected_images";
    public static final String EXTRA_SELECTED_VIDEOS = "com.bilibili.boxing.Boxing.selected_videos";
    public static final String EXTRA_CONTINUE_SELECT_VIDEO = "com.bilibili.boxing.Boxing.continue_select_video";
    public static final String EXTRA_PHOTO_TOTAL_COUNT = "com.bilibili.boxing.Boxing.photo_total_count";
    public static final String EXTRA_VIDEO_MAX_COUNT = "com.bilibili.boxing.Boxing.video_max_count";

    private BoxingExtras() {
    }

    public static ArrayList<BaseMedia> getSelectedImages(Intent intent) {
        return intent == null ? null : intent.<BaseMedia>getParcelableArrayListExtra(EXTRA_SELECTED_IMAGES);
    }

    public static ArrayList<BaseMedia> getSelectedVideos(Intent intent) {
        return intent == null ? null : intent.<BaseMedia>getParcelableArrayListExtra(EXTRA_SELECTED_VIDEOS);
    }

    public static boolean isContinueSelectVideo(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_CONTINUE_SELECT_VIDEO, false);
    }

    /** How many photos the caller already has; they count against the limit. */
    public static int getPhotoTotalCount(Intent intent) {
        return intent == null ? 0 : intent.getIntExtra(EXTRA_PHOTO_TOTAL_COUNT, 0);
    }

    /** 0 when not given. */
    public static int getVideoMaxCount(Intent intent) {
        return intent == null ? 0 : intent.getIntExtra(EXTRA_VIDEO_MAX_COUNT, 0);
    }
}
