/*
 * Attaches a FragmentMapWebView to its plant name, status, image and address views plus a WebView,
 * and forwards taps on the daohang and addpbtn views to one onClickListener. Field views are
 * written into the fragment, while the two clickable views are remembered here for unbind. unbind
 * nulls the five fragment fields, then removes both listeners and drops the clickable views.
 */
package com.calmeto.smartclient.fragment.owner;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class FragmentMapWebView_ViewBinding implements Unbinder {
  private FragmentMapWebView target;

  /**
   * Needed only in unbind, where each listener is removed before its reference is cleared.
   */
  private View daohangView;
  private View addpbtnView;

  public FragmentMapWebView_ViewBinding(final FragmentMapWebView target, View source) {
    this.target = target;

    View view;
    target.plantNameTv = Utils.findRequiredViewAsType(source, R.id.plantname, "field 'plantNameTv'", TextView.class);
    target.plantStatusIv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'plantStatusIv'", ImageView.class);
    target.plantImageTv = Utils.findRequiredViewAsType(source, R.id.plantiv, "field 'plantImageTv'", ImageView.class);
    target.plantAddressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'plantAddressTv'", TextView.class);
    // The WebView is required like the others, so a layout without the webview id makes binding
    // throw IllegalStateException.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.daohang, "method 'onClickListener'");
    daohangView = view;
    // Debounced: a tap arriving before the listener's posted re-enable runs is ignored, so rapid
    // taps do not call onClickListener repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addpbtn, "method 'onClickListener'");
    addpbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMapWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws above, because this line has already cleared target.
    this.target = null;

    target.plantNameTv = null;
    target.plantStatusIv = null;
    target.plantImageTv = null;
    target.plantAddressTv = null;
    target.webview = null;

    // The listener holds the final target, so it must be removed or the view keeps the fragment
    // alive.
    daohangView.setOnClickListener(null);
    daohangView = null;
    addpbtnView.setOnClickListener(null);
    addpbtnView = null;
  }
}
