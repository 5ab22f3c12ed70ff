/*
 * Gives typed, non-null access to the four TextViews of the share_layout layout. The inflate
 * overloads build the tree and pass its root to bind. bind finds each view by id in order and
 * either wraps all four in a new binding or throws, naming the first id it could not find.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ShareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shareQq;

  @NonNull
  public final TextView shareQqZone;

  @NonNull
  public final TextView shareWx;

  @NonNull
  public final TextView shareWxRecycle;

  /**
   * Private so instances come only from bind, after all four lookups succeed.
   */
  private ShareLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView shareQq,
      @NonNull TextView shareQqZone, @NonNull TextView shareWx,
      @NonNull TextView shareWxRecycle) {
    this.rootView = rootView;
    this.shareQq = shareQq;
    this.shareQqZone = shareQqZone;
    this.shareWx = shareWx;
    this.shareWxRecycle = shareWxRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the inflated root for bind; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if share_qq_zone and share_wx are both absent, the block exits at share_qq_zone and
    // only that id is reported.
    missingId: {
      id = R.id.share_qq;
      TextView shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_qq_zone;
      TextView shareQqZone = ViewBindings.findChildViewById(rootView, id);
      if (shareQqZone == null) {
        break missingId;
      }

      id = R.id.share_wx;
      TextView shareWx = ViewBindings.findChildViewById(rootView, id);
      if (shareWx == null) {
        break missingId;
      }

      id = R.id.share_wx_recycle;
      TextView shareWxRecycle = ViewBindings.findChildViewById(rootView, id);
      if (shareWxRecycle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ShareLayoutBinding((LinearLayout) rootView, shareQq, shareQqZone, shareWx,
          shareWxRecycle);
    }
    // id holds the last value assigned before the break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
