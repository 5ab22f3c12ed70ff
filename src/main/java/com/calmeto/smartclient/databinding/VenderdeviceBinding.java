/*
 * Binds the views of the venderdevice layout, a LinearLayout root holding 26 required children, to
 * typed final fields. These include an EditText, list, pie chart and image widgets. The inflate
 * overloads inflate R.layout.venderdevice, attach the root only on request, and delegate to bind.
 * bind looks up each child id in declaration order and either passes all of them to the private
 * constructor or throws an exception naming the first missing id. Fields are final and set once,
 * so a binding never changes after bind returns it.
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
import com.calmeto.smartclient.custom.chart.CircleImageView;
import com.calmeto.smartclient.custom.chart.PieChart;
import com.calmeto.smartclient.xlistview.XListView;

public final class VenderdeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout, so the layout root must be
   * that type or bind throws ClassCastException after the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addlay;

  /**
   * Typed as the app's CircleImageView. If the view under R.id.backTop is of another class, the
   * assignment in bind fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final CircleImageView backTop;

  @NonNull
  public final RelativeLayout centerLay;

  @NonNull
  public final LinearLayout checkTyple;

  @NonNull
  public final LinearLayout deviceTyple;

  @NonNull
  public final TextView devicetypleTv;

  /**
   * The only EditText in this binding. Like every field here, it refers to the live view, so text
   * read from it reflects the widget's current content.
   */
  @NonNull
  public final EditText edtext;

  @NonNull
  public final TextView gzbi;

  @NonNull
  public final TextView gzsums;

  @NonNull
  public final TextView jgbi;

  @NonNull
  public final TextView jgsums;

  /**
   * Typed as the app's XListView, so the layout must declare that class for R.id.listview, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final XListView listview;

  @NonNull
  public final TextView lxbi;

  @NonNull
  public final TextView lxsums;

  /**
   * Typed as the app's PieChart, under the same rule as listview: a view of another class under
   * R.id.piechar makes bind throw ClassCastException.
   */
  @NonNull
  public final PieChart piechar;

  @NonNull
  public final ImageView queryIv;

  @NonNull
  public final TextView queryTyple;

  @NonNull
  public final TextView sousuo;

  @NonNull
  public final TextView standbyNums;

  @NonNull
  public final TextView standbyPersent;

  /**
   * Bound as a TextView here, while other bindings in this package type R.id.status as an
   * ImageView. Each binding follows its own layout's declaration of that id.
   */
  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final ImageView xiala;

  @NonNull
  public final RelativeLayout xiugailay;

  @NonNull
  public final TextView zcbi;

  @NonNull
  public final TextView zcsums;

  /**
   * Private, so bind is the only way to create an instance. bind calls it only after all 26 views
   * have been found, so no field is ever null.
   */
  private VenderdeviceBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout addlay,
      @NonNull CircleImageView backTop, @NonNull RelativeLayout centerLay,
      @NonNull LinearLayout checkTyple, @NonNull LinearLayout deviceTyple,
      @NonNull TextView devicetypleTv, @NonNull EditText edtext, @NonNull TextView gzbi,
      @NonNull TextView gzsums, @NonNull TextView jgbi, @NonNull TextView jgsums,
      @NonNull XListView listview, @NonNull TextView lxbi, @NonNull TextView lxsums,
      @NonNull PieChart piechar, @NonNull ImageView queryIv, @NonNull TextView queryTyple,
      @NonNull TextView sousuo, @NonNull TextView standbyNums, @NonNull TextView standbyPersent,
      @NonNull TextView status, @NonNull ImageView statusIv, @NonNull ImageView xiala,
      @NonNull RelativeLayout xiugailay, @NonNull TextView zcbi, @NonNull TextView zcsums) {
    this.rootView = rootView;
    this.addlay = addlay;
    this.backTop = backTop;
    this.centerLay = centerLay;
    this.checkTyple = checkTyple;
    this.deviceTyple = deviceTyple;
    this.devicetypleTv = devicetypleTv;
    this.edtext = edtext;
    this.gzbi = gzbi;
    this.gzsums = gzsums;
    this.jgbi = jgbi;
    this.jgsums = jgsums;
    this.listview = listview;
    this.lxbi = lxbi;
    this.lxsums = lxsums;
    this.piechar = piechar;
    this.queryIv = queryIv;
    this.queryTyple = queryTyple;
    this.sousuo = sousuo;
    this.standbyNums = standbyNums;
    this.standbyPersent = standbyPersent;
    this.status = status;
    this.statusIv = statusIv;
    this.xiala = xiala;
    this.xiugailay = xiugailay;
    this.zcbi = zcbi;
    this.zcsums = zcsums;
  }

  /**
   * Returns the root stored at construction. The same object is returned on every call, and all
   * bound fields are its descendants.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the root is created detached and without parent-derived
   * layout params.
   */
  @NonNull
  public static VenderdeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenderdeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent but false for attaching lets it size root with parent's layout
    // params while leaving the decision to add it to the next step.
    View root = inflater.inflate(R.layout.venderdevice, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws NullPointerException
    // before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding searches from root, so the result is the same whether or not root was just added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static VenderdeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block holds 26 lookups in a fixed order. Each one stores its id first, so a null
    // result breaks out with id naming exactly that view. For example, if addlay, backTop and
    // centerLay are found but check_typle is not, the loop exits with id equal to
    // R.id.check_typle, and the 22 later ids are never searched.
    missingId: {
      id = R.id.addlay;
      RelativeLayout addlay = ViewBindings.findChildViewById(rootView, id);
      if (addlay == null) {
        break missingId;
      }

      id = R.id.backTop;
      CircleImageView backTop = ViewBindings.findChildViewById(rootView, id);
      if (backTop == null) {
        break missingId;
      }

      id = R.id.center_lay;
      RelativeLayout centerLay = ViewBindings.findChildViewById(rootView, id);
      if (centerLay == null) {
        break missingId;
      }

      id = R.id.check_typle;
      LinearLayout checkTyple = ViewBindings.findChildViewById(rootView, id);
      if (checkTyple == null) {
        break missingId;
      }

      id = R.id.device_typle;
      LinearLayout deviceTyple = ViewBindings.findChildViewById(rootView, id);
      if (deviceTyple == null) {
        break missingId;
      }

      id = R.id.devicetyple_tv;
      TextView devicetypleTv = ViewBindings.findChildViewById(rootView, id);
      if (devicetypleTv == null) {
        break missingId;
      }

      id = R.id.edtext;
      EditText edtext = ViewBindings.findChildViewById(rootView, id);
      if (edtext == null) {
        break missingId;
      }

      id = R.id.gzbi;
      TextView gzbi = ViewBindings.findChildViewById(rootView, id);
      if (gzbi == null) {
        break missingId;
      }

      id = R.id.gzsums;
      TextView gzsums = ViewBindings.findChildViewById(rootView, id);
      if (gzsums == null) {
        break missingId;
      }

      id = R.id.jgbi;
      TextView jgbi = ViewBindings.findChildViewById(rootView, id);
      if (jgbi == null) {
        break missingId;
      }

      id = R.id.jgsums;
      TextView jgsums = ViewBindings.findChildViewById(rootView, id);
      if (jgsums == null) {
        break missingId;
      }

      // The lookup returns whatever type the assignment asks for. A view with this id that is not
      // an XListView fails here with ClassCastException, not through the missing-id path.
      id = R.id.listview;
      XListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.lxbi;
      TextView lxbi = ViewBindings.findChildViewById(rootView, id);
      if (lxbi == null) {
        break missingId;
      }

      id = R.id.lxsums;
      TextView lxsums = ViewBindings.findChildViewById(rootView, id);
      if (lxsums == null) {
        break missingId;
      }

      id = R.id.piechar;
      PieChart piechar = ViewBindings.findChildViewById(rootView, id);
      if (piechar == null) {
        break missingId;
      }

      id = R.id.query_iv;
      ImageView queryIv = ViewBindings.findChildViewById(rootView, id);
      if (queryIv == null) {
        break missingId;
      }

      id = R.id.query_typle;
      TextView queryTyple = ViewBindings.findChildViewById(rootView, id);
      if (queryTyple == null) {
        break missingId;
      }

      id = R.id.sousuo;
      TextView sousuo = ViewBindings.findChildViewById(rootView, id);
      if (sousuo == null) {
        break missingId;
      }

      id = R.id.standby_nums;
      TextView standbyNums = ViewBindings.findChildViewById(rootView, id);
      if (standbyNums == null) {
        break missingId;
      }

      id = R.id.standby_persent;
      TextView standbyPersent = ViewBindings.findChildViewById(rootView, id);
      if (standbyPersent == null) {
        break missingId;
      }

      // The local name status holds a TextView, matching this layout's declaration of R.id.status.
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.xiala;
      ImageView xiala = ViewBindings.findChildViewById(rootView, id);
      if (xiala == null) {
        break missingId;
      }

      id = R.id.xiugailay;
      RelativeLayout xiugailay = ViewBindings.findChildViewById(rootView, id);
      if (xiugailay == null) {
        break missingId;
      }

      id = R.id.zcbi;
      TextView zcbi = ViewBindings.findChildViewById(rootView, id);
      if (zcbi == null) {
        break missingId;
      }

      id = R.id.zcsums;
      TextView zcsums = ViewBindings.findChildViewById(rootView, id);
      if (zcsums == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast to LinearLayout is the last check
      // before a complete binding is returned.
      return new VenderdeviceBinding((LinearLayout) rootView, addlay, backTop, centerLay,
          checkTyple, deviceTyple, devicetypleTv, edtext, gzbi, gzsums, jgbi, jgsums, listview,
          lxbi, lxsums, piechar, queryIv, queryTyple, sousuo, standbyNums, standbyPersent, status,
          statusIv, xiala, xiugailay, zcbi, zcsums);
    }
    // Resolves the numeric id left by the break to a name of the form package:id/entry, such as
    // one ending in id/check_typle for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. A missing view always surfaces as this
    // NullPointerException carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
