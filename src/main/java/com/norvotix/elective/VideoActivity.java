/*
 * Plays one lecture video together with its introduction text. initStatusBar asks
 * CourseInfoPresenter for the lecture named by lectureId, and the answer arrives in onCourseInfo,
 * which loads a cover frame and builds the GSY player. Only from that point do orientationUtils
 * and the prepared flag get values. The back handling, configuration changes and lifecycle
 * callbacks check that state, because none of it exists if the lecture never loads or has no video
 * URL.
 */
package com.norvotix.elective;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.bean.CourseInfo;
import com.norvotix.common.widget.PreViewGSYVideoPlayer;
import com.norvotix.elective.presenter.CourseInfoPresenter;
import com.norvotix.elective.view.CourseInfoView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Routing path used to open this screen; lectureId and videoTitle are filled from the launch
 * Intent's extras.
 */
@Route(path = "/elective/VideoActivity")
public class VideoActivity extends BaseFullScreenActivity<CourseInfoPresenter> implements CourseInfoView {

    PreViewGSYVideoPlayer videoPlayer;
    TextView introduceView;
    /**
     * Created in onCreate rather than found in the layout; it is handed to the player as its
     * thumbnail view and receives the cover frame.
     */
    private ImageView coverView;
    /**
     * Null until a lecture with a video URL arrives; uses outside initVideoPlayer either check for
     * null first or require prepared.
     */
    private OrientationUtils orientationUtils;

    @Autowired(name = "videoTitle") String videoTitle;
    @Autowired(name = "lectureId") int lectureId;

    // 是否播放过
    private boolean prepared;
    /**
     * True between onPause and onResume; while it is set, configuration changes are not forwarded
     * to the player.
     */
    private boolean paused;

    /**
     * Runs for each onCourseInfo that carries a video URL; builds the player with caching while
     * playing, manual rotation and a lockable fullscreen.
     */
    private void initVideoPlayer(String videoUrl) {
        videoPlayer.getBackButton().setOnClickListener(v -> onBackClick(v));
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Rotation starts off; the onPrepared callback and the lock listener turn it on later.
        orientationUtils.setEnable(false);
        new GSYVideoOptionBuilder()
                .setThumbImageView(coverView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setVideoTitle(videoTitle)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Rotation is turned on only now, and only if the player follows the
                        // system rotation setting.
                        orientationUtils.setEnable(videoPlayer.isRotateWithSystem());
                        // Marks that playback started, which lets onDestroy release the player and
                        // onConfigurationChanged pass changes to it.
                        prepared = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Leaving fullscreen puts the screen back to portrait.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    // Locking the screen freezes rotation; unlocking turns it back on.
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the activity orientation before opening the player's fullscreen window.
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(VideoActivity.this, true, true);
            }
        });
    }

    private void initBlackStatusBar() {
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.black);
        immersionBar.statusBarDarkFont(false);
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void loadCover(ImageView coverImage, String videoUrl) {
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int placeHolder = R.mipmap.ic_launcher;
        coverImage.setImageResource(placeHolder);

        RequestManager glide = Glide.with(this);
        // frame takes microseconds, so 3_000_000L picks the frame at 3 seconds as the cover; the
        // launcher icon shows while loading and on failure.
        RequestOptions options = new RequestOptions().frame(3_000_000L).centerCrop().error(placeHolder).placeholder(placeHolder);
        glide.setDefaultRequestOptions(options);
        glide.load(videoUrl).into(coverImage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initStatusBar() {
        initBlackStatusBar();
        // The course request starts from this hook, so the player is built only after its answer
        // reaches onCourseInfo.
        getPresenter().loadCourseInfo(lectureId);
    }

    @Override
    protected CourseInfoPresenter createPresenter() {
        return new CourseInfoPresenter();
    }

    @Override
    public void onBackPressed() {
        // Null when no lecture has loaded; the orientation reset is then skipped.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // Return to portrait first; if backFromWindowFull is true the press stops here and the activity
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Changes reach the player only after playback started and while the activity is not
        // paused.
        if (prepared && !paused) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPlayer = findViewById(R.id.web_player);
        introduceView = findViewById(R.id.tv_course_introduce);
        coverView = new ImageView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (prepared) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    protected void onPause() {
        // Pauses playback before the activity pauses, then sets paused so configuration changes
        // stop reaching the player.
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }

    @Override
    public void onCourseInfo(CourseInfo info) {
        // A null answer or an empty video URL leaves the screen without a player, so
        // orientationUtils stays null and prepared stays false.
        if (info == null) return;
        if (TextUtils.isEmpty(info.videoUrl)) return;
        loadCover(coverView, info.videoUrl);
        initVideoPlayer(info.videoUrl);
        introduceView.setText(info.introduce);
    }
}
