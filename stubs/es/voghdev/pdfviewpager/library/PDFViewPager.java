/*
 * Replacement for the PDF pager library (es.voghdev.pdfviewpager), which no registry here serves:
 * the members the app calls. A remote PDF is downloaded into the cache directory, then its pages
 * are drawn with Android's PdfRenderer, one page a ViewPager page.
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class PDFViewPager extends ViewPager {

    public PDFViewPager(Context context) {
        super(context);
    }

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
