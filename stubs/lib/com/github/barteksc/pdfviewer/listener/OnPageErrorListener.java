// Stand-in for com.github.barteksc.pdfviewer.listener.OnPageErrorListener (the PDF viewer's renderer can't run here).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
