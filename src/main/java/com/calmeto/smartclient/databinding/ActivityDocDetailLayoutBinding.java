/*
 * Binds the document detail screen, giving typed access to its title and content text views, a
 * WebView, a FrameLayout, two more text views and an included action bar wrapped as its own
 * binding. bind resolves the children by id in field order. The exception is docDetailBox, which
 * is taken from the root itself. The first absent id stops the bind with a NullPointerException
 * naming it.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityDocDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView articleContent;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final WebView cfbWebView;

  /**
   * Same object as rootView, both typed ConstraintLayout; exposed publicly, while rootView is
   * reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout docDetailBox;

  @NonNull
  public final TextView noUsefulTv;

  /**
   * Nested binding over the included action bar, built inside bind from the view found at
   * title_layout.
   */
  @NonNull
  public final CommonActionBarBinding titleLayout;

  @NonNull
  public final TextView usefulTv;

  @NonNull
  public final FrameLayout videoView;

  private ActivityDocDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView articleContent, @NonNull TextView articleTitle,
      @NonNull WebView cfbWebView, @NonNull ConstraintLayout docDetailBox,
      @NonNull TextView noUsefulTv, @NonNull CommonActionBarBinding titleLayout,
      @NonNull TextView usefulTv, @NonNull FrameLayout videoView) {
    this.rootView = rootView;
    this.articleContent = articleContent;
    this.articleTitle = articleTitle;
    this.cfbWebView = cfbWebView;
    this.docDetailBox = docDetailBox;
    this.noUsefulTv = noUsefulTv;
    this.titleLayout = titleLayout;
    this.usefulTv = usefulTv;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, leaving that to the check below, which needs a
    // non-null parent; a given parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_doc_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocDetailLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.article_content;
      TextView articleContent = ViewBindings.findChildViewById(rootView, id);
      if (articleContent == null) {
        break missingId;
      }

      id = R.id.article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.cfb_webView;
      WebView cfbWebView = ViewBindings.findChildViewById(rootView, id);
      if (cfbWebView == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so it cannot be absent and needs no id check; it
      // fails only if the root is not a ConstraintLayout.
      ConstraintLayout docDetailBox = (ConstraintLayout) rootView;

      id = R.id.no_useful_tv;
      TextView noUsefulTv = ViewBindings.findChildViewById(rootView, id);
      if (noUsefulTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Built as soon as title_layout is found, before useful_tv and video_view are checked; if
      // either of those is then absent, this nested binding is dropped along with the exception.
      CommonActionBarBinding binding_titleLayout = CommonActionBarBinding.bind(titleLayout);

      id = R.id.useful_tv;
      TextView usefulTv = ViewBindings.findChildViewById(rootView, id);
      if (usefulTv == null) {
        break missingId;
      }

      id = R.id.video_view;
      FrameLayout videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root reaches the constructor twice: cast here as the root and, through the earlier
      // cast, as docDetailBox.
      return new ActivityDocDetailLayoutBinding((ConstraintLayout) rootView, articleContent,
          articleTitle, cfbWebView, docDetailBox, noUsefulTv, binding_titleLayout, usefulTv,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
