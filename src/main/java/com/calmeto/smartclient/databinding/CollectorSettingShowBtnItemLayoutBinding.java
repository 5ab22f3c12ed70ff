/*
 * Wraps the collector setting show-button layout, whose binding exposes only its LinearLayout
 * root; no child views are looked up. inflate creates the tree and passes it to bind, which checks
 * for null and casts.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calmeto.smartclient.R;

/**
 * CollectorSettingShowBtnItemLayoutBinding类实现了ViewBinding接口，
 * 用于在使用View Binding技术时绑定collector_setting_show_btn_item_layout.xml布局文件中定义的视图。
 * View Binding允许开发者无需使用findViewById方法来直接访问布局中的视图，提高了代码的可读性和效率。
 */
public final class CollectorSettingShowBtnItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CollectorSettingShowBtnItemLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectorSettingShowBtnItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectorSettingShowBtnItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.collector_setting_show_btn_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectorSettingShowBtnItemLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only null guard. A non-null root of a type
    // other than LinearLayout fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CollectorSettingShowBtnItemLayoutBinding((LinearLayout) rootView);
  }
}
