/*
 * Binds the document link screen, whose LinearLayout root holds a PDFViewPager, a WebView, a
 * show_layout container and an included action bar. bind checks each child by id and reuses the
 * root itself as rootLayout. It wraps the action bar in a nested binding, and the first absent id
 * aborts with a NullPointerException naming it.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public final class ActivityDocLinkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PDFViewPager pdfViewPager;

  /**
   * Same object as rootView, cast from it in bind rather than looked up.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout showLayout;

  @NonNull
  public final CommonActionBarBinding titleLayout;

  @NonNull
  public final WebView webView;

  private ActivityDocLinkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PDFViewPager pdfViewPager, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout showLayout, @NonNull CommonActionBarBinding titleLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.pdfViewPager = pdfViewPager;
    this.rootLayout = rootLayout;
    this.showLayout = showLayout;
    this.titleLayout = titleLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocLinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; the next step attaches only on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_doc_link_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocLinkLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // Checked first, so a layout lacking both pdfViewPager and webView reports pdfViewPager.
      id = R.id.pdfViewPager;
      PDFViewPager pdfViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewPager == null) {
        break missingId;
      }

      // Needs no null check, since the root is already in hand; a root that is not a LinearLayout
      // throws a ClassCastException here, before any later id is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.show_layout;
      LinearLayout showLayout = ViewBindings.findChildViewById(rootView, id);
      if (showLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Built before the webView lookup; if that lookup then fails, this binding is discarded with
      // the exception.
      CommonActionBarBinding binding_titleLayout = CommonActionBarBinding.bind(titleLayout);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityDocLinkLayoutBinding((LinearLayout) rootView, pdfViewPager, rootLayout,
          showLayout, binding_titleLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
