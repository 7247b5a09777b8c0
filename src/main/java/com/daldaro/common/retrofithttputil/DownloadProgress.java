package com.daldaro.common.retrofithttputil;

/**
 * 下载进度
 */
public class DownloadProgress {

    /**
     * 文件下载起点。
     */
    private long startMillis;

    /**
     * 文件下载终点。
     */
    private long endMillis;

    /**
     * 下载进度
     */
    private float ratio;

    /**
     * Leaves both times and the ratio at 0; only the ratio can be read back (getProgress).
     */
    public DownloadProgress() {
    }

    public DownloadProgress(long startMillis, long endMillis, float ratio) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.ratio = ratio;
    }

    public float getProgress() {
        return ratio;
    }
}
