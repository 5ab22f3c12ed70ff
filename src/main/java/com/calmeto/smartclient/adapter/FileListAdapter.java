/*
 * Shows FileBean entries in rows with a bitmap thumbnail, the name and the time. The generated
 * binding itself is stored as the row tag. A recycled row reuses that binding instead of inflating
 * again or looking up views.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calmeto.smartclient.bean.FileBean;
import com.calmeto.smartclient.databinding.FileListItemLayoutBinding;

import java.util.List;

/**
 * The saved snapshots, one row each: thumbnail, file name and the time it was taken.
 */
public class FileListAdapter extends BaseAdapter {
    private Context context;
    private List<FileBean> data;

    public FileListAdapter(Context context, List<FileBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileListItemLayoutBinding binding;
        if (convertView == null) {
            binding = FileListItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (FileListItemLayoutBinding) convertView.getTag();
        }
        FileBean file = data.get(position);
        // The bean's bitmap is applied on every bind. A null bitmap clears the image, so a
        // recycled row never shows the previous file's picture.
        binding.listImg.setImageBitmap(file.getBitmap());
        binding.listName.setText(file.getFileName());
        binding.listTime.setText(file.getFileTime());
        return convertView;
    }
}
