/*
 * Binds each CheckBean to a row that shows its itemName and a check icon that is visible only
 * while isCheck is true. It keeps the caller's list reference, so the activity's changes show
 * after a notify call.
 */
package com.calmeto.changelanguagelib.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.changelanguagelib.R;

import java.util.List;

public class ChangeLanguageAdapter extends RecyclerView.Adapter<ChangeLanguageAdapter.LanguageViewHolder> {
    private List<CheckBean> list;
    public ChangeLanguageAdapter(List<CheckBean> li){
        list=li;
    }
    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.lib_item_change_language_layout,parent,false);
        return new LanguageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        // With a null or short list or a null bean, binding is skipped, and a recycled row keeps
        // whatever it showed before.
        if(list==null||list.size()<=position)return;
        CheckBean bean=list.get(position);
        if(bean==null)return;
        holder.itemName.setText(bean.itemName);
        holder.checkStatusIv.setVisibility(bean.isCheck?View.VISIBLE:View.GONE);
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    /**
     * Looks up the name text and check icon once for each inflated row.
     */
    class LanguageViewHolder extends RecyclerView.ViewHolder {
        TextView itemName;
        ImageView checkStatusIv;
        LanguageViewHolder(View itemView) {
            super(itemView);
            itemName=itemView.findViewById(R.id.item_language_name);
            checkStatusIv=itemView.findViewById(R.id.item_language_check_status_iv);

        }
    }
}
