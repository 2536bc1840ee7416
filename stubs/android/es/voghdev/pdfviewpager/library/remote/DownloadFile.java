// Stand-in for PdfViewPager (es.voghdev.pdfviewpager, an outside Android library that no registry
// here serves). Written from this app's calls only; it is not the library's code.
package es.voghdev.pdfviewpager.library.remote;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL to a file on a background thread with HttpURLConnection (so the JVM's proxy
 * settings apply) and reports progress and the result to its Listener on the main thread.
 */
public class DownloadFile {
    public interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        /** Bytes read so far, and the whole length or -1 when the server does not say. */
        void onProgressUpdate(int progress, int total);
    }

    private static final int PROGRESS_STEP = 64 * 1024;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Listener mListener;

    public DownloadFile(Listener listener) {
        mListener = listener;
    }

    public void download(final String url, final File destination) {
        new Thread(() -> {
            try {
                save(url, destination);
                mMain.post(() -> mListener.onSuccess(url, destination.getAbsolutePath()));
            } catch (final Exception e) {
                mMain.post(() -> mListener.onFailure(e));
            }
        }, "DownloadFile").start();
    }

    /** Writes to a ".part" file first, so a broken download never leaves a half file in place. */
    private void save(String url, File destination) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        File part = new File(destination.getPath() + ".part");
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            final int total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int done = 0, reported = 0, n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (done - reported >= PROGRESS_STEP || done == total) {
                        reported = done;
                        final int progress = done;
                        mMain.post(() -> mListener.onProgressUpdate(progress, total));
                    }
                }
            }
            if (!part.renameTo(destination)) {
                throw new IOException("Cannot save " + destination);
            }
        } finally {
            part.delete();
            connection.disconnect();
        }
    }
}
