/*
 * Plays a video whose URL arrives in the "extra_video_url" intent extra, using the platform
 * VideoView with a MediaController. Playback starts in onResume, pauses in onPause and is stopped
 * in onDestroy; the close button pauses and then finishes the screen.
 */
package com.calmeto.smartclient.feedBack.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.calmeto.smartclient.R;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

/**
 * 视频播放
 */
public class VideoPlayActivity extends MyBaseActivity implements PLOnPreparedListener,PLOnInfoListener,PLOnCompletionListener
        ,PLOnVideoSizeChangedListener,PLOnErrorListener{

    VideoView videoView;
    private String videoUrl = null;

    @Override
    protected int initLayout() {
        return R.layout.activity_cfb_video_play;
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        if (intent != null){
            videoUrl = intent.getStringExtra("extra_video_url");
        }
        
        videoView = (VideoView) findViewById(R.id.video_view);
        findViewById(R.id.video_close_iv).setOnClickListener(this::OnClickListener);
        videoView.setMediaController(new MediaController(mContext));
        
        // With a missing or empty URL no path is set, so the view has nothing to play.
        if (!TextUtils.isEmpty(videoUrl)){
            videoView.setVideoPath(videoUrl);
        }
    }

    public void OnClickListener(View view){
       if (view.getId() == R.id.video_close_iv){
           stopPlay();
           finish();
       }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null){
            videoView.stopPlayback();
        }
        
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null){
            videoView.pause();
        }
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after initData on first display, so playback starts without a tap,
        // and it resumes after each onPause.
        videoView.start();
    }

    private void stopPlay(){
        // This only pauses; stopPlayback runs later in onDestroy once finish takes effect.
        if (videoView != null && videoView.isPlaying()){
            videoView.pause();
        }
    }

    @Override
    public boolean onError(int i) {
        return false;
    }

    @Override
    public void onVideoSizeChanged(int i, int i1) {

    }

    @Override
    public void onPrepared(int i) {

    }

    @Override
    public void onInfo(int i, int i1) {

    }

    @Override
    public void onCompletion() {

    }


}
