/*
 * Binds the fragment_link_dialog_router_tip layout, whose root must be a LinearLayout, to two
 * Button and three TextView fields. The one-argument inflate calls the three-argument form, which
 * inflates the layout and passes the root to bind. bind checks each required ID before the private
 * constructor stores the references.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class FragmentLinkDialogRouterTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvRebootTip;

  @NonNull
  public final TextView tvResultTip;

  private FragmentLinkDialogRouterTipBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReset, @NonNull Button btnRetry, @NonNull TextView tvCountDown,
      @NonNull TextView tvRebootTip, @NonNull TextView tvResultTip) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnRetry = btnRetry;
    this.tvCountDown = tvCountDown;
    this.tvRebootTip = tvRebootTip;
    this.tvResultTip = tvResultTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the caller owns
   * placing the returned root.
   */
  @NonNull
  public static FragmentLinkDialogRouterTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkDialogRouterTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root that bind
    // expects; if attachToParent is true, the root is added to parent afterwards, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_link_dialog_router_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btn_reset, btn_retry, tv_count_down, tv_reboot_tip and tv_result_tip in that order. The
   * first ID not found is the one named in the NullPointerException, and the root is cast to
   * LinearLayout only after all five are found.
   */
  @NonNull
  public static FragmentLinkDialogRouterTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_reboot_tip;
      TextView tvRebootTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRebootTip == null) {
        break missingId;
      }

      id = R.id.tv_result_tip;
      TextView tvResultTip = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTip == null) {
        break missingId;
      }

      return new FragmentLinkDialogRouterTipBinding((LinearLayout) rootView, btnReset, btnRetry,
          tvCountDown, tvRebootTip, tvResultTip);
    }
    // Reached only through a break, so id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
