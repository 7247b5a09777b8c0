// Stand-in for boxing's PickerPresenter: queries the media store off the main thread (images or videos, per the current config) and hands results to the view.
package com.bilibili.boxing.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.AlbumEntity;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PickerPresenter implements PickerContract.Presenter {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private PickerContract.View mTasksView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public PickerPresenter(PickerContract.View tasksView) {
        mTasksView = tasksView;
        mTasksView.setPresenter(this);
    }

    @Override
    public void loadMedias(final int page, final String albumId) {
        if (page == 0) {
            mTasksView.clearMedia();
        }
        final ContentResolver cr = mTasksView.getAppCr();
        final BoxingConfig config = BoxingManager.getInstance().getBoxingConfig();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // everything comes in one page, so later pages are empty
                final List<BaseMedia> medias = page > 0 ? new ArrayList<BaseMedia>()
                        : config != null && config.isVideoMode() ? queryVideos(cr)
                        : queryImages(cr, albumId, config != null && config.isNeedGif());
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        // This batch's size stands in for the total, so any page after 0 reports 0
                        // items, unlike boxing, which passes the media store's full count.
                        mTasksView.showMedia(medias, medias.size());
                    }
                });
            }
        });
    }

    @Override
    public void loadAlbums() {
        final ContentResolver cr = mTasksView.getAppCr();
        final BoxingConfig config = BoxingManager.getInstance().getBoxingConfig();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<BaseMedia> all = queryImages(cr, null, config != null && config.isNeedGif());
                final List<AlbumEntity> albums = new ArrayList<>();
                AlbumEntity defaultAlbum = AlbumEntity.createDefaultAlbum();
                defaultAlbum.imageList.addAll(all);
                defaultAlbum.count = all.size();
                albums.add(defaultAlbum);
                Map<String, AlbumEntity> buckets = new LinkedHashMap<>();
                for (BaseMedia media : all) {
                    String[] bucket = mBuckets.get(media.getId());
                    if (bucket == null || bucket[0] == null) {
                        continue;
                    }
                    AlbumEntity album = buckets.get(bucket[0]);
                    if (album == null) {
                        album = new AlbumEntity();
                        album.bucketId = bucket[0];
                        album.bucketName = bucket[1];
                        buckets.put(bucket[0], album);
                    }
                    album.imageList.add(media);
                    album.count++;
                }
                albums.addAll(buckets.values());
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        mTasksView.showAlbum(albums);
                    }
                });
            }
        });
    }

    /** Bucket id and name per image id, from the last image query. */
    private final Map<String, String[]> mBuckets = new HashMap<>();

    private List<BaseMedia> queryImages(ContentResolver cr, String albumId, boolean needGif) {
        List<BaseMedia> result = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        StringBuilder selection = new StringBuilder("(" + MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=?" + (needGif ? " or " + MediaStore.Images.Media.MIME_TYPE + "=?" : "") + ")");
        List<String> args = new ArrayList<>();
        args.add("image/jpeg");
        args.add("image/png");
        if (needGif) {
            args.add("image/gif");
        }
        if (!TextUtils.isEmpty(albumId)) {
            selection.append(" and ").append(MediaStore.Images.Media.BUCKET_ID).append("=?");
            args.add(albumId);
        }
        Cursor cursor = query(cr, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection.toString(),
                args.toArray(new String[0]), MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String path = cursor.getString(1);
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                ImageMedia media = new ImageMedia(id, path);
                media.setSize(cursor.getString(2));
                media.setMimeType(cursor.getString(3));
                mBuckets.put(id, new String[]{cursor.getString(4), cursor.getString(5)});
                result.add(media);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private List<BaseMedia> queryVideos(ContentResolver cr) {
        List<BaseMedia> result = new ArrayList<>();
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION};
        Cursor cursor = query(cr, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Video.Media.DATE_MODIFIED + " desc");
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                VideoMedia media = new VideoMedia(cursor.getString(0), path);
                media.setSize(cursor.getString(2));
                media.setDuration(cursor.getString(3));
                result.add(media);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static Cursor query(ContentResolver cr, android.net.Uri uri, String[] columns, String selection,
                                String[] args, String order) {
        try {
            return cr.query(uri, columns, selection, args, order);
        } catch (SecurityException e) {
            // no storage permission: nothing to show
            return null;
        }
    }

    private void deliver(final Runnable action) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mTasksView != null) {
                    action.run();
                }
            }
        });
    }

    @Override
    public void checkSelectedMedia(List<BaseMedia> allMedias, List<BaseMedia> selectedMedias) {
        if (allMedias == null || allMedias.isEmpty()) {
            return;
        }
        Map<String, BaseMedia> byPath = new HashMap<>(allMedias.size());
        for (BaseMedia media : allMedias) {
            media.setSelected(false);
            byPath.put(media.getPath(), media);
        }
        if (selectedMedias == null) {
            return;
        }
        for (BaseMedia selected : selectedMedias) {
            BaseMedia media = byPath.get(selected.getPath());
            if (media != null) {
                media.setSelected(true);
            }
        }
    }

    @Override
    public void destroy() {
        mTasksView = null;
    }
}
