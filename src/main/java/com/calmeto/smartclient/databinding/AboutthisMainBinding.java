/*
 * Gives typed access to the five children of the aboutthis_main layout, whose root must be a
 * LinearLayout. inflate builds the view tree and passes it to bind. bind checks each id and
 * creates the binding only when all of them are present; otherwise it throws with the name of the
 * first missing id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class AboutthisMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutMeShareTv;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView banbenhao;

  @NonNull
  public final TextView policyTv;

  @NonNull
  public final TextView tv;

  /**
   * Private, so every instance comes from bind with all five references already checked non-null.
   */
  private AboutthisMainBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutMeShareTv,
      @NonNull ImageView back, @NonNull TextView banbenhao, @NonNull TextView policyTv,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.aboutMeShareTv = aboutMeShareTv;
    this.back = back;
    this.banbenhao = banbenhao;
    this.policyTv = policyTv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutthisMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutthisMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater only uses parent for layout params.
    View root = inflater.inflate(R.layout.aboutthis_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutthisMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break exits with id still naming the failed lookup. For example, if back is absent, id is
    // R.id.back and the throw reports that name; when all five lookups succeed, the return skips
    // the throw.
    missingId: {
      id = R.id.about_me_share_tv;
      TextView aboutMeShareTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutMeShareTv == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.banbenhao;
      TextView banbenhao = ViewBindings.findChildViewById(rootView, id);
      if (banbenhao == null) {
        break missingId;
      }

      id = R.id.policy_tv;
      TextView policyTv = ViewBindings.findChildViewById(rootView, id);
      if (policyTv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind is given a root of another type.
      return new AboutthisMainBinding((LinearLayout) rootView, aboutMeShareTv, back, banbenhao,
          policyTv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
