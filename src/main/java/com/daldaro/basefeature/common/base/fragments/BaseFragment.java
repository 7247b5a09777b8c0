/*
 * Fragment base that inflates the layout given by getLayoutId, caches its host activity and keeps
 * its hidden or shown state across recreation. The state is written in onSaveInstanceState and
 * reapplied in onCreate with a hide or show transaction. After inflation, onViewCreated forwards
 * the view to the onViewInflated hook.
 */
package com.daldaro.basefeature.common.base.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldaro.common.log.Logger;

public abstract class BaseFragment extends StatedFragment {

    /**
     * Set in both onAttach overloads, so it is available whichever one the framework calls; the
     * Context form assumes the host is an Activity.
     */
    protected Activity activity;

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            // 按保存的隐藏状态恢复显示或隐藏
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // Reapplies the saved hidden flag to this fragment; commitAllowingStateLoss lets the
            // commit go through even after the host has saved its state.
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commitAllowingStateLoss();
        }
    }

    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    /**
     * super is called, so StatedFragment's own save step runs from here; onDestroyView
     * still saves the view state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存隐藏状态
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View inflate = inflater.inflate(getLayoutId(), container, false);
        Logger.debug(BaseFragment.class.getSimpleName(), "----onCreateView");

        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.debug(BaseFragment.class.getSimpleName(), "----onViewCreated");
        onViewInflated(view);
    }

    protected void onViewInflated(View inflatedView) {
    }

    /**
     * 获取当前的Fragment的layout id
     *
     * @return layout id
     */
    protected abstract int getLayoutId();
}
