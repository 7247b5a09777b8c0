/*
 * Runs one resumable HTTP download and keeps its progress in a DownloadDBEntity row. parse and
 * getDbEntity convert between the task and that row. run does the transfer on whichever thread
 * executes it, so a client must be set first. pause, cancel and the isDownload flag can be called
 * from other threads; they act only through the volatile status and flag, which the read loop
 * checks before each block.
 */
package com.daldaro.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One file download: run() fetches url into saveDirPath + fileName on the given client, resuming
 * after the bytes already completed (Range request). The status moves PREPARE -> START ->
 * DOWNLOADING -> COMPLETED, or to ERROR, PAUSE (pause()) or CANCEL (cancel(), which deletes the
 * file). Every change is saved to the task's row through the DownloadDao, when one is set, and
 * reported to the listeners on the download thread. A header, when set, is written at the start of
 * a new file and is not counted in the completed size. Clearing isDownload pauses the task before
 * its next block, as pause() does.
 */
public class DownloadTask implements Runnable {

    private static final int BUFFER_SIZE = 8 * 1024;

    private String id;
    private String url;
    private String saveDirPath;
    private String fileName;
    private long toolSize;
    private long completedSize;
    /**
     * Volatile because pause and cancel may set it from another thread while run's loop is reading
     * it.
     */
    private volatile int downloadStatus = DownloadStatus.DOWNLOAD_STATUS_INIT;
    private byte[] header;
    private OkHttpClient client;
    private DownloadDao downloadDao;
    private boolean wait;
    /** Whether the user wants this task to download (false once the user paused it). */
    public volatile boolean isDownload;
    private final List<DownloadTaskListener> listeners = new ArrayList<>();

    /**
     * A task in the state its stored row records; it has no client until one is set.
     */
    public static DownloadTask parse(DownloadDBEntity entity) {
        DownloadTask task = new DownloadTask();
        task.setId(entity.getDownloadId());
        task.setUrl(entity.getUrl());
        task.setSaveDirPath(entity.getSaveDirPath());
        task.setFileName(entity.getFileName());
        // Nulls in the row become 0 sizes and the INIT status, so a partly filled row still gives
        // a usable task.
        task.setToolSize(entity.getToolSize() == null ? 0 : entity.getToolSize());
        task.setCompletedSize(entity.getCompletedSize() == null ? 0 : entity.getCompletedSize());
        task.setDownloadStatus(entity.getDownloadStatus() == null
                ? DownloadStatus.DOWNLOAD_STATUS_INIT : entity.getDownloadStatus());
        return task;
    }

    public DownloadDBEntity getDbEntity() {
        return new DownloadDBEntity(id, toolSize, completedSize, url, saveDirPath, fileName, downloadStatus);
    }

    @Override
    public void run() {
        // Running a paused or cancelled task does nothing; its status must be changed before it
        // can run.
        if (downloadStatus == DownloadStatus.DOWNLOAD_STATUS_PAUSE
                || downloadStatus == DownloadStatus.DOWNLOAD_STATUS_CANCEL) {
            return;
        }
        changeStatus(DownloadStatus.DOWNLOAD_STATUS_START);
        File file = new File(saveDirPath, fileName);
        RandomAccessFile out = null;
        Response response = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // Once the file is gone, earlier progress cannot be resumed, so the download starts at
            // byte 0 and sends no Range header.
            if (!file.exists()) {
                completedSize = 0;
            }
            Request.Builder request = new Request.Builder().url(url);
            if (completedSize > 0) {
                // With 1000 bytes already saved, the header is "bytes=1000-", which asks the
                // server for the rest.
                request.header("Range", "bytes=" + completedSize + "-");
            }
            response = client.newCall(request.build()).execute();
            // A non-2xx answer, such as 416 for a range past the end, becomes an IOException, so
            // the catch below marks the task as ERROR.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            out = new RandomAccessFile(file, "rw");
            // A server that ignores Range answers 200 with the whole file, so anything already on
            // disk is discarded; only a 206 partial answer is appended.
            if (response.code() != 206) {
                // A full answer: start the file again.
                completedSize = 0;
                out.setLength(0);
                if (header != null) {
                    out.write(header);
                }
                // contentLength is -1 when the server sends no length; after the loop this is
                // replaced by the byte count actually read.
                toolSize = body.contentLength();
            } else {
                out.seek(out.length());
                // When resuming after 1000 bytes with 4000 more sent, toolSize becomes 5000.
                toolSize = completedSize + body.contentLength();
            }
            changeStatus(DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING);
            InputStream in = body.byteStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Checked before writing each block, so a pause or cancel takes effect at the next
                // block. The bytes already read are dropped, and the return skips the COMPLETED
                // step.
                if (downloadStatus == DownloadStatus.DOWNLOAD_STATUS_PAUSE
                        || downloadStatus == DownloadStatus.DOWNLOAD_STATUS_CANCEL) {
                    return;
                }
                // isDownload starts false, so it must be set true before run, or the task pauses
                // at its first block.
                if (!isDownload) {
                    pause();
                    return;
                }
                out.write(buffer, 0, read);
                completedSize += read;
                // The row is saved after every block, so a later run can resume from
                // completedSize.
                save();
                for (DownloadTaskListener listener : listeners()) {
                    listener.onDownloading(this);
                }
            }
            // When the length was unknown, the final byte count becomes the size, so getPercent
            // reads 100.
            if (toolSize <= 0) {
                toolSize = completedSize;
            }
            changeStatus(DownloadStatus.DOWNLOAD_STATUS_COMPLETED);
        } catch (IOException e) {
            // An IOException while paused or cancelled keeps that status and does not call
            // onError.
            if (downloadStatus != DownloadStatus.DOWNLOAD_STATUS_PAUSE
                    && downloadStatus != DownloadStatus.DOWNLOAD_STATUS_CANCEL) {
                // Set directly rather than through changeStatus, which has no case for ERROR;
                // listeners get onError instead.
                downloadStatus = DownloadStatus.DOWNLOAD_STATUS_ERROR;
                save();
                for (DownloadTaskListener listener : listeners()) {
                    listener.onError(this, DownloadTaskListener.DOWNLOAD_ERROR_IO_ERROR);
                }
            }
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
            // Closing the response releases its connection. The early returns for pause and cancel
            // also pass through this finally block.
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Stops the download after the block being written; the bytes so far are kept.
     */
    public void pause() {
        changeStatus(DownloadStatus.DOWNLOAD_STATUS_PAUSE);
    }

    /**
     * Stops the download and deletes the file.
     */
    public void cancel() {
        // Set before deleting, so a running loop stops at its next block. The row is not saved
        // here, and listeners get onCancel instead of a status change.
        downloadStatus = DownloadStatus.DOWNLOAD_STATUS_CANCEL;
        if (saveDirPath != null && fileName != null) {
            new File(saveDirPath, fileName).delete();
        }
        completedSize = 0;
        for (DownloadTaskListener listener : listeners()) {
            listener.onCancel(this);
        }
    }

    private void changeStatus(int status) {
        downloadStatus = status;
        save();
        for (DownloadTaskListener listener : listeners()) {
            // START, DOWNLOADING, COMPLETED and PAUSE each call one listener method; any other
            // status only updates the row.
            switch (status) {
                case DownloadStatus.DOWNLOAD_STATUS_START:
                    listener.onStart(this);
                    break;
                case DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING:
                    listener.onDownloading(this);
                    break;
                case DownloadStatus.DOWNLOAD_STATUS_COMPLETED:
                    listener.onCompleted(this);
                    break;
                case DownloadStatus.DOWNLOAD_STATUS_PAUSE:
                    listener.onPause(this);
                    break;
                default:
                    break;
            }
        }
    }

    private void save() {
        // Without a DAO or an id the task runs without being stored; insertOrReplace overwrites
        // any row with the same id.
        if (downloadDao != null && id != null) {
            downloadDao.insertOrReplace(getDbEntity());
        }
    }

    private List<DownloadTaskListener> listeners() {
        synchronized (listeners) {
            // Returns a copy, so listeners can be added or cleared while a notification loop is
            // running.
            return new ArrayList<>(listeners);
        }
    }

    public void addDownloadListener(DownloadTaskListener listener) {
        synchronized (listeners) {
            // Null listeners and listeners already added are ignored, so each listener is called
            // once per event.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void clearDownloadListener() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * Completed share of the file, 0 to 100.
     */
    public float getPercent() {
        // 2500 of 10000 bytes gives 25.0; an unknown or zero size gives 0 instead of dividing by
        // zero.
        return toolSize <= 0 ? 0f : completedSize * 100f / toolSize;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveDirPath() {
        return saveDirPath;
    }

    public void setSaveDirPath(String saveDirPath) {
        this.saveDirPath = saveDirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getToolSize() {
        return toolSize;
    }

    public void setToolSize(long toolSize) {
        this.toolSize = toolSize;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        // Sets the status without saving it or notifying listeners, unlike the changes made during
        // run.
        this.downloadStatus = downloadStatus;
    }

    public void setHeader(byte[] header) {
        this.header = header;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void setHttpClient(OkHttpClient client) {
        this.client = client;
    }

    public void setDownloadDao(DownloadDao downloadDao) {
        this.downloadDao = downloadDao;
    }

    public boolean isWait() {
        return wait;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }

    public void setDownload(boolean download) {
        this.isDownload = download;
    }
}
