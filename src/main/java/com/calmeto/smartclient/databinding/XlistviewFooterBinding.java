/*
 * Binds the xlistview_footer layout, a LinearLayout root containing a RelativeLayout, a TextView
 * and a ProgressBar, into one object with a field per view. The inflate overloads produce the root
 * view and pass it to bind. bind can also be called on its own for a root inflated elsewhere. It
 * checks the three children in order and throws on the first one absent, so a returned binding
 * never holds a null field.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class XlistviewFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up below the root, since findChildViewById searches the root's children rather than the
   * root itself.
   */
  @NonNull
  public final RelativeLayout xlistviewFooterContent;

  @NonNull
  public final TextView xlistviewFooterHintTextview;

  @NonNull
  public final ProgressBar xlistviewFooterProgressbar;

  private XlistviewFooterBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout xlistviewFooterContent,
      @NonNull TextView xlistviewFooterHintTextview,
      @NonNull ProgressBar xlistviewFooterProgressbar) {
    this.rootView = rootView;
    this.xlistviewFooterContent = xlistviewFooterContent;
    this.xlistviewFooterHintTextview = xlistviewFooterHintTextview;
    this.xlistviewFooterProgressbar = xlistviewFooterProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XlistviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XlistviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xlistview_footer, parent, false);
    if (attachToParent) {
      // addView(View) places the root last among the parent's children, using the layout params
      // the inflater built from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XlistviewFooterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out and is reported by name.
    int id;
    // The order of lookups decides which id is reported when several are missing: the content
    // layout is checked first and the progress bar last.
    missingId: {
      id = R.id.xlistview_footer_content;
      RelativeLayout xlistviewFooterContent = ViewBindings.findChildViewById(rootView, id);
      if (xlistviewFooterContent == null) {
        break missingId;
      }

      id = R.id.xlistview_footer_hint_textview;
      TextView xlistviewFooterHintTextview = ViewBindings.findChildViewById(rootView, id);
      if (xlistviewFooterHintTextview == null) {
        break missingId;
      }

      id = R.id.xlistview_footer_progressbar;
      ProgressBar xlistviewFooterProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (xlistviewFooterProgressbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other view type throws ClassCastException
      // instead of producing a binding.
      return new XlistviewFooterBinding((LinearLayout) rootView, xlistviewFooterContent,
          xlistviewFooterHintTextview, xlistviewFooterProgressbar);
    }
    // Only reached via a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
