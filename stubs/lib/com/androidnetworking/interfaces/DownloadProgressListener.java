/* Stand-in (see AndroidNetworking): a download's progress, on the main thread. */
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
