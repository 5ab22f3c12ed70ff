/*
 * Shows feedback upload tiles for pictures and videos in a RecyclerView and reports taps to an
 * OnItemClickListener. A bean flagged isAdd becomes the add tile; other beans show a close button
 * and use the bean's bitmap as the tile background, falling back to decoding the file at its path.
 * Each bind stores the holder's adapter position as the tag of the row and of its close button,
 * and onClick reads that tag back and passes it to the listener.
 */
package com.calmeto.smartclient.feedBack.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.feedBack.bean.FeedBackUploadImageBean;
import com.calmeto.smartclient.utils.L;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class VideoAndPicAdapter extends RecyclerView.Adapter<VideoAndPicAdapter.MyViewHolder> implements View.OnClickListener {
    private List<FeedBackUploadImageBean> list;
    private Context context;
    public VideoAndPicAdapter(Context context, List<FeedBackUploadImageBean> list){
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_upload_layout,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The list must be non-null here; getItemCount returns zero for a null list, so binding is
        // not reached in that case.
        FeedBackUploadImageBean bean = list.get(position);
        if(bean!=null){
            if(bean.isAdd){
                L.d("视频。。。。。");
                holder.close.setVisibility(View.GONE);
                holder.layout.setBackgroundResource(R.drawable.bg_addphoto);

            }else{
                holder.close.setVisibility(View.VISIBLE);
                Bitmap  bitmap = bean.bitmap;
                // A bean that already carries a bitmap is drawn from memory, and its file is read
                // only when that bitmap is null.
                if(bitmap!=null){
                    holder.layout.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }else{

                    try{
                        // A null result from loadImage clears the background, leaving an empty
                        // tile with its close button.
                        holder.layout.setBackgroundDrawable(loadImage(bean.path));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        }
        // The tags are rewritten on every bind because holders are reused for other positions, and
        // onClick reports whatever the tag holds at tap time.
        holder.itemView.setTag(holder.getAdapterPosition());
        holder.close.setTag(holder.getAdapterPosition());

        // The adapter itself handles clicks for both views and tells them apart by view id in
        // onClick.
        holder.itemView.setOnClickListener(this);
        holder.close.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        if(list!=null){
            return list.size();
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout layout;
        public ImageView close;
        public MyViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            close = itemView.findViewById(R.id.close_iv);
        }
    }

    /**
     * Opens the path as a plain file and decodes it; returns null when the file cannot be opened
     * or decoded.
     */
    private Drawable loadImage(String url){

        Drawable drawable = null;
        InputStream i = null;
        try {
            i = new FileInputStream(url);
            drawable = Drawable.createFromStream(i, "image.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    private OnItemClickListener mOnItemClickListener;
    @Override
    public void onClick(View v) {

        int itemPo =-1;

        // The tag must be an Integer; a view without one fails on unboxing, and nothing here
        // catches that.
        itemPo = (Integer)v.getTag();

        if (mOnItemClickListener != null) {

            // Taps on the view with id layout and on close_iv both report ViewName.ITEM with the
            // tagged position, so a listener tells them apart by v.getId().
            if(v.getId()== R.id.layout){
                mOnItemClickListener.onItemClick(v,ViewName.ITEM,itemPo);
            }else if(v.getId()==R.id.close_iv){
                mOnItemClickListener.onItemClick(v,ViewName.ITEM,itemPo);
            }

        }

    }

    /**
     * Callback for tile taps and long presses; itemPo is the position stored in the tapped view's
     * tag.
     */
    public interface OnItemClickListener{

        void onItemClick(View v, ViewName vName, int itemPo);

        void onItemLongClick(View v);
    }


    public static enum ViewName{

        ITEM, PRACTISE

    }
}
