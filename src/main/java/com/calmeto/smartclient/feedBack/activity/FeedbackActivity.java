/*
 * Collects a typed problem report and sends it as one GET query. Setup loads the user from the
 * intent extras, or else from the server, and shows a horizontal media list that starts with only
 * the add tile. Each photo or video takes two activity-result round trips: a pick (codes 1 and 2),
 * then an upload (codes 3 and 4). The path is held in uploadingPath between them, and the returned
 * url is added to uploadList. On submit, each picture url becomes picUrlN and the video url
 * becomes vedioUrl.
 */
package com.calmeto.smartclient.feedBack.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.commonview.TakePhotoSimpleActivityEasy;
import com.calmeto.smartclient.activitys.commonview.UploadFileActivity;
import com.calmeto.smartclient.bean.Userinfo;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EmoticonsFilter;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.feedBack.CFBUtils;
import com.calmeto.smartclient.feedBack.FileUtils;
import com.calmeto.smartclient.feedBack.NetUtils;
import com.calmeto.smartclient.feedBack.adapter.VideoAndPicAdapter;
import com.calmeto.smartclient.feedBack.bean.FeedBackUploadImageBean;
import com.calmeto.smartclient.feedBack.bean.UserBean;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import butterknife.ButterKnife;
import okhttp3.Call;
import okhttp3.Request;

/**
 * Sends a problem report to the help and feedback service: its type, title, description, the
 * user's phone and e-mail, up to three pictures and one video (each uploaded first, the report
 * carries their addresses). The title bar's right button opens the user's earlier reports.
 */
public class FeedbackActivity extends MyBaseActivity {
    /**
     * Each pick code has a matching upload code, 3 for a photo and 4 for a video, so
     * onActivityResult can tell which stage returned and which kind of file it carries.
     */
    private static final int REQUEST_PICK_PHOTO = 1;
    private static final int REQUEST_PICK_VIDEO = 2;
    private static final int REQUEST_UPLOAD_PHOTO = 3;
    private static final int REQUEST_UPLOAD_VIDEO = 4;
    /**
     * Checked only in updateAddTile. Videos are not counted, and the one-video limit is kept
     * separately in onActivityResult.
     */
    private static final int MAX_PICS = 3;

    ImageView back;
    TextView titleTv;
    TextView rightTv;
    TextView btnApp;
    TextView btnWeb;
    TextView btnBox;
    TextView btnHardware;
    TextView btnSale;
    TextView btnOther;
    EditText questionTitleEt;
    EditText questionDescEt;
    EditText phoneEt;
    EditText emailEt;
    LinearLayout selectLayout;
    RecyclerView recyclerView;

    /**
     * Read from the intent extras, or created and filled by queryUserInfo. It is handed to
     * FeedbackHistoryActivity as it stands, so it can be null there.
     */
    private Userinfo userinfo;
    /**
     * Sent as the usr parameter. Submit refuses to send while it is empty.
     */
    private String userName;
    /** 1 to 6 as CFBUtils.getQuestionType names them; 0 until one is chosen. */
    private int questionType = 0;
    /**
     * Picked items in pick order, with addTile last whenever it is shown. The adapter renders this
     * same list, so every change is followed by notifyDataSetChanged.
     */
    private final List<FeedBackUploadImageBean> uploadList = new ArrayList<>();
    /**
     * One shared instance that remove and indexOf find by identity. Its url and path stay null.
     */
    private final FeedBackUploadImageBean addTile = new FeedBackUploadImageBean(null, null, false);
    private VideoAndPicAdapter adapter;
    /** The local path of the picture or video being uploaded. */
    private String uploadingPath;

    @Override
    protected int initLayout() {
        return R.layout.activity_feed_back_layout;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        titleTv.setText(R.string.help_feedback);
        rightTv.setText(R.string.my_feedback);
        rightTv.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userinfo = bundle.getParcelable(HelpAndFeedbackActivity.USER);
        }
        // A name in the extras is enough to skip the network query. Phone and e-mail are prefilled
        // from the same object.
        if (userinfo != null && !TextUtils.isEmpty(userinfo.getName())) {
            userName = userinfo.getName();
            appendMessage(userinfo.getPhone(), userinfo.getEmill());
        } else {
            // Until this reply arrives, userName stays null and submit starts the query again.
            queryUserInfo();
        }
        // Both free-text fields share one filter array. The phone and e-mail fields get none.
        InputFilter[] filters = {new EmoticonsFilter()};
        questionTitleEt.setFilters(filters);
        questionDescEt.setFilters(filters);

        // The constructor cannot set isAdd, so it is set here. The list starts with this tile
        // alone.
        addTile.isAdd = true;
        uploadList.add(addTile);
        adapter = new VideoAndPicAdapter(mContext, uploadList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new VideoAndPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, VideoAndPicAdapter.ViewName vName, int itemPo) {
                // The adapter's position can be stale after a removal, so out-of-range clicks are
                // dropped.
                if (itemPo < 0 || itemPo >= uploadList.size()) {
                    return;
                }
                // The close icon removes that item. updateAddTile then brings the add tile back if
                // the picture count has fallen below three.
                if (v.getId() == R.id.close_iv) {
                    uploadList.remove(itemPo);
                    updateAddTile();
                } else if (uploadList.get(itemPo).isAdd) {
                    selectLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onItemLongClick(View v) {
            }
        });
        // The chooser panel starts hidden, and each of its buttons hides it again.
        selectLayout.setVisibility(View.GONE);
    }

    /**
     * Fills a field only when it is still empty, so a late queryUserInfo reply never overwrites
     * typed text. Empty values are skipped.
     */
    private void appendMessage(String phone, String email) {
        if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(phoneEt.getText())) {
            phoneEt.setText(phone);
        }
        if (!TextUtils.isEmpty(email) && TextUtils.isEmpty(emailEt.getText())) {
            emailEt.setText(email);
        }
    }

    /**
     * Every click of the screen is dispatched here by view id. Ids not listed are ignored.
     */
    public void onClickListener(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.right_tv) {
            // userinfo may still be null if the account query has not answered yet.
            Bundle bundle = new Bundle();
            bundle.putParcelable(HelpAndFeedbackActivity.USER, userinfo);
            startActivity(FeedbackHistoryActivity.class, bundle);
        } else if (id == R.id.btn_app) {
            // The six buttons map to types 1 to 6 in this order, and the number is sent as
            // questionType.
            selectType(1, v);
        } else if (id == R.id.btn_web) {
            selectType(2, v);
        } else if (id == R.id.btn_box) {
            selectType(3, v);
        } else if (id == R.id.btn_hardware) {
            selectType(4, v);
        } else if (id == R.id.btn_sale) {
            selectType(5, v);
        } else if (id == R.id.btn_other) {
            selectType(6, v);
        } else if (id == R.id.quick_feedback2) {
            startActivity(UrgentFeedbackActivity.class, null);
        } else if (id == R.id.select_pic) {
            selectLayout.setVisibility(View.GONE);
            // A photo path comes back in the TakePhotoActivity extra. A video comes back as a
            // content Uri from the system picker.
            startActivityForResult(new Intent(mContext, TakePhotoSimpleActivityEasy.class), REQUEST_PICK_PHOTO);
        } else if (id == R.id.select_video) {
            selectLayout.setVisibility(View.GONE);
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_VIDEO);
        } else if (id == R.id.cancel) {
            selectLayout.setVisibility(View.GONE);
        } else if (id == R.id.demand_submit_tv) {
            submit();
        }
    }

    /**
     * Records the type and marks only the chosen button as selected, clearing the other five.
     */
    private void selectType(int type, View chosen) {
        questionType = type;
        for (View b : new View[]{btnApp, btnWeb, btnBox, btnHardware, btnSale, btnOther}) {
            b.setSelected(b == chosen);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or uploads, and results without an Intent, change nothing. uploadingPath
        // keeps its last value.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK_PHOTO || requestCode == REQUEST_PICK_VIDEO) {
            // Kept in a field because the later upload result carries only the server url, and the
            // list item needs both the url and the local path.
            uploadingPath = requestCode == REQUEST_PICK_PHOTO ? data.getStringExtra("TakePhotoActivity")
                    : FileUtils.getPathFromUri(mContext, data.getData());
            // If no path could be obtained, nothing is uploaded.
            if (TextUtils.isEmpty(uploadingPath)) {
                CustomToast.shortToast(mContext, R.string.select_picture_failed_tips);
                return;
            }
            Intent upload = new Intent(mContext, UploadFileActivity.class);
            // The same key carries the local path into UploadFileActivity and, in its result, the
            // uploaded url that is read below.
            upload.putExtra("EB_EXTRA_COMMON_UPLOAD_PARAM_BIG", uploadingPath);
            upload.putExtra(UploadFileActivity.EXTRA_CREATE_SMALL_IMAGE, false);
            // Pick code 1 becomes upload code 3 and code 2 becomes 4, so the media kind survives
            // the second round trip.
            startActivityForResult(upload, requestCode == REQUEST_PICK_PHOTO ? REQUEST_UPLOAD_PHOTO : REQUEST_UPLOAD_VIDEO);
        } else if (requestCode == REQUEST_UPLOAD_PHOTO || requestCode == REQUEST_UPLOAD_VIDEO) {
            String url = data.getStringExtra("EB_EXTRA_COMMON_UPLOAD_PARAM_BIG");
            if (TextUtils.isEmpty(url)) {
                CustomToast.shortToast(mContext, R.string.upload_failed);
                return;
            }
            boolean isVideo = requestCode == REQUEST_UPLOAD_VIDEO;
            FeedBackUploadImageBean bean = new FeedBackUploadImageBean(url, uploadingPath, isVideo);
            if (isVideo) {
                // One video a report: a new one replaces the last.
                for (int i = uploadList.size() - 1; i >= 0; i--) {
                    // Scanning backwards keeps the remaining indices valid while items are
                    // removed.
                    if (uploadList.get(i).isFromVideo) {
                        uploadList.remove(i);
                    }
                }
                // Only videos get a thumbnail, built from the local file.
                bean.bitmap = CFBUtils.getVideoThumbnail(uploadingPath);
            }
            // Inserted just before the add tile so the tile stays last, e.g. [pic, add] becomes
            // [pic, new, add]. If the tile is hidden, the item goes at the end.
            uploadList.add(uploadList.indexOf(addTile) < 0 ? uploadList.size() : uploadList.indexOf(addTile), bean);
            // Hides the tile once this makes three pictures: [p1, p2, add] plus p3 gives [p1, p2,
            // p3].
            updateAddTile();
        }
    }

    /** Shows the add tile, last, while fewer than three pictures are chosen. */
    private void updateAddTile() {
        // Removing first, then re-adding at the end, both moves the tile last and prevents a
        // second copy. The removal does nothing when the tile is absent.
        uploadList.remove(addTile);
        if (pictures().size() < MAX_PICS) {
            uploadList.add(addTile);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Collects the uploaded urls of the pictures in list order, skipping the tile and any video.
     * This order numbers the picUrl parameters in submit.
     */
    private List<String> pictures() {
        List<String> pics = new ArrayList<>();
        for (FeedBackUploadImageBean bean : uploadList) {
            if (!bean.isAdd && !bean.isFromVideo) {
                pics.add(bean.url);
            }
        }
        return pics;
    }

    /**
     * Checks run in this order, and the first failure shows a toast and stops: a type is chosen,
     * the description is non-empty, the e-mail is valid if given, and the user name is known.
     * Title and phone may be empty.
     */
    private void submit() {
        String title = questionTitleEt.getText().toString().trim();
        String desc = questionDescEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        String email = emailEt.getText().toString().trim();
        if (questionType == 0) {
            CustomToast.shortToast(mContext, R.string.please_select_type);
            return;
        }
        if (TextUtils.isEmpty(desc)) {
            CustomToast.shortToast(mContext, R.string.feedback_desc_empty);
            return;
        }
        if (!TextUtils.isEmpty(email) && !Pattern.matches(WapConstant.Pattern_Email, email)) {
            CustomToast.longToast(mContext, R.string.regpage_email_format_tip);
            return;
        }
        // Without a name nothing is sent. A new account query is started so that a later tap can
        // succeed.
        if (TextUtils.isEmpty(userName)) {
            CustomToast.longToast(mContext, R.string.user_name_empty_request_again);
            queryUserInfo();
            return;
        }
        // The title shown in the history list; the description stands for it when none is given.
        String simpleDesc = TextUtils.isEmpty(title) ? desc : title;
        // Every text value is URL-encoded. questionType is a number and is inserted as it is.
        StringBuilder action = new StringBuilder(Misc.printf2Str("&action=question/save&questionType=%s&simpleDesc=%s&content=%s&usr=%s&phoneNo=%s&email=%s",
                questionType, Utils.getValueUrlEncode(simpleDesc), Utils.getValueUrlEncode(desc), Utils.getValueUrlEncode(userName),
                Utils.getValueUrlEncode(phone), Utils.getValueUrlEncode(email)));
        List<String> pics = pictures();
        // Numbered from 1, so three pictures give picUrl1, picUrl2 and picUrl3.
        for (int i = 0; i < pics.size(); i++) {
            action.append(Misc.printf2Str("&picUrl%s=%s", i + 1, Utils.getValueUrlEncode(pics.get(i))));
        }
        // onActivityResult keeps at most one video in the list, so vedioUrl appears once or not at
        // all.
        for (FeedBackUploadImageBean bean : uploadList) {
            if (bean.isFromVideo) {
                action.append("&vedioUrl=").append(Utils.getValueUrlEncode(bean.url));
            }
        }
        // The query is passed to NetUtils.getCFBUrl, and the resulting url is requested with GET.
        String url = NetUtils.getCFBUrl(mContext, action.toString());
        L.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The wait dialog opens before the request and is dismissed in onAfter.
                Utils.showDialog(baseDialog);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialog(baseDialog);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                CustomToast.shortToast(mContext, R.string.send_feedback_failed);
            }

            @Override
            public void onResponse(String response, int id) {
                // A body that is not valid JSON leaves rsp null and counts as a failure, like a
                // non-zero err. Only err 0 closes the screen.
                Rsp rsp = null;
                try {
                    rsp = new Gson().fromJson(response, Rsp.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (rsp != null && rsp.err == 0) {
                    CustomToast.shortToast(mContext, R.string.send_feedback_succ);
                    finish();
                } else {
                    CustomToast.shortToast(mContext, R.string.send_feedback_failed);
                }
            }
        });
    }

    /**
     * On a successful reply, sets userName, fills or creates userinfo and prefills the contact
     * fields. Errors and failed replies are ignored, so userName keeps its value.
     */
    private void queryUserInfo() {
        String url = Utils.urlFormatUrl(mContext, "&action=queryAccountInfo");
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                UserBean userBean = null;
                try {
                    userBean = new Gson().fromJson(response, UserBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (userBean != null && userBean.err == 0 && userBean.dat != null) {
                    userName = userBean.dat.usr;
                    // Created when the screen opened without one, so the history screen later
                    // receives these values.
                    if (userinfo == null) {
                        userinfo = new Userinfo();
                    }
                    userinfo.setName(userName);
                    userinfo.setPhone(userBean.dat.mobile);
                    userinfo.setEmill(userBean.dat.email);
                    appendMessage(userBean.dat.mobile, userBean.dat.email);
                }
            }
        });
    }
}
