/*
 * Binds a LinearLayout-rooted dialog layout with four TextViews: title, content, cancel and
 * submit. inflate builds the tree and delegates to bind. bind finds each TextView below the root
 * and constructs the binding only when all four exist; otherwise it throws a NullPointerException
 * naming the first absent id.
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
 * CommomAlertDialogLayoutBinding类实现了ViewBinding接口，用于绑定commom_alert_dialog_layout.xml布局文件中的视图。
 * 该类通过inflate方法和bind方法，允许开发者无需使用findViewById方法就能直接访问布局文件中的视图组件。
 */
public final class CommomAlertDialogLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cancel;

  public final TextView content;

  public final TextView submit;

  public final TextView title;

  private CommomAlertDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView content, @NonNull TextView submit, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.submit = submit;
    this.title = title;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommomAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommomAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Attachment is a separate addView, so passing
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.commom_alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommomAlertDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run cancel, content, submit, title, and id is overwritten before each so the break
      // leaves the failing id in place. If content and title were both absent, content is reported
      // because its check comes first.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four views are found.
      return new CommomAlertDialogLayoutBinding((LinearLayout) rootView, cancel, content, submit,
          title);
    }
    // getResourceName converts the id into its resource name, so the exception message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
