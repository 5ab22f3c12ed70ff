/*
 * Generic RecyclerView adapter base: a subclass supplies the layout for each view type through
 * getLayoutId and fills each row through convert, while this class inflates rows and creates
 * holders. VH caches child views by id in a SparseArray so repeated binds of a recycled row skip
 * findViewById, and its setters wrap common TextView and ImageView updates, many of them catching
 * and printing exceptions instead of passing them to the caller. The data list is kept by
 * reference, so callers change it and then notify the adapter.
 */
package com.calmeto.smartclient.feedBack.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public abstract class  QuickAdapter<T> extends RecyclerView.Adapter<QuickAdapter.VH> {
    /**
     * May be null, which getItemCount treats as empty, so onBindViewHolder is only reached for
     * positions below the list's size.
     */
    private List<T> mDatas;

    public QuickAdapter(List<T> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public QuickAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is passed straight through, so a subclass that overrides getItemViewType
        // can map each type to its own layout.
        return QuickAdapter.VH.get(parent, getLayoutId(viewType));
    }

    @Override
    public void onBindViewHolder(QuickAdapter.VH holder, int position) {
        // Holders are recycled, so convert must set every view it uses for each item, or values
        // from the previous item remain.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void convert(QuickAdapter.VH holder, T item, int position);

    public abstract int getLayoutId(int viewType);

    public static  class VH extends RecyclerView.ViewHolder {

        private SparseArray<View> mViews;
        private View mConvertView;

        /**
         * Private so holders are only made through get, which inflates the layout against the
         * parent.
         */
        private VH(View itemView) {
            super(itemView);
            mConvertView = itemView;
            mViews = new SparseArray<View>();
        }

        public static VH get(ViewGroup parent, int layoutId) {
            // attachToRoot false gives the row the parent's layout params while leaving it to the
            // RecyclerView to add the row.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new VH(itemView);
        }

        /**
         * 通过viewId获取控件
         *
         * @param viewId
         * @return
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int viewId) {
            // The cache is keyed by view id; an id not found in the row stores null, which reads
            // as a miss, so that id is searched for again on each call.
            View view = mViews.get(viewId);
            if (view == null) {
                try{
                    view = mConvertView.findViewById(viewId);
                }catch (Exception e){
                    e.printStackTrace();
                }

                mViews.put(viewId, view);
            }
            // The cast is unchecked: asking for the wrong view type fails with ClassCastException
            // at the caller's assignment, not here.
            return (T) view;
        }

        public void setText(int viewId, String text) {
            TextView tv = getView(viewId);
            // No null check or catch here, so an id that is not in the row throws
            // NullPointerException to the caller.
            tv.setText(text);
        }

        public void setImage(Context context, int viewId, String url, int defaultId) {
            ImageView iv = getView(viewId);
            // An empty URL drops any pending load and shows the default image.
            if(TextUtils.isEmpty(url)){
                if(iv!=null){
                    Picasso.with(iv.getContext()).cancelRequest(iv);
                    iv.setImageResource(defaultId);
                }
            }else{
                if(iv==null){

                }else{

                    try{
                        // The URL doubles as the Picasso tag, so loads can be paused or cancelled
                        // by URL; defaultId shows while loading and again if the load fails.
                        Picasso.with(context).load(url).fit().placeholder(defaultId).tag(url).error(defaultId).into(iv);
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }

            }

        }

        public void setImage(int viewId, int resId) {
            ImageView iv = getView(viewId);

            try{
                // Sets the view's background, not its image content, so an image set through
                // setImageResources draws on top of it.
                iv.setBackgroundResource(resId);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        public void setImage(int viewId, Drawable drawable) {
            ImageView iv = getView(viewId);

           if(iv!=null){
               try{
                   iv.setImageDrawable(drawable);
               }catch (Exception e){
                   e.printStackTrace();
               }
           }
        }

        public void setImageBitmap(int viewId, Bitmap bitmap) {
            ImageView iv = getView(viewId);

            if(iv!=null){

                try{
                    iv.setImageBitmap(bitmap);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }

        public void setTextColor(int viewId, int colorId) {
            TextView tv = getView(viewId);

            try{
                // colorId is used as a color value, not a resource id, so callers must resolve a
                // color resource to its value first.
                tv.setTextColor(colorId);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        public void hiddenView(int viewId, boolean hidden) {
            View view = getView(viewId);
            if (view != null) {
                // Passing true makes the view VISIBLE and false makes it INVISIBLE, which keeps
                // its space in the layout.
                view.setVisibility(hidden ? View.VISIBLE : View.INVISIBLE);
            }
        }

        public void setBackground(Context context, int viewId, int backgroundId) {
            ImageView iv = getView(viewId);
            if(context!=null){
                try{
                    // Only NotFoundException is caught, so an id not in the row still throws
                    // NullPointerException; a null context skips the change entirely.
                    iv.setBackground(context.getResources().getDrawable(backgroundId));
                }catch (Resources.NotFoundException e){
                    e.printStackTrace();
                }

            }

        }

        /**
         * 给ImageView设置图片资源
         *
         * @param viewId
         * @param resId
         */
        public void setImageResources(int viewId, int resId) {
            ImageView iv = getView(viewId);
            try{
                iv.setImageResource(resId);
            }catch (Exception e){
                e.printStackTrace();

            }

        }

        public void setImageResources(int viewId, Drawable drawable) {
            ImageView iv = getView(viewId);
            try{
                iv.setImageDrawable(drawable);
            }catch (Exception e){
                e.printStackTrace();

            }

        }

        public void setImageSVG(int viewId, int resId) {
            // The view must be an AppCompatImageView; any other type throws ClassCastException at
            // this assignment, which sits outside the try.
            AppCompatImageView iv = getView(viewId);

            try{
                iv.setImageResource(resId);
            }catch (Exception e){
                e.printStackTrace();
            }


        }

        public void setBackgroundSVG(Context context, int viewId, int resId) {
            AppCompatImageView iv = getView(viewId);
            if(context!=null){
                try{
                    iv.setBackground(context.getResources().getDrawable(resId));
                }catch (Resources.NotFoundException e){
                    e.printStackTrace();
                }
            }
        }
    }
}
