/*
 * Hosts the app's three bottom tabs as fragments in one container and routes incoming deep-link
 * data to SchemeJumpHelper. initData fetches the fragment manager and looks up existing fragments
 * by tag, and initView wires the tab clicks and shows the home tab. Each switchTab call builds one
 * transaction: it hides every fragment created so far, then adds or shows the chosen one, and the
 * matching show method updates the tab highlight. The "channelData" extra is read both at first
 * launch and in onNewIntent. Result codes from child activities ask the home fragment to reload.
 */
package cn.net.norsaza.modules;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.app.DoubleBackExitHandler;
import cn.net.norsaza.comm.listener.DebouncedClickListener;
import cn.net.norsaza.comm.manager.UpdateManager;
import cn.net.norsaza.modules.main.fragment.ClassfyFragment;
import cn.net.norsaza.modules.main.fragment.HomeFragment;
import cn.net.norsaza.modules.main.fragment.MyCenterFragment;
import cn.net.norsaza.utils.SchemeJumpHelper;

import com.daldaro.netchangereceiver.NetChangeManager;
import com.daldaro.common.log.Logger;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tv_main) TextView tv_main;
    @BindView(R.id.tv_main_text) TextView tv_main_text;
    @BindView(R.id.tv_classfy) TextView tv_classfy;
    @BindView(R.id.tv_classfy_text) TextView tv_classfy_text;
    @BindView(R.id.tv_mine) TextView tv_mine;
    @BindView(R.id.tv_mine_text) TextView tv_mine_text;
    @BindView(R.id.ll_main) LinearLayout ll_main;
    @BindView(R.id.ll_classfy) LinearLayout ll_classfy;
    @BindView(R.id.ll_mine) LinearLayout ll_mine;

    /**
     * Stay null until their tab is first shown or until initData finds them by tag, and the
     * tag-based lookup only works because each add uses the same tag ("home", "classfy", "mine").
     */
    HomeFragment homeFragment;
    ClassfyFragment classfyFragment;
    MyCenterFragment myCenterFragment;
    FragmentManager fragmentManager;
    /**
     * Tab indices taken by switchTab and updateTabSelection; they are compile-time constants,
     * which lets both methods use them as switch labels.
     */
    private final int mainTab=0;
    private final int classfyTab=1;
    private final int mineTab=2;
    private int currentTab;
    DoubleBackExitHandler backPressHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /** The tabs and the home toolbar are the screen's own bars: no window action bar. */
    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    @Override
    protected void initData() {
        // Runs before initView in this screen's setup, so the fragment manager and any restored
        // fragments are ready before switchTab(mainTab) is first called.
        backPressHandler = new DoubleBackExitHandler(this);
        fragmentManager = getSupportFragmentManager();
        // After the activity is recreated the manager still holds the previously added fragments,
        // and finding them here keeps showXxxFragment from adding a second copy to the container.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
        classfyFragment = (ClassfyFragment) fragmentManager.findFragmentByTag("classfy");
        myCenterFragment = (MyCenterFragment) fragmentManager.findFragmentByTag("mine");
    }

    @Override
    protected void initView() {
        registerEventBus();
        // Commits the home tab first, so the screen has a visible tab even when the channel data
        // below opens another screen.
        switchTab(mainTab);

        String channelData = getIntent().getStringExtra("channelData");
        Logger.d("MainActivity","MainActivity.initView.channelData=="+channelData);
        jumpToScheme(channelData);
        checkUpdate();
    }

    protected void checkUpdate() {
        new UpdateManager(this).checkUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An activity that receives a new intent does not update getIntent() by itself, so the
        // extra is read from the passed intent, not from getIntent().
        String channelData = intent.getStringExtra("channelData");
        Logger.log("MainActivity","MainActivity.onNewIntent.channelData=="+channelData);
        jumpToScheme(channelData);
    }

    /**
     * A null or empty value only logs; any other value goes to a new SchemeJumpHelper with this
     * activity as context.
     */
    public void jumpToScheme(String channelData){
        if(!TextUtils.isEmpty(channelData)){
            Logger.d("MainActivity","startSchemeJumpHelper.channelData == "+channelData);
            SchemeJumpHelper schemeJumpHelper = new SchemeJumpHelper();
            schemeJumpHelper.handleSchemeJump(MainActivity.this,channelData);
        }
        else{
            Logger.d("MainActivity","startSchemeJumpHelper.channelData is null ");
        }
    }


    protected boolean isSwipeBackEnabled() {
        return false;
    }

    private void registerEventBus() {
        //mainTabRadio选中监听事件
        ll_main.setOnClickListener(tabClickListener);
        ll_classfy.setOnClickListener(tabClickListener);
        ll_mine.setOnClickListener(tabClickListener);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether back closes the screen is decided entirely
        // by DoubleBackExitHandler.
        backPressHandler.handleBackPressed();
    }

    /**
     * Maps the clicked container id to a tab index; any other id matches no case and nothing
     * happens.
     */
    private DebouncedClickListener tabClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            switch (view.getId()){
                case R.id.ll_main:
                    switchTab(mainTab);
                    break;
                case R.id.ll_classfy:
                    switchTab(classfyTab);
                    break;
                case R.id.ll_mine:
                    switchTab(mineTab);
                    break;
            }
        }
    };


    /**
     * 按钮切换
     */
    public void switchTab(int tabId) {
        // One transaction per switch, so hiding the old fragment and showing the new one are
        // applied together when it commits.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hides every fragment created so far, including the one about to be shown; the show()
        // that follows in the same transaction makes it visible again.
        hideAllFragments(transaction);
        switch (tabId) {
            case mainTab:
                showHomeFragment(transaction);
                break;
            case classfyTab:
                showClassfyFragment(transaction);
                break;
            case mineTab:
                showMyCenterFragment(transaction);
                break;
        }
        currentTab = tabId;
        // Unlike commit(), this does not throw when called after the activity has saved its state,
        // but such a change can be lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 首页
     */
    private void showHomeFragment(FragmentTransaction transaction) {
        // A null field means the fragment was never added; after recreation initData restores it
        // by tag, so the field must not be cleared while the fragment stays attached.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            transaction.add(R.id.fragment_container, homeFragment, "home");
        } else {
            transaction.show(homeFragment);
        }
        updateTabSelection(mainTab);
    }

    /**
     * 分类
     */
    private void showClassfyFragment(FragmentTransaction transaction) {
        if (classfyFragment == null) {
            // Unlike the other two tabs, this fragment is built with the activity and its support
            // fragment manager passed in.
            classfyFragment = new ClassfyFragment(this,getSupportFragmentManager());
            transaction.add(R.id.fragment_container, classfyFragment, "classfy");
        } else {
            transaction.show(classfyFragment);
        }

        updateTabSelection(classfyTab);
    }

    /**
     * 我的
     */
    private void showMyCenterFragment(FragmentTransaction transaction) {


        // Runs before the fragment is added, but the order does not matter: the highlight changes
        // at once, while the transaction only takes effect on commit.
        updateTabSelection(mineTab);
        if (myCenterFragment == null) {
            myCenterFragment = new MyCenterFragment();
            transaction.add(R.id.fragment_container, myCenterFragment, "mine");
        } else {
            transaction.show(myCenterFragment);
        }
    }

    /**
     * Sets the selected tab's icon and label to enabled and the other four views to disabled; an
     * index outside the three tabs changes nothing.
     */
    private void updateTabSelection(int tabId) {
        switch (tabId) {
            case mainTab:
                tv_main.setEnabled(true);
                tv_main_text.setEnabled(true);
                tv_classfy.setEnabled(false);
                tv_classfy_text.setEnabled(false);
                tv_mine.setEnabled(false);
                tv_mine_text.setEnabled(false);
                break;
            case classfyTab:
                tv_classfy.setEnabled(true);
                tv_classfy_text.setEnabled(true);
                tv_main.setEnabled(false);
                tv_main_text.setEnabled(false);
                tv_mine.setEnabled(false);
                tv_mine_text.setEnabled(false);
                break;
            case mineTab:
                tv_mine.setEnabled(true);
                tv_mine_text.setEnabled(true);
                tv_main.setEnabled(false);
                tv_main_text.setEnabled(false);
                tv_classfy.setEnabled(false);
                tv_classfy_text.setEnabled(false);
                break;
        }
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (classfyFragment != null) {
            transaction.hide(classfyFragment);
        }
        if(myCenterFragment != null){
            transaction.hide(myCenterFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, so any child activity that returns 2001 or 3001
        // triggers these refreshes. If the home fragment was never created, both cases do nothing.
        switch (resultCode) {
            case 2001:
                if(homeFragment!=null){
                    homeFragment.requestHomeData();
                }
                break;
            case 3001:
                if(homeFragment!=null){
                    homeFragment.loadUnreadMessageCount();
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the NetChangeManager entry keyed by this class's full name.
        NetChangeManager.getInstance().unregister(getClass().getName());
    }

}
