/*
 * Loads an image for an ImageView in the task's background step. It tries the memory cache, then
 * the file cache, then an HTTP download, and falls back to a bundled resource when all of them
 * fail. Execution params are the URL string, the target ImageView and an Integer drawable resource
 * id, in that order. onPostExecute applies the bitmap only when the view's tag still equals the
 * URL, so a view reassigned to another image in the meantime keeps its newer content.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

/**
 * 任务类型：图片下载任务
 *
 */
public class ImageDownloadTask extends HighLevelAsyncTask<Object, Object, Bitmap> {
    private ImageFileCache fileCache;
    private ImageMemoryCache memoryCache;
    private ImageView imageView = null;
    private String imgurl = "";
    private Context context;

    public ImageDownloadTask(Context context) {
        this.context = context;
        this.memoryCache = new ImageMemoryCache(context);
        this.fileCache = new ImageFileCache();
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        Bitmap bmp = null;
        imageView = (ImageView) params[1];
        imgurl = (String) params[0];
        try {
            String url = imgurl;
            Log.e("imagelodle", "url:" + url);
            bmp = getBitmap(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bmp == null) {
            // Reached on any cache or download failure, including exceptions caught above.
            bmp = BitmapFactory.decodeResource(context.getResources(), (Integer) params[2]);
        }
        return bmp;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (imageView.getTag() != null && imageView.getTag().equals(imgurl)) {
            Drawable drawable = new BitmapDrawable(result);
            imageView.setImageDrawable(drawable);
        }
    }

    public Bitmap getBitmap(String url) {
        // 从内存缓存中获取图片
        Bitmap result = memoryCache.getBitmapFromCache(url);
        if (result == null) {
            // 文件缓存中获取
            result = fileCache.getImage(url);
            if (result == null) {
                // 从网络获取
                int width = 100;
                int height = 100;
                if (imageView != null) {
                    int h = imageView.getHeight();
                    int w = imageView.getWidth();
                    if (h > 0) {
                        height = h;
                    }
                    if (w > 0) {
                        width = w;
                    }

                }
                result = ImageGetFromHttp.downloadBitmap(url, width, height);
                Log.e("ImageDownloadTask",result+"");
                if (result != null) {
                    memoryCache.addBitmapToCache(url, result);
                }
            } else {
                // 添加到内存缓存
                memoryCache.addBitmapToCache(url, result);
            }
        }
        return result;
    }
}
