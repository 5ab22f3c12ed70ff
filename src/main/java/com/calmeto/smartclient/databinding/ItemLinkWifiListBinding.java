/*
 * Binds the item_link_wifi_list layout: a LinearLayout root with the SSID_Text and Sec_Text text
 * views, the Select_Button radio button and the Signal_Image image view. An instance comes either
 * from inflate, which inflates and delegates, or directly from bind, which looks up the four
 * children under the root. Either all four are found and a binding is returned, or a
 * NullPointerException naming the first absent id is thrown, so no partially filled instance
 * exists.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ItemLinkWifiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView SSIDText;

  @NonNull
  public final TextView SecText;

  @NonNull
  public final RadioButton SelectButton;

  @NonNull
  public final ImageView SignalImage;

  private ItemLinkWifiListBinding(@NonNull LinearLayout rootView, @NonNull TextView SSIDText,
      @NonNull TextView SecText, @NonNull RadioButton SelectButton,
      @NonNull ImageView SignalImage) {
    this.rootView = rootView;
    this.SSIDText = SSIDText;
    this.SecText = SecText;
    this.SelectButton = SelectButton;
    this.SignalImage = SignalImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_link_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkWifiListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      // The four ids are checked in this fixed order. Changing the order only changes which id is
      // reported when more than one is missing, not the result when all are present.
      id = R.id.SSID_Text;
      TextView SSIDText = ViewBindings.findChildViewById(rootView, id);
      if (SSIDText == null) {
        break missingId;
      }

      id = R.id.Sec_Text;
      TextView SecText = ViewBindings.findChildViewById(rootView, id);
      if (SecText == null) {
        break missingId;
      }

      id = R.id.Select_Button;
      RadioButton SelectButton = ViewBindings.findChildViewById(rootView, id);
      if (SelectButton == null) {
        break missingId;
      }

      id = R.id.Signal_Image;
      ImageView SignalImage = ViewBindings.findChildViewById(rootView, id);
      if (SignalImage == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; SSIDText and SecText share the
      // TextView type, so swapping them would still compile but would bind each view to the wrong
      // field.
      return new ItemLinkWifiListBinding((LinearLayout) rootView, SSIDText, SecText, SelectButton,
          SignalImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
