/*
 * Static helpers that share no state and can be called in any order. They map a question type
 * index to a string resource, build a chooser intent that opens a PDF file, supply an input filter
 * that rejects text with characters from certain ranges, and take a frame from a video as a
 * bitmap.
 */
package com.calmeto.smartclient.feedBack;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.utils.L;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CFBUtils {

    /**
     * Maps indexes 1 to 6 to string resource ids; any other index, such as 0 or 7, leaves -1,
     * which callers must check before using it as a resource id.
     */
    public static int getQuestionType(int index){
        int type = -1;
        switch (index) {
            case 1 :
                type = R.string.question_type_app;
                break;
            case 2:
                type = R.string.question_type_web;
                break;
            case 3:
                type = R.string.question_type_box;
                break;
            case 4:
                type = R.string.question_type_hardware;
                break;
            case 5:
                type = R.string.question_type_sale;
                break;
            case 6:
                type = R.string.question_type_other;
                break;
        }

        return type;
    }

    /**
     * 打开PDF
     */
    public static Intent getPdfFileIntent(File target){

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(target);
        intent.setDataAndType(uri, "application/pdf");
        return Intent.createChooser(intent, "Open File");
    }
    /**
     * The returned filter checks each insertion against the surrogate-pair ranges and the U+2600
     * to U+27FF range in the pattern, and shows its long toast through the given context.
     */
    public static InputFilter getSpecialSymbolFilter(final Context context) {
        return new InputFilter() {
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                // Returning "" drops the whole inserted text, not just the matched characters, so
                // a pasted "ok" plus one matching symbol inserts nothing; returning null accepts
                // the input as typed.
                if (emojiMatcher.find()) {
                    String msg = "不支持表情符号";
                    CustomToast.longToast(context, msg);
                    return "";
                } else {
                    return null;
                }
            }
        };
    }

    /**
     * 获取视频缩略图
     */
    public static Bitmap getVideoThumbnail(String videoPath) {

        // Stays null when the path cannot be read or no frame comes back; errors are only printed,
        // so callers must handle a null result.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            // The two-argument overload is given an empty header map, and getFrameAtTime with no
            // arguments leaves the choice of frame to the retriever.
            retriever.setDataSource(videoPath, new HashMap<String, String>());
            bitmap = retriever.getFrameAtTime();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // Runs in finally so the retriever is released on success and on failure; any
            // exception from release is printed and not rethrown.
            try {
                retriever.release();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        L.i("bitmap","bitmap=" + bitmap);
        return bitmap;
    }
}
