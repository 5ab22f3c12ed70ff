/*
 * Generic RecyclerView adapter: a subclass supplies a layout id per view type and a convert
 * callback that fills one row. The adapter inflates rows through VH.get and passes each data item,
 * with its position, to convert. VH wraps one inflated row and caches its child views by id in a
 * SparseArray, so repeated binds skip findViewById. Its setter helpers act on those cached views,
 * and several of them catch and print exceptions instead of throwing.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public abstract class QuickAdapter<T> extends RecyclerView.Adapter<QuickAdapter.VH> {
    private List<T> mDatas;

    public QuickAdapter(List<T> datas) {
        mDatas = datas;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is passed to getLayoutId unchanged, so a subclass with a single row type can
        // ignore it.
        return VH.get(parent, getLayoutId(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {
        // The position comes from the range that getItemCount reported, so the list must still
        // hold that many items when binding happens.
        convert(vh, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as an empty adapter rather than failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Called on every bind, including for recycled holders, so an implementation must set every
     * view state it changes for any item, or values from an earlier item stay visible.
     */
    public abstract void convert(VH vh, T t, int pos);

    public abstract int getLayoutId(int viewType);

    public static class VH extends RecyclerView.ViewHolder {
        private View mConvertView;
        /**
         * Maps a view id to its child view. An id that was not found is stored as null, so getView
         * looks it up again on the next request.
         */
        private SparseArray<View> mViews;

        /**
         * Private, so holders are only created through get.
         */
        private VH(@NonNull View itemView) {
            super(itemView);
            mConvertView = itemView;
            mViews = new SparseArray<>();
        }

        public static VH get(ViewGroup parent, int layoutId) {
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params without adding it; RecyclerView attaches the row itself.
            View convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId,parent,false);
            return new VH(convertView);
        }

        /**
         * The cast is unchecked, so the target type at the call site decides it, and asking for
         * the wrong view type fails with a ClassCastException where the result is assigned.
         */
        public <T extends View> T getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                try {
                    view = mConvertView.findViewById(viewId);
                }catch (Exception e){
                    e.printStackTrace();
                }
                mViews.put(viewId, view);
            }
            return (T) view;
        }

        /**
         * Unlike the image setters, this makes no null check, so the id must exist in the row
         * layout.
         */
        public void setText(int viewId, String text) {
            TextView tv = getView(viewId);
            tv.setText(text);
        }

        /**
         * Loads a URL or file path with Picasso, scaled to fit the view, with the default drawable
         * shown while loading and on error. Tagging the request with the path lets it be paused or
         * cancelled as a group by that tag.
         */
        public void setImage(Context context, int viewId, String path, int defaultDrawableId) {
            ImageView imageView = getView(viewId);
            if (imageView == null) {
                return;
            }
            // An empty path drops any pending load and shows the default image.
            if (TextUtils.isEmpty(path)) {
                Picasso.with(imageView.getContext()).cancelRequest(imageView);
                imageView.setImageResource(defaultDrawableId);
                return;
            }

            Picasso.with(context)
                .load(path)
                .fit()
                .placeholder(defaultDrawableId)
                .tag(path)
                .error(defaultDrawableId)
                .into(imageView);
        }

        /**
         * Sets the background rather than the src, so an image set through the other setters is
         * still drawn on top of it.
         */
        public void setImage(int viewId, int resId) {
            ImageView imageView = getView(viewId);
            try {
                imageView.setBackgroundResource(resId);
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        public void setTextColor(int viewId, int colorId) {
            TextView textView = getView(viewId);
            try {
                // TextView.setTextColor takes the int as a color value, so callers must pass a
                // resolved ARGB color rather than a resource id.
                textView.setTextColor(colorId);
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        /**
         * @describe: 设置VIEW的显示
         * @param: [viewId, flog=true：显示，否则隐藏]
         */
        public void hiddenView(int viewId, boolean flog) {
            View view = getView(viewId);
            if (view != null) {
                // INVISIBLE keeps the view's space in the layout, so hiding a view does not shift
                // its neighbours.
                view.setVisibility(flog ? View.VISIBLE : View.INVISIBLE);
            }
        }


        public void setBackground(Context context, int viewId, int resoure) {
            // The view with this id must be a ConstraintLayout. The cast happens before the try
            // block, so a different type is not caught.
            ConstraintLayout imageView = getView(viewId);
            // A null context leaves the background unchanged, and only a missing resource is
            // caught.
            if (context != null) {
                try {
                    imageView.setBackground(context.getResources().getDrawable(resoure));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        //根据id设置src图片
        public void setImageResources(int viewId, int resId) {
            ImageView imageView = getView(viewId);
            try {
                imageView.setImageResource(resId);
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        //设置背景
        public void setBackgroundDrawable(int viewId, Drawable resId) {
            ImageView imageView = getView(viewId);
            try {
                imageView.setBackgroundDrawable(resId);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        //根据id设置src svg图片
        public void setImageSVG(int viewId, int resId) {
            AppCompatImageView imageView = getView(viewId);
            try {
                imageView.setImageResource(resId);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        //设置背景 svg图片
        public void setBackgroundSVG(Context context, int viewId, int resoure) {
            // Same rules as setBackground, but the view must be an AppCompatImageView.
            AppCompatImageView imageView = getView(viewId);
            if (context != null) {
                try {
                    imageView.setBackground(context.getResources().getDrawable(resoure));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
