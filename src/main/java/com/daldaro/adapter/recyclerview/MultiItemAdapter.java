package com.daldaro.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldaro.adapter.MultiItemTypeSupport;
import com.daldaro.adapter.SectionSupport;
import com.daldaro.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose items have several view types, each with its own layout. With a
 * SectionSupport, a header row of type SECTION_TYPE goes before each item whose section title
 * differs from the one before it; convert is called for header rows too (with the item that the
 * header opens), so subclasses check holder.getItemType().
 */
public abstract class MultiItemAdapter<T> extends CommonAdapter<T> {

    /**
     * Header rows report this type, so a MultiItemTypeSupport view type of 100 would be taken for
     * a header and get the header layout.
     */
    public static final int SECTION_TYPE = 100;

    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;
    protected SectionSupport<T> mSectionSupport;
    /** For each adapter position, the data index; header rows are stored as -(index + 1). */
    private final List<Integer> positions = new ArrayList<>();

    public MultiItemAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        this(context, datas, null, multiItemTypeSupport);
    }

    public MultiItemAdapter(Context context, List<T> datas, SectionSupport<T> sectionSupport,
                            MultiItemTypeSupport<T> multiItemTypeSupport) {
        // -1 stands in for a single layout id; the layout is chosen per view type in
        // onCreateViewHolder.
        super(context, -1, datas);
        this.mSectionSupport = sectionSupport;
        this.mMultiItemTypeSupport = multiItemTypeSupport;
        computePositions();
        // positions is rebuilt only in onChanged, which notifyDataSetChanged fires; the range
        // notifications (inserted, removed, item changed) do not rebuild it.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                computePositions();
            }
        });
    }

    private void computePositions() {
        positions.clear();
        String lastTitle = null;
        for (int i = 0; i < mDatas.size(); i++) {
            if (mSectionSupport != null) {
                String title = mSectionSupport.getTitle(mDatas.get(i));
                // Example: titles A, A, B give positions -1, 0, 1, -3, 2. An empty title opens no
                // header but still becomes lastTitle, so A, "", A opens a second A header.
                if (!TextUtils.isEmpty(title) && !title.equals(lastTitle)) {
                    positions.add(-(i + 1));
                }
                lastTitle = title;
            }
            positions.add(i);
        }
    }

    /**
     * The data index shown at an adapter position (for a header, the item it opens).
     */
    public int getDataPosition(int position) {
        int index = positions.get(position);
        // Storing -(i + 1) keeps item 0's header apart from item 0 itself: -1 maps back to 0, -3
        // to 2.
        return index < 0 ? -index - 1 : index;
    }

    @Override
    public int getItemViewType(int position) {
        if (positions.get(position) < 0) {
            return SECTION_TYPE;
        }
        int index = positions.get(position);
        return mMultiItemTypeSupport.getItemViewType(index, mDatas.get(index));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Without a SectionSupport, type 100 goes to getLayoutId like any other type.
        int layoutId = viewType == SECTION_TYPE && mSectionSupport != null
                ? mSectionSupport.sectionHeaderLayoutId() : mMultiItemTypeSupport.getLayoutId(viewType);
        return ViewHolder.createViewHolder(mContext, parent, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int index = getDataPosition(position);
        T item = mDatas.get(index);
        if (holder.getItemViewType() == SECTION_TYPE) {
            TextView title = holder.getView(mSectionSupport.sectionTitleTextViewId());
            title.setText(mSectionSupport.getTitle(item));
        }
        // convert gets the adapter position, which counts header rows; use getDataPosition for the
        // data index.
        convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }
}
