/*
 * Binds a RecyclerView list of courseware attachments and keeps each row's type icon grey until a
 * DownloadInfo record exists for the user. A tap on the icon reaches downloadFile, which packs its
 * call into a ProceedingJoinPoint for AbsoluteAspect.checkClick instead of doing the work itself.
 * requestStoragePermission takes the same values as that packed array; once storage permission is
 * granted, it pauses, resumes or opens a known download, or has saveAndDownload build, store and
 * queue a new one. The DownloadTaskManager listener changes the row's views through the adapter's
 * Handler. The setters must run before the first tap, because lookups and saveAndDownload read the
 * fields they set.
 */
package cn.net.norsaza.modules.classfy.adpater;

import java.lang.annotation.Annotation;
import com.daldaro.aspectlibrary.AbsoluteAspect;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.JoinPoint;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.config.AppConfig2;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.comm.db.service.DownloadInfoService;
import cn.net.norsaza.comm.dialog.DialogHelper;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.comm.manager.DownloadTaskManager;
import cn.net.norsaza.commbll.pdfplug.PdfPlugLoader;
import cn.net.norsaza.commbll.widget.WaveProgressView;
import cn.net.norsaza.modules.entity.CourseAttListBean;
import cn.net.norsaza.modules.entity.SeriesCourseBean;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.Md5Util;
import cn.net.norsaza.utils.PermissionRequester;
import cn.net.norsaza.utils.UIHelper;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.interact.InteractInterface;
import com.daldaro.common.network.NetworkState;
import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.download.DownloadTask;
import com.daldaro.download.DownloadTaskListener;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.List;

public class CourseDownLoadListAdapter extends CommonAdapter<CourseAttListBean> implements InteractInterface, FlexibleDividerDecoration.PaintProvider, VerticalDividerItemDecoration.MarginProvider {
    /**
     * Holds downloadFile's ClickTrack annotation after the first reflective lookup, so later taps
     * skip getDeclaredMethod.
     */
    private static Annotation ajc$anno$0;
    /**
     * Describes the execution of downloadFile; it is built once in the static initializer and
     * shared by every join point that downloadFile creates.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CourseDownLoadListAdapter.java", CourseDownLoadListAdapter.class);
        // The signature gives downloadFile's declaring class and its parameter types and names.
        // The modifier 2 is java.lang.reflect.Modifier.PRIVATE, which matches the method's
        // declaration.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "downloadFile", "cn.net.norsaza.modules.classfy.adpater.CourseDownLoadListAdapter", "cn.net.norsaza.modules.entity.CourseAttListBean:android.view.View:android.view.View:android.widget.TextView:android.widget.RelativeLayout:android.widget.ImageView", "courseDownLoadBean:ivDownloadViewPause:ivDownloadIng:tvDownload:rlDownload:ivCoursewareLogo", "", "void"), 100);
    }


    /**
     * Used as a Context for drawables and strings. requestStoragePermission also casts it to
     * Activity, so the adapter has to be built with an Activity.
     */
    Context context;
    String userId;
    private Handler handler;
    private String courseId;
    private String classId;
    private String seriesId;
    private SeriesCourseBean seriesCourseBean;
    private int courseTotalHours;
    /**
     * The static requestStoragePermission reads both services through its adapter parameter, and
     * the instance methods read them directly.
     */
    DownloadInfoService downloadInfoService;
    DownloadTaskManager downloadManager;
    private DialogHelper confirmDialog;

    public CourseDownLoadListAdapter(Context context, int layoutId, List<CourseAttListBean> list) {
        super(context, layoutId, list);
        this.context = context;
        downloadInfoService = DbServiceHolder.getDownloadInfoService();
        downloadManager = DownloadTaskManager.getInstance(this.context);
        // A Handler built this way posts to the Looper of the thread that built the adapter. The
        // download listener depends on it to reach the row's views.
        handler = new Handler();
        confirmDialog = new DialogHelper(context);
    }

    @Override
    public void convert(final ViewHolder helper, final CourseAttListBean courseDownLoadBean, int position) {
        com.zhy.autolayout.utils.AutoUtils.autoSize(helper.getConvertView());
        View rootCoursePdf = helper.getView(R.id.root_course_pdf);
        final WaveProgressView ivDownloadViewPause = (WaveProgressView) rootCoursePdf.findViewById(R.id.iv_download);
        final WaveProgressView ivDownloadIng = (WaveProgressView) rootCoursePdf.findViewById(R.id.iv_download_ing);
        ivDownloadViewPause.setWaveColor("#b1b4bd");
        ivDownloadIng.setWaveColor("#ffa800");
        final ImageView ivCoursewareLogo = (ImageView) rootCoursePdf.findViewById(R.id.iv_courseware_logo);
        final TextView tvDownload = (TextView) rootCoursePdf.findViewById(R.id.tv_download);
        final RelativeLayout rlDownload = (RelativeLayout) rootCoursePdf.findViewById(R.id.rl_download);

        helper.setText(R.id.tv_courseware_name, courseDownLoadBean.getAttName());
        helper.setText(R.id.tv_att_author, courseDownLoadBean.getAttAuth());
        Log.i("DownLoadListAdapter", "courseAttId=" + courseDownLoadBean.getCourseAttId());
        // The record key is the current userId, the MD5 of the attachment id and the fixed string
        // "104". onCancel and requestStoragePermission build the same key, so all three must stay
        // in step.
        DownloadInfo searchDownloadInfo = downloadInfoService.searchDownloadInfoById(userId, Md5Util.md5(courseDownLoadBean.getCourseAttId()), "104");
        // Rows are recycled, so the progress views are hidden or shown again for every item bound.
        if (searchDownloadInfo != null) {
            helper.setVisible(R.id.rl_download, false);
            tvDownload.setVisibility(View.GONE);
        } else {
            helper.setVisible(R.id.rl_download, true);
            tvDownload.setVisibility(View.VISIBLE);
        }
        // Courseware not downloaded yet: grey out the type icon
        Drawable drawable;
        // Types 1, 2 and 4 take the ppt icon, 5 takes the mp3 icon, and 3 or any other value takes
        // the word icon; for example, attType 4 casts to 4 and shows the ppt icon. mutate() gives
        // this row its own drawable state, so adding or clearing the grey filter does not spread
        // to other rows that share the resource.
        switch ((int) courseDownLoadBean.getAttType()) {
            case 1:
            case 2:
                drawable = ContextCompat.getDrawable(context, R.mipmap.main_download_ppt).mutate();
                if (searchDownloadInfo == null) {
                    drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                } else {
                    drawable.clearColorFilter();
                }
                ivCoursewareLogo.setImageDrawable(drawable);
                break;
            case 3:
                drawable = ContextCompat.getDrawable(context, R.mipmap.main_download_word).mutate();
                if (searchDownloadInfo == null) {
                    drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                } else {
                    drawable.clearColorFilter();
                }
                ivCoursewareLogo.setImageDrawable(drawable);
                break;
            case 4:
                drawable = ContextCompat.getDrawable(context, R.mipmap.main_download_ppt).mutate();
                if (searchDownloadInfo == null) {
                    drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                } else {
                    drawable.clearColorFilter();
                }
                ivCoursewareLogo.setImageDrawable(drawable);
                break;
            case 5:
                drawable = ContextCompat.getDrawable(context, R.mipmap.main_download_mp3).mutate();
                if (searchDownloadInfo == null) {
                    drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                } else {
                    drawable.clearColorFilter();
                }
                ivCoursewareLogo.setImageDrawable(drawable);
                break;
            default:
                drawable = ContextCompat.getDrawable(context, R.mipmap.main_download_word).mutate();
                if (searchDownloadInfo == null) {
                    drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                } else {
                    drawable.clearColorFilter();
                }
                ivCoursewareLogo.setImageDrawable(drawable);
                break;
        }
        // The listener captures this binding's bean and views as finals. Every path ends in
        // downloadFile; the dialog only decides whether and when that happens.
        helper.setOnClickListener(R.id.rl_courseware_logo, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // On network type 2, unless the "WIFI_DOWN" preference is set, the user is asked
                // first; waiting for Wi-Fi stores a new item with its task paused, as the message
                // says.
                if (NetworkState.getNetworkType() == 2) {
                    if (!PreferenceStore.getBoolean("WIFI_DOWN")) {
                        //弹框意思就是加入下载列表，等待WIFY
                        confirmDialog.showAlertWithButton("已加入下载列表，等待WIFI", "如需立即下载\n请先开启\"设置-允许非Wi-Fi网络下载视频\"开关", "等待wifi", "开启并下载", false,

                                new DialogHelper.ButtonCallback() {
                                    @Override
                                    public void onConfirm() {
                                        // The preference is set before downloadFile runs, so the
                                        // final check in startDownloadTask reads WIFI_DOWN as true
                                        // and the task starts at once, even on network type 2.
                                        AppConfig2.allowMobileDownload = true;
                                        PreferenceStore.put("WIFI_DOWN", true);
                                        downloadFile(courseDownLoadBean, ivDownloadViewPause, ivDownloadIng, tvDownload, rlDownload, ivCoursewareLogo);
                                    }

                                    @Override
                                    public void onCancel() {
                                        // A stored item is already listed or downloaded, and is left as it is.
                                        if (downloadInfoService.searchDownloadInfoById(userId, Md5Util.md5(courseDownLoadBean.getCourseAttId()), "104") == null) {
                                            downloadFile(courseDownLoadBean, ivDownloadViewPause, ivDownloadIng, tvDownload, rlDownload, ivCoursewareLogo);
                                        }
                                    }
                                });
                    } else {
                        downloadFile(courseDownLoadBean, ivDownloadViewPause, ivDownloadIng, tvDownload, rlDownload, ivCoursewareLogo);
                    }
                } else {
                    downloadFile(courseDownLoadBean, ivDownloadViewPause, ivDownloadIng, tvDownload, rlDownload, ivCoursewareLogo);
                }
            }
        });
    }

    /**
     * 申请存储权限
     *
     * @param courseDownLoadBean 课程实体类
     * @param tvDownload         显示下载进度视图
     * @param rlDownload         下载视图容器
     * @param ivCoursewareLogo   课程图标
     */
    @ClickTrack(ao = 17)
    private void downloadFile(final CourseAttListBean courseDownLoadBean, final View ivDownloadViewPause, final View ivDownloadIng, final TextView tvDownload, final RelativeLayout rlDownload, final ImageView ivCoursewareLogo) {
        // Nothing here downloads. The six arguments become a JoinPoint, which is packed with this
        // adapter into the closure state. That state is passed, along with the ClickTrack
        // annotation, to AbsoluteAspect.checkClick, and the array's order matches
        // requestStoragePermission's parameters.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{courseDownLoadBean, ivDownloadViewPause, ivDownloadIng, tvDownload, rlDownload, ivCoursewareLogo});
            Object[] args = {this, courseDownLoadBean, ivDownloadViewPause, ivDownloadIng, tvDownload, rlDownload, ivCoursewareLogo, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new CourseDownLoadListAdapterJoinPoint(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // The lookup uses exact parameter types. Renaming downloadFile or changing its
                // parameters without updating this call makes getDeclaredMethod throw
                // NoSuchMethodException, which the catch below rethrows.
                annotation = CourseDownLoadListAdapter.class.getDeclaredMethod("downloadFile", CourseAttListBean.class, View.class, View.class, TextView.class, RelativeLayout.class, ImageView.class).getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable unchanged, checked or not, so callers see the
            // original exception. The throw keyword here only completes the method's control flow.
            throw CourseDownLoadListAdapter.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Static, so the adapter is passed in explicitly; its parameters follow the args array built
     * in downloadFile. It asks for WRITE_EXTERNAL_STORAGE and does all its work in onGranted.
     */
    static final void requestStoragePermission(CourseDownLoadListAdapter adapter, CourseAttListBean courseDownLoadBean, View ivDownloadViewPause, View ivDownloadIng, TextView tvDownload, RelativeLayout rlDownload, ImageView ivCoursewareLogo, JoinPoint joinPoint) {
        PermissionRequester requester = new PermissionRequester();
        PermissionRequester.PermissionCallback callback = new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                UserControl.getInstance().getAuthState();
                DownloadInfo searchDownloadInfo = adapter.downloadInfoService.searchDownloadInfoById(adapter.userId, Md5Util.md5(courseDownLoadBean.getCourseAttId()), "104");
                // When there is a stored record and a live task, status 2 pauses the task, 4 or 6
                // resume it, and 5 (the value onCompleted stores) opens the file through
                // PdfPlugLoader; any other status does nothing. If the manager no longer holds the
                // record's task, the item is built, saved and queued again like a new one.
                if (searchDownloadInfo != null && adapter.downloadManager.getTask(searchDownloadInfo.getVideoFileId()) != null) {
                    int status = adapter.downloadManager.getTask(searchDownloadInfo.getVideoFileId()).getDownloadStatus();
                    switch (status) {
                        case 2:
                            adapter.downloadManager.pauseTask(adapter.downloadManager.getTask(searchDownloadInfo.getVideoFileId()));
                            break;
                        case 4:
                        case 6:
                            adapter.downloadManager.resumeTask(searchDownloadInfo.getVideoFileId());
                            break;
                        default:
                            break;
                    }
                    if (status == 5) {
                        // 已经下载完毕
                        PdfPlugLoader pdfPlugLoader = new PdfPlugLoader(adapter.context);
                        pdfPlugLoader.startDownload(searchDownloadInfo);
                    }
                } else {
                    adapter.saveAndDownload(courseDownLoadBean, ivDownloadViewPause, ivDownloadIng, tvDownload, rlDownload, ivCoursewareLogo);
                }
            }
        };
        // adapter.context is cast to Activity here, so a context that is not an Activity throws
        // ClassCastException before any request is made.
        requester.requestPermissions((Activity) adapter.context, callback, true, false, adapter.context.getString(R.string.rationale_sdcard), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * 添加到数据库并开启下载任务
     */
    private void saveAndDownload(CourseAttListBean courseDownLoadBean, View ivDownloadViewPause, View ivDownloadIng, TextView tvDownload, RelativeLayout rlDownload, ImageView ivCoursewareLogo) {
        // The ids and seriesCourseBean come from the setters; if seriesCourseBean is null, this
        // line throws NullPointerException.
        DownloadInfo downloadInfo = DataConverter.buildPdfDownloadInfo(userId, courseId, seriesId,
                seriesCourseBean.getParentSeriesDirId(),
                seriesCourseBean.getParentSeriesDirTitle(),
                seriesCourseBean.getSeriesDirId(),
                seriesCourseBean.getSeriesDirTitle(),
                classId,
                courseDownLoadBean);
        downloadInfo.setCourseTotalHours(courseTotalHours);
        // The record is saved before the task starts, so from now on the lookups in convert,
        // onCancel and requestStoragePermission find it.
        downloadInfoService.addDownloadInfoByCourseWare(downloadInfo);
        startDownloadTask(downloadInfo, ivDownloadViewPause, ivDownloadIng, tvDownload, rlDownload, ivCoursewareLogo);
    }

    /**
     * 给App的下载管理器添加任务，并监听下载进度
     */
    private void startDownloadTask(final DownloadInfo info, final View ivDownloadViewPause, final View ivDownloadIng, final TextView tvDownload, final RelativeLayout rlDownload, final ImageView ivCoursewareLogo) {
        // Listener callbacks may come off the main thread, so every view change is posted through
        // handler. On mobile data without "WIFI_DOWN" the task is added paused, for the download
        // list to start on Wi-Fi.
        downloadManager.startDownload(info, new DownloadTaskListener() {
            @Override
            public void onPrepare(DownloadTask task) {

            }

            @Override
            public void onStart(DownloadTask task) {

            }

            @Override
            public void onDownloading(final DownloadTask task) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The float cast avoids integer division. For example, 512 of 2048 bytes
                        // gives 0.25 * 100 = 25, shown as "25%", whereas integer arithmetic would
                        // give 512 / 2048 = 0.
                        int percent = Math.round((float) task.getCompletedSize() / task.getToolSize() * 100);
                        tvDownload.setText(String.valueOf(percent + "%"));
                        // While the download runs, ivDownloadViewPause shows the progress and
                        // ivDownloadIng is hidden; onPause swaps the two.
                        ivDownloadViewPause.setVisibility(View.VISIBLE);
                        ivDownloadIng.setVisibility(View.GONE);
                        ((WaveProgressView) ivDownloadViewPause).setCurrent(percent, "");
                    }
                });
            }

            @Override
            public void onPause(final DownloadTask task) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int percent = Math.round((float) task.getCompletedSize() / task.getToolSize() * 100);
                        tvDownload.setText(String.valueOf(percent + "%"));
                        ivDownloadViewPause.setVisibility(View.GONE);
                        ivDownloadIng.setVisibility(View.VISIBLE);
                        ((WaveProgressView) ivDownloadIng).setCurrent(percent, "");
                    }
                });
            }

            @Override
            public void onCancel(DownloadTask task) {

            }

            @Override
            public void onCompleted(final DownloadTask task) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        rlDownload.setVisibility(View.GONE);
                        tvDownload.setVisibility(View.GONE);
                        // requestStoragePermission reads status 5 as finished, so a later tap
                        // opens the file instead of restarting the download.
                        info.setDownloadStatus(5);
                        info.setDownloadSize(task.getToolSize());
                        downloadInfoService.updateDownloadInfo(info);
                        // The report passes the fixed type "2", and its ids come from info rather
                        // than from the row's bean.
                        downloadManager.reportDownload(userId, "2", info.getCoursewareID(), info.getCourseID(), info.getCoursewareName(), info.getTime());
                        Drawable drawable;
                        // Clears the grey filter that convert set on the mutated drawable, so the
                        // icon shows in colour without a rebind.
                        drawable = ivCoursewareLogo.getDrawable().mutate();
                        drawable.clearColorFilter();
                        ivCoursewareLogo.setImageDrawable(drawable);
                    }
                });
            }

            @Override
            public void onError(DownloadTask task, int error_code) {

            }
        }, NetworkState.getNetworkType() != 2 || PreferenceStore.getBoolean("WIFI_DOWN"));
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // Every position gets the same white, antialiased paint. Its stroke width is 40 units,
        // scaled to the screen height through AutoUtils.
        Paint paint = new Paint();
        paint.setColor(UIHelper.getColorCompat(context, R.color.color_white));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(40));
        return paint;
    }

    @Override
    public int dividerTopMargin(int position, RecyclerView parent) {
        // With zero top and bottom margins, each vertical divider runs the full height of its
        // item.
        return 0;
    }

    @Override
    public int dividerBottomMargin(int position, RecyclerView parent) {
        return 0;
    }


    /**
     * saveAndDownload reads every field these setters fill, and userId also keys the lookup in
     * convert, so all of them should be set before the list is shown.
     */
    public void setSeriesCourseBean(SeriesCourseBean seriesCourseBean) {
        this.seriesCourseBean = seriesCourseBean;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCourseTotalHours(int courseTotalHours) {
        this.courseTotalHours = courseTotalHours;
    }

    @Override
    public Context getAuthorityContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
