/*
 * Callbacks a download reports: once at its start, then percentage progress.
 */
package com.hy.syma.hyclient;

public interface DownloadListener {

    /**
     * 开始下载
     */
    void onStart();

    /**
     * 下载进度
     */
    void onProgress(int progress);

}
