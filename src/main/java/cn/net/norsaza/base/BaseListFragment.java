/*
 * Base list fragment whose subclass layouts must contain rv_base_list and pull_ref_lay, which are
 * bound to these fields through BaseListFragment_ViewBinding.
 */
package cn.net.norsaza.base;

import butterknife.BindView;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public abstract class BaseListFragment extends BaseFragment {

    @BindView(R.id.rv_base_list)
    RecyclerViewFinal rvBaseList;
    @BindView(R.id.pull_ref_lay)
    PullToRefFrameLayoutNorsaza pullRefLay;
}
