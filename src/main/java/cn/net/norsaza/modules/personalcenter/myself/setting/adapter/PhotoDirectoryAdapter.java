/*
 * Feeds a list view with photo folders: each row shows a folder's name, its photo count, and a
 * mark if the folder is in the selected list. Both lists are stored as the caller passed them, not
 * copied.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.PhotoDirectory;

import java.util.List;

/**
 * The photo folders of the folder pop-up: name and photo count; the folders that hold the chosen
 * photo are marked.
 */
public class PhotoDirectoryAdapter extends BaseAdapter {
    private Context context;
    private List<PhotoDirectory> directories;
    private List<PhotoDirectory> selectedDirectories;

    public PhotoDirectoryAdapter(Context context, List<PhotoDirectory> directories, List<PhotoDirectory> selectedDirectories) {
        this.context = context;
        this.directories = directories;
        this.selectedDirectories = selectedDirectories;
    }

    @Override
    public int getCount() {
        // A null folder list gives zero rows, so the list view asks getView for no rows.
        return directories == null ? 0 : directories.size();
    }

    @Override
    public Object getItem(int position) {
        return directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is given. A recycled view is refilled
        // completely, including the mark's visibility, so no earlier folder's state remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_directory, parent, false);
        }
        PhotoDirectory directory = directories.get(position);
        ((TextView) convertView.findViewById(R.id.tv_directory_name)).setText(directory.getName());
        ((TextView) convertView.findViewById(R.id.tv_directory_count)).setText(String.valueOf(directory.getPhotoPaths().size()));
        ImageView selected = (ImageView) convertView.findViewById(R.id.iv_directory_selected);
        // contains relies on PhotoDirectory's equals, so whether a folder counts as selected
        // depends on how that class compares folders.
        selected.setVisibility(selectedDirectories.contains(directory) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
