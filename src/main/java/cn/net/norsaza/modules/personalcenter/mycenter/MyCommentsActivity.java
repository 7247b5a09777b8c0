/*
 * Lists the signed-in user's comments and lets each one be deleted or followed. initView builds
 * the adapter and wraps the list in a LoadingHelper whose retry view calls loadComments again, and
 * loadData runs the same method. The comments field is both the list the adapter was last given
 * and the list that click positions index into, so a delete removes from it and hands it back to
 * the adapter. LoadingHelper switches the list area between loading, content, message and error.
 */
package cn.net.norsaza.modules.personalcenter.mycenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.modules.classfy.api.CommentQuestionRepository;
import cn.net.norsaza.modules.entity.CommentBean;
import cn.net.norsaza.modules.entity.rep.CommentListData;
import cn.net.norsaza.modules.personalcenter.mycenter.adapter.CommentAdapter;
import cn.net.norsaza.modules.personalcenter.mycenter.data.MyCenterPresenter;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ToastUtils;
import cn.net.norsaza.utils.UIHelper;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的评论: the current user's comments, with swipe-to-delete; a row opens the course it belongs
 * to, the avatar or name opens the author's page.
 */
public class MyCommentsActivity extends BaseActivity implements BGAOnItemChildClickListener {

    @BindView(R.id.rv_comments)
    RecyclerView rvComments;

    private CommentAdapter adapter;
    private LoadingHelper loadManager;
    /**
     * This list starts empty and is replaced by the fetched list. onItemChildClick indexes it by
     * position, so it must stay the same list, in the same order, that the adapter shows.
     */
    private List<CommentBean> comments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_comments;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.center_go_comments));
        setRightButton(0, 0, false);
        adapter = new CommentAdapter(rvComments);
        adapter.setOnItemChildClickListener(this);
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        rvComments.setAdapter(adapter);
        // The retry view gets a listener that reloads, so a failed load can be repeated without
        // leaving the screen.
        loadManager = LoadingHelper.create(rvComments, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadComments();
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {
        loadComments();
    }

    private void loadComments() {
        loadManager.showLoading();
        Map params = RequestParams.create();
        params.put("customerId", UserControl.getInstance().getUserId());
        // Only page 1 is ever requested, so a user with more than 20 comments sees the first 20.
        params.put("pageIndex", 1);
        params.put("pageSize", 20);
        new CommentQuestionRepository().fetchCommentList(params, new HttpCallback<BaseResponse<CommentListData>>() {
            @Override
            public void onSuccess(BaseResponse<CommentListData> response) {
                // A false status, a missing data object, a null list and an empty list all end in
                // the same no-comments message. Only onError shows the error state.
                if (response.getResponseStatus() && response.getResponseData() != null
                        && response.getResponseData().getData_list() != null
                        && response.getResponseData().getData_list().size() > 0) {
                    comments = response.getResponseData().getData_list();
                    adapter.updateData(comments);
                    loadManager.showContent();
                } else {
                    loadManager.showMessage(getString(R.string.no_my_comments));
                }
            }

            @Override
            public void onError(Throwable e) {
                loadManager.showError();
            }
        });
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // The clicked position is used as an index into comments, not read back from the adapter.
        CommentBean comment = comments.get(position);
        switch (childView.getId()) {
            case R.id.ll_delete:
                // Any swiped-open row is closed before the delete request starts.
                adapter.closeOpenedItems();
                deleteComment(comment);
                break;
            case R.id.tv_title:
            case R.id.rl_comment_content:
                // Course comments ("1") open the course; the course id is refId.
                if ("1".equals(comment.getReviewType())) {
                    UIHelper.openClassTerminal(this, comment.getRefId());
                }
                break;
            case R.id.iv_head:
            case R.id.tv_name:
                UIHelper.openUserPage(this, comment);
                break;
        }
    }

    private void deleteComment(final CommentBean comment) {
        new MyCenterPresenter().deleteComment(comment.getId(), new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The comment is removed by identity, not by position, so the right entry goes
                // even if positions have shifted since the click.
                comments.remove(comment);
                adapter.updateData(comments);
                // Deleting the last comment shows the same empty message as a load that found
                // none.
                if (comments.size() == 0) {
                    loadManager.showMessage(getString(R.string.no_my_comments));
                }
            }

            @Override
            public void onStatusFalse() {
                // A false status and a network error both only show a toast. The comment stays in
                // the list.
                ToastUtils.showToast(getString(R.string.delete_comment_fail));
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(getString(R.string.delete_comment_fail));
            }
        });
    }
}
