// Stand-in for com.lzy.okhttputils.callback.FileCallback (no registry serves that library): streams
// the response body into destFileDir/destFileName, reporting downloadProgress on the main thread.
package com.lzy.okhttputils.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        long start = SystemClock.elapsedRealtime();
        long lastReport = 0;
        long done = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= 100 && done != total) {  // the 100% report comes once the file is closed
                    lastReport = now;
                    report(done, total, total > 0 ? (float) done / total : 0f, start);
                }
            }
        }
        report(done, done, 1f, start);
        return file;
    }

    private void report(final long current, final long total, final float progress, long start) {
        long seconds = Math.max(1, (SystemClock.elapsedRealtime() - start) / 1000);
        final long speed = current / seconds;
        new Handler(Looper.getMainLooper()).post(() -> downloadProgress(current, total, progress, speed));
    }
}
