/*
 * onCreateView inflates the subclass layout, binds views, and then calls the initViews and
 * initData hooks. One BrowseLog per fragment is reopened by onResume, by being shown or by
 * becoming visible. It is closed and uploaded by hiding, becoming invisible, pausing or destroy.
 * Its isFinish flag is the state shared among these callbacks, and it keeps pause and destroy from
 * uploading a session that is already closed. Activity jumps and destroy are reported to
 * GlobalAspect through JoinPoints built from static parts that the static block sets up, and
 * progress dialogs are delegated to a host activity that implements DialogFactory.
 */
package cn.net.norsaza.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.net.norsaza.comm.config.ActivityCodeMap;
import cn.net.norsaza.comm.dialog.DialogFactory;
import cn.net.norsaza.commbll.browse.BrowseLogReporter;
import cn.net.norsaza.commbll.model.AppDataModel;
import cn.net.norsaza.commbll.model.entity.BrowseLog;
import cn.net.norsaza.utils.DateUtils;

import com.daldaro.aspectlibrary.GlobalAspect;
import com.daldaro.common.log.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Base fragment that binds views with ButterKnife, tracks time on screen in browseLog, and uploads
 * it when the fragment is hidden, paused or destroyed.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * This one object is reused and changed in place for every session of this fragment; the shown
     * code never replaces it.
     */
    protected BrowseLog browseLog = new BrowseLog();
    /**
     * Set in onCreateView and released in onDestroyView; the binding throws IllegalStateException
     * if it is unbound twice.
     */
    private Unbinder unbinder;
    protected AppDataModel commonDataModel = new AppDataModel();

    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("BaseFragment", getClass().getName() + "======onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug("BaseFragment", getClass().getName() + "======onCreateView");

        // Views are bound before the hooks run, so BindView fields are already set in initViews
        // and initData; attachToRoot is false because the fragment manager adds the view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        initData();
        return view;
    }

    protected void initViews(View view) {
    }

    protected void initData() {
    }

    protected void dismissProgress() {
        FragmentActivity activity = getActivity();
        // If the host is not a DialogFactory, nothing is dismissed.
        if (activity instanceof DialogFactory) {
            ((DialogFactory) activity).reset();
        }
    }

    protected Dialog createDialog(String text) {
        FragmentActivity activity = getActivity();
        Dialog dialog = null;
        // Returns null when the host is not a DialogFactory, so callers must check the result
        // before showing it.
        if (activity instanceof DialogFactory) {
            dialog = ((DialogFactory) activity).createDialog(text);
        }

        return dialog;
    }

    public void openActivity(Class cls, Bundle bundle) {
        // The jump is reported to GlobalAspect before the intent is built.
        JoinPoint joinPoint = Factory.makeJP(joinPointStartActivity, this, this,
            cls, bundle);
        GlobalAspect.aspectOf().startJump(joinPoint);
        Intent intent = new Intent();
        // With a null bundle the activity starts with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(getActivity(), cls);
        startActivity(intent);
    }

    /**
     * Static parts for the two jump methods, set by initJoinPoints; both record the method name
     * startActivity.
     */
    private static JoinPoint.StaticPart joinPointStartActivity;
    private static JoinPoint.StaticPart joinPointStartActivityForResult;

    public void openActivityForResult(Class cls, Bundle bundle, int requestCode) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStartActivityForResult, this, this,
            new Object[]{cls, bundle, Conversions.intObject(requestCode)});
        GlobalAspect.aspectOf().startJump(joinPoint);
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(getActivity(), cls);
        startActivityForResult(intent, requestCode);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BaseFragment.java", BaseFragment.class);
        // Each static part records a method signature for its JoinPoint, so changing a method's
        // parameters means changing the type and name strings here too.
        joinPointStartActivity = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "startActivity", "cn.net.norsaza.base.BaseFragment",
                "java.lang.Class:android.os.Bundle", "paramClass:paramBundle", "", "void"),
            108);
        joinPointStartActivityForResult = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "startActivity", "cn.net.norsaza.base.BaseFragment",
                "java.lang.Class:android.os.Bundle:int",
                "paramClass:paramBundle:requestCode", "", "void"), 123);
        joinPointOnDestroy = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDestroy",
            "cn.net.norsaza.base.BaseFragment", "", "",
            "", "void"), 210);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug("BaseFragment", getClass().getName() + "======onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        String className = getClass().getName();
        // Each time the fragment resumes, a new browse session is started: type, open time and
        // unfinished state. A hidden or offscreen fragment starts none; showing it starts one.
        browseLog.setBrowseType(ActivityCodeMap.getActivityCode(className));
        browseLog.setOpenTime(DateUtils.currentDateTime());
        browseLog.setFinish(isHidden() || !getUserVisibleHint());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger.debug("BaseFragment", getClass().getName() + "======onHiddenChanged:--hidden:" + hidden);
        // Hiding always closes and uploads the session; showing always opens a fresh one with a
        // new open time.
        if (hidden) {
            browseLog.setFinish(true);
            BrowseLogReporter.upload(browseLog);
        } else {
            String className = getClass().getName();
            browseLog.setBrowseType(ActivityCodeMap.getActivityCode(className));
            browseLog.setOpenTime(DateUtils.currentDateTime());
            browseLog.setFinish(false);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.debug("BaseFragment", getClass().getName() + "======setUserVisibleHint:--isVisibleToUser:" + isVisibleToUser + "---isVisible():" + isVisible());
        // Only a visible fragment that turns invisible closes the session; every other call,
        // including false before the fragment is visible, reopens it with a new open time.
        if (!isVisibleToUser && isVisible()) {
            browseLog.setFinish(true);
            BrowseLogReporter.upload(browseLog);
        } else {
            String className = getClass().getName();
            browseLog.setBrowseType(ActivityCodeMap.getActivityCode(className));
            browseLog.setOpenTime(DateUtils.currentDateTime());
            browseLog.setFinish(false);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("BaseFragment", getClass().getName() + "======onPause");
        // Leaving the screen ends the session and uploads it; onResume starts the next one.
        if (!browseLog.isFinish()) {
            browseLog.setFinish(true);
            BrowseLogReporter.upload(browseLog);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug("BaseFragment", getClass().getName() + "======onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug("BaseFragment", getClass().getName() + "======onDestroyView");
        unbinder.unbind();
    }

    /**
     * Declared after the static block but with no initialiser, so the value initJoinPoints set
     * stays; an initialiser here would run later and overwrite it.
     */
    private static JoinPoint.StaticPart joinPointOnDestroy;

    @Override
    public void onDestroy() {
        // Destroy is reported to GlobalAspect before the superclass teardown.
        JoinPoint joinPoint = Factory.makeJP(joinPointOnDestroy, this, this);
        GlobalAspect.aspectOf().destroy(joinPoint);
        Logger.debug("BaseFragment", getClass().getName() + "======onDestroy");
        super.onDestroy();
        // Upload the last session only if it was not already ended by a hide, pause or visibility change,
        // so it is not counted twice.
        if (!browseLog.isFinish()) BrowseLogReporter.upload(browseLog);
    }
}
