// Stand-in for com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener (the PDF viewer's renderer can't run here).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
