/*
 * Binds a RelativeLayout-rooted list item holding a title TextView, a value TextView and a value
 * ImageView. inflate creates the view tree and hands it to bind. bind resolves the three children
 * in order and builds the instance only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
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

/**
 * CollectorInfoListItemLayoutBinding类实现了ViewBinding接口，用于绑定collector_info_list_item_layout.xml布局文件中的根视图及其子视图。
 * 提供了对布局中定义的UI组件的直接引用，如TextView和ImageView，无需使用findViewById方法。
 */
public final class CollectorInfoListItemLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView. bind takes it by casting the root, not by a child
   * lookup.
   */
  public final RelativeLayout collectorInfoRootLayout;

  public final TextView collectorInfoTitle;

  public final TextView collectorInfoValue;

  public final ImageView collectorInfoValueImg;

  private CollectorInfoListItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout collectorInfoRootLayout, @NonNull TextView collectorInfoTitle,
      @NonNull TextView collectorInfoValue, @NonNull ImageView collectorInfoValueImg) {
    this.rootView = rootView;
    this.collectorInfoRootLayout = collectorInfoRootLayout;
    this.collectorInfoTitle = collectorInfoTitle;
    this.collectorInfoValue = collectorInfoValue;
    this.collectorInfoValueImg = collectorInfoValueImg;
  }

  @Override
  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectorInfoListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectorInfoListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false, so the parent only supplies layout parameters.
    // Adding to the parent is a separate step, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.collector_info_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectorInfoListItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails here with
      // ClassCastException before any missing-id check.
      RelativeLayout collectorInfoRootLayout = (RelativeLayout) rootView;

      // id is reassigned before each lookup, so on break it holds exactly the id that came back
      // null. The checks run title, value, image, so if both the title and the image are missing,
      // the error names the title.
      id = R.id.collector_info_title;
      TextView collectorInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectorInfoTitle == null) {
        break missingId;
      }

      id = R.id.collector_info_value;
      TextView collectorInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (collectorInfoValue == null) {
        break missingId;
      }

      id = R.id.collector_info_value_img;
      ImageView collectorInfoValueImg = ViewBindings.findChildViewById(rootView, id);
      if (collectorInfoValueImg == null) {
        break missingId;
      }

      return new CollectorInfoListItemLayoutBinding((RelativeLayout) rootView,
          collectorInfoRootLayout, collectorInfoTitle, collectorInfoValue, collectorInfoValueImg);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message ends with id/collector_info_value rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
