/*
 * RecyclerView adapter listing CheckBean language entries, each row showing itemName and a tick
 * image only when isCheck is true. Tapping a row passes its bean and position to the caller's
 * OnItemClickListener. The adapter never changes isCheck itself, so ticks move only after the
 * beans are updated and the affected rows are bound again.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.CheckBean;

import java.util.List;

public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder> {
    private List<CheckBean> languages;
    private OnItemClickListener listener;
    private Context context;

    public LanguageListAdapter(Context context,List<CheckBean> languages, OnItemClickListener listener) {
        this.context = context;
        this.languages = languages;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false applies the parent's layout params while leaving RecyclerView
        // to attach the row.
        View view = LayoutInflater.from(context).inflate(R.layout.language_list_item, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        holder.bind(languages.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so it must be non-null.
        return languages.size();
    }

    public interface OnItemClickListener {
        void onItemClick(CheckBean language, int position);
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        private TextView languageTextView;
        private ImageView languageImageView;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            languageTextView = itemView.findViewById(R.id.tv_router_name);
            languageImageView = itemView.findViewById(R.id.iv_green_nike);
        }

        public void bind(final CheckBean language, final int position, final OnItemClickListener listener) {
            languageTextView.setText(language.itemName);
            // Visibility is set on every bind because holders are reused for other languages.
            languageImageView.setVisibility(language.isCheck ? View.VISIBLE : View.GONE);

            // Each bind replaces the row's click listener, so a tap reports the bean and the
            // position captured when the row was last bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(language, position);
                }
            });
        }
    }
}
