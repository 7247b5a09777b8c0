/*
 * Plain holder for one stored download row. Its all-fields constructor takes arguments in the
 * DAO's column order: id, toolSize, completedSize, url, saveDirPath, fileName, downloadStatus. The
 * fields are boxed types, so null stands for a column with no value.
 */
package com.daldaro.download;

/**
 * The stored state of one download task (table DOWNLOAD_DBENTITY, keyed by downloadId).
 */
public class DownloadDBEntity {

    private String downloadId;
    /**
     * DownloadTask stores here the response length, plus the bytes already on disk when it
     * resumes.
     */
    private Long toolSize;
    /**
     * Bytes of the file already written, not counting any header; a resumed request starts from
     * this offset.
     */
    private Long completedSize;
    private String url;
    private String saveDirPath;
    private String fileName;
    /**
     * One of the DownloadStatus codes; DownloadTask.parse reads null as DOWNLOAD_STATUS_INIT.
     */
    private Integer downloadStatus;

    public DownloadDBEntity() {
    }

    public DownloadDBEntity(String downloadId, Long toolSize, Long completedSize, String url, String saveDirPath, String fileName, Integer downloadStatus) {
        this.downloadId = downloadId;
        this.toolSize = toolSize;
        this.completedSize = completedSize;
        this.url = url;
        this.saveDirPath = saveDirPath;
        this.fileName = fileName;
        this.downloadStatus = downloadStatus;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public Long getToolSize() {
        return toolSize;
    }

    public void setToolSize(Long toolSize) {
        this.toolSize = toolSize;
    }

    public Long getCompletedSize() {
        return completedSize;
    }

    public void setCompletedSize(Long completedSize) {
        this.completedSize = completedSize;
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

    public Integer getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(Integer downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
