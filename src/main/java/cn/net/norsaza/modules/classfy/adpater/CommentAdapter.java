/*
 * Binds a list of CommentBean items into ItemReplyView rows of a RecyclerView and supplies the
 * divider paint and margins for a horizontal divider decoration. Each holder is set up once at
 * creation from replyTarget, currentUserId, avatarUrl and contentTag. bindReplyView then feeds it
 * a comment on every bind. The list is held by reference and is grown, cleared or swapped in
 * place, with the matching notify call after each change.
 */
package cn.net.norsaza.modules.classfy.adpater;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.classfy.view.ItemReplyView;
import cn.net.norsaza.modules.entity.CommentBean;
import cn.net.norsaza.utils.UIHelper;

import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlexibleDividerDecoration.PaintProvider,
        HorizontalDividerItemDecoration.MarginProvider {
    private List<CommentBean> comments;

    private String currentUserId;

    private Context context;

    private String replyTarget;

    private String avatarUrl;

    private String contentTag;

    /**
     * replyTarget must be non-null, since createReplyView reads its length.
     */
    public CommentAdapter(Context context, List<CommentBean> comments, String replyTarget, String currentUserId) {
        this.context = context;
        this.comments = comments;
        this.replyTarget = replyTarget;
        this.currentUserId = currentUserId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReplyView(parent,viewType);
    }

    /**
     * A non-empty replyTarget gives ref type "3" and an empty one gives "2". avatarUrl and
     * contentTag are copied into the holder here, so setAvatarUrl and setContentTag must be called
     * before rows are created for the values to reach them.
     */
    public ItemReplyView createReplyView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reply, parent, false);
        ItemReplyView holder = new ItemReplyView(view,context);
        if (replyTarget.length() > 0) {
            holder.setRefType("3");
        } else {
            holder.setRefType("2");
        }
        holder.setRefId(currentUserId);
        holder.setCurrentPagePath(avatarUrl);
        holder.setSourcePagePath(contentTag);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReplyView((ItemReplyView) holder, position);
    }

    public void bindReplyView(ItemReplyView holder, int position) {
        CommentBean comment = comments.get(position);
        // Stamps the comment with its current adapter position before handing it to the holder.
        comment.setPosition(position);
        holder.bindComment(comment, replyTarget);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }


    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public List<CommentBean> getComments() {
        // Returns null rather than an empty list when there are no comments.
        return comments != null&&comments.size()>0? comments : null;
    }

    public void clearComments() {
        if (comments != null) {
            // Clears the list object itself, so any caller holding the same list sees it emptied.
            comments.clear();
            notifyDataSetChanged();
        }
    }


    public void addComments(List<CommentBean> comments) {
        if (comments != null && comments.size() > 0) {
            // Inserted items start at the old size: with 10 comments and 5 new ones this notifies
            // start 10 and count 5. The current list must be non-null.
            int positionStart = this.comments.size();
            this.comments.addAll(this.comments.size(), comments);
            notifyItemRangeInserted(positionStart, comments.size());
        }
    }




    @Override
    public android.graphics.Paint dividerPaint(int position, RecyclerView parent) {
        // A new Paint is built for each divider request, with a stroke two units high as scaled by
        // AutoUtils.
        android.graphics.Paint mPaint = new Paint();
        mPaint.setColor(UIHelper.getColorCompat(context, R.color.activity_reference_bg));
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(2));
        return mPaint;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }



    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setContentTag(String contentTag) {
        this.contentTag = contentTag;
    }

}
