/*
 * Shows a paged list of dynamic news messages with pull-to-refresh, load-more, per-row delete and
 * tap-to-open. initView builds the RecyclerView, the adapter and the refresh and retry hooks.
 * loadData resets pageIndex to 1 and refreshLayout advances it; both go through requestData, which
 * asks MessageModel for that page and merges the result into dataList. A delete tap goes through
 * deleteinfo, which passes the call with its ClickTrack annotation to AbsoluteAspect.checkClick.
 * removeItem asks the server to delete a row and drops it locally only on success.
 */
package cn.net.norsaza.modules.message.activity;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.JoinPoint;
import java.lang.annotation.Annotation;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.modules.entity.rep.DynamicInfoBean;
import cn.net.norsaza.modules.message.adapter.DynamicMsgAdapter;
import cn.net.norsaza.modules.message.model.MessageModel;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.ToastUtils;
import cn.net.norsaza.utils.UIHelper;
import cn.net.norsaza.utils.obj.Image;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.imagebigshow.ImageBigShow;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.refreshandload.loadmore.Refreshable;
import com.daldaro.refreshandload.refresh.RefreshHandler;
import com.daldaro.refreshandload.refresh.PtrFrameLayout;
import com.daldaro.widget.decoration.DividerItemDecoration;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.util.ArrayList;
import java.util.List;

public class DynamicInfoActivity extends BaseActivity implements
    BGAOnRVItemClickListener, Refreshable {
    /**
     * Static join-point description and cached ClickTrack annotation used by deleteinfo. The first
     * is set once in the static initializer; the second is filled lazily on the first click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static Annotation ajc$anno$0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // Describes deleteinfo(int i) as a method-execution join point, giving the aspect runtime
        // the signature it reports.
        Factory factory = new Factory("DynamicInfoActivity.java", DynamicInfoActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "deleteinfo", "cn.net.norsaza.modules.message.activity.DynamicInfoActivity", "int", "i", "", "void"), 204);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException ajc$rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


  @BindView(R.id.pull_ref_lay)
  PullToRefFrameLayoutNorsaza mPullRefLay;

  @BindView(R.id.rv_dynamic_info)
  RecyclerViewFinal mRvDynamic;

  private LoadingHelper loadingManager;
  DynamicMsgAdapter adapter;

  private MessageModel presenter = null;
  /**
   * 1-based number of the page last requested. It is moved forward before a load-more request and
   * moved back when that request fails or returns no list.
   */
  private int pageIndex = 1;

  /**
   * Handed to the adapter in initView; handleResult and removeItem change it and then call
   * notifyDataSetChanged.
   */
  ArrayList<DynamicInfoBean.DataListBean> dataList = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_dynamic_info;
  }

  @Override
  protected void initView() {

    setTitleText("动态资讯");
    setRightButton(0, 0, false);

    presenter = new MessageModel();

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(OrientationHelper.VERTICAL);
    mRvDynamic.setLayoutManager(layoutManager);
    adapter = new DynamicMsgAdapter(mRvDynamic, this);
    adapter.setDatas(dataList);
    mRvDynamic.setAdapter(adapter);
    // The activity registers itself as the load-more listener through its Refreshable
    // implementation, refreshLayout.
    mRvDynamic.setOnLoadMoreListener(this);
    adapter.setOnRVItemClickListener(this);
    adapter.setOnItemChildClickListener(itemClickListener);

    mRvDynamic.addItemDecoration(
        new DividerItemDecoration(this, 1));
    // Horizontal drags do not start a pull-to-refresh, which leaves horizontal gestures to the
    // list rows.
    mPullRefLay.disableWhenHorizontalMove(true);
    mPullRefLay.setOnRefreshListener(new RefreshHandler() {

      @Override
      public void onRefreshBegin(PtrFrameLayout ptrFrame) {
        loadData();
      }
    });

    // The retry view reruns loadData from page 1, and base_empty supplies the empty layout.
    loadingManager = LoadingHelper.create(mPullRefLay, new LoadRetryListener() {
      @Override
      public void setRetryEvent(View retry) {
        retry.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            loadData();
          }
        });
      }

      @Override
      public int generateEmptyLayoutId() {
        return R.layout.base_empty;
      }
    });
  }

  @Override
  protected void loadData() {
    // Resetting to page 1 makes handleResult end the pull-to-refresh animation, and passing true
    // makes it clear the list before adding the new page.
    pageIndex = 1;
    requestData(true);
  }

  private void requestData(final boolean refresh) {
    presenter.loadDynamicInfo(pageIndex, new HttpCallback() {
      @Override
      public void onSuccess(Object o) {
        handleResult((DynamicInfoBean) o);
      }

      // A page shorter than MessageModel.pageSize means no pages remain. Example: if pageSize were
      // 10, a page of 10 rows keeps load-more on, while 7 rows turns it off.
      public void handleResult(DynamicInfoBean data) {
        loadingManager.showContent();
        if (refresh) {
          dataList.clear();
        }

        if (pageIndex == 1) {
          mPullRefLay.refreshComplete();
        }

        // A null list undoes the page advance, so the next load-more asks for the same page again.
        // An empty non-null list is added as-is and compared against pageSize like any other page.
        List<DynamicInfoBean.DataListBean> dataList1 = data.getData_list();
        if (dataList1 != null) {
          dataList.addAll(dataList1);
          if (dataList1.size() < MessageModel.pageSize) {
            mRvDynamic.setHasLoadMore(false);
          } else {
            mRvDynamic.setHasLoadMore(true);
          }
        } else {
          pageIndex--;
        }

        // The footer's loading state is ended and the adapter refreshed on every successful
        // response, including one with a null list.
        mRvDynamic.onLoadMoreComplete();
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onError(Throwable throwable) {
        super.onError(throwable);
        // A failed refresh replaces the content with the error view, whose retry calls loadData. A
        // failed load-more only rolls back pageIndex and ends the footer's loading state, so rows
        // already shown stay.
        if (refresh) {
          loadingManager.showError();
        } else {
          pageIndex--;
          mRvDynamic.onLoadMoreComplete();
        }
      }

      @Override
      public void onStatusFalse() {
        super.onStatusFalse();
        // With nothing loaded, a status-false response shows an empty message; with rows already
        // present, it only stops further load-more.
        if (dataList.size() == 0) {
          loadingManager.showMessage("暂无相关消息");
        } else {
          mRvDynamic.setHasLoadMore(false);
        }
      }
    });
  }

  @Override
  public void refreshLayout() {
    // pageIndex is advanced before the request, so handleResult sees a value above 1 and leaves
    // the pull-to-refresh alone.
    pageIndex++;
    requestData(false);
  }

  /**
   * Only a click on a row's ll_delete child does anything; clicks on other children are ignored.
   */
  BGAOnItemChildClickListener itemClickListener
      = new BGAOnItemChildClickListener() {
    @Override
    public void onItemChildClick(ViewGroup parent, View v, int position) {
      switch (v.getId()) {
        case R.id.ll_delete:
          deleteinfo(position);
          break;
        default:
          break;
      }
    }
  };

  /**
   * Does not touch the list itself. It builds a join point carrying this activity and i, wraps
   * them in a DynamicInfoActivityClosure, and passes that with the method's ClickTrack annotation
   * to AbsoluteAspect.checkClick. The annotation is read by reflection only once and then cached
   * in ajc$anno$0. Any Throwable is rethrown unchanged.
   */
  @ClickTrack(actionId = "133", desc = "删除系统消息（动态资讯）")
  private void deleteinfo(int i) {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, org.aspectj.runtime.internal.Conversions.intObject(i));
      try {
          ProceedingJoinPoint proceedingJoinPoint = new DynamicInfoActivityClosure(new Object[]{this, org.aspectj.runtime.internal.Conversions.intObject(i), joinPoint}).linkClosureAndJoinPoint(69648);
          Annotation annotation = ajc$anno$0;
          if (annotation == null) {
              annotation = DynamicInfoActivity.class.getDeclaredMethod("deleteinfo", int.class).getAnnotation(ClickTrack.class);
              ajc$anno$0 = annotation;
          }
          AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
      } catch (Throwable throwable) {
          throw ajc$rethrow(throwable);
      }
  }

  /**
   * Returns without doing anything for a position outside the adapter's data. Example: with 3
   * rows, positions 0 to 2 proceed, while 3 or -1 return. The message id comes from the adapter's
   * row at that position and is sent as a String.
   */
  static final void removeItem(DynamicInfoActivity activity, int i, JoinPoint joinPoint) {
    final int position = i;
    if (activity.adapter.getDatas().size() <= position || position < 0) {
      return;
    }

    // The item is captured before the request, so onSuccess removes that exact object even if rows
    // have shifted by the time the response arrives.
    final DynamicInfoBean.DataListBean item = activity.dataList.get(position);
    String messageId = "" + activity.adapter.getDatas().get(position).getId();
    //每次删除消息前会调用接口，删除数据后再将调用本地数据删除
    activity.presenter.deleteMessages(messageId, new HttpCallback() {
      @Override
      public void onSuccess(Object data) {
        // The row is dropped locally only after the server confirms the delete, using the item
        // captured when the request started.
        activity.dataList.remove(item);
        activity.adapter.notifyDataSetChanged();
        activity.adapter.closeOpenedLayouts();
      }

      // On failure the row stays in the list and a del_failed toast is shown through
      // showToastDelayed.
      @Override
      public void onError(Throwable throwable) {
        ToastUtils.showToastDelayed(activity.getResources().getString(R.string.del_failed),
            800);
      }
    });
  }

  @Override
  public void onRVItemClick(ViewGroup parent, View view, int position) {
    // A row with no name or no abstract is treated as image-only: its cover URL opens in the
    // full-screen viewer as a one-item list starting at index 0. Any other row opens its app
    // storage path as a web page.
    if (TextUtils.isEmpty(dataList.get(position).getMessageName()) ||
        TextUtils.isEmpty(dataList.get(position).getMessageAbstract())) {

      Image image = new Image(dataList.get(position).getMessageCover(), 0, 0, null);

      List<ImageMedia> list = new ArrayList<>();
      ImageMedia mImageMedia = new ImageMedia();
      mImageMedia.setImageUrl(image.getUrl());
      mImageMedia.setDescription(image.getDesc());
      list.add(mImageMedia);

      // 大图浏览
      new ImageBigShow.Builder(this)
          .setPosition(0)
          .setShowTitle(true).setShowSaveButton(true)  //设置是否可以点击返回/下载按钮
          .setMediaList(list)  //设置要显示的数据
          .setSubDirectory(FileUtil.appDirectory).build();   //设置保存图片的路径 并开启
    } else {
      UIHelper.openWebPage(DynamicInfoActivity.this, dataList.get(position).getAppStoragePath(),
          "示例应用");
    }
  }
}
