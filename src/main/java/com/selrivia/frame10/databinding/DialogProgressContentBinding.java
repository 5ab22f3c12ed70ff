/*
 * Binds the dialog_progress_content layout, whose LinearLayout root holds a TextView and a
 * ProgressImageView. inflate builds the view tree and passes it to bind, which resolves both
 * children by id before constructing the binding with its final fields.
 */
package com.selrivia.frame10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivia.frame10.R;
import com.selrivia.frame10.design.ProgressImageView;

/**
 * A view binding for the dialog_progress_content.xml layout file.
 */
public final class DialogProgressContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ProgressImageView viewListEmptyProgress;

  private DialogProgressContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull ProgressImageView viewListEmptyProgress) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.viewListEmptyProgress = viewListEmptyProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root view itself comes back for bind to cast. When attachToParent
    // is true the root is added manually, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_progress_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressContentBinding bind(@NonNull View rootView) {
    int id;
    // tv_content is checked before view_list_empty_progress; if both are missing, the exception
    // names only tv_content because the break happens at the first null.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_list_empty_progress;
      ProgressImageView viewListEmptyProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewListEmptyProgress == null) {
        break missingId;
      }

      return new DialogProgressContentBinding((LinearLayout) rootView, tvContent,
          viewListEmptyProgress);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
