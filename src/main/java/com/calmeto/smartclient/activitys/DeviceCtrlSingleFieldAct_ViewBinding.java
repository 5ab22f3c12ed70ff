/*
 * Binds nine views of DeviceCtrlSingleFieldAct straight into activity fields without attaching any
 * click listeners. The views include an enum value list, an input field with its unit and hint
 * labels, and tips text. With no listeners to undo, unbind only nulls the fields, and it throws if
 * the binding was already cleared.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class DeviceCtrlSingleFieldAct_ViewBinding implements Unbinder {
  private DeviceCtrlSingleFieldAct target;

  public DeviceCtrlSingleFieldAct_ViewBinding(DeviceCtrlSingleFieldAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceCtrlSingleFieldAct_ViewBinding(DeviceCtrlSingleFieldAct target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view class throws IllegalStateException
    // with the quoted field name.
    target.enumFieldValsLv = Utils.findRequiredViewAsType(source, R.id.lv_enum_field_vals, "field 'enumFieldValsLv'", ListView.class);
    target.inputFieldEt = Utils.findRequiredViewAsType(source, R.id.et_field_value, "field 'inputFieldEt'", EditText.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.tv_field_unit, "field 'unitTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_field_name, "field 'titleTv'", TextView.class);
    target.valueHintTv = Utils.findRequiredViewAsType(source, R.id.et_field_hint_value, "field 'valueHintTv'", TextView.class);
    // setView and backView are kept as plain View with no cast, so any view class at tv_set and
    // rl_back is accepted.
    target.setView = Utils.findRequiredView(source, R.id.tv_set, "field 'setView'");
    target.backView = Utils.findRequiredView(source, R.id.rl_back, "field 'backView'");
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsTv'", TextView.class);
    target.tipsTag = Utils.findRequiredViewAsType(source, R.id.tv_tips_tag, "field 'tipsTag'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceCtrlSingleFieldAct target = this.target;
    // target is nulled next, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enumFieldValsLv = null;
    target.inputFieldEt = null;
    target.unitTv = null;
    target.titleTv = null;
    target.valueHintTv = null;
    target.setView = null;
    target.backView = null;
    target.tipsTv = null;
    target.tipsTag = null;
  }
}
