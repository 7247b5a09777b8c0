/*
 * A bottom popup with a four-column photo grid. The user can pick up to nine images, or open a
 * camera screen from the first cell. The constructor builds the views, then the grid, then the
 * listeners, then loads the photo list, so each step has the fields it needs. Grid taps go through
 * toggleSelection, which updates selectedPhotos and the position-keyed selectedStates map,
 * refreshes the count label and the "complete" button, and reports each change to
 * OnPhotoSelectListener. After setSelectedPhotos or setPendingPhoto, callers call loadPhotos again
 * so the grid's checked states are rebuilt.
 */
package cn.net.norsaza.modules.reply.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.commbll.page.UseCameraActivity;
import cn.net.norsaza.modules.reply.adapter.SocialPhotoWallRVAdapter;
import cn.net.norsaza.utils.PhotoLoader;
import cn.net.norsaza.utils.ScreenUtil;
import cn.net.norsaza.utils.ToastUtils;
import cn.net.norsaza.utils.obj.PhotoWallModel;

import com.daldaro.common.StringUtils;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description:图片选择弹框
 */
public class PhotoSelectPopup extends PopupWindow implements View
        .OnClickListener {
    private Context context;
    /**
     * Set only when the context is an Activity. openCamera needs it to start the camera screen for
     * a result, so with any other context the camera cell does nothing.
     */
    private Activity activity;
    private TextView completeView;
    private RelativeLayout topLayout;
    private RecyclerViewFinal photoWallView;
    private PhotoLoader photoHelper;
    private LayoutInflater layoutInflater;
    private SocialPhotoWallRVAdapter adapter;
    private ArrayList<PhotoWallModel> photoModels;
    private TextView tvSelectedCount;
    private OnPhotoSelectListener listener;
    /**
     * A photo waiting to be inserted at grid position 1 on the next loadPhotos. It is cleared
     * after one insertion.
     */
    private PhotoWallModel pendingPhoto;
    private boolean showCameraEntry = false;//是否显示拍摄按钮
    private ArrayList<PhotoWallModel> selectedPhotos = new ArrayList<>();//已经选中的图片
    /**
     * Photos already counted elsewhere. This value is subtracted from the cap of nine when a photo
     * is added to a non-empty selection, and it is passed to the adapter.
     */
    private int existingCount = 0;
    private boolean cameraOnly = false;
    /**
     * Keyed by adapter position, not by photo. The same map is handed to the adapter in setData,
     * so it must be kept in step with photoModels' order.
     */
    private HashMap<Integer, Boolean> selectedStates = new HashMap<>();//图片的选中状态
    /**
     * Controls only whether the "n/9" label is made visible when something is selected. Hiding it
     * on an empty selection happens regardless.
     */
    private boolean showCountView = true;



    public PhotoSelectPopup(Context context) {
        this.context = context;
        if (this.context instanceof Activity) {
            activity = (Activity) this.context;
        }
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = this.layoutInflater.inflate(R.layout.popupwindow_photo_select, null);
        this.initViews(v);
        // The adapter is created here and attached later, in loadPhotos. That is why
        // setupRecyclerView must run before loadPhotos.
        this.setupRecyclerView();
        this.setListeners();
        this.loadPhotos();
        this.setContentView(v);
        this.setWidth(ScreenUtil.getScreenWidth(this.context));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // ColorDrawable(0) is fully transparent. Giving the popup a background lets the
        // outside-touch setting above dismiss it.
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initViews(View v) {
        photoHelper = new PhotoLoader(context);
        tvSelectedCount = (TextView) v.findViewById(R.id.tv_pop_selected_count);
        completeView = (TextView) v.findViewById(R.id.tv_select_photo_complete);
        // The complete button starts unclickable and grey. It is enabled only while at least one
        // photo is selected.
        completeView.setClickable(false);//初始化不能点击
        topLayout = (RelativeLayout) v.findViewById(R.id.rl_pop_photo_select_top);
        photoWallView = (RecyclerViewFinal) v.findViewById(R.id.rv_photo_wall_gv);
    }

    //注册点击事件
    private void setListeners() {
        this.completeView.setOnClickListener(this);
        photoWallView.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                toggleSelection(position);
            }
        });
    }

    /**
     * 点击切换选中状态
     *
     * @param position 点击的图片位置
     */
    private void toggleSelection(int position) {
        // Position 0 is always the synthetic "take_photos" entry that loadPhotos inserts at the
        // head of photoModels.
        if (position == 0) {
            //点击的拍摄
            this.openCamera();
        } else {
            PhotoWallModel model = photoModels.get(position);
            // Photos whose getSize() is above 5 are refused with a toast and never enter the
            // selection.
            if (model.getSize() > 5) {
                ToastUtils.showToast(context.getString(R.string.add_photo_tip));
                return;
            }

            // The loop compares by photo URL. A match means the photo is deselected. Reaching the
            // last index without a match means it is new and may be added. For example, with [A,
            // B] selected and C tapped, j=0 and j=1 both miss, and at j=1 C is added if 2 < 9 -
            // existingCount.
            if (this.selectedPhotos != null && selectedPhotos.size() > 0) {
                for (int j = 0; j < selectedPhotos.size(); j++) {
                    if (selectedPhotos.get(j).getPhotoUrl().equals(model.getPhotoUrl())) {//选中的和图片已经存在时，就删除
                        // The loop breaks right after this removal, so removing while indexing
                        // does not skip any element.
                        selectedPhotos.remove(j);
                        selectedStates.put(position, false);
                        if (selectedPhotos.size() == 0) {
                            tvSelectedCount.setVisibility(View.GONE);
                            completeView.setTextColor(ContextCompat.getColor(context, R.color.color_gray_two));
                            completeView.setClickable(false);
                        } else {
                            this.updateCountText(tvSelectedCount);
                            completeView.setTextColor(ContextCompat.getColor(context, R.color.pop_text));
                            completeView.setClickable(true);
                        }
                        adapter.notifyDataSetChanged();
                        if (this.listener != null) {
                            this.listener.onPhotoDeselected(model);
                        }
                        break;
                    } else {
                        // Only on the last element has the whole selection been checked without a
                        // URL match.
                        if (selectedPhotos.size() - 1 == j) {
                            if (selectedPhotos.size() < 9 - this.existingCount) {
                                selectedPhotos.add(model);
                                selectedStates.put(position, true);
                                if (showCountView) {
                                    tvSelectedCount.setVisibility(View.VISIBLE);
                                }
                                updateCountText(tvSelectedCount);
                                completeView.setTextColor(ContextCompat.getColor(context, R.color.pop_text));
                                completeView.setClickable(true);
                                adapter.notifyDataSetChanged();
                                if (this.listener != null) {
                                    this.listener.onPhotoSelected(model);
                                }
                                break;
                            } else {
                                // When the cap is reached because existingCount is above zero but
                                // fewer than nine photos are selected, the tap is ignored without
                                // a toast.
                                if (selectedPhotos.size() >= 9) {
                                    ToastUtils.showToast(context.getString(R.string.most_upload_9_photos));
                                }
                                break;
                            }
                        }
                    }
                }
            } else {
                // This branch runs only when the selection is empty, so the size test never passes
                // here and the first pick is accepted whatever existingCount is.
                if (selectedPhotos.size() >= 9) {
                    ToastUtils.showToast(context.getString(R.string.most_upload_9_photos));
                } else {
                    selectedPhotos.add(model);
                    selectedStates.put(position, true);
                    if (this.showCountView) {
                        tvSelectedCount.setVisibility(View.VISIBLE);
                    }
                    this.updateCountText(tvSelectedCount);
                    completeView.setTextColor(ContextCompat.getColor(context, R.color.pop_text));
                    completeView.setClickable(true);
                    adapter.notifyDataSetChanged();
                    if (this.listener != null) {
                        this.listener.onPhotoSelected(model);
                    }
                }
            }
        }
    }


    private void updateCountText(TextView textView) {
        // Builds the "n/9" label. The first character (the count, at most 9, so one digit) is
        // drawn at 18dp, the "/9" after it at 16dp, and the whole string in the pop_text color.
        // For example, "3/9" gives '3' at 18dp and "/9" at 16dp.
        Spannable span = new SpannableString(selectedPhotos.size() + "/9");
        span.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(16, true), 1, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pop_text)), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    private void openCamera() {
        // The camera also counts toward the cap of nine, so it is blocked once nine photos are
        // selected.
        if (selectedPhotos.size() >= 9) {
            ToastUtils.showToast(context.getString(R.string.most_upload_9_photos));
        } else {
            if (!this.photoHelper.isCameraAvailable()) {
                ToastUtils.showToast(context.getString(R.string.check_camera_permission));
            } else {
                if (activity != null) {
                    Intent intent = new Intent(context, UseCameraActivity.class);
                    // Request code 1 goes to the host activity. Its onActivityResult must handle
                    // the captured photo, for example by calling setPendingPhoto and then
                    // loadPhotos.
                    this.activity.startActivityForResult(intent, 1);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_photo_complete://完成
                this.confirmSelection();
                break;
            default:
                break;
        }
    }

    /**
     * Selections are already delivered one by one through the listener, so confirming only closes
     * the popup.
     */
    private void confirmSelection() {
        this.dismiss();

    }


    /**
     * Brings the count label and the complete button in line with selectedPhotos. loadPhotos calls
     * it after replacing the selection from outside.
     */
    private void refreshState() {
        this.photoWallView.setVisibility(View.VISIBLE);
        if (this.selectedPhotos == null || this.selectedPhotos.size() == 0) {
            this.tvSelectedCount.setVisibility(View.GONE);
            this.completeView.setTextColor(ContextCompat.getColor(this.context, R.color.color_gray_two));
            this.completeView.setClickable(false);
        } else {
            if (this.showCountView) {
                this.tvSelectedCount.setVisibility(View.VISIBLE);
            }
            this.updateCountText(this.tvSelectedCount);
            this.completeView.setTextColor(ContextCompat.getColor(this.context, R.color.pop_text));
            this.completeView.setClickable(true);
        }

    }

    private void setupRecyclerView() {
        this.adapter = new SocialPhotoWallRVAdapter(this.context);
        // A four-column vertical grid. Position 0 is the camera cell, and photos follow from
        // position 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        this.photoWallView.setLayoutManager(layoutManager);
        this.photoWallView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 加载图片
     */
    public void loadPhotos() {
        // With cameraOnly set, the image list is always reloaded. Otherwise it is loaded only when
        // there is no list yet, so later calls reuse the current list and only re-insert the
        // pending photo and rebuild checked states.
        if (this.cameraOnly) {
            this.photoModels = this.photoHelper.loadImages();
            PhotoWallModel model = new PhotoWallModel();
            model.setPhotoUrl("take_photos");
            this.photoModels.add(0, model);
        } else if (this.photoModels == null || this.photoModels.size() == 0) {
            this.photoModels = this.photoHelper.loadImages();
            // With no images found, the grid holds only the camera cell. This path attaches the
            // adapter and returns early, skipping the pending-photo insertion and the rebuilding
            // of selectedStates.
            if (this.photoModels == null || this.photoModels.size() == 0) {
                if (this.photoModels == null) {
                    this.photoModels = new ArrayList<>();
                }
                PhotoWallModel tackPhotosModel = new PhotoWallModel();
                tackPhotosModel.setPhotoUrl("take_photos");
                this.photoModels.add(0, tackPhotosModel);
                this.refreshState();
                this.adapter.setShowCamera(this.showCameraEntry);
                this.adapter.setData(this.photoModels, this.selectedPhotos, this.existingCount, this.selectedStates);
                photoWallView.setAdapter(this.adapter);
                return;
            } else {
                PhotoWallModel take_photos = new PhotoWallModel();
                take_photos.setPhotoUrl("take_photos");
                this.photoModels.add(0, take_photos);
            }
        }
        if (this.pendingPhoto != null && StringUtils.isNotEmpty(
                this.pendingPhoto.getPhotoUrl())) {
            // Index 1 puts the newly added photo right after the camera cell.
            photoModels.add(1, pendingPhoto);
            this.pendingPhoto = null;
        }
        int size = this.photoModels.size();
        // Rebuilds every position's flag by URL match against the selection. For example, if
        // photoModels[3] has the same URL as a selected photo, selectedStates gets 3→true and
        // every unmatched position gets false.
        for (int i = 0; i < size; i++) {
            this.selectedStates.put(i, false);
            int selectedSize = this.selectedPhotos.size();
            for (int j = 0; j < selectedSize; j++) {
                if (this.photoModels.get(i).getPhotoUrl().equals(this.selectedPhotos.get(j).getPhotoUrl())) {
                    this.selectedStates.put(i, true);
                    break;
                }
            }
        }

        this.adapter.setShowCamera(this.showCameraEntry);
        this.adapter.setData(this.photoModels, this.selectedPhotos, this.existingCount, this.selectedStates);
        this.photoWallView.setAdapter(this.adapter);
        // refreshState runs after the adapter is attached, so the label and button reflect any
        // selection set through setSelectedPhotos.
        this.refreshState();


    }


    /**
     * 外部图片选中的方法
     *
     * @param selectedPhotos  选中的图片
     * @param showCameraEntry 是否显示拍摄的入口
     */
    public void setSelectedPhotos(ArrayList<PhotoWallModel> selectedPhotos, boolean showCameraEntry) {
        // The entries are copied into the popup's own list, so later changes to the caller's list
        // do not reach the grid. A null argument makes addAll throw. The camera-entry flag takes
        // effect on the next loadPhotos.
        this.selectedPhotos.clear();
        this.selectedPhotos.addAll(selectedPhotos);
        this.showCameraEntry = showCameraEntry;
    }

    /**
     * 刷新相册的时候选中新添加的图片
     */
    public void setPendingPhoto(PhotoWallModel model) {
        this.pendingPhoto = model;
    }

    public void togglePopup(View view) {
        if (!this.isShowing()) {
            // Anchors the popup to the bottom-left of the window that holds view, with no offset.
            // Calling this again while it is showing closes it.
            this.showAtLocation(view, Gravity.LEFT | Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setListener(OnPhotoSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Called once for each photo added or removed by a grid tap. It is not called for photos set
     * through setSelectedPhotos.
     */
    public interface OnPhotoSelectListener {
        void onPhotoSelected(PhotoWallModel image);

        void onPhotoDeselected(PhotoWallModel image);
    }

}
