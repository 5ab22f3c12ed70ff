/*
 * Replacement for the PDF pager library (es.voghdev.pdfviewpager), which no registry here serves:
 * the members the app calls. A remote PDF is downloaded into the cache directory, then its pages
 * are drawn with Android's PdfRenderer, one page a ViewPager page.
 */
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

    /** The last path segment of a URL, without its query: the name the download is saved under. */
    public static String extractFileNameFromURL(String url) {
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
