/*
 * Lists the images stored in an "image" folder under external storage, inside a folder named by
 * the eb_app_name string. Each row shows the file's name, EXIF time, thumbnail and size in a
 * pull-to-refresh list. onCreate binds the adapter to the shared list and loads once, and each
 * pull-refresh calls getFileList again to rebuild the rows. Tapping a row hands the file to an
 * external image viewer.
 */
package com.calmeto.smartclient.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.FileListAdapter;
import com.calmeto.smartclient.bean.FileBean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.utils.FileUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.xlistview.XListView;
import com.selrivia.frame10.frame.FrameApplication;
import com.selrivia.frame10.util.LocaleHelper;
import com.yiyatech.utils.ext.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileActivity extends Activity implements XListView.IXListViewListener {

    private ImageButton backBtn;

    private TextView noRecode;
    private XListView lv;
    private FileListAdapter adapter;
    private List<FileBean> list = new ArrayList<FileBean>();
    private Context context;
    private List<String> paths;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file);

        context = this;

        lv = (XListView) findViewById(R.id.file_listview);
        backBtn = (ImageButton) findViewById(R.id.ib_back);

        noRecode = (TextView) findViewById(R.id.no_recode);

        adapter = new FileListAdapter(context, list);
        lv.setAdapter(adapter);

        // The refresh header shows the time the page was opened.
        String time = Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date());
        lv.setRefreshTime(time);
        lv.setPullRefreshEnable(true);
        // Load-more is off, which is why onLoadMore has no body.
        lv.setPullLoadEnable(false);
        lv.setXListViewListener(this);

        initListener();

        getFileList();

        
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The i18n value is split at "_". "zh_CN" gives applyLocale(newBase, "zh", "CN"), while an
        // empty value or one without "_" keeps the default context.
        String i18n = FrameApplication.getI18n();
        if(StringUtils.isEmpty(i18n)){
            super.attachBaseContext(newBase);
            return;
        }
        String[] split = i18n.split("_");
        if(split.length < 2){
            super.attachBaseContext(newBase);
            return;
        }
        super.attachBaseContext(LocaleHelper.applyLocale(newBase,split[0], split[1]));

    }

    private void initListener() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's bean is read from the parent's adapter at the clicked position.
                FileBean fileBean = (FileBean) parent.getAdapter().getItem(position);
                String fileName = fileBean.getFilePath();

                File file = new File(fileName);
                // A file deleted since the last refresh gets a not-found toast instead of a viewer
                // launch.
                if (!file.exists()) {
                    CustomToast.longToast(context, R.string.err_file_not_found);
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.fromFile(file);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri, "image/*");
                startActivity(intent);
            }
        });

    }

    private void getFileList() {
        // Rows are cleared and the adapter is notified before rebuilding, so a refresh never keeps
        // old entries.
        list.clear();
        adapter.notifyDataSetChanged();

        String exifTime = null;
        String path =
                Environment.getExternalStorageDirectory().toString() + File.separator + getString(R.string.eb_app_name) + File.separator + "image";
        List<String> paths = FileUtils.getImagePathFromSD(path);

        // When the folder has no images, the method stops the refresh indicator and returns early.
        // It does not touch the visibility of the list or the empty-record view.
        if (paths.size() <= 0) {
            lv.stopRefresh();
            return;
        }
        for (int i = 0; i < paths.size(); i++) {
            FileBean fileBean = new FileBean();
            // The display name is the text after the last "/". For example, ".../image/a.jpg"
            // gives "a.jpg".
            fileBean.setFileName(paths.get(i).substring(paths.get(i).lastIndexOf("/") + 1));

            try {
                ExifInterface exifInterface = new ExifInterface(paths.get(i));
                // TAG_DATETIME can be null when the image carries no EXIF date.
                exifTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            } catch (IOException e) {
                e.printStackTrace();
            }

            fileBean.setFilePath(paths.get(i));
            fileBean.setFileTime(exifTime);
            // Each row's bitmap is built by FileUtils.getImageThumbnail with 300 and 300 as
            // arguments, once per file on every refresh.
            fileBean.setBitmap(FileUtils.getImageThumbnail(paths.get(i), 300, 300));

            long autoFileOrFilesSize = FileUtils.getAutoFileOrFilesSize(paths.get(i));
            fileBean.setFileSize(autoFileOrFilesSize);
            list.add(fileBean);
        }
        // Ends the pull indicator, then shows the list or the no-record view depending on whether
        // any rows were built.
        lv.stopRefresh();
        if (list.size() <= 0) {
            lv.setVisibility(View.GONE);
            noRecode.setVisibility(View.VISIBLE);
        } else {
            lv.setVisibility(View.VISIBLE);
            noRecode.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        getFileList();
    }

    @Override
    public void onLoadMore() {

    }
}
