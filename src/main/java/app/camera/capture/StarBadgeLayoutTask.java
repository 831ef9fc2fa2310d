package app.camera.capture;

import android.widget.FrameLayout;

import fun.calrovel.app.ui.widget.AvatarView;

/**
 * Kind 28 of CaptureRunnable, moved to a class of its own: AvatarView posts it from
 * onSizeChanged to give its star badge the size and offset worked out there, after the current
 * layout pass. owner is the AvatarView, payload the badge's new layout params.
 */
public final class StarBadgeLayoutTask
  implements Runnable {
  public final Object owner;
  public final Object payload;

  public StarBadgeLayoutTask(Object owner, Object payload) {
    this.owner = owner;
    this.payload = payload;
  }

  @Override
  public final void run() {
        AvatarView avatarView = (AvatarView)this.owner;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.payload;

        avatarView.starView.setLayoutParams(layoutParams);
        return;
  }
}
