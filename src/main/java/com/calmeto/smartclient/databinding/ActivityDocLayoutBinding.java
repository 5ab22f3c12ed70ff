/*
 * Binds the document list screen: a search field, a RecyclerView, a SmartRefreshLayout, advisory
 * and submit controls, and an included action bar held as a nested binding. Both inflate overloads
 * end in bind. bind looks the eight children up in a fixed order under a ConstraintLayout root and
 * throws on the first absent id, so a returned instance has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityDocLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot and not public, unlike the views and the nested title binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button advisoryBtn;

  @NonNull
  public final TextView advisoryTvTips;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final EditText docSearchEt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView submitTv;

  /**
   * Wraps the included action bar; its own children are reached through this binding, not through
   * fields here.
   */
  @NonNull
  public final CommonActionBarBinding titleLayout;

  /**
   * Private: the only caller is bind, after every argument has passed its null check.
   */
  private ActivityDocLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button advisoryBtn, @NonNull TextView advisoryTvTips,
      @NonNull RelativeLayout btnLayout, @NonNull EditText docSearchEt,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView submitTv, @NonNull CommonActionBarBinding titleLayout) {
    this.rootView = rootView;
    this.advisoryBtn = advisoryBtn;
    this.advisoryTvTips = advisoryTvTips;
    this.btnLayout = btnLayout;
    this.docSearchEt = docSearchEt;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.submitTv = submitTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with a null parent and attachToParent false, so the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the check below does it on request, and that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_doc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both doc_search_et and submit_tv absent,
      // the message names doc_search_et.
      id = R.id.advisory_btn;
      Button advisoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (advisoryBtn == null) {
        break missingId;
      }

      id = R.id.advisory_tv_tips;
      TextView advisoryTvTips = ViewBindings.findChildViewById(rootView, id);
      if (advisoryTvTips == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.doc_search_et;
      EditText docSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (docSearchEt == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Typed as the library's SmartRefreshLayout; the assignment casts, so a view of another
      // class at this id throws a ClassCastException instead of reaching the null check.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // title_layout is the last lookup, so the nested binding is built only after all seven views
      // before it were found.
      CommonActionBarBinding binding_titleLayout = CommonActionBarBinding.bind(titleLayout);

      return new ActivityDocLayoutBinding((ConstraintLayout) rootView, advisoryBtn, advisoryTvTips,
          btnLayout, docSearchEt, recyclerView, refreshLayout, submitTv, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
