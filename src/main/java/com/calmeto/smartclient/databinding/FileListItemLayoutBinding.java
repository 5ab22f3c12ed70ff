/*
 * Binds the file_list_item_layout tree by finding an image and two text views under a
 * RelativeLayout root and keeping them in final fields. Both inflate overloads end in bind. bind
 * looks the children up in order and throws on the first one it cannot find, naming it by its
 * resource name. On success, getRoot returns the same root view that was passed to bind.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class FileListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView listImg;

  @NonNull
  public final TextView listName;

  @NonNull
  public final TextView listTime;

  private FileListItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView listImg,
      @NonNull TextView listName, @NonNull TextView listTime) {
    this.rootView = rootView;
    this.listImg = listImg;
    this.listName = listName;
    this.listTime = listTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the root is added to parent only when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.file_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order list_img, list_name, list_time. A break leaves id holding the ID
    // that was not found, which the code after the block turns into its resource name.
    missingId: {
      id = R.id.list_img;
      ImageView listImg = ViewBindings.findChildViewById(rootView, id);
      if (listImg == null) {
        break missingId;
      }

      id = R.id.list_name;
      TextView listName = ViewBindings.findChildViewById(rootView, id);
      if (listName == null) {
        break missingId;
      }

      id = R.id.list_time;
      TextView listTime = ViewBindings.findChildViewById(rootView, id);
      if (listTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FileListItemLayoutBinding((RelativeLayout) rootView, listImg, listName, listTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
