/*
 * Finds the video player view under the given root and assigns it to UseHelpActivity's
 * mVideoPlayer. unbind clears that field and the stored activity, and throws IllegalStateException
 * if called a second time.
 */
package com.norvotix.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

public class UseHelpActivity_ViewBinding implements Unbinder {
  private UseHelpActivity target;

  @UiThread
  public UseHelpActivity_ViewBinding(UseHelpActivity target, View source) {
    this.target = target;

    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ncsyv_player, "field 'mVideoPlayer'", NormalGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
  }
}
