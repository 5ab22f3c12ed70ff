/*
 * Binds the addcollect_main layout: a RelativeLayout root with a back container, two EditTexts, an
 * OK button and a title TextView. inflate creates the view tree and hands its root to bind. bind
 * looks up the five children in order and fails on the first one it cannot find, so every field of
 * a built binding refers to a view in that tree.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class AddcollectMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout child distinct from the RelativeLayout root; the root is kept only in the
   * private rootView and returned by getRoot.
   */
  @NonNull
  public final RelativeLayout backLay;

  @NonNull
  public final EditText nameEdt;

  @NonNull
  public final Button okbtn;

  @NonNull
  public final EditText pnEdt;

  @NonNull
  public final TextView tvTitle;

  private AddcollectMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backLay,
      @NonNull EditText nameEdt, @NonNull Button okbtn, @NonNull EditText pnEdt,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backLay = backLay;
    this.nameEdt = nameEdt;
    this.okbtn = okbtn;
    this.pnEdt = pnEdt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddcollectMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddcollectMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; addView then attaches it, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.addcollect_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddcollectMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On any null lookup the break skips the constructor and leaves the failing id in id. For
    // example, a tree lacking pn_edt yields a message naming pn_edt, and tv_title is never
    // searched.
    missingId: {
      id = R.id.back_lay;
      RelativeLayout backLay = ViewBindings.findChildViewById(rootView, id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.name_edt;
      EditText nameEdt = ViewBindings.findChildViewById(rootView, id);
      if (nameEdt == null) {
        break missingId;
      }

      id = R.id.okbtn;
      Button okbtn = ViewBindings.findChildViewById(rootView, id);
      if (okbtn == null) {
        break missingId;
      }

      id = R.id.pn_edt;
      EditText pnEdt = ViewBindings.findChildViewById(rootView, id);
      if (pnEdt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new AddcollectMainBinding((RelativeLayout) rootView, backLay, nameEdt, okbtn, pnEdt,
          tvTitle);
    }
    // Reached only after a break; the resource name of the failed id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
