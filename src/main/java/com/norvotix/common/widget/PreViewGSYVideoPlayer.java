/*
 * Subclasses the GSYVideoPlayer standard player without adding behaviour, only the two
 * constructors needed to create it in code and from XML layouts.
 */
package com.norvotix.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The lecture video's player in activity_video (web_player). It is the GSYVideoPlayer stand-in,
 * which shows the cover and title but plays nothing.
 */
public class PreViewGSYVideoPlayer extends StandardGSYVideoPlayer {

    public PreViewGSYVideoPlayer(Context context) {
        super(context);
    }

    public PreViewGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
