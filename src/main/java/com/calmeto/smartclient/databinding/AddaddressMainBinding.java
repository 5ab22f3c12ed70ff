/*
 * Binds the addaddress_main layout to typed fields: a LinearLayout root with a page title, an
 * address text and tip, an address EditText, a search-result ListView, OK and cancel buttons, and
 * a back image with a RelativeLayout. inflate creates the tree and passes its root to bind, which
 * resolves nine children by id in a fixed order. The first id not found ends the lookups and is
 * reported by its resource name in a NullPointerException. An instance is therefore only built
 * when every field is non-null.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class AddaddressMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView back1;

  @NonNull
  public final RelativeLayout backLay1;

  @NonNull
  public final Button cancelbtn;

  /**
   * This binding sets no adapter; the ListView is exposed exactly as inflated.
   */
  @NonNull
  public final ListView lvSearchResult;

  @NonNull
  public final Button okbtn;

  @NonNull
  public final EditText plantaddressEtv;

  @NonNull
  public final TextView tvAddressTip;

  @NonNull
  public final TextView tvPageTitle;

  private AddaddressMainBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTv,
      @NonNull ImageView back1, @NonNull RelativeLayout backLay1, @NonNull Button cancelbtn,
      @NonNull ListView lvSearchResult, @NonNull Button okbtn, @NonNull EditText plantaddressEtv,
      @NonNull TextView tvAddressTip, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.back1 = back1;
    this.backLay1 = backLay1;
    this.cancelbtn = cancelbtn;
    this.lvSearchResult = lvSearchResult;
    this.okbtn = okbtn;
    this.plantaddressEtv = plantaddressEtv;
    this.tvAddressTip = tvAddressTip;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddaddressMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddaddressMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout's own root as the return value for bind;
    // addView attaches it afterwards only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.addaddress_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddaddressMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break skips the constructor call and goes to the error path with id still naming the
    // view just searched. For example, if every view up to okbtn is found but plantaddress_etv is
    // not, the message names plantaddress_etv and tv_address_tip and tv_page_title are never
    // searched.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.back1;
      ImageView back1 = ViewBindings.findChildViewById(rootView, id);
      if (back1 == null) {
        break missingId;
      }

      id = R.id.back_lay1;
      RelativeLayout backLay1 = ViewBindings.findChildViewById(rootView, id);
      if (backLay1 == null) {
        break missingId;
      }

      id = R.id.cancelbtn;
      Button cancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelbtn == null) {
        break missingId;
      }

      id = R.id.lv_search_result;
      ListView lvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (lvSearchResult == null) {
        break missingId;
      }

      id = R.id.okbtn;
      Button okbtn = ViewBindings.findChildViewById(rootView, id);
      if (okbtn == null) {
        break missingId;
      }

      id = R.id.plantaddress_etv;
      EditText plantaddressEtv = ViewBindings.findChildViewById(rootView, id);
      if (plantaddressEtv == null) {
        break missingId;
      }

      id = R.id.tv_address_tip;
      TextView tvAddressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTip == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Requires the tree's root to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new AddaddressMainBinding((LinearLayout) rootView, addressTv, back1, backLay1,
          cancelbtn, lvSearchResult, okbtn, plantaddressEtv, tvAddressTip, tvPageTitle);
    }
    // The failed id is turned into its full resource name so the message states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
