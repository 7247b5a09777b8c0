/*
 * Declares the calls a card-list adapter makes back into its host: pushing new child data, binding
 * a category's CardInfo to a card with a credential state and status, registering the photo-pick
 * callback, starting an upload, handling an attachment by key, and showing images. It holds no
 * state, so each implementation decides how these calls run.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.adatper;

import com.daldaro.basefeature.modules.authenticate.cardinfo.callback.ImageCallback;
import com.daldaro.basefeature.modules.authenticate.cardinfo.callback.UploadCallback;
import com.daldaro.basefeature.modules.authenticate.cardinfo.data.CardData;
import com.daldaro.basefeature.modules.authenticate.cardinfo.data.CardInfo;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.CategoryRow;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.RowItem;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.util.LinkedHashMap;
import java.util.List;

public interface CardAdapterHost {

    // 更新子项的数据
    void updateCards(LinkedHashMap<RowItem, ? extends CardData> children);

    // 将新的数据绑定到卡片上
    void bindCardView(CommonCardInfoListAdapter.CredentialState state, CategoryRow parent, CardInfo info, int status);

    // 设置拍照/选择照片的回调
    void setPhotoCallback(ImageCallback<ImageMedia> callback);

    // 上传文件
    void startUpload(String localPath, String ossKey, String dataId,
                     UploadCallback callback);

    /**
     * A slot was deleted while its upload ran: the upload started under this type key stops.
     */
    void handleAttachment(String key);

    /**
     * The three show calls differ only in how each image is identified (local paths, positions or
     * urls), and each also takes an initIndex.
     */
    void showPaths(List<String> paths, int initIndex);

    void showPositions(List<Integer> positions, int initIndex);

    void showImages(List<String> urls, int initIndex);

}
