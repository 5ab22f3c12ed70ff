/*
 * Binds the vender_admin layout to typed view references. inflate builds the tree from
 * R.layout.vender_admin, optionally attaches it to a parent, then hands the root to bind. bind
 * looks up twenty required child views by id and passes them, with the root, into the private
 * constructor. A lookup that returns null stops bind at once and throws a NullPointerException
 * naming that resource id, so an instance exists only when every view was found. Instances hold
 * nothing but these final references, and getRoot returns the LinearLayout at the top of the tree.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.AutofitTextView;
import com.calmeto.smartclient.xlistview.XListView;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

/**
 * Callers can get instances only through inflate or bind, because the constructor is private; each
 * public field is final and set once from the lookups in bind.
 */
public final class VenderAdminBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to LinearLayout; a root of any other type
   * makes bind fail with ClassCastException after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView devSearchTypeTv;

  @NonNull
  public final TextView dianzhanyezhu;

  @NonNull
  public final EditText edtext;

  @NonNull
  public final TextView guanlitv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivAddGroup;

  @NonNull
  public final ImageView ivManage;

  @NonNull
  public final XListView jingxiaolistview;

  @NonNull
  public final AutofitTextView jingxiaos;

  @NonNull
  public final TextView jxslb;

  @NonNull
  public final LinearLayout llSearchType;

  @NonNull
  public final PullToRefreshExpandableListView pullRefreshExpandableList;

  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final ImageView searchTypeIv;

  @NonNull
  public final TextView sousuo;

  @NonNull
  public final RelativeLayout topLfet;

  @NonNull
  public final RelativeLayout toprightView;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final XListView xlvSearchResult;

  @NonNull
  public final XListView yezhulistview;

  /**
   * Stores each found view unchanged; bind supplies them in the order the fields are declared, so
   * adding a view means adding a field, a parameter and a lookup together.
   */
  private VenderAdminBinding(@NonNull LinearLayout rootView, @NonNull TextView devSearchTypeTv,
      @NonNull TextView dianzhanyezhu, @NonNull EditText edtext, @NonNull TextView guanlitv,
      @NonNull ImageView iv, @NonNull ImageView ivAddGroup, @NonNull ImageView ivManage,
      @NonNull XListView jingxiaolistview, @NonNull AutofitTextView jingxiaos,
      @NonNull TextView jxslb, @NonNull LinearLayout llSearchType,
      @NonNull PullToRefreshExpandableListView pullRefreshExpandableList,
      @NonNull RelativeLayout rlGroup, @NonNull ImageView searchTypeIv, @NonNull TextView sousuo,
      @NonNull RelativeLayout topLfet, @NonNull RelativeLayout toprightView,
      @NonNull TextView tvGroup, @NonNull XListView xlvSearchResult, @NonNull XListView yezhulistview) {
    this.rootView = rootView;
    this.devSearchTypeTv = devSearchTypeTv;
    this.dianzhanyezhu = dianzhanyezhu;
    this.edtext = edtext;
    this.guanlitv = guanlitv;
    this.iv = iv;
    this.ivAddGroup = ivAddGroup;
    this.ivManage = ivManage;
    this.jingxiaolistview = jingxiaolistview;
    this.jingxiaos = jingxiaos;
    this.jxslb = jxslb;
    this.llSearchType = llSearchType;
    this.pullRefreshExpandableList = pullRefreshExpandableList;
    this.rlGroup = rlGroup;
    this.searchTypeIv = searchTypeIv;
    this.sousuo = sousuo;
    this.topLfet = topLfet;
    this.toprightView = toprightView;
    this.tvGroup = tvGroup;
    this.xlvSearchResult = xlvSearchResult;
    this.yezhulistview = yezhulistview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenderAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenderAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root;
    // attaching is done by hand below, so root stays the inflated layout rather than becoming the
    // parent.
    View root = inflater.inflate(R.layout.vender_admin, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenderAdminBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id held in "id" for the error below.
    int id;
    // Lookups run in field order and the first failure wins: if both dianzhanyezhu and edtext are
    // absent, id still holds R.id.dianzhanyezhu when the break happens, so only that name reaches
    // the message.
    missingId: {
      id = R.id.dev_search_type_tv;
      // findChildViewById searches below rootView; a view with this id but of another class fails
      // at the assignment with ClassCastException instead of reaching the null check.
      TextView devSearchTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (devSearchTypeTv == null) {
        break missingId;
      }

      id = R.id.dianzhanyezhu;
      TextView dianzhanyezhu = ViewBindings.findChildViewById(rootView, id);
      if (dianzhanyezhu == null) {
        break missingId;
      }

      id = R.id.edtext;
      EditText edtext = ViewBindings.findChildViewById(rootView, id);
      if (edtext == null) {
        break missingId;
      }

      id = R.id.guanlitv;
      TextView guanlitv = ViewBindings.findChildViewById(rootView, id);
      if (guanlitv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_add_group;
      ImageView ivAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivAddGroup == null) {
        break missingId;
      }

      id = R.id.iv_manage;
      ImageView ivManage = ViewBindings.findChildViewById(rootView, id);
      if (ivManage == null) {
        break missingId;
      }

      id = R.id.jingxiaolistview;
      XListView jingxiaolistview = ViewBindings.findChildViewById(rootView, id);
      if (jingxiaolistview == null) {
        break missingId;
      }

      id = R.id.jingxiaos;
      AutofitTextView jingxiaos = ViewBindings.findChildViewById(rootView, id);
      if (jingxiaos == null) {
        break missingId;
      }

      id = R.id.jxslb;
      TextView jxslb = ViewBindings.findChildViewById(rootView, id);
      if (jxslb == null) {
        break missingId;
      }

      id = R.id.ll_search_type;
      LinearLayout llSearchType = ViewBindings.findChildViewById(rootView, id);
      if (llSearchType == null) {
        break missingId;
      }

      id = R.id.pull_refresh_expandable_list;
      PullToRefreshExpandableListView pullRefreshExpandableList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshExpandableList == null) {
        break missingId;
      }

      id = R.id.rl_group;
      RelativeLayout rlGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlGroup == null) {
        break missingId;
      }

      id = R.id.search_type_iv;
      ImageView searchTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeIv == null) {
        break missingId;
      }

      id = R.id.sousuo;
      TextView sousuo = ViewBindings.findChildViewById(rootView, id);
      if (sousuo == null) {
        break missingId;
      }

      id = R.id.top_lfet;
      RelativeLayout topLfet = ViewBindings.findChildViewById(rootView, id);
      if (topLfet == null) {
        break missingId;
      }

      id = R.id.topright_view;
      RelativeLayout toprightView = ViewBindings.findChildViewById(rootView, id);
      if (toprightView == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.xlv_search_result;
      XListView xlvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (xlvSearchResult == null) {
        break missingId;
      }

      id = R.id.yezhulistview;
      XListView yezhulistview = ViewBindings.findChildViewById(rootView, id);
      if (yezhulistview == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views; the cast assumes the layout's top
      // element is a LinearLayout.
      return new VenderAdminBinding((LinearLayout) rootView, devSearchTypeTv, dianzhanyezhu, edtext,
          guanlitv, iv, ivAddGroup, ivManage, jingxiaolistview, jingxiaos, jxslb, llSearchType,
          pullRefreshExpandableList, rlGroup, searchTypeIv, sousuo, topLfet, toprightView, tvGroup,
          xlvSearchResult, yezhulistview);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // form, so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise made by bind and both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
