/*
 * Feeds a photo-picking grid whose first cell is a take-photo tile and whose later cells show
 * local image files with a numbered check box. setData supplies the photo list, the photos already
 * picked, an offset added to pick numbers and a position-to-checked map. bindHolder reads all four
 * to choose between a pick number, an empty box or no box. setData redraws the list only when
 * setShowCamera(true) was called first; otherwise the caller must notify.
 */
package cn.net.norsaza.modules.reply.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.norsaza.R;
import cn.net.norsaza.utils.obj.PhotoWallModel;

import com.daldaro.common.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *  照片墙适配器
 */

public class SocialPhotoWallRVAdapter extends RecyclerView.Adapter{
    private Context context;

    private LayoutInflater inflater;
    private ArrayList<PhotoWallModel> photoList = null;
    private ArrayList<PhotoWallModel> selectedList = null;
    private boolean showCamera = false;
    private int selectedOffset = 0;
    /**
     * Maps adapter position to whether that photo is picked; bindHolder reads the entry for each
     * position from 1 upward.
     */
    private HashMap<Integer, Boolean> checkedStates = new HashMap<>();

    @Override
    public int getItemCount() {
        return photoList == null?0 : photoList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImageVideoHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     *
     * @param context           上下文
     */
    public SocialPhotoWallRVAdapter(Context context){
        super();
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置下次设置数据后是否刷新列表
     * @param showCamera        是否刷新
     */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /**
     *
     * @param photoList         照片列表
     */
    public void setData(ArrayList<PhotoWallModel> photoList, ArrayList<PhotoWallModel> selectedList, int offset, HashMap<Integer, Boolean> checkedStates) {
        this.selectedOffset = offset;
        this.checkedStates = checkedStates;
        if(photoList == null) {
            this.photoList = new ArrayList<>();
        } else {
            this.photoList = photoList;
        }
        if(selectedList == null) {
            this.selectedList = new ArrayList<>();
        } else {
            this.selectedList = selectedList;
        }
        // A one-shot flag: it triggers a single full refresh and is reset, so the next setData
        // does not refresh unless it is set again.
        if (showCamera) {
            notifyDataSetChanged();
            showCamera=false;
        }


    }


    public ImageVideoHolder createItemHolder(ViewGroup parent, int position) {
        View itemView = inflater.inflate(R.layout.item_pop_photo_wall_item, parent, false);
        ImageVideoHolder holder = new ImageVideoHolder( itemView);
        return holder;
    }

    public void bindHolder(ImageVideoHolder holder, int position) {
        // Position 0 is always the camera tile, so photoList.get(0) is never read, though it still
        // counts toward the item count.
        if (position == 0) {
            //拍照
            holder.rl_takephoto.setVisibility(View.VISIBLE);
            holder.rl_image.setVisibility(View.GONE);
        } else {
            String photourl = photoList.get(position).getPhotoUrl();
            //照片
            holder.rl_takephoto.setVisibility(View.GONE);
            holder.rl_image.setVisibility(View.VISIBLE);
            holder.ck_item_photo.setVisibility(View.VISIBLE);
            holder.ck_item_photo.setChecked(false);
            if (checkedStates.get(position)) {
                //选中
                for (int i = 0; i < selectedList.size(); i++) {
                    if (selectedList.get(i).getPhotoUrl().equals(photourl)) {
                        holder.ck_item_photo.setText((i + 1 + selectedOffset) + "");
                        holder.ck_item_photo.setChecked(true);
                        holder.ck_item_photo.setVisibility(View.VISIBLE);
                        break;
                    }
                }

            } else {
                // Once the offset plus picks reaches nine, e.g. 3 + 6, unpicked photos show no
                // check box.
                if (selectedOffset + selectedList.size() >= 9) {
                    holder.ck_item_photo.setVisibility(View.GONE);
                } else {
                    //未选中
                    holder.ck_item_photo.setVisibility(View.VISIBLE);
                }
                holder.ck_item_photo.setText("");
                holder.ck_item_photo.setChecked(false);
                holder.iv_photoimage.setColorFilter(null);

            }
            // The photo URL is read as a local file path and loaded through a file Uri.
            ImageLoader.getInstance().load(context, Uri.fromFile(new File(photourl)), holder.iv_photoimage);
        }

    }

    static class ImageVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_takephoto)
        RelativeLayout rl_takephoto;
        @BindView(R.id.iv_photoview)
        ImageView iv_photoimage;
        @BindView(R.id.ck_pop_photo_item)
        CheckBox ck_item_photo;
        @BindView(R.id.rl_image)
        RelativeLayout rl_image;

        public ImageVideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
