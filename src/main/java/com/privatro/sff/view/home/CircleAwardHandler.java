/*
 * Holds the fragment weakly so a queued message cannot keep it alive; every message, whatever its
 * content, calls addCircleAward, or does nothing once the fragment has been collected.
 */
package com.privatro.sff.view.home;

import android.os.Handler;
import android.os.Message;

import com.privatro.sff.presenter.RedPacketFragment;

import java.lang.ref.WeakReference;

public class CircleAwardHandler extends Handler {
  WeakReference<RedPacketFragment> target;

  public CircleAwardHandler(RedPacketFragment target) {
    this.target = new WeakReference<>(target);
  }

  @Override public void handleMessage(Message msg) {
    RedPacketFragment fragment = target.get();
    if (fragment != null) {
      fragment.addCircleAward();
    }
  }
}
