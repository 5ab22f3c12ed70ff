/*
 * Shows one submitted feedback question with its pictures, video and reply thread, and lets the
 * user add replies and rate the handling. initData reads the question id and user info from the
 * intent, builds both lists, then starts a permission request and a Timer. Each granted permission
 * and every five-second timer tick call getHistoryData, whose JSON result setValue writes into the
 * header fields, the reply list and, once, the media strip. Sending a reply or a rating issues a
 * GET built by NetUtils.getCFBUrl, and a finished reply restarts the timer so the thread reloads
 * at once. The timer thread never touches views; it posts to doActionHandler instead.
 */
package com.calmeto.library.helpandfeedback.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.library.helpandfeedback.CFBUtils;
import com.calmeto.library.helpandfeedback.FileUtils;
import com.calmeto.library.helpandfeedback.NetUtils;
import com.calmeto.library.helpandfeedback.R;
import com.calmeto.library.helpandfeedback.adapter.CFBReplyAdapter;
import com.calmeto.library.helpandfeedback.adapter.CommonRecDivider;
import com.calmeto.library.helpandfeedback.adapter.QuickAdapter;
import com.calmeto.library.helpandfeedback.adapter.RecyclerViewClickListener;
import com.calmeto.library.helpandfeedback.bean.FeedBackBean;
import com.calmeto.library.helpandfeedback.bean.FeedBackUploadImageBean;
import com.calmeto.library.helpandfeedback.bean.ReplyListBean;
import com.calmeto.library.helpandfeedback.bean.SingleHistoryBean;
import com.calmeto.library.helpandfeedback.bean.UserInfo;
import com.calmeto.library.helpandfeedback.custom.CommonDialog;
import com.calmeto.library.helpandfeedback.custom.CustomToast;
import com.calmeto.library.helpandfeedback.custom.EBRatingBar;
import com.calmeto.library.helpandfeedback.custom.WrapContentLinearLayoutManager;
import com.calmeto.library.helpandfeedback.net.Misc;
import com.calmeto.library.helpandfeedback.net.Rsp;
import com.calmeto.library.helpandfeedback.utils.L;
import com.calmeto.library.helpandfeedback.utils.PermissionPageUtils;
import com.calmeto.library.helpandfeedback.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Overrides the MyBaseActivity hooks initLayout, initData and initImmersionBar; the fields at the
 * bottom hold the views, adapter lists and request state shared by all callbacks.
 */
public class FeedBackHistorySingleActivity extends MyBaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_feedback_history_single_layout;
    }

    /**
     * Binds each view used later and routes the five clickable ones to onClickListener; it must
     * run before initAdapter, which sets adapters on picRecyclerView and recyclerView.
     */
    private void findViewId() {
        titleTv = findViewById(R.id.title_center_tv);
        questionTitleTv = findViewById(R.id.q_title_tv);
        createTimeTv = findViewById(R.id.q_time_tv);
        typeTv = findViewById(R.id.q_type_tv);
        descTv = findViewById(R.id.q_desc_tv);
        picRecyclerView = findViewById(R.id.pic_recyclerView);
        recyclerView = findViewById(R.id.recyclerView);
        submitTv = findViewById(R.id.submit_tv);
        replyLayout = findViewById(R.id.reply_layout);
        sendReply = findViewById(R.id.send_reply);
        replyEt = findViewById(R.id.reply_et);
        showBigIv = findViewById(R.id.show_big_iv);
        showBigLayout = findViewById(R.id.show_big_layout);

        findViewById(R.id.back).setOnClickListener(this::onClickListener);
        submitTv.setOnClickListener(this::onClickListener);
        sendReply.setOnClickListener(this::onClickListener);
        showBigIv.setOnClickListener(this::onClickListener);
        showBigLayout.setOnClickListener(this::onClickListener);
    }

    @Override
    protected void initData() {
        // Views are bound first because initAdapter below configures the two RecyclerViews.
        findViewId();
        titleTv.setText(R.string.feed_back_track);
        Intent intent = getIntent();
        isRequestPermission = false;
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // paramVal carries the question id; without it getHistoryData returns without
                // requesting anything, so the screen stays empty.
                questionId = bundle.getString("paramVal");
                userInfo = bundle.getParcelable("USER_FEED_BACK");
            }
        }
        // userPhoto has to be set before initAdapter, which starts loading it for the reply list.
        if (userInfo != null) {
            userPhoto = userInfo.getPhoto();
        }
        initAdapter();
        // The loading dialog shown here is dismissed in getHistoryData's onAfter, whether the
        // request succeeds or fails.
        Utils.showDialog(baseDialog);
        // Both the permission result and the timer's first tick, which fires with no delay,
        // trigger a fetch, so the first load can be requested more than once.
        setRequestPermission();
        initTimer();
    }

    @Override
    protected void initImmersionBar() {
        setInitImmersionBar(userInfo);
    }

    /**
     * Replaces any pending refresh task with a new one that fires at once and then every 5000 ms;
     * keeping a single task avoids stacking periodic fetches when sendReply calls this again. The
     * Timer is created once and reused; if it was cancelled in onDestroy, schedule throws
     * IllegalStateException, which is caught and printed.
     */
    private void initTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timerTask = new RefreshDataTimerTask();
        try {
            timer.schedule(timerTask, 0, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * requestEach emits one result per permission, so with storage write and read both granted
     * getHistoryData runs twice. A denied permission shows a CommonDialog, built anew only when
     * none is showing; confirming opens the app's permission page and either choice dismisses it.
     */
    private void setRequestPermission() {
        if (!isRequestPermission) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.requestEach(permissions[0], permissions[1])
                    .subscribe(permission -> {
                        if (permission.granted) {
                            getHistoryData();
                        } else {
                            if (commonDialog == null || !commonDialog.isShowing()) {
                                commonDialog = new CommonDialog(mContext, R.style.CommonDialog,
                                        getString(R.string.permission_cfb_write_storage_missing),
                                        (dialog, confirm) -> {
                                            if (confirm) {
                                                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(mContext);
                                                permissionPageUtils.jumpPermissionPage();
                                            }
                                            commonDialog.dismiss();
                                        });
                            }
                            commonDialog.show();
                        }
                    });
        }
    }

    /**
     * Both backing lists are created here and handed to their adapters; setValue later adds to
     * these same list objects and then notifies the adapters.
     */
    private void initAdapter() {
        picList = new ArrayList<>();
        replyList = new ArrayList<>();
        picAdapter = new QuickAdapter<FeedBackUploadImageBean>(picList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_grid_feed_back_single_layout;
            }

            @Override
            public void convert(VH holder, FeedBackUploadImageBean data, int position) {
                String url = data.url;
                if (data.bitmap == null) {
                    if (data.isFromVideo) {
                        Bitmap bitmap = FileUtils.createVideoThumbnail(data.url, MediaStore.Video.Thumbnails.MICRO_KIND);
                        data.bitmap = bitmap;
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                        holder.setImage(R.id.image_iv, bitmapDrawable);
                    } else {
                        if (!TextUtils.isEmpty(url)) {
                            try {
                                loadPicFromUrl(holder, data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        };
        picRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        picRecyclerView.setAdapter(picAdapter);
        // Tapping a video item opens CFBVideoPlayerActivity with the URL under EXTRA_VIDEO_URL
        // plus the user info. Tapping an image opens the full-screen overlay only once
        // loadPicFromUrl has saved it locally and set bean.path, so an image still loading ignores
        // the tap.
        picRecyclerView.addOnItemTouchListener(new RecyclerViewClickListener(mContext, picRecyclerView, new RecyclerViewClickListener.OnItem2ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FeedBackUploadImageBean bean = picList.get(position);
                if (bean != null) {
                    if (bean.isFromVideo) {
                        Intent intent = new Intent(mContext, CFBVideoPlayerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(EXTRA_VIDEO_URL, bean.url);
                        bundle.putParcelable("USER_FEED_BACK", userInfo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        try {
                            String path = bean.path;
                            if (!TextUtils.isEmpty(path)) {
                                showBigLayout.setVisibility(View.VISIBLE);
                                L.d("反馈测试》》》bean.path：" + path);
                                Picasso.with(mContext).load("file://" + path)
                                        .placeholder(R.drawable.pic_load_before)//1.占位图
                                        .error(R.drawable.pic_load_failed)//2.失败图
                                        .into(showBigIv);//目标View
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        replyAdapter = new CFBReplyAdapter(replyList);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new CommonRecDivider(mContext, RecyclerView.VERTICAL));
        recyclerView.setAdapter(replyAdapter);
        // Any reply row, whatever its position, opens the rating dialog.
        replyAdapter.setOnItemClickListener(new CFBReplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    showEvaluatePop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // The user's avatar is decoded once and passed to the reply adapter as a drawable; a
        // failed load does nothing.
        if (!TextUtils.isEmpty(userPhoto)) {
            try {
                Picasso.with(mContext).load(userPhoto).into(new com.squareup.picasso.Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(mContext.getResources(), bitmap);
                        replyAdapter.setUserPhoto(bitmapDrawable);
                    }

                    @Override
                    public void onBitmapFailed(Drawable drawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the clicks registered in findViewId. submit_tv swaps itself for the reply input.
     * send_reply with blank text (after trim) only collapses the input; otherwise it sends, clears
     * the field and collapses at once, and sendReply's onError reopens it with the text restored.
     * Taps on the overlay or its image both hide it.
     */
    public void onClickListener(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back) {
            finish();
        } else if (viewId == R.id.submit_tv) {
            replyLayout.setVisibility(View.VISIBLE);
            submitTv.setVisibility(View.GONE);
        } else if (viewId == R.id.send_reply) {
            String reply = replyEt.getText().toString().trim();
            if (TextUtils.isEmpty(reply)) {
                replyLayout.setVisibility(View.GONE);
                submitTv.setVisibility(View.VISIBLE);
            } else {
                sendReply(reply);
                replyEt.setText("");
                replyLayout.setVisibility(View.GONE);
                submitTv.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.show_big_layout) {
            showBigLayout.setVisibility(View.GONE);
        } else if (viewId == R.id.show_big_iv) {
            showBigLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Downloads data.url, saves it with FileUtils.saveBitmap, records the saved path for the
     * full-screen view and shows in the row the bitmap FileUtils.revisionImageSize returns for
     * that path with 60 and 80. If saving returns null, the row keeps the placeholder set in
     * onPrepareLoad. The Target is kept in picTargets because Picasso holds targets only weakly,
     * and an unreferenced one could be collected before its callback runs.
     */
    private void loadPicFromUrl(QuickAdapter.VH holder, FeedBackUploadImageBean data) {
        com.squareup.picasso.Target target = new com.squareup.picasso.Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                String path = FileUtils.saveBitmap(mContext, bitmap);
                if (path != null) {
                    data.path = path;
                    Bitmap bitmapArrow = FileUtils.revisionImageSize(path, 60, 80);
                    data.bitmap = bitmapArrow;
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmapArrow);
                    holder.setImage(R.id.image_iv, bitmapDrawable);
                }
            }

            @Override
            public void onBitmapFailed(Drawable drawable) {
                holder.setImageResources(R.id.image_iv, R.drawable.pic_load_failed);
            }

            @Override
            public void onPrepareLoad(Drawable drawable) {
                holder.setImageResources(R.id.image_iv, R.drawable.pic_load_before);
            }
        };
        picTargets.add(target);
        Picasso.with(mContext).load(data.url).into(target);
    }

    /**
     * 获取问题详情
     */
    private void getHistoryData() {
        if (questionId == null) return;
        String postParam = Misc.printf2Str("&action=question/detail&questionId=%s", questionId);
        // userInfo.getToken() is read here, so this path expects userInfo to have arrived in the
        // intent.
        String url = NetUtils.getCFBUrl(mContext, postParam, userInfo.getToken(), Utils.getClientContent(userInfo));
        L.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    // Runs after every poll, success or error, so the first load's dialog closes
                    // even if the request fails.
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        Utils.dismissDialog(baseDialog);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // Empty bodies and JSON that fails to parse are dropped, and the screen
                        // keeps the previous poll's data; onError is also silent, so a failed poll
                        // simply waits for the next tick.
                        if (TextUtils.isEmpty(response)) return;
                        try {
                            Gson gson = new Gson();
                            SingleHistoryBean bean = gson.fromJson(response, SingleHistoryBean.class);
                            setValue(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Applies one poll result: replies are refreshed on every call, the media strip only while
     * picList is still empty, and the header text every time. Nothing changes when bean.dat is
     * null.
     */
    private void setValue(SingleHistoryBean bean) {
        if (bean.dat != null) {
            FeedBackBean questionBean = bean.dat.question;
            List<ReplyListBean> replyListBeans = bean.dat.replyList;
            // clearAll runs before the new replies are added, and it runs even when the reply list
            // is null, in which case the list is hidden.
            replyAdapter.clearAll();
            if (replyListBeans != null) {
                for (int i = 0; i < replyListBeans.size(); i++) {
                    ReplyListBean rs = replyListBeans.get(i);
                    if (rs != null) {
                        // handlerUsr becomes the usr of the first reply whose replyType is 0
                        // (replies sent from this screen use 1); if no such reply appears, the
                        // name from an earlier poll is kept. It feeds the rating dialog's title.
                        if (rs.replyType == 0) {
                            handlerUsr = rs.usr;
                            break;
                        }
                    }
                }
                recyclerView.setVisibility(View.VISIBLE);
                replyList.addAll(replyListBeans);
                replyAdapter.notifyDataSetChanged();
            } else {
                recyclerView.setVisibility(View.GONE);
            }

            if (questionBean != null) {
                // Up to three picture URLs and a video URL are added, in order, and empty ones are
                // skipped. If all are empty, the strip is hidden.
                if (picList != null && picList.size() <= 0) {
                    // Filling only while picList is empty means media is taken from the first
                    // successful poll and later polls leave the strip alone. Example: picUrl1 and
                    // vedioUrl set, the others empty, gives two items, the image first and the
                    // video last with isFromVideo true.
                    String picUrl1 = questionBean.picUrl1;
                    String picUrl2 = questionBean.picUrl2;
                    String picUrl3 = questionBean.picUrl3;
                    String videoUrl = questionBean.vedioUrl;
                    if (!TextUtils.isEmpty(picUrl1))
                        picList.add(new FeedBackUploadImageBean(picUrl1, null, false));

                    if (!TextUtils.isEmpty(picUrl2))
                        picList.add(new FeedBackUploadImageBean(picUrl2, null, false));

                    if (!TextUtils.isEmpty(picUrl3))
                        picList.add(new FeedBackUploadImageBean(picUrl3, null, false));

                    if (!TextUtils.isEmpty(videoUrl))
                        picList.add(new FeedBackUploadImageBean(videoUrl, null, true));

                    if (picList != null && picList.size() > 0) {
                        picRecyclerView.setVisibility(View.VISIBLE);
                        picAdapter.notifyDataSetChanged();
                    } else {
                        picRecyclerView.setVisibility(View.GONE);
                    }
                }
                createTimeTv.setText(questionBean.createTime);
                questionTitleTv.setText(questionBean.simpleDesc);
                descTv.setText(questionBean.content);
                // questionType is mapped to a string resource id by CFBUtils.getQuestionType
                // before display.
                typeTv.setText(getStringRes(CFBUtils.getQuestionType(questionBean.questionType)));
            }
        }
    }

    /**
     * Posts the user's reply as replyType 1, with the content and user name URL-encoded so spaces
     * or & in them cannot break the query string; it does nothing without userInfo.
     */
    private void sendReply(String conent) {
        if (userInfo == null) return;
        String usr = Utils.getValueUrlEncode(userInfo.getName());
        String content = Utils.getValueUrlEncode(conent);
        int replyType = 1;
        String postParam = Misc.printf2Str("&action=question/reply&questionId=%s&content=%s&replyType=%s&usr=%s", questionId, content, replyType, usr);
        String url = NetUtils.getCFBUrl(mContext, postParam, userInfo.getToken(), Utils.getClientContent(userInfo));
        L.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new Callback<Rsp>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        Utils.showDialog(baseDialog);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        Utils.dismissDialog(baseDialog);
                        // Restarting the timer fires a fetch immediately, so the thread reloads
                        // right after a reply attempt, success or failure, and the five-second
                        // cycle restarts from now.
                        initTimer();
                    }

                    @Override
                    public Rsp parseNetworkResponse(Response response, int id) throws Exception {

                        return null;
                    }

                    @Override
                    public void onResponse(Rsp response, int id) {
                        if (response != null) {
                            if (response.err == 0) {
                                CustomToast.shortToast(mContext, R.string.reply_succ);
                            } else {
                                CustomToast.shortToast(mContext, R.string.reply_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the typed text is put back and the input reopened, undoing
                        // the clear and collapse done in onClickListener.
                        CustomToast.shortToast(mContext, R.string.reply_failed);
                        replyEt.setText(conent);
                        replyLayout.setVisibility(View.VISIBLE);
                        submitTv.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Builds a fresh rating dialog each time. The title names handlerUsr, or the sale_person
     * string when no handler is known. evaluateCount holds the last star value truncated to int
     * (3.5 becomes 3), stays 0 if no star was ever chosen, and, being a field, carries over from
     * an earlier dialog; confirming sends it and closes the dialog.
     */
    private void showEvaluatePop() throws Exception {
        evaluateDialog = new Dialog(mContext, R.style.MessageDialog);
        View dlg = View.inflate(mContext, R.layout.evaluate_dialog_layout, null);
        TextView titleTv = dlg.findViewById(R.id.evaluate_title);
        EBRatingBar ratingBar = dlg.findViewById(R.id.ratingBar);
        TextView sureTv = dlg.findViewById(R.id.sure_tv);
        evaluateDialog.setContentView(dlg);
        String fromTemp = !TextUtils.isEmpty(handlerUsr) ? handlerUsr : getStringRes(R.string.sale_person);
        titleTv.setText(String.format(getStringRes(R.string.evaluate_title), fromTemp));
        ratingBar.OnStarChangeListener((current_star, position) -> evaluateCount = (int) current_star);
        sureTv.setOnClickListener(view -> {
            sendEvaluateData();
            Utils.dismissDialog(evaluateDialog);
        });
        evaluateDialog.show();
    }

    /**
     * Sends evaluateCount as the star rating for questionId, passed as id. A reply with err 0
     * shows the success toast, any other err shows the text Utils.getErrMsg derives from it, and
     * an empty body or unparsable JSON shows nothing.
     */
    private void sendEvaluateData() {
        String postParam = Misc.printf2Str("&action=question/evaluate&id=%s&star=%s", questionId, evaluateCount);
        String url = NetUtils.getCFBUrl(mContext, postParam, userInfo.getToken(), Utils.getClientContent(userInfo));
        L.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        Utils.showDialog(baseDialog);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        Utils.dismissDialog(baseDialog);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            Rsp rsp = null;
                            try {
                                rsp = new Gson().fromJson(response, Rsp.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            if (rsp != null) {
                                if (rsp.err == 0) {
                                    CustomToast.shortToast(mContext, R.string.tips_evaluate_succ);
                                } else {
                                    CustomToast.shortToast(mContext, Utils.getErrMsg(mContext, rsp));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }


    /**
     * Views bound in findViewId; sendReply here is the send button, distinct from the sendReply
     * method.
     */
    TextView titleTv, questionTitleTv, createTimeTv, typeTv, descTv, submitTv, sendReply;
    LinearLayout replyLayout;
    EditText replyEt;
    private List<ReplyListBean> replyList;
    /**
     * Handler name shown in the rating dialog title, set by setValue.
     */
    private String handlerUsr;
    CFBReplyAdapter replyAdapter;
    /**
     * Backing data of the media strip, filled once by setValue; items gain bitmap and path as they
     * load.
     */
    List<FeedBackUploadImageBean> picList;
    RecyclerView recyclerView, picRecyclerView;
    QuickAdapter picAdapter;
    ImageView showBigIv;
    RelativeLayout showBigLayout;
    /**
     * Set from the paramVal extra; while null, getHistoryData returns without a request.
     */
    private String questionId = null;
    /**
     * Star count from the rating bar, sent by sendEvaluateData.
     */
    int evaluateCount = 0;
    private Dialog evaluateDialog;
    private UserInfo userInfo;
    private String userPhoto;
    /**
     * Guards setRequestPermission; initData resets it to false before the request is made.
     */
    private boolean isRequestPermission = false;
    /**
     * Shared by every initTimer call and cancelled in onDestroy.
     */
    Timer timer = null;
    private RefreshDataTimerTask timerTask;
    /**
     * Bundle key for the video URL passed to CFBVideoPlayerActivity.
     */
    public static final String EXTRA_VIDEO_URL = "extra_video_url";

    /**
     * Storage permissions requested before the first fetch; each one granted triggers
     * getHistoryData.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private CommonDialog commonDialog;
    /**
     * Strong references to pending Picasso targets created in loadPicFromUrl.
     */
    private final List<com.squareup.picasso.Target> picTargets = new ArrayList<>();

    /**
     * Back first closes the full-screen image and leaves the screen only when the overlay is
     * already hidden.
     */
    @Override
    public void onBackPressed() {
        if (showBigLayout.getVisibility() == View.VISIBLE) {
            showBigLayout.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer stops further ticks; any later initTimer call fails inside its try
        // block.
        if (timer != null) timer.cancel();
    }

    /**
     * Runs on the Timer's background thread, so it only posts a message and leaves the fetch to
     * doActionHandler.
     */
    class RefreshDataTimerTask extends TimerTask {
        @Override
        public void run() {
            L.d("feed back history single activity refresh data》》》》》》》》》》》》》》》》》》》》》");
            Message msg = new Message();
            msg.what = 1;
            doActionHandler.sendMessage(msg);
        }
    }

    /**
     * Created with the no-argument Handler constructor while the activity is being built, so it is
     * bound to that thread's looper, the main thread for activities, and getHistoryData runs
     * there. The message's what value is not checked.
     */
    private Handler doActionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getHistoryData();
        }
    };
}
