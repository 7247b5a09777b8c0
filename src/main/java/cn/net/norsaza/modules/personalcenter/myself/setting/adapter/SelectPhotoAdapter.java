/*
 * Feeds local photos into a RecyclerView for choosing one photo, with position 0 reserved for a
 * "take photo" cell. Every cell inflates one layout that holds both a camera tile and an image
 * tile, and bindHolder decides which of them is visible. Callers supply the list through
 * setPhotoList or updatePhotoList and set the public selectedPhoto. Neither of these calls
 * notifies the RecyclerView, so callers must refresh the adapter themselves.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.norsaza.R;
import cn.net.norsaza.utils.obj.PhotoWallModel;

import com.daldaro.common.StringUtils;
import com.daldaro.common.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class SelectPhotoAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * This may be null until it is set, in which case getItemCount reports 0. Positions map
     * one-to-one to list indices, and index 0 is drawn as the camera tile whatever it holds.
     */
    private ArrayList<PhotoWallModel> photos;

    /**
     * Matched against each photo by its URL during binding, so a new value changes the checkboxes
     * only after the cells are bound again.
     */
    public PhotoWallModel selectedPhoto;

    public SelectPhotoAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setPhotoList(ArrayList<PhotoWallModel> photos) {
        this.photos = photos;
    }

    public void updatePhotoList(ArrayList<PhotoWallModel> photos) {
        this.photos = photos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageVideoHolder holder = createHolder(parent,viewType);
        return holder;
    }

    public ImageVideoHolder createHolder(ViewGroup parent,int viewtype){
        // Passing parent with false applies the RecyclerView's layout params while leaving
        // attachment to the RecyclerView.
        View view = inflater.inflate(R.layout.item_pop_photo_wall_item,parent,false);
        ImageVideoHolder holder = new ImageVideoHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImageVideoHolder)holder, position);
    }

    public void bindHolder(ImageVideoHolder holder, int position) {
        if(position == 0){   //第一条显示“拍照”
            holder.rl_takephoto.setVisibility(View.VISIBLE);
            holder.tv_takephoto_tip.setVisibility(View.VISIBLE);
            // The image tile is hidden here because a recycled holder may have shown a photo
            // before.
            holder.rl_image.setVisibility(View.GONE);
        }else {
            PhotoWallModel photoWallModel = photos.get(position);
            String path = photoWallModel.getPhotoUrl();

            holder.rl_takephoto.setVisibility(View.GONE);
            holder.rl_image.setVisibility(View.VISIBLE);

            // The checkbox is reset on every bind so that a recycled cell does not keep its
            // earlier checked state.
            holder.ck_item_photo.setBackgroundResource(R.drawable.select_head_checkbox);
            holder.ck_item_photo.setVisibility(View.VISIBLE);
            holder.ck_item_photo.setChecked(false);

            // With no selection, every photo shows an unchecked box. Once a selection exists, only
            // the cell whose URL matches it shows a box. For example, with selectedPhoto "a.jpg",
            // the "a.jpg" cell is checked and the "b.jpg" cell hides its box.
            if(selectedPhoto != null){
                if(StringUtils.isNotEmpty(photoWallModel.getPhotoUrl()) && photoWallModel.getPhotoUrl().equals(selectedPhoto.getPhotoUrl())){
                    //重新设置选择的照片
                    holder.ck_item_photo.setChecked(true);
                    holder.ck_item_photo.setVisibility(View.VISIBLE);
                    // The model's own flag is cleared even though its box is drawn checked,
                    // because the checked state shown comes from selectedPhoto and not from the
                    // model.
                    photoWallModel.setSelected(false);
                }else {
                    holder.ck_item_photo.setChecked(false);
                    holder.ck_item_photo.setVisibility(View.GONE);
                }
            }else {
                holder.ck_item_photo.setChecked(false);
                holder.ck_item_photo.setVisibility(View.VISIBLE);
            }

            // getPhotoUrl is treated as a local file path here, not as a remote URL.
            ImageLoader.getInstance().loadImage(context, Uri.fromFile(new File(path)),holder.iv_photoimage);
        }
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0:photos.size();
    }

    /**
     * The fields are package-private so that the separate binding class can assign and clear them.
     */
    static class ImageVideoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_takephoto)
        RelativeLayout rl_takephoto;
        @BindView(R.id.rl_image)
        RelativeLayout rl_image;

        @BindView(R.id.tv_takephoto_tip)
        TextView tv_takephoto_tip;
        @BindView(R.id.iv_photoview)
        ImageView iv_photoimage;

        @BindView(R.id.ck_pop_photo_item)
        CheckBox ck_item_photo;


        public ImageVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
