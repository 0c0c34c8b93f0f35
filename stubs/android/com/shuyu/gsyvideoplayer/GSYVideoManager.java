/*
 * Plain stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer, not served; no
 * playback): knows which player is in full screen, so that Back can leave it first.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.content.ContextWrapper;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

public final class GSYVideoManager {

    private static WeakReference<StandardGSYVideoPlayer> fullscreenPlayer = new WeakReference<>(null);

    private GSYVideoManager() {
    }

    /** Leaves full screen if a player of this context's screen is in it; true if one was. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = fullscreenPlayer.get();
        if (player == null || baseOf(player.getContext()) != baseOf(context)) {
            return false;
        }
        player.quitFullscreen();
        return true;
    }

    /** Kept by the player: the one in full screen, or null. */
    public static void setFullscreenPlayer(StandardGSYVideoPlayer player) {
        fullscreenPlayer = new WeakReference<>(player);
    }

    private static Context baseOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof android.app.Activity)
                && ((ContextWrapper) context).getBaseContext() != null) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}
