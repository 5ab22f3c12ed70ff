/*
 * Shows attached feedback media in a RecyclerView, one item_grid_feed_back_single_layout cell per
 * bean. Video beans get a thumbnail built from the bean's url by CFBUtils.getVideoThumbnail, with
 * the image_iv_bg overlay shown when a thumbnail exists. Picture beans are loaded into image_iv by
 * Picasso, scaled to fit and center-cropped, with the overlay hidden.
 */
package com.calmeto.smartclient.feedBack.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.feedBack.CFBUtils;
import com.calmeto.smartclient.feedBack.bean.FeedBackUploadImageBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PicAdapter extends RecyclerView.Adapter<PicAdapter.PicViewHolder> {
    private Context context;
    private List<FeedBackUploadImageBean> list;
    public PicAdapter(Context context, List<FeedBackUploadImageBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_feed_back_single_layout, parent, false);
        return new PicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PicViewHolder holder, final int position) {
        // Binding is skipped when the list or context is null, leaving the recycled cell showing
        // whatever it had before.
        if(list==null){
            return;
        }

        if(context==null){
            return;
        }
        FeedBackUploadImageBean bean =  list.get(position);
        if(bean!=null){
            String url = bean.url;
            boolean isVideo = bean.isFromVideo;
             if(isVideo){

                 try{

                     // The thumbnail is made synchronously inside the bind, so its cost is paid on
                     // the thread RecyclerView binds on, the UI thread.
                     Bitmap bitmap = CFBUtils.getVideoThumbnail(url);
                     if(bitmap!=null){
                         holder.imageIv.setImageBitmap(bitmap);
                         holder.bgIv.setVisibility(View.VISIBLE);
                     }else{
                         holder.bgIv.setVisibility(View.GONE);
                     }

                 }catch (Exception e){
                     e.printStackTrace();
                 }

             }else{

                 holder.bgIv.setVisibility(View.GONE);
                 try{
                     // fit() waits until image_iv has been measured and scales the picture to its
                     // size, and centerCrop fills the cell while keeping the aspect ratio.
                     Picasso.with(context).load(url).fit().centerCrop().into(holder.imageIv);
                 }catch (Exception e){
                     e.printStackTrace();

                 }

             }

        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, matching the early return in onBindViewHolder.
        if(list==null){
            return 0;
        }
        return list.size();
    }

    class PicViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageIv;
        private ImageView bgIv;
        public PicViewHolder(View itemView) {
            super(itemView);
            imageIv = itemView.findViewById(R.id.image_iv);
            bgIv = itemView.findViewById(R.id.image_iv_bg);

        }
    }

}
