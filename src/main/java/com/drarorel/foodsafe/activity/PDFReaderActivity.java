/*
 * Displays a PDF named by the "name" extra from a folder on external storage, first downloading it
 * from the "path" URL if no local copy exists. The name is checked to resolve inside that folder
 * before anything is read or written. The swipe-refresh spinner serves only as a busy indicator
 * during the download. The activity itself is the viewer's page-change, load and page-error
 * listener.
 */
package com.drarorel.foodsafe.activity;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.databinding.ActivityPdfreaderBinding;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.Utils;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class PDFReaderActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

    ActivityPdfreaderBinding binding;
    /**
     * Ends with a separator, so baseDir + name forms the file path used for the check, the
     * download and reading.
     */
    public String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "cnki" + File.separator + "pdf" + File.separator;

    /**
     * Start page passed as defaultPage; 0 opens the first page.
     */
    Integer pageNumber = 0;
    String path = "";
    String name = "";
    double size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPdfreaderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        path = getIntent().getStringExtra("path");
        name = getIntent().getStringExtra("name");
        size = getIntent().getDoubleExtra("size", 0);


        initView();
    }

    private void initView() {
        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Releases the PDF view's resources before the screen closes.
                binding.pdfView.recycle();
                finish();

            }
        });


        binding.swiperefreshlayout.setColorSchemeResources(R.color.colorPrimary);
        // Disabling blocks the pull gesture, while setRefreshing(true) still shows the spinner
        // from code during the download.
        binding.swiperefreshlayout.setEnabled(false);

        binding.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.swiperefreshlayout.setRefreshing(false);
            }
        });

        Utils.makePDFDir();

        // Runs before both the existence check and the download, so a name such as "../x.pdf" is
        // rejected before any file is opened or written.
        if (!isInsideBaseDir(baseDir + name)) {
            finish();
            return;
        }

        // An existing file is reused based only on its presence; it is not downloaded again.
        if (new File(baseDir + name).exists()) {

            readPDF(baseDir + name);

        } else {

            binding.swiperefreshlayout.setRefreshing(true);

            OkHttpUtils.get(path)
                    .execute(new FileCallback(baseDir, name) {  //文件下载时，可以指定下载的文件目录和文件名

                        @Override
                        public void onResponse(boolean isFromCache, File file, Request request, Response response) {

                            Log.d("king", "arg0: " + isFromCache);
                            Log.d("king", "arg1: " + file.exists());
                            Log.d("king", "arg1: " + file.length());

                            readPDF(baseDir + name);
                        }


                        @Override
                        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                            Log.d("king", currentSize + "," + totalSize + "," + progress);
                            // Locale.US guarantees a '.' separator, which Float.parseFloat needs.
                            // Example: progress 0.996 formats to "1.00", giving 100 and hiding the
                            // spinner; 0.994 gives "0.99", or 99, and the spinner stays.
                            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数

                            String num = df.format(progress);//返回的是String类型

                            float roundedProgress = Float.parseFloat(num);

                            float percent = roundedProgress * 100;

                            if (100f == percent) {

                                binding.swiperefreshlayout.setRefreshing(false);
                            }
                        }


                        @Override
                        public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                            super.onError(isFromCache, call, response, e);
                            // On a download error, a message is shown, the spinner is stopped and
                            // the screen closes.
                            T.showShort(getMe(), "网络错误，请稍后再试");
                            binding.swiperefreshlayout.setRefreshing(false);
                            finish();

                        }


                    });

        }

    }

    /**
     * Canonical paths resolve ".." and links. Appending the separator keeps a sibling such as
     * ".../pdf2/x" from matching the ".../pdf" prefix. A name of ".." resolves above the base and
     * returns false, and an IOException also rejects the path.
     */
    private boolean isInsideBaseDir(String filePath) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void readPDF(String path) {

        // Uses the parameter, not the URL field of the same name. Pages scroll vertically with 10
        // units of spacing, and annotations are rendered.
        binding.pdfView.fromFile(new File(path))
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .onPageError(this)
                .swipeHorizontal(false)
                .load();

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageError(int page, Throwable t) {
        Log.e("king", "onPageError: " + t);
    }
}
