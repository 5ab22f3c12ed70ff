/*
 * Binds the layout_title resource to typed fields: two ImageViews, an inner ConstraintLayout and
 * two TextViews under a ConstraintLayout root. Both inflate overloads inflate the resource and
 * hand its root to bind, which can also be called on an existing root. bind resolves iv_finish,
 * iv_help, title_container, tv_confirm and tv_title_name in that order. It returns a binding only
 * when all five are found, otherwise it throws, naming the first missing id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class LayoutTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivHelp;

  /**
   * This is a nested container found by id. It is distinct from rootView, which getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitleName;

  private LayoutTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFinish,
      @NonNull ImageView ivHelp, @NonNull ConstraintLayout titleContainer,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.ivHelp = ivHelp;
    this.titleContainer = titleContainer;
    this.tvConfirm = tvConfirm;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The attach below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it on the failing id. For example, if
    // iv_help is absent, only iv_finish has been found, and the exception names iv_help.
    missingId: {
      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // The arguments are positional: ivFinish and ivHelp are both ImageViews, and tvConfirm and
      // tvTitleName are both TextViews. Swapping either pair would compile but would bind the
      // wrong views. The cast fails unless the root is a ConstraintLayout.
      return new LayoutTitleBinding((ConstraintLayout) rootView, ivFinish, ivHelp, titleContainer,
          tvConfirm, tvTitleName);
    }
    // The failing id is turned into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
