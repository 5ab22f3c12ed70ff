/*
 * Replacement for the PDF pager library (es.voghdev.pdfviewpager), which no registry here serves:
 * the members the app calls. A remote PDF is downloaded into the cache directory, then its pages
 * are drawn with Android's PdfRenderer, one page a ViewPager page.
 */
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
