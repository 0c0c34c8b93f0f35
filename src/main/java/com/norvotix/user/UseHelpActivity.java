/*
 * Shows a help video in a full-screen player and uses no presenter. Setup runs in order: a cover
 * image is built and loaded from a frame of the video, the status bar is styled, then the player
 * is configured with that cover and the URL and built. The player follows the activity lifecycle,
 * pausing in onPause and resuming in onResume. It is released in onDestroy only after it has
 * reported being prepared.
 */
package com.norvotix.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.mvp.BasePresenter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

@Route(path = "/user/UseHelpActivity")
public class UseHelpActivity extends BaseFullScreenActivity {

    private boolean playStarted;
    /**
     * Created in code rather than bound, then handed to the player as its thumbnail.
     */
    private ImageView coverImage;
    @BindView(R.id.ncsyv_player)
    NormalGSYVideoPlayer mVideoPlayer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_help;
    }

    @Override
    protected void initStatusBar() {

        String videoUrl = "https://upload.example/default/help/app-use-help.mp4";
        coverImage = new ImageView(this);
        loadCoverImage(coverImage, videoUrl);
        setupImmersionBar();
        setupVideoPlayer(videoUrl);
    }

    private void setupVideoPlayer(String videoUrl) {
        // The fullscreen button is hidden, and the player's back button goes through
        // onBackPressed.
        mVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        mVideoPlayer.getBackButton().setOnClickListener(view ->
                onBackClicked(view)
        );
        // Turns touch gestures on, automatic rotation and landscape locking off, and caching while
        // playing on. None of these options take effect until build is called on the player.
        GSYVideoOptionBuilder builder = new GSYVideoOptionBuilder()
                .setThumbImageView(coverImage)
                .setIsTouchWiget(true).setRotateViewAuto(false).setLockLand(false).setAutoFullWithSize(false)
                .setShowFullAnimation(false).setNeedLockFull(true).setUrl(videoUrl).setCacheWithPlay(true)
                .setVideoTitle("使用帮助")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // the player is only released in onDestroy once this has been called
                        playStarted = true;
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {

                    }
                });
        builder.build(mVideoPlayer);
        mVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void setupImmersionBar() {
        // Black status bar with light icons; the settings apply only when init runs last.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.black);
        immersionBar.statusBarDarkFont(false);
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void loadCoverImage(ImageView coverImage, String url) {
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The launcher icon shows until Glide delivers the frame, and stays if loading fails.
        coverImage.setImageResource(R.mipmap.ic_launcher);
        RequestManager manager = Glide.with(this);
        // cover frame taken at 3 seconds (in microseconds)
        manager.setDefaultRequestOptions(new RequestOptions().frame(3000000L).centerCrop().error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher));
        manager.load(url).into(coverImage);
    }


    @Override
    protected void onDestroy() {
        if (playStarted && mVideoPlayer != null) {
            mVideoPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Playback pauses with the activity and resumes with it in onResume.
        mVideoPlayer.onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mVideoPlayer.onVideoResume(false);
        super.onResume();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }
}
