/*
 * Checks that external storage is mounted and resolves the update's local file, then starts the
 * download through the owning task's handler with a wrapped callback. Either failure reports event
 * 202 with zero counts to the callback and starts nothing.
 */
package com.huawei.hms.update.download;

import android.os.Environment;

import com.huawei.hms.update.UpdateConstants;
import com.huawei.hms.update.client.download.DownloadCallback;
import com.huawei.hms.update.client.download.DownloadInfo;
import com.huawei.hms.update.provider.UpdateProvider;

class StorageCheckTask implements Runnable {
    final DownloadCallback callback;

    final DownloadTask owner;
    final DownloadInfo handler;

    StorageCheckTask(DownloadTask downloadTask, DownloadCallback downloadCallback, DownloadInfo downloadInfo) {
        this.owner = downloadTask;
        this.callback = downloadCallback;
        this.handler = downloadInfo;
    }

    @Override
    public void run() {
        // Report 202 when external storage is unavailable or no local file can be resolved
        if ("mounted".equals(Environment.getExternalStorageState())) {
            // Stored on the owning task rather than in a local variable, so the resolved file
            // stays with the owner after this runnable finishes; null means resolution failed.
            this.owner.localFile = UpdateProvider.getLocalFile(this.owner.context, UpdateConstants.LOCAL_FILE_NAME);
            if (this.owner.localFile == null) {
                this.callback.onDownloadEvent(202, 0, 0);
            } else {
                this.owner.handler.download(this.handler, this.owner.localFile, DownloadTask.wrapCallback(this.callback));
            }
            return;
        }
        this.callback.onDownloadEvent(202, 0, 0);
    }
}
