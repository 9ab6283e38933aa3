// Stand-in for com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle: PDF rendering can't run
// here (the viewer's pdfium native library won't load on the JVM), so there is nothing to scroll.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {

    public DefaultScrollHandle(Context context) {
    }
}
