/*
 * Builds and binds the rows of a credential list for a SimpleStretchListView, driven by an ordered
 * map from row descriptors to their card data. getView inflates a fresh view for each row and
 * fills it according to the row's view type. Category rows also get per-slot photo controls that
 * run pick, compress, upload and delete, and each slot's progress is recorded back into its
 * CardInfo. The hosting Context must be an Activity that implements CardAdapterHost, because most
 * events are forwarded to it and compression results are posted through it. checkCredentialStatus
 * later reads those recorded slot states to report one overall outcome.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.adatper;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldaro.common.CollectionUtils;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.modules.authenticate.cardinfo.data.CardData;
import com.daldaro.basefeature.modules.authenticate.cardinfo.data.CardInfo;
import com.daldaro.basefeature.modules.authenticate.cardinfo.data.StringArray;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.CategoryRow;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.CredentialInfoRow;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.DividerRow;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.RowItem;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.SummaryRow;
import com.daldaro.basefeature.modules.authenticate.cardinfo.callback.ImageCallback;
import com.daldaro.basefeature.modules.authenticate.cardinfo.callback.UploadCallback;
import com.daldaro.basefeature.modules.authenticate.cardinfo.util.CredentialUtils;
import com.daldaro.basefeature.modules.authenticate.cardinfo.view.CredentialLayout;
import com.daldaro.basefeature.modules.authenticate.cardinfo.view.ProgressCredView;
import com.daldaro.basefeature.modules.authenticate.cardinfo.view.SimpleExpandableItem;
import com.daldaro.basefeature.modules.authenticate.cardinfo.view.SimpleItemShown;
import com.daldaro.basefeature.modules.authenticate.cardinfo.view.SimpleStretchListView;
import com.daldaro.basefeature.modules.personalinfo.credentialinfo.CredentialInfoActivity;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adapter over a LinkedHashMap whose iteration order is the row order shown on screen; Child is
 * the data type stored for each row key. The map is held by reference, so edits made here (titles,
 * slot paths, slot states) land in the caller's map, and that same map is handed back to the host
 * through updateCards.
 */
public class CommonCardInfoListAdapter<Child extends CardData> implements SimpleStretchListView.ContentAdapter {
    private final Context context;
    /**
     * Row order comes from insertion order, so positions passed to getView index into this map. It
     * may be null, in which case getCount reports zero rows.
     */
    private LinkedHashMap<RowItem, Child> items;
    /**
     * Observers registered by the list view are told about changes only when notifyDataChanged is
     * called; setItems and clearItems do not notify on their own.
     */
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    /**
     * The context must not be null. Later calls also expect it to be an Activity implementing
     * CardAdapterHost, or the dispatch helpers throw IllegalStateException.
     */
    public CommonCardInfoListAdapter(Context context, LinkedHashMap<RowItem, Child> items) {
        this.context = CommonUtils.requireNonNull(context);
        this.items = items;
    }

    @Override
    public void registerObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    /**
     * Call this after setItems or clearItems so that registered observers rebuild their rows.
     */
    public void notifyDataChanged() {
        dataSetObservable.notifyChanged();
    }

    @Override
    public int getCount() {
        // A null map counts as empty, so a list with no data shows zero rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        // Gets the row key at this position in map order through CommonUtils.keyAt. The assert
        // only fires when assertions are enabled; otherwise a null key fails on the next line with
        // a NullPointerException.
        RowItem rowItem = CommonUtils.keyAt(items, position);
        assert rowItem != null;

        // A new view and a new ViewHolder are created on every call, with no recycling, so the
        // holder's cache only saves repeated lookups within this one bind.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(rowItem.getLayoutRes(), parent, false));
        // View types 0 (summary), 1 (category), 3 (divider) and 4 (credential row) are bound here.
        // Any other type is returned as inflated from the row's layout, with nothing bound.
        switch (rowItem.getViewType()) {
            case 0:
                holder.setTextById(R.id.tv_auth_card_info_group_card_summary_title, ((SummaryRow) rowItem).getTitle());
                break;
            case 1:
                SimpleExpandableItem expandableItem = holder.findViewById(R.id.simple_expandable_item);
                if (expandableItem != null) {
                    CategoryRow row = (CategoryRow) rowItem;
                    bindExpandableItem(expandableItem, row, position);
                }
                break;
            case 3:
                final View divider = holder.findViewById(R.id.view_auth_card_info_group_divider);
                if (divider != null) {
                    DividerRow dividerRow = (DividerRow) rowItem;
                    divider.setBackgroundColor(dividerRow.getMarginStart());
                    // The cast requires the divider's parent in the row layout to be a
                    // FrameLayout. The row's getMarginEnd supplies the width and getThickness the
                    // height.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) divider.getLayoutParams();
                    int marginEnd = dividerRow.getMarginEnd();
                    // MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through unchanged. Any other
                    // value is taken as a design size and scaled by AutoUtils, for example a
                    // thickness of 2 becomes AutoUtils.getPercentHeightSize(2) pixels.
                    if (marginEnd == ViewGroup.LayoutParams.MATCH_PARENT) {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else if (marginEnd == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        layoutParams.width = com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(marginEnd);
                    }
                    int thickness = dividerRow.getThickness();
                    if (thickness == ViewGroup.LayoutParams.MATCH_PARENT) {
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else if (thickness == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        layoutParams.height = com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(thickness);
                    }
                    divider.setLayoutParams(layoutParams);
                }
                break;
            case 4:
                // The type check guards the cast, so a type-4 row of another class is left with
                // its inflated layout unbound.
                if (rowItem instanceof CredentialInfoRow) {
                    final CredentialInfoRow credRow = (CredentialInfoRow) rowItem;
                    SimpleItemShown itemShow = holder.findViewById(R.id.simple_credential_item_shown);
                    if (itemShow != null) {
                        itemShow.setCredentialTitle(credRow.getTitle());
                        // INVISIBLE rather than GONE keeps the star's space, so titles stay
                        // aligned whether or not the item is mandatory.
                        int visibility = credRow.getMandatory() ? View.VISIBLE : View.INVISIBLE;
                        itemShow.setCredentialStarVisibility(visibility);
                        itemShow.setCredentialId(credRow.getHint());

                        // The data is looked up by the row key itself, and only a StringArray
                        // value gets image thumbnails and a click handler.
                        Child data = items.get(credRow);
                        if (data instanceof StringArray) {
                            final StringArray stringArray = (StringArray) data;
                            itemShow.setCredentials(stringArray.getValues());
                            // Each click copies the current values into a new list, so the host
                            // receives a snapshot taken at click time, and position selects the
                            // tapped image in it.
                            itemShow.setOnItemClickListener(new SimpleItemShown.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position, String imagePath) {
                                    List<String> list = new LinkedList<>();
                                    Collections.addAll(list, stringArray.getValues());
                                    dispatchPhotoClick(list, position);
                                }
                            });
                        }
                    }
                }
                break;
        }

        return holder.getItemView();
    }


    /**
     * Binds one category row: the title, the star, the expand listener and the ID input, then the
     * photo controls for each slot of the row's CardInfo. Every slot callback writes its outcome
     * to both the on-screen layout and the CardInfo, so the stored state still holds when the row
     * is rebuilt later. Slot states kept in the CardInfo through setMaxCount and read back with
     * getMaxCount: -1 after a delete, 0 while compressing, 1 while uploading, 2 once uploaded, and
     * -2 after a compress or upload error.
     */
    private void bindExpandableItem(SimpleExpandableItem expandableItem, final CategoryRow categoryRow, final int position) {
        expandableItem.setGroupTitle(categoryRow.getTitle());
        // The star follows getCollapsible and the indicator follows getShowBottomLine. The
        // indicator setting may be replaced below, depending on getEditable and on the host type.
        expandableItem.setGroupStarVisibility(categoryRow.getCollapsible() ? View.VISIBLE : View.INVISIBLE);
        expandableItem.setGroupIndicatorVisibility(categoryRow.getShowBottomLine() ? View.VISIBLE : View.INVISIBLE);

        // Expand and collapse events go to the host only if it implements CardAdapterListener;
        // otherwise they are ignored.
        expandableItem.setOnExpandListener(new SimpleExpandableItem.OnExpandListener() {
            @Override
            public void onExpand(boolean expand) {
                dispatchExpandChanged(items, categoryRow, expand);
            }
        });

        // Inside CredentialInfoActivity, groups are always open and cannot be toggled by tapping
        // the header.
        if (context instanceof CredentialInfoActivity) {
            expandableItem.setGroupTriangleVisibility(View.VISIBLE);
            expandableItem.setGroupItemClickable(false);
            expandableItem.expand();
        }

        CredentialLayout credentialLayout = expandableItem.getChild();

        // The data is taken by the same position as the row key, relying on the map's key order
        // and value order matching.
        CardData cardData = CommonUtils.valueAt(items, position);
        if (cardData instanceof CardInfo) {
            final CardInfo cardInfo = (CardInfo) cardData;

            // Row types 1, 6, 8 and 13 set the ID input limit to 18 or 50 characters; any other
            // type keeps the layout's own limit.
            switch (categoryRow.getType()) {
                case 1:
                    credentialLayout.setCredentialIdMaxLen(18);
                    break;
                case 6:
                    credentialLayout.setCredentialIdMaxLen(50);
                    break;
                case 8:
                    credentialLayout.setCredentialIdMaxLen(50);
                    break;
                case 13:
                    credentialLayout.setCredentialIdMaxLen(50);
                    break;
                default:
            }
            // The layout gets as many slot views as the card has slots, and the loop below binds
            // slots 0 to getSlotCount() - 1.
            credentialLayout.setCredentialGroupCount(cardInfo.getSlotCount());

            // The ID input is shown only for visible cards, and an empty title leaves the input
            // empty. Each edit is written back as the card's title and reported to the host as
            // STATE_ID_MODIFIED, followed by a full updateCards.
            if (cardInfo.getVisible()) {
                credentialLayout.setCredentialIdInputViewVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(cardInfo.getTitle())) {
                    credentialLayout.setCredentialNumber(cardInfo.getTitle());
                }
                credentialLayout.addTextWatcher(new CredentialLayout.TrimmedTextWatcher<CardInfo>(cardInfo) {
                    @Override
                    public void onTrimmedTextChanged(String text, CardInfo cardInfo) {
                        if (cardInfo != null) {
                            cardInfo.setTitle(text);
                            dispatchCredentialState(CredentialState.STATE_ID_MODIFIED, categoryRow, cardInfo, -1);
                            dispatchItemsChanged();
                        }
                    }
                });
            } else {
                credentialLayout.setCredentialIdInputViewVisibility(View.GONE);
            }

            // Editable cards show the ID as fixed text in the header in place of the indicator.
            // Other cards clear that text, and outside CredentialInfoActivity they bring the
            // indicator back.
            if (cardInfo.getEditable()) {
                expandableItem.setGroupIndicatorVisibility(View.GONE);
                expandableItem.setCredentialIdShownVisibility(View.VISIBLE);
                expandableItem.setCredentialIdShownText(cardInfo.getTitle());
            } else {
                if (context instanceof CredentialInfoActivity) {
                    expandableItem.setGroupIndicatorVisibility(View.GONE);
                } else {
                    expandableItem.setGroupIndicatorVisibility(View.VISIBLE);
                }
                expandableItem.setCredentialIdShownVisibility(View.GONE);
                expandableItem.setCredentialIdShownText("");
            }

            // Each pass binds one slot: sample image, state, local or uploaded image, delete
            // button and caption, followed by five click handlers.
            for (int i = 0; i < cardInfo.getSlotCount(); i++) {
                if (cardInfo.getImage(i) != null)
                    credentialLayout.setCreSampleImageAt(i, cardInfo.getImage(i));
                // Both calls set the same sample slot, so a sort order other than -1 replaces the
                // image from getImage(i).
                if (cardInfo.getSortOrder(i) != -1)
                    credentialLayout.setCreSampleImageAt(i, cardInfo.getSortOrder(i));
                // The stored slot state is pushed to the view, so a row rebuilt while an upload is
                // running or after a failure shows that same state again.
                credentialLayout.setProgressAt(i, cardInfo.getMaxCount(i));
                // A non-empty local path (getHint) or uploaded path (getExample) opens the group
                // so the photo is visible. When both exist the uploaded image is set last.
                if (!TextUtils.isEmpty(cardInfo.getHint(i))) {
                    if (!expandableItem.isExpanded()) {
                        expandableItem.expand();
                    }
                    credentialLayout.setCreActualLocalImageAt(i, cardInfo.getHint(i));
                }
                if (!TextUtils.isEmpty(cardInfo.getExample(i))) {
                    if (!expandableItem.isExpanded()) {
                        expandableItem.expand();
                    }
                    credentialLayout.setCreActualImageAt(i, cardInfo.getExample(i));
                }
                // The delete button is changed only in states -2, 1 and 2, following
                // getEnabled(i); in the other states it keeps whatever the layout had.
                switch (cardInfo.getMaxCount(i)){
                    case -2:
                    case 1:
                    case 2:
                        credentialLayout.setDeleteViewVisibilityAt(i, cardInfo.getEnabled(i) ? View.VISIBLE : View.GONE);
                        break;
                }

                credentialLayout.setCreSampleMarkAt(i, cardInfo.getCaption(i));

                // The loop variable can't be captured by the anonymous listeners below, so each
                // listener keeps its own copy of the slot index.
                final int index = i;
                // Tapping upload registers a one-shot image callback with the host through
                // dispatchPhotoSelect; the steps below run only when that callback's onImage is
                // called.
                credentialLayout.setOnUploadPhotoClickListenerAt(i, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dispatchPhotoSelect(new ImageCallback<ImageMedia>() {
                            @Override
                            public void onImage(ImageMedia imageMedia) {
                                // The picked path is stored as the slot's local path before
                                // compression, so a failed upload can be retried from it by the
                                // failure-click listener.
                                cardInfo.setHint(index, imageMedia.getPath());
                                credentialLayout.setCreActualLocalImageAt(index, imageMedia.getPath());
                                // compressImage calls onStart directly, but posts onError and
                                // onSuccess to the UI thread, so the view updates in those two run
                                // on the main thread.
                                compressImage(context, imageMedia.getPath(), new ImageCompressCallback() {
                                    @Override
                                    public void onStart() {
                                        // Progress 0 together with state 0 marks the slot as
                                        // compressing.
                                        credentialLayout.setProgressAt(index, 0);
                                        credentialLayout.setCompressingTextAt(index, ViewUtils.getStringById(context, R.string.compressing_tip));
                                        cardInfo.setMaxCount(index, 0);
                                    }

                                    @Override
                                    public void onError(String path) {
                                        credentialLayout.setProgressAt(index, -2);
                                        cardInfo.setMaxCount(index, -2);
                                    }

                                    @Override
                                    public void onSuccess(String oldImagePath, String newImagePath) {
                                        // The upload key combines the row type with the slot index
                                        // through CredentialUtils.buildTypeKey, so each slot of
                                        // each category uploads under its own key.
                                        String key = CredentialUtils.buildTypeKey(categoryRow.getType(), index);
                                        dispatchUpload(key, oldImagePath, newImagePath, new UploadCallback() {

                                            @Override
                                            public void onStart() {
                                                // State 1 is set both at upload start and on every
                                                // progress update, which keeps checkCredentialStatus
                                                // reporting "uploading" until the upload succeeds or
                                                // fails.
                                                credentialLayout.setProgressAt(index, 1);
                                                cardInfo.setMaxCount(index, 1);
                                            }

                                            @Override
                                            public void onError(Exception error) {
                                                credentialLayout.setProgressAt(index, -2);
                                                cardInfo.setMaxCount(index, -2);
                                            }

                                            @Override
                                            public void onProgress(float percent) {
                                                credentialLayout.setOverlayAlphaAt(index, percent);
                                                cardInfo.setMaxCount(index, 1);
                                            }

                                            @Override
                                            public void onSuccess(String response) {
                                                // The upload counts as done only if the response
                                                // status is true and its data holds a non-empty
                                                // attPath. That path becomes the slot's uploaded
                                                // path with state 2, and the host hears
                                                // STATE_PHOTO_ADD followed by updateCards.
                                                BaseResponseObject base = RequestUtil.parseResponse(response);
                                                if (base.getResponseStatus()) {
                                                    String picName = TextFormatUtils.getMapText(base.getResponseData(), "attPath");
                                                    if (!TextUtils.isEmpty(picName)) {
                                                        credentialLayout.setProgressAt(index, 2);
                                                        cardInfo.setMaxCount(index, 2);
                                                        cardInfo.setExample(index, picName);
                                                        dispatchCredentialState(CredentialState.STATE_PHOTO_ADD, categoryRow, cardInfo, index);
                                                        dispatchItemsChanged();
                                                    } else {
                                                        // Both kinds of failure reuse this callback's
                                                        // onError, which sets the slot to state -2 on screen
                                                        // and in the card.
                                                        onError(new Exception("attPath is empty!!!"));
                                                    }
                                                } else {
                                                    onError(new Exception("attPath is empty!!!"));
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
                // Tapping a slot photo opens a preview only in state 2. States -2 and 1 are
                // ignored explicitly, and every other state falls through the switch without any
                // action.
                credentialLayout.setOnPhotoClickListenerAt(i, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int maxCount = cardInfo.getMaxCount(index);
                        switch (maxCount) {
                            case -2:
                            case 1:
                                break;
                            case 2:
                                // For each slot the local path is used in preference to the
                                // uploaded path, and slots with neither are left out. The preview
                                // request is dropped by dispatchPhotoPreview if the tapped slot
                                // has no entry in this list.
                                List<String> list = new LinkedList<>();
                                // listIndex is the list size just before the tapped slot's path is
                                // added. For example, with uploaded paths ["x", "", "y"], no local
                                // paths and slot 2 tapped, the list becomes [x, y] and listIndex
                                // is 1.
                                int listIndex = -1;
                                for (int i = 0; i < cardInfo.getSlotCount(); i++) {
                                    String filePath = cardInfo.getHint(i);
                                    String localPath = cardInfo.getExample(i);
                                    if (i == index) {
                                        listIndex = list.size();
                                    }
                                    if (!TextUtils.isEmpty(filePath)) {
                                        list.add(filePath);
                                    } else if (!TextUtils.isEmpty(localPath)) {
                                        list.add(localPath);
                                    }
                                }
                                dispatchPhotoPreview(list, listIndex);
                                break;
                        }
                    }
                });
                // The sample preview gets the sort order of every slot, including -1 values, so
                // the list position matches the slot index and index can be passed unchanged.
                credentialLayout.setOnSamplePhotoClickListenerAt(i, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A fresh list on each click picks up any sort orders changed since the
                        // row was bound.
                        List<Integer> integerList = new LinkedList<>();
                        for (int i = 0; i < cardInfo.getSlotCount(); i++) {
                            integerList.add(cardInfo.getSortOrder(i));
                        }
                        dispatchSamplePreview(integerList, index);
                    }
                });
                // Deleting resets a slot whatever its state. Mode 1 first sends the slot's upload
                // key to the host through handleAttachment; other modes skip that call.
                credentialLayout.setOnDeleteClickListenerAt(i, new ProgressCredView.OnDeleteClickListener() {
                    @Override
                    public void onDeleteClick(View view, int mode) {
                        // Only mode 1 tells the host about the key; both modes clear the slot
                        // locally below.
                        if (mode == 1) {
                            String key = CredentialUtils.buildTypeKey(categoryRow.getType(), index);
                            dispatchCardAction(key);
                        }
                        // Clearing both paths, then setting state -1 and notifying
                        // STATE_PHOTO_DELETE, leaves the slot as if nothing was ever picked, so a
                        // rebuilt row shows it empty and checkCredentialStatus treats it as having
                        // no photo.
                        cardInfo.setHint(index, "");
                        cardInfo.setExample(index, "");
                        credentialLayout.setUploadProgressAt(index, 0);
                        credentialLayout.startProgressAt(index);
                        credentialLayout.setProgressAt(index, -1);
                        cardInfo.setMaxCount(index, -1);
                        dispatchCredentialState(CredentialState.STATE_PHOTO_DELETE, categoryRow, cardInfo, index);
                        dispatchItemsChanged();
                    }
                });
                // Retrying after a failure compresses again from the stored local path and repeats
                // the same compress-then-upload steps and state changes as a new pick, without
                // asking the host for a new image.
                credentialLayout.setOnUploadFailureClickListenerAt(index, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        compressImage(context, cardInfo.getHint(index), new ImageCompressCallback() {
                            @Override
                            public void onStart() {
                                credentialLayout.setProgressAt(index, 0);
                                credentialLayout.setCompressingTextAt(index, ViewUtils.getStringById(context, R.string.compressing_tip));
                                cardInfo.setMaxCount(index, 0);
                            }

                            @Override
                            public void onError(String path) {
                                credentialLayout.setProgressAt(index, -2);
                                cardInfo.setMaxCount(index, -2);
                            }

                            @Override
                            public void onSuccess(String oldImagePath, String newImagePath) {
                                String key = CredentialUtils.buildTypeKey(categoryRow.getType(), index);
                                dispatchUpload(key, oldImagePath, newImagePath, new UploadCallback() {
                                    @Override
                                    public void onStart() {
                                        credentialLayout.setProgressAt(index, 1);
                                        cardInfo.setMaxCount(index, 1);
                                    }

                                    @Override
                                    public void onError(Exception error) {
                                        credentialLayout.setProgressAt(index, -2);
                                        cardInfo.setMaxCount(index, -2);
                                    }

                                    @Override
                                    public void onProgress(float percent) {
                                        credentialLayout.setOverlayAlphaAt(index, percent);
                                        cardInfo.setMaxCount(index, 1);
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        BaseResponseObject base = RequestUtil.parseResponse(response);
                                        if (base.getResponseStatus()) {
                                            String picName = TextFormatUtils.getMapText(base.getResponseData(), "attPath");
                                            if (!TextUtils.isEmpty(picName)) {
                                                credentialLayout.setProgressAt(index, 2);
                                                cardInfo.setMaxCount(index, 2);
                                                cardInfo.setExample(index, picName);
                                                dispatchCredentialState(CredentialState.STATE_PHOTO_ADD, categoryRow, cardInfo, index);
                                                dispatchItemsChanged();
                                            } else {
                                                onError(new Exception("attPath is empty!!!"));
                                            }
                                        } else {
                                            onError(new Exception("attPath is empty!!!"));
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * A null key does nothing. A host that does not implement CardAdapterHost causes an
     * IllegalStateException.
     */
    private void dispatchCardAction(String key) {
        if (key != null) {
            if (context instanceof CardAdapterHost) {
                ((CardAdapterHost) context).handleAttachment(key);
            } else {
                throw new IllegalStateException(context + "\t might not implement CommonCardAction interface");
            }
        }
    }

    /**
     * Wraps the library compressor and adapts its listener to ImageCompressCallback.
     */
    private void compressImage(Context context, String sourcePath, final ImageCompressCallback callback) {
        com.bilibili.boxing.utils.compress.CompressHelper.compress(context, sourcePath, new com.bilibili.boxing.utils.compress.CompressHelper.CompressListener() {
            @Override
            public void onStart() {
                // Forwarded on whatever thread the compressor calls it from; only the error and
                // success paths below are moved to the UI thread.
                callback.onStart();
            }

            @Override
            public void onError(final String path) {
                // Results are posted through the Activity because the callbacks update views.
                postToUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(path);
                    }
                });
            }

            @Override
            public void onSuccess(final String oldImagePath, final String newImagePath) {
                postToUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(oldImagePath, newImagePath);
                    }
                });
            }
        });
    }

    /**
     * Registers the callback with the host, which is expected to call onImage later; a null
     * callback does nothing.
     */
    private void dispatchPhotoSelect(ImageCallback<ImageMedia> callback) {
        if (callback != null) {
            if (context instanceof CardAdapterHost) {
                ((CardAdapterHost) context).setPhotoCallback(callback);
            } else {
                throw new IllegalStateException(context + "\t might not implement CommonCardAction interface");
            }
        }
    }

    /**
     * Requires the context to be an Activity and throws IllegalStateException otherwise, so
     * compression finishing under any other context fails there.
     */
    private void postToUiThread(Runnable runnable) {
        CommonUtils.requireNonNull(runnable, "runnable is null");
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(runnable);
        } else {
            throw new IllegalStateException(context + "\t might not instanceof activity");
        }
    }

    /**
     * Hands the upload to the host. The adapter doesn't do the network work itself; it only reacts
     * to UploadCallback events.
     */
    private void dispatchUpload(String key, String oldImagePath, String newImagePath, UploadCallback callback) {
        if (context instanceof CardAdapterHost) {
            ((CardAdapterHost) context).startUpload(key, oldImagePath, newImagePath, callback);
        } else {
            throw new IllegalStateException(context + "\t might not implement CommonCardAction interface");
        }
    }

    /**
     * An empty list or an out-of-range position is dropped silently before the host check, so no
     * exception is thrown in that case even if the host is missing.
     */
    private void dispatchPhotoPreview(List<String> list, int position) {
        if (!CollectionUtils.isEmpty(list) && position >= 0 && position < list.size()) {
            if (context instanceof CardAdapterHost) {
                ((CardAdapterHost) context).showPaths(list, position);
            } else {
                throw new IllegalStateException(context + "\t might not implement CommonCardAction interface");
            }
        }
    }

    /**
     * Same guards as the preview dispatch, but it forwards to showImages and is used for the
     * thumbnails of credential-info rows.
     */
    private void dispatchPhotoClick(List<String> list, int position) {
        if (!CollectionUtils.isEmpty(list) && position >= 0 && position < list.size()) {
            if (context instanceof CardAdapterHost) {
                ((CardAdapterHost) context).showImages(list, position);
            } else {
                throw new IllegalStateException(context + "\t might not implement CommonCardAction interface");
            }
        }
    }

    /**
     * Forwards the sample sort orders to showPositions under the same empty and range guards.
     */
    private void dispatchSamplePreview(List<Integer> list, int position) {
        if (!CollectionUtils.isEmpty(list) && position >= 0 && position < list.size()) {
            if (context instanceof CardAdapterHost) {
                ((CardAdapterHost) context).showPositions(list, position);
            } else {
                throw new IllegalStateException(context + "\t might not implement CommonCardAction interface");
            }
        }
    }

    /**
     * Tells the host which change happened to which slot; index is -1 for ID edits, since they are
     * not tied to a slot.
     */
    private void dispatchCredentialState(CredentialState state, CategoryRow categoryRow, CardInfo cardInfo, int index) {
        if (context instanceof CardAdapterHost) {
            ((CardAdapterHost) context).bindCardView(state, categoryRow, cardInfo, index);
        } else {
            throw new IllegalStateException(context + "\t might not implement CommonCardAction interface");
        }
    }

    /**
     * Passes the whole shared map, so the host sees every title, path and slot-state change made
     * through this adapter.
     */
    private void dispatchItemsChanged() {
        if (context instanceof CardAdapterHost) {
            ((CardAdapterHost) context).updateCards(items);
        } else {
            throw new IllegalStateException(context + "\t might not implement CommonCardAction interface");
        }
    }

    /**
     * Unlike the other dispatchers, this one does not throw when the host doesn't implement the
     * listener; the event is dropped.
     */
    private void dispatchExpandChanged(LinkedHashMap<RowItem, Child> items, CategoryRow categoryRow, boolean expand) {
        if (context instanceof CardAdapterListener) {
            ((CardAdapterListener) context).bindCardList(items, categoryRow, expand);
        }
    }

    /**
     * Empties the caller's map in place without notifying observers, so call notifyDataChanged
     * afterwards to refresh the list.
     */
    public void clearItems() {
        if (items != null)
            items.clear();
    }

    /**
     * Replaces the map reference only; observers are not notified, and null is accepted and read
     * by getCount as zero rows.
     */
    public void setItems(LinkedHashMap<RowItem, Child> items) {
        this.items = items;
    }

    /**
     * Returns the position of the first row whose getType matches, counted in map order, or -1 if
     * none does. For example, with rows of types [5, 1, 1], type 1 gives 1. It expects items to be
     * set.
     */
    public int indexOfType(int itemType) {
        int i = 0;
        for (RowItem item : items.keySet()) {
            if (item.getType() == itemType) {
                return i;
            } else {
                i++;
            }
        }
        return -1;
    }

    /**
     * Scans the entries in order and calls exactly one callback method: the first slot condition
     * met decides the result and returns at once, and onComplete is called only if no entry
     * triggers anything. Only CardInfo values are checked.
     */
    public void checkCredentialStatus(CredentialStatusCallback callback) {
        CommonUtils.requireNonNull(callback);
        Set<Map.Entry<RowItem, Child>> entrySet = items.entrySet();
        for (Map.Entry<RowItem, Child> entry : entrySet) {
            RowItem rowItem = entry.getKey();
            Child child = entry.getValue();
            if (child instanceof CardInfo) {
                CardInfo cardInfo = (CardInfo) child;
                // A card with an ID title fails on any slot in state -1 or -2 and reports
                // uploading on state 1; slots in states 0 and 2 pass.
                if (!TextUtils.isEmpty(cardInfo.getTitle())) {
                    for (int i = 0; i < cardInfo.getSlotCount(); i++) {
                        int maxCount = cardInfo.getMaxCount(i);
                        switch (maxCount) {
                            case -1:
                            case -2:
                                callback.onPhotoFailed(rowItem.getType());
                                return;
                            case 1:
                                callback.onPhotoUploading(rowItem.getType());
                                return;
                        }
                    }
                } else {
                    // A visible card without a title reports added at its first slot in state 2
                    // and uploading at its first slot in state 1, whichever comes first; slots in
                    // states 0, -1 and -2 are skipped.
                    if (cardInfo.getVisible()) {
                        for (int i = 0; i < cardInfo.getSlotCount(); i++) {
                            int maxCount = cardInfo.getMaxCount(i);
                            switch (maxCount) {
                                case 0:
                                case -1:
                                case -2:
                                    break;
                                case 2:
                                    callback.onPhotoAdded(rowItem.getType());
                                    return;
                                case 1:
                                    callback.onPhotoUploading(rowItem.getType());
                                    return;
                            }
                        }
                    } else {
                        // For an invisible card without a title, each slot maps to 1 in state 2
                        // and 0 in states 0, -1 and -2, while state 1 reports uploading at once.
                        // Any other state leaves its entry at 0.
                        int[] arr = new int[cardInfo.getSlotCount()];
                        for (int i = 0; i < cardInfo.getSlotCount(); i++) {
                            int maxCount = cardInfo.getMaxCount(i);
                            switch (maxCount) {
                                case 0:
                                case -1:
                                case -2:
                                    arr[i] = 0;
                                    break;
                                case 1:
                                    callback.onPhotoUploading(rowItem.getType());
                                    return;
                                case 2:
                                    arr[i] = 1;
                                    break;
                            }
                        }
                        // This reads arr[0], so the card needs at least one slot. The first pass
                        // cancels arr[0] and the running XOR then covers slots 1 and up, so
                        // failure is reported at the first uploaded slot after slot 0. Examples:
                        // [1,0] passes, while [0,1] and [1,1] fail.
                        int value = arr[0];
                        for (int i : arr) {
                            value ^= i;
                            if (value == 1) {
                                callback.onPhotoFailed(rowItem.getType());
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when no entry triggered a callback, including when the map has no entries.
        callback.onComplete();
    }

    /**
     * Internal bridge for compression results. onStart may arrive off the UI thread; onError and
     * onSuccess are delivered on it by compressImage.
     */
    interface ImageCompressCallback {
        void onStart();

        void onError(String path);

        void onSuccess(String oldImagePath, String newImagePath);
    }

    /**
     * Passed to the host through bindCardView to say what changed: an ID text edit, a deleted
     * photo, or a completed upload.
     */
    public enum CredentialState {
        STATE_ID_MODIFIED(0, "证件编号被修改"),
        STATE_PHOTO_DELETE(1, "证件照被删除"),
        STATE_PHOTO_ADD(2, "证件照被添加");

        /**
         * Each constant keeps a numeric code and a description string, set once in the
         * constructor.
         */
        private final int code;
        private final String text;

        CredentialState(int code, String text) {
            this.code = code;
            this.text = text;
        }
    }

    /**
     * Receives the single result of checkCredentialStatus; the int argument is the getType of the
     * row that decided the result.
     */
    public interface CredentialStatusCallback {
        void onComplete();

        void onPhotoAdded(int type);

        void onPhotoUploading(int type);

        void onPhotoFailed(int type);
    }

    /**
     * Wraps one inflated row view and remembers its child lookups for the length of one getView
     * call.
     */
    private static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> viewCache;

        private ViewHolder(View itemView) {
            this.itemView = CommonUtils.requireNonNull(itemView);
            viewCache = new SparseArray<>();
        }

        View getItemView() {
            return itemView;
        }

        /**
         * The cast is unchecked, so asking for the wrong view type fails with ClassCastException
         * where the result is used, not here.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(int id) {
            // A miss stores null, so an id not found in the layout is looked up again on each
            // call.
            View view = viewCache.get(id, null);
            if (view == null) {
                view = itemView.findViewById(id);
                viewCache.put(id, view);
            }
            return (V) view;
        }

        /**
         * Does nothing when the id isn't in the layout, so a summary layout without a title view
         * still binds without error.
         */
        private void setTextById(int id, CharSequence text) {
            TextView target = findViewById(id);
            if (target != null) {
                target.setText(text);
            }
        }
    }
}
