/*
 * Backs a RecyclerView list of albums, one row per AlbumEntity, and reports row taps to a
 * registered listener along with the row's index. The list starts with a single default album from
 * AlbumEntity.createDefaultAlbum(), and setAlbums replaces the whole list before refreshing every
 * row. Binding stores each row's adapter position in the row layout's tag, and the adapter, acting
 * as click listener, reads that tag back in onClick. The selected index is only stored here for
 * getSelectedAlbum, while each row's checkmark follows the entity's own selected flag.
 */
package com.bilibili.boxing_impl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.entity.AlbumEntity;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Assigned only here and afterwards only cleared and refilled, so it is never null and the
     * null checks in getSelectedAlbum and getItemCount always pass.
     */
    private List<AlbumEntity> albums = new ArrayList<>();
    private LayoutInflater inflater;
    private AlbumAdapter.AlbumItemClickListener listener;
    /**
     * Index into albums chosen by the caller. It defaults to 0, which is the default album until
     * setAlbums runs, and it is not range-checked when set.
     */
    private int selectedIndex;
    /**
     * Drawable shown in each thumbnail until the loader fills it. It is read once from the shared
     * config at construction.
     */
    private int placeholderRes;

    public AlbumAdapter(Context context) {
        albums.add(AlbumEntity.createDefaultAlbum());
        inflater = LayoutInflater.from(context);
        placeholderRes = BoxingManager.getInstance().getBoxingConfig().getAlbumPlaceHolderRes();
    }

    public void setOnAlbumClickListener(AlbumAdapter.AlbumItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumViewHolder(inflater.inflate(R.layout.layout_boxing_album_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
        // Reset first because holders are recycled, so a row that returns early below still shows
        // the placeholder and not an older cover.
        holder.thumbnail.setImageResource(placeholderRes);

        // This index is also the value the click tag carries, so the listener receives the same
        // index used to read albums here.
        int index = holder.getAdapterPosition();
        AlbumEntity albumEntity = albums.get(index);
        // A null or imageless album shows "?" and hides the count, then returns before the row is
        // tagged or given the click listener.
        if (albumEntity == null || !albumEntity.hasImages()) {
            holder.nameText.setText("?");
            holder.sizeText.setVisibility(View.GONE);
            return;
        }
        String name = TextUtils.isEmpty(albumEntity.bucketName) ? holder.nameText.getContext().getString(R.string.boxing_default_album_name) : albumEntity.bucketName;
        holder.nameText.setText(name);
        // The first image is cast to ImageMedia and used as the album cover, loaded at 50 by 50.
        ImageMedia media = (ImageMedia) albumEntity.imageList.get(0);
        if (media != null) {
            BoxingMediaLoader.getInstance().displayThumbnail(holder.thumbnail, media.getPath(), 50, 50);
            holder.thumbnail.setTag(R.string.boxing_app_name, media.getPath());
        }

        // Read back as an int in onClick and passed to the listener as the row index.
        holder.albumLayout.setTag(index);
        holder.albumLayout.setOnClickListener(this);
        holder.checkedIcon.setVisibility(albumEntity.selected ? View.VISIBLE : View.GONE);
        String size = holder.sizeText.getResources().getString(R.string.boxing_album_images_fmt, albumEntity.count);
        holder.sizeText.setText(size);
        holder.sizeText.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the entries into the owned list, so the caller's list is not kept, and the default
     * album is dropped along with everything else.
     */
    public void setAlbums(List<AlbumEntity> albums) {
        this.albums.clear();
        this.albums.addAll(albums);
        AlbumAdapter.this.notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, so changes made through it reach the adapter without any
     * notify call.
     */
    public List<AlbumEntity> getAlbums() {
        return albums;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public AlbumEntity getSelectedAlbum() {
        if (albums != null && albums.size() > 0) {
            // selectedIndex must lie in 0..size-1. With one album, for example, only index 0
            // works.
            return albums.get(selectedIndex);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return albums != null ? albums.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the album_layout view are forwarded, and only while a listener is set.
        if (v.getId() == R.id.album_layout && listener != null) {
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    private static class AlbumViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView nameText;
        TextView sizeText;
        View albumLayout;
        ImageView checkedIcon;

        AlbumViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.album_thumbnail);
            nameText = itemView.findViewById(R.id.album_name);
            sizeText = itemView.findViewById(R.id.album_size);
            albumLayout = itemView.findViewById(R.id.album_layout);
            checkedIcon = itemView.findViewById(R.id.album_checked);
        }
    }

    /**
     * The index is the row's position in getAlbums().
     */
    public interface AlbumItemClickListener {
        void onItemClick(View v, int index);
    }

}
