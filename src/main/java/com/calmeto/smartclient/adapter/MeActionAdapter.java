/*
 * RecyclerView adapter for a list of action entries, each with a name, an icon and an optional
 * direction arrow. The right side shows either a plain value or an unread-count badge, and an
 * update marker can be shown too. onBindViewHolder picks the right-side mode from rightData and
 * isMessage, and resets the root layout's margins on every bind.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.MeActionBean;

import java.util.List;

public class MeActionAdapter extends RecyclerView.Adapter<MeActionAdapter.VH> {
    private List<MeActionBean> data;

    public MeActionAdapter(List<MeActionBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        // Inflating with a null root drops any layout params declared on the item's root in XML.
        View view = View.inflate(parentContext, R.layout.item_me_aciton_list_item, null);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        MeActionBean bean = data.get(position);
        holder.itemName.setText(bean.name);
        holder.itemImg.setImageDrawable(bean.imageDrawable);

        holder.rightIv.setVisibility(bean.isShowDirection ? View.VISIBLE : View.GONE);

        // There are three cases: null rightData hides both views; a message entry with non-empty
        // text shows the badge; otherwise the plain text shows. For example, isMessage with
        // rightData "" falls to the plain-text branch and shows empty text.
        if (bean.rightData != null) {
            holder.rightDataTv.setVisibility(View.VISIBLE);
            if (bean.isMessage && !TextUtils.isEmpty(bean.rightData)){
                holder.unreadMessageSize.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the text view's space, so the row layout does
                // not shift when the badge is shown.
                holder.rightDataTv.setVisibility(View.INVISIBLE);
                holder.unreadMessageSize.setText(bean.rightData);
            } else {
                holder.unreadMessageSize.setVisibility(View.INVISIBLE);
                holder.rightDataTv.setVisibility(View.VISIBLE);
                holder.rightDataTv.setText(bean.rightData);
            }
        } else {
            holder.rightDataTv.setVisibility(View.GONE);
            holder.unreadMessageSize.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the marker's space whether or not an update exists.
        holder.updateTips.setVisibility(bean.hasUpdate ? View.VISIBLE : View.INVISIBLE);
        // With false the margins are zero; every bind still replaces rootLayout's params with new
        // MATCH_PARENT by WRAP_CONTENT LinearLayout params.
        setMargin(holder, false);
    }

    private void setMargin(VH holder, boolean setMargin) {
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (setMargin) {
            // setMargins takes pixels, so this top margin is 20 px regardless of screen density.
            layoutParams.setMargins(0, 20, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        holder.rootLayout.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty RecyclerView instead of a crash.
        return data != null ? data.size() : 0;
    }

    /**
     * Looks up every child view once per inflated item so binding only sets values.
     */
    public class VH extends RecyclerView.ViewHolder{
        TextView itemName;
        ImageView itemImg;
        TextView rightDataTv;
        ImageView rightIv;
        ImageView updateTips;
        ConstraintLayout rootLayout;
        TextView unreadMessageSize;
        VH(View view) {
            super(view);
            itemName = view.findViewById(R.id.item_name_tv);
            itemImg = view.findViewById(R.id.item_img_iv);
            rightDataTv = view.findViewById(R.id.item_right_data_tv);
            rightIv = view.findViewById(R.id.item_right_iv);
            updateTips = view.findViewById(R.id.item_update_tips);
            rootLayout = view.findViewById(R.id.root_layout);
            unreadMessageSize = view.findViewById(R.id.unreadMessageSize);
        }
    }
}
