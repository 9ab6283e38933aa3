/*
 * Despite the class name, this screen shows a PDF, not a web page. The pdfUrl extra is parsed as a
 * URI and opened in a PDFView with swipe scrolling enabled.
 */
package com.drarorel.foodsafe.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarorel.foodsafe.R;
import com.github.barteksc.pdfviewer.PDFView;

public class WebViewActivity extends AppCompatActivity {
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        url = getIntent().getStringExtra("pdfUrl");
        PDFView pdfView = findViewById(R.id.pdfView);
        pdfView.fromUri(Uri.parse(url))
                .enableSwipe(true) // 允许滚动
                .load();
    }

}
