// Stand-in for AndroidPdfViewer (not served by any registry): called once the document is open.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
