// Stand-in for boxing-impl's BoxingViewFragment: the media grid of a picker screen (camera cell, single or multiple pick, crop) that returns the pick to the caller.
package com.bilibili.boxing_impl.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.AlbumEntity;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.presenter.PickerContract;
import com.bilibili.boxing.presenter.PickerPresenter;
import com.bilibili.boxing.utils.CameraPickerHelper;
import com.bilibili.boxing_impl.ArrowIconProvider;
import com.bilibili.boxing_impl.R;
import com.bilibili.boxing_impl.view.MediaItemLayout;
import com.bilibili.boxing_impl.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BoxingViewFragment extends Fragment implements PickerContract.View {

    public static final int REQUEST_CODE_PERMISSION = 233;
    public static final int REQUEST_CODE_CROP = 0x3001;
    private static final int GRID_COUNT = 4;

    private BoxingConfig mConfig;
    private PickerContract.Presenter mPresenter;
    private CameraPickerHelper mCameraPicker;
    private final List<BaseMedia> mMedias = new ArrayList<>();
    private final ArrayList<BaseMedia> mSelected = new ArrayList<>();
    private MediaAdapter mAdapter;
    private TextView mFinishBtn;
    private TextView mEmptyTxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.boxing_fragment_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mConfig = BoxingManager.getInstance().getBoxingConfig();
        if (mConfig == null) {
            mConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);
        }
        mCameraPicker = new CameraPickerHelper(getActivity(), savedInstanceState);
        mCameraPicker.setPickCallback(new CameraPickerHelper.Callback() {
            @Override
            public void onFinish(CameraPickerHelper helper) {
                ImageMedia media = new ImageMedia(new java.io.File(helper.getSourceFilePath()));
                media.saveMediaStore(getAppCr());
                onCameraPicture(media);
            }

            @Override
            public void onError(CameraPickerHelper helper) {
                // the camera was left without a photo: stay on the grid
            }
        });
        view.findViewById(R.id.boxing_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        TextView title = (TextView) view.findViewById(R.id.boxing_title);
        title.setText(mConfig.isVideoMode() ? R.string.boxing_video_title : R.string.boxing_image_title);
        mFinishBtn = (TextView) view.findViewById(R.id.boxing_finish_btn);
        if (mConfig.getFinishTextRes() != 0) {
            mFinishBtn.setText(mConfig.getFinishTextRes());
        }
        if (mConfig.getThemeColorRes() != 0) {
            mFinishBtn.setTextColor(ContextCompat.getColor(getContext(), mConfig.getThemeColorRes()));
        }
        mFinishBtn.setVisibility(mConfig.isMultiImageMode() ? View.VISIBLE : View.GONE);
        mFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSelected.isEmpty()) {
                    finishWith(mSelected);
                }
            }
        });
        mEmptyTxt = (TextView) view.findViewById(R.id.boxing_empty);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.boxing_recycler);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), GRID_COUNT));
        recycler.addItemDecoration(new SpacesItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.boxing_media_space), GRID_COUNT));
        mAdapter = new MediaAdapter();
        recycler.setAdapter(mAdapter);
        updateFinishButton();
        new PickerPresenter(this);
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // Only page 0 is asked for and no later page is ever requested, unlike boxing's picker
            // fragment, which asks the presenter for the next page as the grid scrolls near its
            // end.
            mPresenter.loadMedias(0, AlbumEntity.DEFAULT_NAME);
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (Manifest.permission.CAMERA.equals(permissions[0])) {
                mCameraPicker.startCamera(getActivity(), this, "/bili/boxing");
            } else {
                mPresenter.loadMedias(0, AlbumEntity.DEFAULT_NAME);
            }
        } else {
            boolean camera = permissions.length > 0 && Manifest.permission.CAMERA.equals(permissions[0]);
            Toast.makeText(getContext(), camera ? R.string.boxing_camera_permission_deny
                    : R.string.boxing_storage_permission_deny, Toast.LENGTH_SHORT).show();
            showEmpty();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCameraPicker != null) {
            mCameraPicker.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (mCameraPicker != null) {
            mCameraPicker.release();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mCameraPicker.onActivityResult(requestCode, resultCode)) {
            return;
        }
        if (requestCode == REQUEST_CODE_CROP && resultCode == Activity.RESULT_OK) {
            Uri output = BoxingCrop.getInstance().onCropFinish(resultCode, data);
            if (output != null) {
                ArrayList<BaseMedia> result = new ArrayList<>();
                result.add(new ImageMedia(String.valueOf(System.currentTimeMillis()), output.getPath()));
                finishWith(result);
            }
        }
    }

    @Override
    public void showMedia(List<BaseMedia> medias, int allCount) {
        if (medias != null) {
            mMedias.addAll(medias);
        }
        mPresenter.checkSelectedMedia(mMedias, mSelected);
        mAdapter.notifyDataSetChanged();
        if (mMedias.isEmpty() && !mConfig.isNeedCamera()) {
            showEmpty();
        } else {
            mEmptyTxt.setVisibility(View.GONE);
        }
    }

    private void showEmpty() {
        if (mEmptyTxt != null) {
            mEmptyTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This stub ignores the album list, while boxing's picker fragment fills its album popup from
     * it, so here the grid only ever shows the default album that onViewCreated loads.
     */
    @Override
    public void showAlbum(List<AlbumEntity> albums) {
        // this grid always shows all images
    }

    @Override
    public void setPresenter(PickerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void clearMedia() {
        mMedias.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public ContentResolver getAppCr() {
        return getActivity().getApplicationContext().getContentResolver();
    }

    private void onCameraClick() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            mCameraPicker.startCamera(getActivity(), this, "/bili/boxing");
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION);
        }
    }

    private void onCameraPicture(ImageMedia media) {
        if (mConfig.isMultiImageMode()) {
            mMedias.add(0, media);
            toggle(media);
        } else {
            pickOne(media);
        }
    }

    /**
     * In multiple mode a tap toggles the selection here, whereas boxing's fragment opens its
     * preview screen on a tap and changes the selection only through the cell's check mark.
     */
    private void onMediaClick(BaseMedia media) {
        if (mConfig.isMultiImageMode()) {
            toggle(media);
        } else {
            pickOne(media);
        }
    }

    /** Single mode: crop first when the config asks for it, else return the item. */
    private void pickOne(BaseMedia media) {
        if (media instanceof ImageMedia && !acceptable((ImageMedia) media)) {
            return;
        }
        if (mConfig.getCropOption() != null && media instanceof ImageMedia) {
            BoxingCrop.getInstance().onStartCrop(getActivity(), this, mConfig.getCropOption(), media.getPath(),
                    REQUEST_CODE_CROP);
            return;
        }
        ArrayList<BaseMedia> result = new ArrayList<>();
        result.add(media);
        finishWith(result);
    }

    private void toggle(BaseMedia media) {
        if (media.isSelected()) {
            media.setSelected(false);
            mSelected.remove(media);
        } else {
            if (mSelected.size() >= mConfig.getMaxCount()) {
                Toast.makeText(getContext(), getString(R.string.boxing_too_many_picture_fmt, mConfig.getMaxCount()),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (media instanceof ImageMedia && !acceptable((ImageMedia) media)) {
                return;
            }
            media.setSelected(true);
            mSelected.add(media);
        }
        mAdapter.notifyDataSetChanged();
        updateFinishButton();
    }

    /** Refuses GIFs over the GIF limit and images over the size limit, with a toast. */
    private boolean acceptable(ImageMedia media) {
        if (media.isGifOverSize()) {
            Toast.makeText(getContext(), R.string.boxing_gif_too_big, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (media.getSize() > mConfig.getMaxSize() * 1024L * 1024L) {
            Toast.makeText(getContext(), getString(R.string.boxing_img_max_size_fmt, mConfig.getMaxSize()),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void updateFinishButton() {
        mFinishBtn.setEnabled(!mSelected.isEmpty());
    }

    private void finishWith(ArrayList<BaseMedia> medias) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(Boxing.EXTRA_RESULT, medias);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_CAMERA = 0;
        private static final int TYPE_MEDIA = 1;

        private int offset() {
            return mConfig.isNeedCamera() ? 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return position < offset() ? TYPE_CAMERA : TYPE_MEDIA;
        }

        @Override
        public int getItemCount() {
            return mMedias.size() + offset();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_CAMERA) {
                ImageView camera = new ImageView(parent.getContext()) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                    }
                };
                camera.setScaleType(ImageView.ScaleType.CENTER);
                camera.setBackgroundColor(0xFFE0E0E0);
                camera.setImageResource(mConfig.getCameraRes() != 0 ? mConfig.getCameraRes() : ArrowIconProvider.getCameraRes());
                camera.setContentDescription(getString(R.string.boxing_camera));
                view = camera;
            } else {
                view = new MediaItemLayout(parent.getContext());
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_CAMERA) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCameraClick();
                    }
                });
                return;
            }
            final BaseMedia media = mMedias.get(position - offset());
            MediaItemLayout layout = (MediaItemLayout) holder.itemView;
            layout.setImageRes(mConfig.getMediaPlaceHolderRes());
            layout.setMedia(media, mConfig.isMultiImageMode());
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMediaClick(media);
                }
            });
        }
    }
}
