/*
 * Feeds a RecyclerView grid of media cells, optionally preceded by one camera header cell, and
 * routes taps to three separate listeners. Whether the header exists, the selection mode and the
 * placeholder come from a BoxingConfig: the shared one at construction, then whatever setConfig
 * passes. cameraOffset (0 or 1) shifts adapter positions to media indexes, so with a header
 * position 3 binds medias.get(2). Taps on a cell go to the item click listener with the media in
 * the cell's tag. Taps on the check text go through an inner handler to the
 * MediaItemClickListener, and only in multi-image or video mode. The selected list is kept for
 * callers and is not read during binding.
 */
package com.bilibili.boxing_impl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ArrowIconProvider;
import com.bilibili.boxing_impl.R;
import com.bilibili.boxing_impl.view.MediaItemLayout;

import java.util.ArrayList;
import java.util.List;

public class MediaGridAdapter extends RecyclerView.Adapter {

    /**
     * Media shown after the optional header. It grows through addMedias and is emptied by
     * clearMedias.
     */
    private List<BaseMedia> medias;
    private List<BaseMedia> selectedMedias;
    /**
     * 1 when the config asks for a camera cell, else 0. getItemCount adds it and onBindViewHolder
     * subtracts it.
     */
    private int cameraOffset;
    /**
     * 控制是否显示checkbox
     */
    private boolean checkable = true;

    private LayoutInflater inflater;
    private android.view.View.OnClickListener headerClickListener;
    private android.view.View.OnClickListener itemClickListener;
    private MediaItemClickListener mediaClickListener;
    private BoxingConfig mConfig;
    /**
     * multiImageMode and mode are cached from the config and refreshed by setConfig.
     * MediaClickListener reads mConfig's mode directly instead.
     */
    private boolean multiImageMode;
    private BoxingConfig.Mode mode;
    /**
     * One listener instance shared by every check text. It recovers the cell's data from that
     * view's tags rather than from captured state.
     */
    private MediaClickListener mediaClickHandler;
    private int placeholderRes;

    public MediaGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        medias = new ArrayList<>();
        selectedMedias = new ArrayList<>();
        mConfig = BoxingManager.getInstance().getBoxingConfig();
        cameraOffset = mConfig.isNeedCamera() ? 1 : 0;
        multiImageMode = mConfig.getMode() == BoxingConfig.Mode.MULTI_IMG;
        mode = mConfig.getMode();
        mediaClickHandler = new MediaClickListener();
        placeholderRes = mConfig.getMediaPlaceHolderRes();
    }

    /**
     * Recomputes every cached value from the new config but rebinds no rows, so the caller must
     * trigger a refresh for visible cells to change.
     */
    public void setConfig(BoxingConfig config) {
        mConfig = config;
        cameraOffset = config.isNeedCamera() ? 1 : 0;
        multiImageMode = config.getMode() == BoxingConfig.Mode.MULTI_IMG;
        mode = config.getMode();
        placeholderRes = config.getMediaPlaceHolderRes();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0, the camera header, occurs only at position 0 and only when the config wants a
        // camera. Every other position is type 1, which is what onCreateViewHolder switches on.
        return (position == 0 && mConfig.isNeedCamera()) ? 0 : 1;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public boolean isCheckable() {
        return checkable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new CameraViewHolder(inflater.inflate(R.layout.layout_boxing_recycleview_header, parent, false));
        } else {
            return new MediaViewHolder(inflater.inflate(R.layout.layout_boxing_recycleview_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MediaGridAdapter.CameraViewHolder) {
            MediaGridAdapter.CameraViewHolder viewHolder = (MediaGridAdapter.CameraViewHolder) holder;
            viewHolder.cameraLayout.setOnClickListener(headerClickListener);
            viewHolder.cameraImage.setImageResource(ArrowIconProvider.getCameraRes());
        } else {
            // Converts an adapter position to a media index. With a header, for example, position
            // 1 becomes index 0.
            int position_media = position - cameraOffset;
            BaseMedia media = medias.get(position_media);
            MediaGridAdapter.MediaViewHolder viewHolder = (MediaGridAdapter.MediaViewHolder) holder;
            // Placeholder first because the holder may be recycled and still show a previous
            // cell's image.
            viewHolder.mediaLayout.setImageRes(placeholderRes);
            // The media goes in the default tag for itemClickListener to read, and the media index
            // goes under the tv_item_check id key.
            viewHolder.mediaLayout.setTag(media);
            viewHolder.mediaLayout.setOnClickListener(itemClickListener);
            viewHolder.mediaLayout.setTag(R.id.tv_item_check, position_media);
            // The check text is visible only in multi-image or video mode and only while
            // checkable. Single-image mode always hides it.
            if (multiImageMode || mode == BoxingConfig.Mode.VIDEO) {
                if (checkable) {
                    viewHolder.checkText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checkText.setVisibility(View.GONE);
                }
            } else {
                viewHolder.checkText.setVisibility(View.GONE);
            }

            viewHolder.mediaLayout.setMedia(media, checkable);

            // Tags for MediaClickListener: the cell layout under the media_layout key, the media
            // as the default tag, and the media index under the pic_position key. In other modes
            // no check-text listener is set here.
            if (multiImageMode || mode == BoxingConfig.Mode.VIDEO) {
                viewHolder.checkText.setTag(R.id.media_layout, viewHolder.mediaLayout);
                viewHolder.checkText.setTag(media);
                viewHolder.checkText.setTag(R.string.pic_position, position_media);
                viewHolder.checkText.setOnClickListener(mediaClickHandler);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position itself, with the camera header counted.
        return position;
    }

    @Override
    public int getItemCount() {
        // With 10 media and a camera cell, for example, this gives 11.
        return medias.size() + cameraOffset;
    }

    /**
     * 从0开始
     */
    private static class CameraViewHolder extends RecyclerView.ViewHolder {
        View cameraLayout;
        ImageView cameraImage;

        CameraViewHolder(View view) {
            super(view);
            cameraLayout = view.findViewById(R.id.camera_layout);
            cameraImage = view.findViewById(R.id.camera_img);
        }
    }

    /**
     * 从1开始
     */
    private static class MediaViewHolder extends RecyclerView.ViewHolder {
        MediaItemLayout mediaLayout;
        TextView checkText;

        MediaViewHolder(View view) {
            super(view);
            mediaLayout = view.findViewById(R.id.media_layout);
            checkText = view.findViewById(R.id.tv_item_check);
        }
    }

    public void setHeaderClickListener(android.view.View.OnClickListener listener) {
        headerClickListener = listener;
    }

    public void setMediaClickListener(MediaItemClickListener listener) {
        mediaClickListener = listener;
    }

    public void setItemClickListener(android.view.View.OnClickListener listener) {
        itemClickListener = listener;
    }

    public List<BaseMedia> getSelectedMedias() {
        return selectedMedias;
    }

    /**
     * A null argument leaves the current selection as it is. Otherwise the entries are copied into
     * the owned list.
     */
    public void setSelectedMedias(List<BaseMedia> data) {
        if (data != null) {
            selectedMedias.clear();
            selectedMedias.addAll(data);
        }
    }

    /**
     * Appends to the existing media rather than replacing them, then rebinds the whole grid.
     */
    public void addMedias(List<BaseMedia> res) {
        medias.addAll(res);
        MediaGridAdapter.this.notifyDataSetChanged();
    }

    public void clearMedias() {
        // Sends no notify. Rows change on the next addMedias, which does notify.
        medias.clear();
    }

    public List<BaseMedia> getMedias() {
        return medias;
    }

    private class MediaClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(android.view.View v) {
            // Reads the tags set in onBindViewHolder for this check text.
            MediaItemLayout layout = (MediaItemLayout) v.getTag(R.id.media_layout);
            BaseMedia item = (BaseMedia) v.getTag();
            // Forwards only in multi-image or video mode, judged from mConfig's current mode, and
            // only while a listener is set. The position passed on is the media index, not the
            // adapter position.
            if (mConfig.getMode() == BoxingConfig.Mode.MULTI_IMG && mediaClickListener != null) {
                final int position = (int) v.getTag(R.string.pic_position);
                mediaClickListener.onMediaClick(position, layout, item);
            }
            if (mConfig.getMode() == BoxingConfig.Mode.VIDEO && mediaClickListener != null) {
                final int position = (int) v.getTag(R.string.pic_position);
                mediaClickListener.onMediaClick(position, layout, item);
            }
        }
    }

    public interface MediaItemClickListener {
        /**
         * 点击图片item
         *
         * @param view  {@link MediaItemLayout}
         * @param media {@link BaseMedia}
         */
        void onMediaClick(int position, View view, BaseMedia media);
    }
}
