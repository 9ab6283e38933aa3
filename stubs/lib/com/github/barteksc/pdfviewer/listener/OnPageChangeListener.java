// Stand-in for com.github.barteksc.pdfviewer.listener.OnPageChangeListener (the PDF viewer's renderer can't run here).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
