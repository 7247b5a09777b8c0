/*
 * Wraps an inner RecyclerView adapter and shows a list of header views before its items and footer
 * views after them, as one adapter. Positions fall into three ranges: headers at [0, h), inner
 * items at [h, h + n), then footers. getItemViewType gives headers and footers reserved types near
 * Integer.MIN_VALUE and records them, and onCreateViewHolder uses those records to map a type back
 * to a view. An observer on the inner adapter passes on its change notices, shifted by the header
 * count. Nothing is shown until setAdapter supplies an inner adapter, and inner view types must
 * stay above Integer.MIN_VALUE plus the header count.
 */
package com.daldaro.refreshandload.loadmore;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Display order of the header views; a header's index here is also its adapter position and
     * the offset of its view type above Integer.MIN_VALUE.
     */
    private ArrayList<View> headerViews = new ArrayList<>();
    /**
     * Display order of the footer views; footer k sits at adapter position headerCount + inner
     * count + k.
     */
    private ArrayList<View> footerViews = new ArrayList<>();

    /**
     * Types handed out for header positions, added on every getItemViewType call (so values
     * repeat); onCreateViewHolder checks them to tell a header type from the others.
     */
    private ArrayList<Integer> headerViewTypes = new ArrayList<>();
    /**
     * Footer types, filled in getItemViewType and read by onCreateViewHolder in the same way.
     */
    private ArrayList<Integer> footerViewTypes = new ArrayList<>();
    // layoutManager
    private RecyclerView.LayoutManager layoutManager;

    // 数据源
    private RecyclerView.Adapter <RecyclerView.ViewHolder> innerAdapter;
    //注册监听item Click
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    private int currentViewType;


    /**
     *  设置内部数据源
     * @param adapter
     */
    public void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        // A null adapter is ignored and leaves the current one in place.
        if (adapter != null) {
            if (!RecyclerView.Adapter.class.isInstance(adapter)) {
                throw new RuntimeException("A RecyclerView.Adapter is Need");
            } else {
                // The old range is announced as removed while innerAdapter still points at the old
                // adapter, so the count removed is the old one; unregistering then stops its later
                // changes from reaching this adapter.
                if (innerAdapter != null) {
                    notifyItemRangeRemoved(headerCount() , innerAdapter.getItemCount());
                    innerAdapter.unregisterAdapterDataObserver(dataObserver);
                } else {
                    // Headers and footers are counted from the first inner adapter on.
                    notifyItemRangeInserted(0, headerCount() + footerCount());
                }
                innerAdapter = adapter;
                adapter.registerAdapterDataObserver(dataObserver);
                // The new adapter's items go in right after the headers.
                notifyItemRangeInserted(headerCount() , innerAdapter.getItemCount());
            }
        }
    }

    public boolean removeHeaderView(View view) {
        boolean result = false;
        if (headerViews.contains(view)) {
            headerViews.remove(view);
            // The recorded types of the removed positions would now match a footer's type;
            // getItemViewType records the remaining headers' types again.
            headerViewTypes.clear();
            notifyDataSetChanged();
            result = true;
        }
        return result;
    }

    public boolean removeFooterView(View view) {
        boolean result = false;
        if (footerViews.contains(view)) {
            footerViews.remove(view);
            notifyDataSetChanged();
            result = true;
        }
        return result;
    }

    @Override
    public int getItemCount() {
        if (innerAdapter != null) {
            return headerCount() + footerCount() + innerAdapter.getItemCount();
        } else {
            // Without an inner adapter no holder can be created, so nothing is shown yet.
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Only inner items take ids from the inner adapter; headers (position below headersCount)
        // and footers (itemIndex past the inner count) get -1.
        int headersCount = headerCount();
        if (footerViews != null) {
            if (position >= headersCount) {
                int itemIndex = position - headersCount;
                if (itemIndex < innerAdapter.getItemCount()) {
                    return innerAdapter.getItemId(itemIndex);
                } else {
                    return -1;
                }
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = headerCount();
        if (innerAdapter != null) {
            int innerAdapterCount = innerAdapter.getItemCount();
            // Header p gets Integer.MIN_VALUE + p, so onCreateViewHolder subtracts
            // Integer.MIN_VALUE to get p back as the index into headerViews.
            if (position < headerCount) {
                currentViewType = Integer.MIN_VALUE + position;
                headerViewTypes.add(currentViewType);
                return currentViewType;
            } else if (position >= headerCount && position < headerCount + innerAdapterCount) {
                int inerType = innerAdapter.getItemViewType(position - headerCount);
                // Inner types must lie above every header type; with 2 headers, any type up to
                // Integer.MIN_VALUE + 2 is refused.
                if (inerType > Integer.MIN_VALUE + headerCount) {
                    return inerType;
                } else {
                    throw new IllegalArgumentException("your adapter's return value of getItemViewType() " +
                            "must > (Integer.MinValue + your headersCount)");
                }
            } else {
                // Footer k, at position headerCount + innerAdapterCount + k, gets
                // Integer.MIN_VALUE + 1 + headerCount + k: 2 headers, 5 items and position 7 give
                // Integer.MIN_VALUE + 3, just past the header types Integer.MIN_VALUE and
                // Integer.MIN_VALUE + 1.
                int footerType = Integer.MIN_VALUE + 1 + position - innerAdapterCount;
                // 记录footer的viewType，创建ViewHolder时据此识别footer
                footerViewTypes.add(footerType);
                return footerType;
            }
        } else {
            // Only reached with no inner adapter, when getItemCount is 0.
            return -2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent instanceof RecyclerView) {
            // onBindViewHolder reads it to span headers and footers in a staggered grid.
            layoutManager = ((RecyclerView) parent).getLayoutManager();
        }
        if (innerAdapter != null) {
            // Header types are checked first; they stop below Integer.MIN_VALUE + headerCount, so
            // an inner type that passed the check in getItemViewType is not taken for a header.
            if (headerViewTypes.contains(viewType)) {
                return new HeaderViewHolder(headerViews.get(viewType - Integer.MIN_VALUE));
            } else if (footerViewTypes.contains(viewType)) {
                // Reverses the footer formula: Integer.MIN_VALUE + 3 with 2 headers gives index 3
                // - 2 - 1 = 0, the first footer.
                return new HeaderViewHolder(footerViews.get(viewType - headerCount() - (Integer.MIN_VALUE + 1)));
            } else {
                return innerAdapter.onCreateViewHolder(parent, viewType);
            }
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (innerAdapter != null) {
            if (position >= headerCount() && position < headerCount() + innerAdapter.getItemCount()) {
                innerAdapter.onBindViewHolder(holder, position-headerCount());
                if (itemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Items inserted or removed above keep the row bound, so its position is
                            // read at the click.
                            int adapterPosition = holder.getAdapterPosition();
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                // Listeners get the index within the inner adapter, with the
                                // headers subtracted.
                                itemClickListener.onItemClick(holder , adapterPosition-headerCount());
                            }
                        }
                    });
                }
                if (itemLongClickListener != null) {
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            int adapterPosition = holder.getAdapterPosition();
                            // A holder no longer in the adapter reports the long click as not
                            // consumed, without calling the listener.
                            return adapterPosition != RecyclerView.NO_POSITION && itemLongClickListener.onItemLongClick(holder , adapterPosition-headerCount());
                        }
                    });
                }
            } else {
                // Headers and footers in a staggered grid span every column, at their own size.
                if (layoutManager != null && layoutManager instanceof StaggeredGridLayoutManager) {
                    ViewGroup.LayoutParams own = holder.itemView.getLayoutParams();
                    // With no params of its own, the view takes the manager's defaults. The cast
                    // holds because the manager is a StaggeredGridLayoutManager.
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) (own != null ? layoutManager.generateLayoutParams(own) : layoutManager.generateDefaultLayoutParams());
                    params.setFullSpan(true);
                    holder.itemView.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * 获取HeaderViews数量
     * @return
     */
    public Integer headerCount() {
        if (headerViews != null) {
            return headerViews.size();
        } else {
            return 0;
        }
    }

    /**
     * 获取FooterViews数量
     * @return
     */
    public Integer footerCount() {
        if (footerViews != null) {
            return footerViews.size();
        } else {
            return 0;
        }
    }

    /**
     * 添加一个HeaderView
     * @param headerView
     * @param index 按index插入
     */
    public void addHeaderView(View headerView, int index) {
        if (headerView != null) {
            // Removing an existing copy first makes a re-added view move instead of appearing
            // twice; the clamp below uses the size after that removal.
            if (headerViews.contains(headerView)) {
                headerViews.remove(headerView);
            }
            // Only the upper bound is clamped: with 3 headers, index 10 appends at 3, while a
            // negative index makes ArrayList.add throw IndexOutOfBoundsException.
            index = index > headerViews.size() ? headerViews.size() : index;
            headerViews.add(index, headerView);
            notifyDataSetChanged();
        }
    }

    /**
     * 按顺序添加HeaderView
     * @param headerView
     */
    public void addHeaderView(View headerView) {
        if (headerView != null) {
            if (headerViews.contains(headerView)) {
                // A view already present moves to the end; removeHeaderView also clears the
                // recorded header types and sends its own notice.
                removeHeaderView(headerView);
            }
            headerViews.add(headerView);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加一个footerView
     * @param footerView
     */
    public void addFooterView(View footerView) {
        if (footerView != null) {
            if (footerViews.contains(footerView)) {
                // A footer already present moves to the end of the footers.
                removeFooterView(footerView);
            }
            footerViews.add(footerView);
            notifyDataSetChanged();
        }
    }

    /**
     * 设置item点击监听器
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置item长按点击监听
     */
    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * Passes on each change of the inner adapter shifted by the current header count, so inner
     * position 0 becomes adapter position headerCount(); a general change reloads headers and
     * footers too.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            notifyItemRangeChanged(headerCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            notifyItemRangeInserted(headerCount() + positionStart , itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyItemRangeRemoved(headerCount()+positionStart , itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            // Both ends of the move are shifted by the header count.
            notifyItemMoved(headerCount() + fromPosition, headerCount() + toPosition);
        }
    };

    /**
     * Holds any header or footer view; footers use this type too. Header and footer types follow
     * positions, which shift as headers come and go, so a holder is never pooled for reuse.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
        }
    }

    public interface OnItemClickListener {
        /**
         * position is the index in the inner adapter, with the headers subtracted.
         */
        void onItemClick(RecyclerView.ViewHolder holder , int position);
    }

    public interface OnItemLongClickListener {
        /**
         * Returning true marks the long click as consumed.
         */
        boolean onItemLongClick(RecyclerView.ViewHolder holder , int position);
    }
}
