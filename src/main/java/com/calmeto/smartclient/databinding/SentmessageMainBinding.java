/*
 * Binds the sentmessage_main tree, a LinearLayout root whose named views are exposed as final
 * fields, one of them a nested binding. inflate builds the tree from R.layout.sentmessage_main and
 * hands its root to bind, which looks up each required id in order. The view found under lay2 is
 * not stored directly. It is passed to SentmessageBinding.bind, so lay2 holds a second binding
 * over that subtree, and its views are reached as lay2.duanxinEd and so on. Any missing id, outer
 * or inner, ends binding with a NullPointerException that names it.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class SentmessageMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final RelativeLayout duanxinLay;

    @NonNull
    public final RelativeLayout emailLay;

    @NonNull
    public final TextView iv1;

    @NonNull
    public final TextView iv2;

    @NonNull
    public final LinearLayout lay1;

    /**
     * Holds a binding, not a View; its getRoot returns the LinearLayout found under the lay2 id.
     */
    @NonNull
    public final SentmessageBinding lay2;

    @NonNull
    public final TextView qqStatus;

    @NonNull
    public final TextView tipsTv;

    @NonNull
    public final RelativeLayout weixinLay;

    @NonNull
    public final Button weixinbtn;

    @NonNull
    public final RelativeLayout xiugaimimaLay;

    @NonNull
    public final ImageView yunxuphone;

    /**
     * binding_lay2 arrives already bound, so the nested views are as non-null as the outer ones.
     */
    private SentmessageMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull RelativeLayout duanxinLay, @NonNull RelativeLayout emailLay, @NonNull TextView iv1,
            @NonNull TextView iv2, @NonNull LinearLayout lay1, @NonNull SentmessageBinding lay2,
            @NonNull TextView qqStatus, @NonNull TextView tipsTv, @NonNull RelativeLayout weixinLay,
            @NonNull Button weixinbtn, @NonNull RelativeLayout xiugaimimaLay, @NonNull ImageView yunxuphone) {
        this.rootView = rootView;
        this.back = back;
        this.duanxinLay = duanxinLay;
        this.emailLay = emailLay;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.lay1 = lay1;
        this.lay2 = lay2;
        this.qqStatus = qqStatus;
        this.tipsTv = tipsTv;
        this.weixinLay = weixinLay;
        this.weixinbtn = weixinbtn;
        this.xiugaimimaLay = xiugaimimaLay;
        this.yunxuphone = yunxuphone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SentmessageMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SentmessageMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation returns the LinearLayout root itself, which bind needs for its final
        // cast. Attaching with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.sentmessage_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SentmessageMainBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.duanxin_lay;
            RelativeLayout duanxinLay = ViewBindings.findChildViewById(rootView, id);
            if (duanxinLay == null) {
                break missingId;
            }

            id = R.id.email_lay;
            RelativeLayout emailLay = ViewBindings.findChildViewById(rootView, id);
            if (emailLay == null) {
                break missingId;
            }

            id = R.id.iv1;
            // Typed as TextView, so a view of another class under this id throws
            // ClassCastException at this assignment.
            TextView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv2;
            TextView iv2 = ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.lay1;
            LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
            if (lay1 == null) {
                break missingId;
            }

            id = R.id.lay2;
            // Looked up as a plain View because only its presence is checked here; its type and
            // contents are checked by the nested bind.
            View lay2 = ViewBindings.findChildViewById(rootView, id);
            if (lay2 == null) {
                break missingId;
            }
            // If lay2 is not a LinearLayout or lacks any of its eight ids, SentmessageBinding.bind
            // throws and names the inner id. That exception propagates out, so the id variable
            // here is never reported. This runs before qq_status is looked up, so a broken
            // included tree is reported ahead of any later missing outer view.
            SentmessageBinding binding_lay2 = SentmessageBinding.bind(lay2);

            id = R.id.qq_status;
            TextView qqStatus = ViewBindings.findChildViewById(rootView, id);
            if (qqStatus == null) {
                break missingId;
            }

            id = R.id.tips_tv;
            TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
            if (tipsTv == null) {
                break missingId;
            }

            id = R.id.weixin_lay;
            RelativeLayout weixinLay = ViewBindings.findChildViewById(rootView, id);
            if (weixinLay == null) {
                break missingId;
            }

            id = R.id.weixinbtn;
            Button weixinbtn = ViewBindings.findChildViewById(rootView, id);
            if (weixinbtn == null) {
                break missingId;
            }

            id = R.id.xiugaimima_lay;
            RelativeLayout xiugaimimaLay = ViewBindings.findChildViewById(rootView, id);
            if (xiugaimimaLay == null) {
                break missingId;
            }

            id = R.id.yunxuphone;
            ImageView yunxuphone = ViewBindings.findChildViewById(rootView, id);
            if (yunxuphone == null) {
                break missingId;
            }

            // Both the nested binding and every outer lookup are complete here, so every field,
            // including lay2's inner views, is non-null.
            return new SentmessageMainBinding((LinearLayout) rootView, back, duanxinLay, emailLay, iv1, iv2, lay1,
                    binding_lay2, qqStatus, tipsTv, weixinLay, weixinbtn, xiugaimimaLay, yunxuphone);
        }
        // For example, if tips_tv is absent, id still holds R.id.tips_tv and the message ends with
        // id/tips_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
