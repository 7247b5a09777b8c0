// Stand-in for boxing's PickerContract: the media grid view and the presenter that fills it from the media store.
package com.bilibili.boxing.presenter;

import android.content.ContentResolver;

import com.bilibili.boxing.model.entity.AlbumEntity;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.List;

public interface PickerContract {

    interface View {
        void showMedia(List<BaseMedia> medias, int allCount);

        void showAlbum(List<AlbumEntity> albums);

        void setPresenter(Presenter presenter);

        void clearMedia();

        ContentResolver getAppCr();
    }

    interface Presenter {
        /** Page 0 starts over; albumId "" means all images. */
        void loadMedias(int page, String albumId);

        void loadAlbums();

        /** Marks as selected the items of allMedias whose path is among selectedMedias. */
        void checkSelectedMedia(List<BaseMedia> allMedias, List<BaseMedia> selectedMedias);

        void destroy();
    }
}
