/*
 * Shows the signed-in user's finished and unfinished video downloads on a two-page pager and
 * drives edit mode, bulk selection, deletion and pausing or starting all downloads for whichever
 * page is current. The fields are shared state: currentPage chooses which fragment adapter and
 * which database count (finished true or false) each handler uses, while editing, notAllSelected
 * and downloading track the bottom-bar labels. initView relies on the database service, task
 * manager and user id that initData assigns. A network listener registered in initData pauses or
 * resumes every task on connectivity changes, and onDestroy removes it by the same class-name key.
 */
package cn.net.norsaza.modules.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.app.ServerConfig;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.config.AppConfig2;
import cn.net.norsaza.comm.db.dao.DownloadInfoDao;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.comm.db.service.DownloadInfoService;
import cn.net.norsaza.comm.dialog.DialogHelper;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.comm.manager.DownloadTaskManager;
import cn.net.norsaza.comm.widget.NoScrollViewPager;
import cn.net.norsaza.comm.widget.ViewPagerChangeIndicator;
import cn.net.norsaza.commbll.widget.CustomerDialog;
import cn.net.norsaza.modules.download.fragment.DownloadedFragment;
import cn.net.norsaza.modules.download.fragment.DownloadingFragment;
import cn.net.norsaza.modules.personalcenter.myself.setting.SettingActivity;
import cn.net.norsaza.utils.DeviceUtil;
import cn.net.norsaza.utils.DownloadCleaner;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.download.DownloadTask;
import com.daldaro.netchangereceiver.NetChangeManager;
import com.daldaro.netchangereceiver.NetChangeReceiver;
import com.daldaro.netchangereceiver.network.NetChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class DownloadActivity extends BaseActivity {
    @BindView(R.id.vl_download_indicator)
    ViewPagerChangeIndicator vlDownloadIndicator;
    @BindView(R.id.tv_use_space)
    TextView tv_use_space;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_delete_view)
    LinearLayout ll_delete_view;
    @BindView(R.id.rl_use_space)
    RelativeLayout rlUseSpace;
    @BindView(R.id.tv_stop_all)
    TextView tvStopAll;
    @BindView(R.id.pb_download_progress)
    ProgressBar pb_download_progress;
    @BindView(R.id.rl_process_all)
    RelativeLayout rlProcessAll;
    /**
     * Page index: 0 is the finished list and 1 the unfinished list, matching the order fragments
     * are added in setupViewPager.
     */
    private int currentPage = 0;
    /**
     * True while the current list is in selection mode; onForward toggles it, and deletion, page
     * changes and an empty list set it back to false.
     */
    public boolean editing;
    /**
     * True means the next select-all tap selects every item; updateDeleteButton sets it back to
     * true whenever no item is checked.
     */
    public boolean notAllSelected = true;
    /**
     * True when the stop-all button currently acts as pause; set from the task count or the
     * network state and flipped by onClickStopAll.
     */
    public boolean downloading = true;
    /**
     * Held in the same order as the indicator titles, so a tab index maps straight to a fragment.
     */
    ArrayList<Fragment> fragments;
    public DownloadingFragment downloadingFragment;
    public DownloadedFragment downloadedFragment;
    /**
     * Source of every count, list and sum this screen shows, always queried with userId2.
     */
    private DownloadInfoService downloadInfoService3;
    /**
     * Used for the delete confirmation; pausing or resuming all downloads also dismisses it.
     */
    private DialogHelper confirmDialog;
    /**
     * One builder is reused, so showMobileNetworkDialog sets every property again before each
     * create call.
     */
    private CustomerDialog.Builder dialogBuilder;
    /**
     * Read once in initData; the storage path and all database queries are scoped by it.
     */
    private String userId2;
    /**
     * Applies the same rules as refreshDownloadState, but is driven by connectivity broadcasts
     * instead of a poll.
     */
    private NetChangeListener networkChangeListener = new NetChangeListener() {
        @Override
        public void onWifi() {
            // On Wi-Fi the label follows whether the task manager holds any task, then every
            // download is started.
            refreshStopAllButton();
            resumeAllDownloads();
        }

        @Override
        public void onMobile() {
            // On mobile data, downloads continue only when the setting allows it; otherwise all
            // tasks pause and the user is offered the settings screen.
            if (AppConfig2.allowMobileDownload) {
                tvStopAll.setText(getString(R.string.download_stop));
                downloading = true;
                resumeAllDownloads();
                ToastUtils.showToast(getString(R.string.downloading_by_mobile));
            } else {
                tvStopAll.setText(getString(R.string.download_start_all));
                downloading = false;
                pauseAllDownloads();
                showMobileNetworkDialog();
            }
        }

        @Override
        public void onOther() {
            // With no usable network only the label and flag change; running tasks are not paused
            // here.
            tvStopAll.setText(getString(R.string.download_start_all));
            downloading = false;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public TextView getStopAllView() {

        return tvStopAll;
    }

    public TextView getDeleteView() {
        return tvDelete;
    }

    public TextView getSelectAllView() {
        return tvSelectAll;
    }

    @Override
    protected void initData() {
        super.initData();
        downloadInfoService3 = DbServiceHolder.getDownloadInfoService();
        confirmDialog = new DialogHelper(this);
        // Inherited field; refreshStopAllButton and deleteDownloadInfos read it, so it must be set
        // before initView runs.
        downloadManager = DownloadTaskManager.getInstance(this);
        userId2 = UserControl.getInstance().getUserId();
        dialogBuilder = new CustomerDialog.Builder(this);
        // The class name is the registration key, and onDestroy unregisters with the same key.
        NetChangeManager.getInstance().register(getClass().getName(), new NetChangeReceiver(networkChangeListener));
    }

    @Override
    protected void initView() {
        // The pager is built first because it picks the starting page and may hide the process-all
        // bar before the bottom bar is refreshed.
        setupViewPager();
        setActionBarTitle(R.string.download_title_text);
        setRightButton(R.string.eidt, R.color.main_bottom_text_def_color, true);
        updateBottomBar();
        updateSpaceInfo();
        // Orphaned files are removed before the label is set from the task manager's current task
        // count.
        deleteInvalidVideoFiles();
        DownloadCleaner.removeStaleDownloads(userId2);
        refreshStopAllButton();
    }

    /**
     * Decides between resume and pause from the network state at the moment of the call: Wi-Fi
     * resumes, mobile data resumes only if allowed, and no network just sets the start-all label.
     */
    protected void refreshDownloadState() {
        if (NetworkUtils.isNetworkConnected(this)) {
            if (NetworkUtils.isWifiConnected(this)) {
                refreshStopAllButton();
                resumeAllDownloads();
            } else {
                if (AppConfig2.allowMobileDownload) {
                    tvStopAll.setText(getString(R.string.download_stop));
                    downloading = true;
                    resumeAllDownloads();
                    ToastUtils.showToast(getString(R.string.downloading_by_mobile));
                } else {
                    tvStopAll.setText(getString(R.string.download_start_all));
                    downloading = false;
                    pauseAllDownloads();
                    showMobileNetworkDialog();
                }
            }
        } else {
            tvStopAll.setText(getString(R.string.download_start_all));
            downloading = false;
        }
    }

    /**
     * With 3 tasks in the manager the button reads stop and downloading becomes true; with 0 tasks
     * it reads start all and downloading becomes false.
     */
    private void refreshStopAllButton() {
        if (downloadManager.getTasks().size() > 0) {
            tvStopAll.setText(getString(R.string.download_stop));
            downloading = true;
        } else {
            tvStopAll.setText(getString(R.string.download_start_all));
            downloading = false;
        }
    }

    /**
     * 删除无效的视频文件
     */
    public void deleteInvalidVideoFiles() {
        // Lists every entry in the user's "downed" folder and deletes each one whose path equals
        // no record's video save URL. Example: the folder holds a and b, records reference only a,
        // so b is deleted. The match is exact string equality, and the inner loop keeps scanning
        // after a match, which does not change the result.
        List<DownloadInfo> list = downloadInfoService3.searchDownloadInfoListByUseId(userId2);
        String url = ServerConfig.getExternalAppDir() + File.separator + userId2 + File.separator + "downed" + File.separator;
        Vector<String> filePaths = FileUtil.listFilePaths(url);
        for (int i = 0; i < filePaths.size(); i++) {
            boolean found = false;
            for (int j = 0; j < list.size(); j++) {
                if (filePaths.get(i).equals(list.get(j).getVideoSaveUrl())) {
                    found = true;
                }
            }
            if (!found) {
                FileUtil.deleteRecursively(new File(filePaths.get(i)));
            }
        }
    }

    public void setupViewPager() {
        setupIndicator();
        fragments = new ArrayList<>();
        downloadingFragment = new DownloadingFragment();
        downloadedFragment = new DownloadedFragment();
        // Finished list goes to index 0 and unfinished to index 1, the same order as the tab
        // titles in setupIndicator.
        fragments.add(downloadedFragment);
        fragments.add(downloadingFragment);
        // The adapter hands back the two instances created above instead of building new
        // fragments.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        vlDownloadIndicator.setViewPager(viewPager, 0);
        // Swiping is turned off, so pages change only through the indicator and its
        // onPageSelected2 callback.
        viewPager.setisCanScroll(false);
        setupPageChangeListener();

        //设置项目默认情况
        if (downloadInfoService3.selectVideoInfoCount(userId2, false) > 0) {
            // 有未完成的下载时显示进行中列表
            viewPager.setCurrentItem(1);
        } else {
            // No unfinished records, so the pause/start-all bar is hidden and the finished page is
            // shown.
            rlProcessAll.setVisibility(View.GONE);
            viewPager.setCurrentItem(0);
        }
    }

    public void setupIndicator() {
        vlDownloadIndicator.setVisibleTabCount(2);
        Resources res = getResources();
        String[] tabItems = {
                res.getString(R.string.download_videoed),
                res.getString(R.string.download_ing),
        };
        vlDownloadIndicator.setTabItemTitles(Arrays.asList(tabItems));
        // Highlights currentPage, which is 0 when the activity is first created.
        vlDownloadIndicator.setSelectedTab(currentPage);
    }

    /**
     * Used space is the sum of the download size column over this user's rows in
     * "tb_download_info"; available space comes from the device storage query.
     */
    public void updateSpaceInfo() {
        long sd_available = DeviceUtil.getAvailableStorageSize();
        // 查询数据库所有已下载大小和
        long downedSize = downloadInfoService3.selectFormSum("tb_download_info", DownloadInfoDao.Properties.DownloadSize.columnName, userId2, null);
        tv_use_space.setText(getString(R.string.download_use_space_tip) + Formatter.formatFileSize(this, downedSize)
                + " ，" + getString(R.string.download_surpus_space_tip) + Formatter.formatFileSize(this, sd_available));
        // Float division keeps the fraction, so 1,500 MB used of 4,000 MB free gives 37.5.
        // A zero available size yields infinity or NaN here instead of throwing.
        float downedSizePercent = downedSize * 100f / sd_available;
        // Math.round turns 37.5 into 38; for NaN it gives 0 and for positive infinity
        // Integer.MAX_VALUE.
        pb_download_progress.setProgress(Math.round(downedSizePercent));
    }

    /**
     * Sets up the page change listener of the tab indicator.
     */
    private void setupPageChangeListener() {
        // Only page selection is handled; the scroll callbacks are left empty.
        vlDownloadIndicator.setOnPageChangeListener(new ViewPagerChangeIndicator.PageChangeListener() {
            @Override
            public void onPageScrolled2(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged2(int i) {

            }

            @Override
            public void onPageSelected2(int i) {
                // currentPage is stored before resetSelection so that the reset and the bottom-bar
                // refresh act on the newly selected page.
                currentPage = i;
                resetSelection();
                updateBottomBar();
            }
        });
    }

    /**
     * Clears selection and edit mode on the adapter of the page now current, then resets the
     * delete and select-all labels and both flags. The adapter null check covers a fragment whose
     * list has not been built yet.
     */
    private void resetSelection() {
        switch (currentPage) {
            case 0:
                if (downloadedFragment.adapter != null) {
                    downloadedFragment.adapter.deselectAll();
                    downloadedFragment.adapter.setEditMode(false);
                }
                break;
            case 1:
                if (downloadingFragment.adapter != null) {
                    downloadingFragment.adapter.deselectAll();
                    downloadingFragment.adapter.setEditMode(false);
                }
                break;
            default:
                break;
        }
        tvDelete.setText(getResources().getString(R.string.delete));
        editing = false;
        notAllSelected = true;
        tvSelectAll.setText(getString(R.string.select_all));
        updateBottomBar();
        updateEditButton();
    }

    /**
     * Flips editing, counts the records of the current page (finished or unfinished) and puts that
     * page's adapter into or out of edit mode. The action-bar label and bottom bar change only
     * when the count is above 0. With 4 finished items, tapping edit on page 0 shows cancel and
     * the delete bar; with 0 items editing still flips but nothing visible changes.
     */
    @Override
    public void onForward(View v) {
        editing = !editing;
        int nums = 0;
        if (editing) {
            switch (currentPage) {
                case 0:
                    nums = downloadInfoService3.selectVideoInfoCount(userId2, true);
                    downloadedFragment.adapter.setEditMode(true);
                    break;
                case 1:
                    nums = downloadInfoService3.selectVideoInfoCount(userId2, false);
                    downloadingFragment.adapter.setEditMode(true);
                    break;
                default:
                    break;
            }
            if (nums > 0) {
                setRightButton(R.string.cancel, R.color.main_bottom_text_def_color, true);
            }
        } else {
            switch (currentPage) {
                case 0:
                    nums = downloadInfoService3.selectVideoInfoCount(userId2, true);
                    downloadedFragment.adapter.setEditMode(false);
                    break;
                case 1:
                    nums = downloadInfoService3.selectVideoInfoCount(userId2, false);
                    if (editing) {
                        rlProcessAll.setVisibility(View.GONE);
                        ll_delete_view.setVisibility(View.VISIBLE);
                        rlUseSpace.setVisibility(View.GONE);
                    } else {
                        // Leaving edit mode on the unfinished page hides the delete bar and shows
                        // the space info only when unfinished records exist.
                        ll_delete_view.setVisibility(View.GONE);
                        if (nums > 0) {
                            rlUseSpace.setVisibility(View.VISIBLE);
                        }
                    }
                    downloadingFragment.adapter.setEditMode(false);
                    break;
                default:
                    break;
            }
            if (nums > 0) {
                setRightButton(R.string.eidt, R.color.main_bottom_text_def_color, true);
            }
        }
        if (nums > 0) {
            updateBottomBar();
        }
    }

    /**
     * 暂停/开始全部
     */
    @ClickTrack
    @OnClick({R.id.tv_stop_all})
    public void onClickStopAll() {
        // No unfinished records means there is nothing to pause or start, so the tap is ignored.
        if (downloadInfoService3.selectVideoInfoCount(userId2, false) == 0) {
            return;
        }
        // Without a network only a toast appears; the downloading flag and label stay as they
        // were.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(getString(R.string.internet_error));
        } else {
            // The flag decides the action: true pauses everything and switches the label to start
            // all.
            if (downloading) {
                downloading = false;
                if (downloadingFragment != null) {
                    downloadingFragment.pauseAll();
                    downloadingFragment.adapter.notifyDataSetChanged();
                }
                tvStopAll.setText(getString(R.string.download_start_all));
            } else {
                // Starting is allowed on Wi-Fi, or on mobile data when the setting permits it;
                // otherwise the mobile network dialog is shown and nothing starts.
                if (NetworkUtils.isWifiConnected(this) || AppConfig2.allowMobileDownload) {
                    downloading = true;
                    if (downloadingFragment != null) {
                        downloadingFragment.startAll();
                        downloadingFragment.adapter.notifyDataSetChanged();
                    }
                    // Starting over mobile data still shows a toast so the user knows Wi-Fi is not
                    // in use.
                    if (!NetworkUtils.isWifiConnected(this)) {
                        ToastUtils.showToast(getString(R.string.no_inter_download_list));
                    }
                    tvStopAll.setText(getString(R.string.download_stop));
                } else {
                    showMobileNetworkDialog();
                }
            }
        }
    }

    /**
     * 删除选择
     */
    @ClickTrack
    @OnClick({R.id.tv_delete})
    public void onClickDelete() {
        // Each page pairs its adapter's checked positions with a database list; the positions
        // index into that list, so the adapter and the query must list records in the same order.
        switch (currentPage) {
            case 0:
                // Page 0 reads the records with status 5, the same status deleteDownloadInfos uses
                // to find every record of a subject.
                final List<DownloadInfo> list = downloadInfoService3.selectDownloadInfoByStatus(5, userId2);
                if (list != null) {
                    final int[] indices = downloadedFragment.adapter.getCheckedPositions();
                    if (indices.length == 0) return;

                    String confirmText2 = null;
                    // One checked item gets the single-item message; 3 checked items format the
                    // count 3 into the multi-item message.
                    if (indices.length == 1) {
                        confirmText2 = getString(R.string.download_confirm_delete_series_course);
                    } else {
                        confirmText2 = String.format(getString(R.string.downloaded_is_delete_tip), indices.length);
                    }
                    // The action-bar views stay unclickable while the dialog is open, and both the
                    // confirm and cancel callbacks enable them again.
                    leftLayout.setClickable(false);
                    rightView.setClickable(false);
                    confirmDialog.showAlertWithCancelAlt(confirmText2, getString(R.string.delete), getString(R.string.cancel), false, new DialogHelper.ButtonCallback() {
                        @Override
                        public void onConfirm() {
                            deleteDownloadInfos(indices, list);
                            leftLayout.setClickable(true);
                            rightView.setClickable(true);
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            leftLayout.setClickable(true);
                            rightView.setClickable(true);
                        }
                    });
                }
                break;

            case 1:
                // Page 1 reads the records that are not yet downloaded and uses one fixed message
                // whatever the selection count.
                final List<DownloadInfo> list2 = downloadInfoService3.selectDownloadInfoNotDownload(userId2);
                if (list2 != null) {
                    final int[] indices = downloadingFragment.adapter.getSelectedPositions();
                    // Nothing selected, so no dialog is shown and the action bar stays enabled.
                    if (indices.length == 0) return;
                    leftLayout.setClickable(false);
                    rightView.setClickable(false);
                    confirmDialog.showAlertWithCancelAlt(getString(R.string.downloading_is_delete_tip), getString(R.string.delete), getString(R.string.cancel), false, new DialogHelper.ButtonCallback() {
                        @Override
                        public void onConfirm() {
                            deleteDownloadInfos(indices, list2);
                            leftLayout.setClickable(true);
                            rightView.setClickable(true);
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            leftLayout.setClickable(true);
                            rightView.setClickable(true);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 全选
     */
    @ClickTrack
    @OnClick({R.id.tv_select_all})
    public void onClickSelectAll() {
        // The delete label is recounted after toggling so it shows the new number of checked
        // items.
        toggleSelectAll();
        updateDeleteButton();
    }

    /**
     * notAllSelected decides the direction: true selects every item on the current page, false
     * clears them, and the flag is then inverted.
     */
    private void toggleSelectAll() {
        if (notAllSelected) {
            tvSelectAll.setText(getString(R.string.cancel_select_all));
            switch (currentPage) {
                case 0:
                    downloadedFragment.adapter.selectAll();
                    break;
                case 1:
                    downloadingFragment.adapter.selectAll();
                    break;
                default:
                    break;
            }
            notAllSelected = false;
        } else {
            tvSelectAll.setText(getString(R.string.select_all));
            switch (currentPage) {
                case 0:
                    downloadedFragment.adapter.deselectAll();
                    break;
                case 1:
                    downloadingFragment.adapter.deselectAll();
                    break;
                default:
                    break;
            }
            notAllSelected = true;
        }
    }

    /**
     * Picks which bottom bar is visible for the current page. Page 0 never shows the
     * pause/start-all bar and shows the space info only when finished records exist. Page 1 never
     * shows the space info and shows the pause/start-all bar only when unfinished records exist.
     * In edit mode both pages show the delete bar alone.
     */
    public void updateBottomBar() {
        switch (currentPage) {
            case 0:
                rlProcessAll.setVisibility(View.GONE);
                if (editing) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                    rlUseSpace.setVisibility(View.GONE);
                } else {
                    ll_delete_view.setVisibility(View.GONE);
                    if (downloadInfoService3.selectVideoInfoCount(userId2, true) > 0) {
                        rlUseSpace.setVisibility(View.VISIBLE);
                    } else {
                        rlUseSpace.setVisibility(View.GONE);
                    }
                }
                break;

            case 1:
                if (editing) {
                    rlProcessAll.setVisibility(View.GONE);
                    ll_delete_view.setVisibility(View.VISIBLE);
                    rlUseSpace.setVisibility(View.GONE);
                } else {
                    ll_delete_view.setVisibility(View.GONE);
                    rlUseSpace.setVisibility(View.GONE);
                    if (downloadInfoService3.selectVideoInfoCount(userId2, false) > 0) {
                        rlProcessAll.setVisibility(View.VISIBLE);
                    } else {
                        rlProcessAll.setVisibility(View.GONE);
                    }
                    if (downloadingFragment.adapter == null) {
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Counts the checked items on the current page. Zero resets the select-all state and shows the
     * plain delete label; 2 checked items show the delete label followed by "(2)" with the other
     * text color. The edit button is refreshed afterwards.
     */
    private void updateDeleteButton(){
        int visibleChecked = 0;
        switch (currentPage) {
            case 0:
                visibleChecked = downloadedFragment.adapter.getCheckedPositions().length;
                break;
            case 1:
                visibleChecked = downloadingFragment.adapter.getSelectedPositions().length;
                break;
            default:
                break;
        }
        if (visibleChecked == 0) {
            notAllSelected = true;
            tvDelete.setText(getResources().getString(R.string.delete));
            tvSelectAll.setText(getString(R.string.select_all));
            tvDelete.setTextColor(Color.parseColor("#909090"));
        } else {
            tvDelete.setTextColor(Color.parseColor("#f35555"));
            tvDelete.setText(getResources().getString(R.string.delete) + "(" + visibleChecked + ")");
        }
        updateEditButton();
    }

    /**
     * Pages other than 0 and 1 keep a count of 0. An empty list forces editing to false and shows
     * the edit label with the line color; otherwise the label is cancel while editing and edit
     * when not.
     */
    public void updateEditButton() {
        int itemCount = 0;
        switch (currentPage) {
            case 0:
                itemCount = downloadInfoService3.selectVideoInfoCount(userId2, true);
                break;
            case 1:
                itemCount = downloadInfoService3.selectVideoInfoCount(userId2, false);
                break;
        }
        if (itemCount == 0) {
            setRightButton(R.string.edit_case, R.color.color_comm_line2, true);
            editing = false;
        } else {
            if (editing) {
                // 编辑
                setRightButton(R.string.cancel, R.color.main_bottom_text_def_color, true);
            } else {
                setRightButton(R.string.edit_case, R.color.main_bottom_text_def_color, true);
            }
        }
    }

    /**
     * The finished list is reloaded after any returning activity, whatever the request and result
     * codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (downloadedFragment != null) {
            downloadedFragment.initData();
        }
    }

    /**
     * 移动网络下载
     */
    private void showMobileNetworkDialog() {
        dialogBuilder.setTitle(getString(R.string.common_mobile_network_download_title));
        dialogBuilder.setMessage(getString(R.string.common_mobile_network_download_tip));
        dialogBuilder.setMessageTextSize(R.dimen.font30);
        dialogBuilder.setBoldTitle(true);
        dialogBuilder.setNegativeButton(getString(R.string.common_wait_for_wifi), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialogBuilder.setPositiveButton(getString(R.string.common_to_open), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                openActivity(SettingActivity.class, null);
                dialogInterface.dismiss();
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * Pauses every task through the unfinished fragment; the list refresh and dialog dismissal
     * happen only once its adapter exists.
     */
    private void pauseAllDownloads() {
        downloadingFragment.pauseAll();
        if (downloadingFragment.adapter != null) {
            downloadingFragment.adapter.notifyDataSetChanged();
            confirmDialog.dismissDialog();
        }
    }

    /**
     * Same shape as pauseAllDownloads, but starts every task.
     */
    private void resumeAllDownloads() {
        downloadingFragment.startAll();
        if (downloadingFragment.adapter != null) {
            downloadingFragment.adapter.notifyDataSetChanged();
            confirmDialog.dismissDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetChangeManager.getInstance().unregister(getClass().getName());
    }

    /**
     * Deletes the records at the given positions of list and their files, then reloads the current
     * page and refreshes the delete label, space info, bottom bar and edit button. The page-0
     * refresh must follow the deletions so counts reflect the removed rows.
     */
    public void deleteDownloadInfos(final int[] indices, final List<DownloadInfo> list) {
        switch (currentPage) {
            // 已下载删除
            case 0:
                // Each checked item stands for a subject: every status-5 record with that subject
                // ID is removed together with its child records. One subject with 3 children
                // deletes 4 rows, and a file is deleted only when its save path is not empty.
                for (int i = 0; i < indices.length; i++) {
                    DownloadInfo info = list.get(indices[i]);
                    List<DownloadInfo> seriesList = downloadInfoService3.selectDownloadInfoBySubjectId(5, userId2, info.getSubjectID());
                    for (DownloadInfo seriesInfo : seriesList) {
                        List<DownloadInfo> courseList = seriesInfo.getChildList();
                        for (DownloadInfo courseInfo : courseList) {
                            downloadInfoService3.delDownloadInfoByFileId(courseInfo.getVideoFileId());
                            if (!TextUtils.isEmpty(courseInfo.getVideoSaveUrl())) {
                                FileUtil.deleteRecursively(new File(courseInfo.getVideoSaveUrl()));
                            }
                        }
                        downloadInfoService3.delDownloadInfoByFileId(seriesInfo.getVideoFileId());
                        if (!TextUtils.isEmpty(seriesInfo.getVideoSaveUrl())) {
                            FileUtil.deleteRecursively(new File(seriesInfo.getVideoSaveUrl()));
                        }
                    }
                }
                downloadedFragment.initData();
                editing = false;
                break;
            case 1:
                // For each unfinished record, its task is marked not downloading and saved, then
                // the file, the database row and the task entry are removed.
                for (int i = 0; i < indices.length; i++) {
                    DownloadInfo downloadInfo = list.get(indices[i]);
                    if (downloadInfo != null) {
                        DownloadTask downloadTask = downloadManager.getTask(downloadInfo.getVideoFileId());
                        if (downloadTask != null) {
                            downloadTask.setDownload(false);
                            downloadManager.saveTask(downloadTask);
                        }
                        FileUtil.deleteRecursively(new File(downloadInfo.getVideoSaveUrl()));
                        downloadInfoService3.delDownloadInfoByFileId(downloadInfo.getVideoFileId());
                        downloadManager.removeTask(downloadTask);
                    }
                }
                downloadingFragment.initData();
                editing = false;
                break;
            default:
                break;
        }
        updateDeleteButton();
        updateSpaceInfo();
        updateBottomBar();
        // Runs after the list reload, so when the page is now empty this sets editing to false and
        // shows the edit label with the line color.
        updateEditButton();
    }
}
