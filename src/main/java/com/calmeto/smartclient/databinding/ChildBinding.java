/*
 * Inflates the child layout, or wraps an already inflated one, and exposes its LinearLayout root
 * and the TextView childto. Both inflate overloads end in bind, which finds childto and only then
 * calls the private constructor, so every instance holds a non-null childto.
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

/**
 * ChildBinding类用于与child.xml中的根视图结合，提供了对child.xml布局文件中所有视图的直接访问。
 * 此类实现了ViewBinding接口，简化了视图访问和数据绑定过程。
 */
public final class ChildBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView childto;

  private ChildBinding(@NonNull LinearLayout rootView, @NonNull TextView childto) {
    this.rootView = rootView;
    this.childto = childto;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters, because attach is false here. The addView below
    // does the attaching, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.childto;
      TextView childto = ViewBindings.findChildViewById(rootView, id);
      if (childto == null) {
        break missingId;
      }

      // Reached only when childto was found. A root that is a ViewGroup but not a LinearLayout
      // fails at this cast.
      return new ChildBinding((LinearLayout) rootView, childto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
