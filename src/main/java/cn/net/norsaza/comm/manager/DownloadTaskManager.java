package cn.net.norsaza.comm.manager;

import android.content.Context;

import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.comm.config.StoragePaths;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.comm.db.service.DownloadInfoService;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.entity.DirChildBean;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.Md5Util;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;
import com.daldaro.download.DaoMaster;
import com.daldaro.download.DownloadDBEntity;
import com.daldaro.download.DownloadDao;
import com.daldaro.download.DownloadStatus;
import com.daldaro.download.DownloadTask;
import com.daldaro.download.DownloadTaskListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;

/**
 * Holds the app's download tasks, keyed by the video file id of their DownloadInfo row. At most
 * three tasks download at once; a task that is started beyond that waits in the queue in the
 * prepare state. Tasks are kept in the download library's own table, so after a restart they come
 * back without a client until they are started again.
 */
public class DownloadTaskManager {

    /**
     * This is also the pool size, so it is the only limit on parallel downloads; further submitted
     * tasks wait in the executor's queue.
     */
    private static final int MAX_RUNNING = 3;
    private static final String VIDEO_TYPE = "100";
    private static DownloadTaskManager instance;

    /**
     * Keyed by task id, which is the DownloadInfo's video file id. Insertion order is kept, so
     * getTasks lists rows restored from the database first, then new tasks in the order they were
     * added.
     */
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();
    /**
     * Holds only tasks submitted in this process. Restored tasks have no entry until resumeTask
     * submits them.
     */
    private final Map<String, Future<?>> futures = new HashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(MAX_RUNNING);
    private final OkHttpClient client = new OkHttpClient();
    private final DownloadDao downloadDao;
    private final DownloadLogApi logApi = new DownloadLogApi();

    /**
     * Every row left in the download table becomes a task with no HTTP client. It stays idle until
     * startDownload or resumeTask gives it one.
     */
    private DownloadTaskManager(Context context) {
        downloadDao = new DaoMaster(new DaoMaster.DevOpenHelper(context, "download.db").getWritableDb())
                .newSession().getDownloadDao();
        for (DownloadDBEntity entity : downloadDao.loadAll()) {
            DownloadTask task = DownloadTask.parse(entity);
            // Video tasks get their one-byte header again from the ".ag" name, the same header
            // newTask sets, so a resumed file keeps its layout.
            if (task.getFileName().endsWith(".ag")) {
                task.setHeader(new byte[]{0});
            }
            task.setDownloadDao(downloadDao);
            tasks.put(task.getId(), task);
        }
    }

    /**
     * Uses the application context, so the singleton never holds an Activity.
     */
    public static synchronized DownloadTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadTaskManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized DownloadTask getTask(String id) {
        return id == null ? null : tasks.get(id);
    }

    public synchronized List<DownloadTask> getTasks() {
        // A copy, so callers can iterate while tasks are added or removed.
        return new ArrayList<>(tasks.values());
    }

    /**
     * Creates the task of a stored row and starts it.
     */
    public void addTask(DownloadInfo info, DownloadTaskListener listener) {
        startDownload(info, listener, true);
    }

    /**
     * Creates the task of a stored row, or gives an existing one a client, and starts it unless
     * start is false (a row that was paused stays paused).
     */
    public void startDownload(DownloadInfo info, DownloadTaskListener listener, boolean start) {
        DownloadTask task;
        // The lock covers only the map and the client. Adding the listener and starting happen
        // outside it, and resumeTask takes the lock again itself.
        synchronized (this) {
            task = tasks.get(info.getVideoFileId());
            if (task == null) {
                task = newTask(info);
                tasks.put(task.getId(), task);
            }
            if (task.getClient() == null) {
                task.setHttpClient(client);
            }
        }
        if (listener != null) {
            task.addDownloadListener(listener);
        }
        if (start) {
            task.setDownload(true);
            resumeTask(task.getId());
        } else {
            // A task that is not started is stored as paused, so after a restart it comes back
            // paused rather than idle.
            task.setDownloadStatus(DownloadStatus.DOWNLOAD_STATUS_PAUSE);
            saveTask(task);
        }
    }

    private DownloadTask newTask(DownloadInfo info) {
        String dir;
        String fileName;
        DownloadTask task = new DownloadTask();
        // equals on the constant keeps a null source type on the non-video branch.
        if (VIDEO_TYPE.equals(info.getSourceType())) {
            // Videos are kept with a one-byte header, which VideoDecodeService drops again.
            dir = FileUtil.appDirectory + File.separator + info.getUserID() + File.separator + "downed" + File.separator;
            fileName = info.getVideoFileId() + ".ag";
            task.setHeader(new byte[]{0});
        } else {
            dir = StoragePaths.pdfDir + File.separator;
            fileName = info.getVideoFileId() + info.getFileSuffix();
        }
        task.setId(info.getVideoFileId());
        task.setUrl(info.getVideoPath());
        task.setSaveDirPath(dir);
        task.setFileName(fileName);
        task.setDownloadStatus(DownloadStatus.DOWNLOAD_STATUS_INIT);
        task.setDownloadDao(downloadDao);

        DownloadInfoService infoService = DbServiceHolder.getDownloadInfoService();
        // The save path is written to both the passed info and the stored row, so the caller's
        // object and the database agree without a re-read.
        DownloadInfo stored = infoService.searchDownloadInfoById(info.getUserID(), info.getVideoFileId());
        info.setVideoSaveUrl(dir + fileName);
        if (stored != null) {
            stored.setVideoSaveUrl(dir + fileName);
            infoService.updateDownloadInfo(stored);
        }
        return task;
    }

    /**
     * Queues the task on the download threads; it waits in the prepare state while three others
     * run. A task that is already queued or running is left as it is. A queued task is one the
     * user wants (isDownload), so the PDF list's resume of a task read back from the database runs.
     */
    public synchronized void resumeTask(String id) {
        DownloadTask task = tasks.get(id);
        if (task == null) {
            return;
        }
        // Skips only when a live future exists. A task that reads as queued but has no future, or
        // whose future already ended, is submitted again.
        Future<?> queued = futures.get(id);
        if (isQueuedOrRunning(task) && queued != null && !queued.isDone()) {
            return;
        }
        if (task.getClient() == null) {
            task.setHttpClient(client);
        }
        task.setDownload(true);
        task.setDownloadStatus(DownloadStatus.DOWNLOAD_STATUS_PREPARE);
        // PREPARE is stored before submit, so the task shows as waiting until a pool thread picks
        // it up.
        saveTask(task);
        futures.put(id, executor.submit(task));
    }

    private static boolean isQueuedOrRunning(DownloadTask task) {
        int status = task.getDownloadStatus();
        return status == DownloadStatus.DOWNLOAD_STATUS_PREPARE || status == DownloadStatus.DOWNLOAD_STATUS_START
                || status == DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING;
    }

    public void pauseTask(DownloadTask task) {
        if (task == null) {
            return;
        }
        synchronized (this) {
            // cancel(false) stops a queued task from starting and does not interrupt one that is
            // running. task.pause() then stops the running transfer.
            Future<?> future = futures.remove(task.getId());
            if (future != null) {
                future.cancel(false);
            }
        }
        task.pause();
    }

    /**
     * Stops the task and forgets it; the caller deletes the file and the row.
     */
    public void removeTask(DownloadTask task) {
        if (task == null) {
            return;
        }
        synchronized (this) {
            // Dropped from the map under the lock first, so getTask no longer returns it while it
            // is being cancelled.
            tasks.remove(task.getId());
            Future<?> future = futures.remove(task.getId());
            if (future != null) {
                future.cancel(false);
            }
        }
        task.cancel();
        downloadDao.deleteByKey(task.getId());
    }

    /**
     * Stores the task's state and flags.
     */
    public synchronized void saveTask(DownloadTask task) {
        if (task != null) {
            tasks.put(task.getId(), task);
            // insertOrReplace overwrites the previous row of the same id.
            downloadDao.insertOrReplace(task.getDbEntity());
        }
    }

    /**
     * Forgets a finished task once its row was marked done; the file stays.
     */
    public synchronized void onTaskCompleted(DownloadTask task) {
        if (task != null) {
            // Only the download library's row goes. The completed state lives on in the
            // DownloadInfo row, which countCompleted reads.
            tasks.remove(task.getId());
            futures.remove(task.getId());
            downloadDao.deleteByKey(task.getId());
        }
    }

    /**
     * The number of tasks that are downloading now.
     */
    public synchronized int getDownloadingCount() {
        int count = 0;
        for (DownloadTask task : tasks.values()) {
            // PREPARE is not counted: queued tasks are not downloading yet.
            if (task.getDownloadStatus() == DownloadStatus.DOWNLOAD_STATUS_START
                    || task.getDownloadStatus() == DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING) {
                count++;
            }
        }
        return count;
    }

    /**
     * The number of the given courses that have a task.
     */
    public synchronized int countTasks(List<DirChildBean> children) {
        int count = 0;
        for (DirChildBean child : children) {
            // Keys here are the MD5 of the course's refId, so only tasks whose id was built that
            // way are counted.
            if (tasks.containsKey(Md5Util.md5(child.getRefId()))) {
                count++;
            }
        }
        return count;
    }

    /**
     * The number of the given courses whose task is queued or downloading.
     */
    public synchronized int countActive(List<DirChildBean> children) {
        int count = 0;
        for (DirChildBean child : children) {
            DownloadTask task = tasks.get(Md5Util.md5(child.getRefId()));
            if (task != null && isQueuedOrRunning(task)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The number of the given courses that the user has downloaded completely.
     */
    public int countCompleted(List<DirChildBean> children, String userId, String sourceType) {
        int count = 0;
        DownloadInfoService infoService = DbServiceHolder.getDownloadInfoService();
        for (DirChildBean child : children) {
            DownloadInfo info = infoService.searchDownloadInfoById(userId, Md5Util.md5(child.getRefId()), sourceType);
            if (info != null && info.getDownloadStatus() == DownloadStatus.DOWNLOAD_STATUS_COMPLETED) {
                count++;
            }
        }
        return count;
    }

    /**
     * The number of the given courses that the user has downloaded or is downloading.
     */
    public int countDownloaded(List<DirChildBean> children, String userId, String sourceType) {
        int count = 0;
        DownloadInfoService infoService = DbServiceHolder.getDownloadInfoService();
        for (DirChildBean child : children) {
            // Any stored row counts, whatever its download status.
            if (infoService.searchDownloadInfoById(userId, Md5Util.md5(child.getRefId()), sourceType) != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Logs a finished download on the server: sourceType "1" is a video (sourceId its video id),
     * "2" a courseware file.
     */
    public void reportDownload(String userId, String sourceType, String sourceId, String courseId,
                               String courseName, String time) {
        Map<String, Object> params = RequestParams.create();
        params.put("customerId", userId);
        params.put("sourceType", sourceType);
        params.put("sourceId", sourceId);
        params.put("courseId", courseId);
        params.put("courseName", courseName);
        params.put("downloadTime", time);
        logApi.createDownloadLog(params);
    }

    private static class DownloadLogApi extends ApiProvider {
        DownloadLogApi() {
            onCreate();
        }

        void createDownloadLog(Map<String, Object> params) {
            // Runs on the io scheduler. The response is ignored, and the subscription is kept in
            // mSubscriptions.
            mSubscriptions.add(primaryApi.createDownloadLog(RequestHelper.createJsonBody(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(new ResponseSubscriber<BaseResponse<Object>>() {
                        @Override
                        public void onNext(BaseResponse<Object> response) {
                        }
                    }));
        }
    }
}
