/*
 * Binds a small layout holding one TextView to a typed field. inflate builds
 * R.layout.protocol_item and passes the root to bind, which looks up protocol_name and throws if
 * it is absent. The result keeps that TextView and the RelativeLayout root.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ProtocolItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView protocolName;

  private ProtocolItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView protocolName) {
    this.rootView = rootView;
    this.protocolName = protocolName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.protocol_item, parent, false);
    // A true flag needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocolItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.protocol_name;
      TextView protocolName = ViewBindings.findChildViewById(rootView, id);
      if (protocolName == null) {
        break missingId;
      }

      // Built only after protocol_name is found; the root must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new ProtocolItemBinding((RelativeLayout) rootView, protocolName);
    }
    // With a single lookup, id here is always protocol_name, so the message always names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
