/*
 * Binds the verderlist_fragment layout, whose root is a LinearLayout, to typed fields for its six
 * identified children: four TextViews, an XListView and a RelativeLayout. inflate creates the tree
 * and passes it to bind. bind resolves each child by id in a fixed order, and either builds the
 * binding or throws naming the first child it could not find.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.xlistview.XListView;

public final class VerderlistFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inum;

  @NonNull
  public final XListView listview;

  @NonNull
  public final TextView pnum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView unum;

  @NonNull
  public final RelativeLayout zuxiao;

  private VerderlistFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView inum,
      @NonNull XListView listview, @NonNull TextView pnum, @NonNull TextView tvTitle,
      @NonNull TextView unum, @NonNull RelativeLayout zuxiao) {
    this.rootView = rootView;
    this.inum = inum;
    this.listview = listview;
    this.pnum = pnum;
    this.tvTitle = tvTitle;
    this.unum = unum;
    this.zuxiao = zuxiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerderlistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerderlistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the layout root and not the parent is what bind
    // receives. addView then attaches it only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.verderlist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerderlistFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.inum;
      TextView inum = ViewBindings.findChildViewById(rootView, id);
      if (inum == null) {
        break missingId;
      }

      id = R.id.listview;
      // The lookup result is cast to XListView on assignment. A view of another class under the
      // listview id therefore fails here with ClassCastException instead of reaching callers.
      XListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.pnum;
      TextView pnum = ViewBindings.findChildViewById(rootView, id);
      if (pnum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unum;
      TextView unum = ViewBindings.findChildViewById(rootView, id);
      if (unum == null) {
        break missingId;
      }

      id = R.id.zuxiao;
      RelativeLayout zuxiao = ViewBindings.findChildViewById(rootView, id);
      if (zuxiao == null) {
        break missingId;
      }

      // Reached only with all six views found; the root must be a LinearLayout or this cast fails.
      return new VerderlistFragmentBinding((LinearLayout) rootView, inum, listview, pnum, tvTitle,
          unum, zuxiao);
    }
    // If both pnum and unum were absent, id would hold R.id.pnum, because pnum is checked first,
    // and only that name would appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
