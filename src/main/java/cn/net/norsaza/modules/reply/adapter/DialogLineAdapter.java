/*
 * Shows DialogLineEntity rows in a RecyclerView, each row an ItemDialogLineView inflated from
 * item_dialogline. The header text, reply listener and reference id go to each holder once, when
 * it is created, while binding only passes the row's entity to bind. Set the listener and
 * reference id before the RecyclerView creates its holders, or existing rows never receive them.
 */
package cn.net.norsaza.modules.reply.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.DialogLineEntity;
import cn.net.norsaza.modules.reply.view.ItemDialogLineView;

import java.util.ArrayList;

/**
 * DialogLine的适配器
 */

public class DialogLineAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<DialogLineEntity> lines;
    private int selectedIndex = -1;
    private String headerText;
    ItemDialogLineView.ReplyListener listener;
    private String referenceId;

    public DialogLineAdapter(Context context, ArrayList<DialogLineEntity> lines) {
        this.context = context;
        this.lines = lines;
    }

    public DialogLineAdapter(Context context, ArrayList<DialogLineEntity> lines, String headerText) {
        this.context = context;
        this.lines = lines;
        this.headerText = headerText;
    }

    public void setOnLineClickListener(ItemDialogLineView.ReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before its data arrives.
        return lines == null ? 0 : lines.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemDialogLineView) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }


    public void setLines(ArrayList<DialogLineEntity> lines) {
        this.lines = lines;
        notifyDataSetChanged();
    }

    public ItemDialogLineView createItemView(ViewGroup parent, int viewType) {
        ItemDialogLineView viewHolder = new ItemDialogLineView(
                LayoutInflater.from(context).inflate(R.layout.item_dialogline, parent, false), context);
        if (headerText != null) {
            viewHolder.setSource(headerText);
        }
        if (listener != null) {
            viewHolder.setListener(listener);
            // The reference id is passed only together with a listener; with no listener set,
            // holders never get it.
            viewHolder.setCurrentPagePath(referenceId);
        }
        return viewHolder;
    }

    public void bindItem(ItemDialogLineView holder, int position) {
        DialogLineEntity line = lines.get(position);
        holder.bind(line);
    }

    public void removeItem(int position) {
        // Removes from the caller's own list, since the adapter stores the reference it was given;
        // a position outside 0..size-1 throws from ArrayList before any notify.
        lines.remove(position);
        notifyItemRemoved(position);
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }
}
