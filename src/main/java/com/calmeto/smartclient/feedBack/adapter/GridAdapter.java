/*
 * Backs a grid of feedback image tiles. A bean flagged isAdd becomes the add-photo tile; every
 * other bean gets a visible close button and the picture at its local path as the tile background.
 * Rows are recycled through a ViewHolder kept in the view tag, and each picture is decoded from
 * its file by loadImage every time a row is bound, with no caching between binds.
 */
package com.calmeto.smartclient.feedBack.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.feedBack.bean.FeedBackUploadImageBean;
import com.calmeto.smartclient.utils.L;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class GridAdapter extends BaseAdapter {
    private Context context;
    private List<FeedBackUploadImageBean> list;
    public GridAdapter(Context context, List<FeedBackUploadImageBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero items, so the grid stays empty.
        if(list!=null){
            return list.size();
        }
       return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The first bind of a row inflates it and caches the layout and close button in its tag;
        // later binds of a recycled row reuse that holder and skip findViewById.
        if(convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_upload_layout,null);
            holder.layout = (ConstraintLayout) convertView.findViewById(R.id.layout);
            holder.close = (ImageView)convertView.findViewById(R.id.close_iv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        L.d("grid list size  adapter:"+list.size());
        if(list!=null){
            FeedBackUploadImageBean bean = list.get(position);
            if(bean!=null){
                // The add tile takes its look from the bg_addphoto drawable rather than from any
                // file.
                if(bean.isAdd){

                    // The close button is hidden for the add tile and shown again for image tiles.
                    holder.close.setVisibility(View.GONE);
                    holder.layout.setBackgroundResource(R.drawable.bg_addphoto);
                }else{
                        holder.close.setVisibility(View.VISIBLE);

                        // When loadImage returns null, setting that as the background clears it,
                        // so an unreadable file gives an empty tile that still shows the close
                        // button.
                        try{
                            // loadImage reads the picked picture's local file on the calling
                            // thread, so this runs on the UI thread.
                            holder.layout.setBackgroundDrawable(loadImage(bean.path));
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                }
            }
        }
        return convertView;
    }

    /**
     * Returns null if the file cannot be opened or decoded; the stream is not closed here.
     */
    private Drawable loadImage(String url){

        Drawable drawable = null;
        InputStream i = null;
        try {
            // The path is opened as a plain file, so it must be a filesystem path, not a content
            // URI; a missing file raises FileNotFoundException, which the IOException catch
            // handles.
            i = new FileInputStream(url);
            drawable = Drawable.createFromStream(i, "image.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    class ViewHolder{
        private ConstraintLayout layout;
        private ImageView close;

    }
}
