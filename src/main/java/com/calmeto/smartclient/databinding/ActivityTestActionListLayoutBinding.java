/*
 * Binds the three TextViews of activity_test_action_list_layout, whose root is a LinearLayout.
 * inflate creates the view tree and passes its root to bind, which resolves each child by id and
 * builds the binding only when all three are present. When one is missing, bind throws with the
 * resource name of the first id not found.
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

public final class ActivityTestActionListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView testListMsgQueryTv;

  @NonNull
  public final TextView testListNetworkSettingTv;

  @NonNull
  public final TextView testListSwitchLanguageTv;

  /**
   * Private, so only bind creates instances, after it has confirmed all three TextViews exist
   * under rootView.
   */
  private ActivityTestActionListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView testListMsgQueryTv, @NonNull TextView testListNetworkSettingTv,
      @NonNull TextView testListSwitchLanguageTv) {
    this.rootView = rootView;
    this.testListMsgQueryTv = testListMsgQueryTv;
    this.testListNetworkSettingTv = testListNetworkSettingTv;
    this.testListSwitchLanguageTv = testListSwitchLanguageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestActionListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestActionListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root rather than the parent; when
    // attachToParent is true the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_test_action_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestActionListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that failed; lookups
      // run in constructor order, so only the first missing view is reported.
      id = R.id.test_list_msg_query_tv;
      TextView testListMsgQueryTv = ViewBindings.findChildViewById(rootView, id);
      if (testListMsgQueryTv == null) {
        break missingId;
      }

      id = R.id.test_list_network_setting_tv;
      TextView testListNetworkSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (testListNetworkSettingTv == null) {
        break missingId;
      }

      id = R.id.test_list_switch_language_tv;
      TextView testListSwitchLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (testListSwitchLanguageTv == null) {
        break missingId;
      }

      // Casting to LinearLayout means a root of any other type fails here with ClassCastException.
      return new ActivityTestActionListLayoutBinding((LinearLayout) rootView, testListMsgQueryTv,
          testListNetworkSettingTv, testListSwitchLanguageTv);
    }
    // The numeric id is turned into its resource name so the exception message reads as the
    // layout's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
