package com.privatro.sff.view.home;

import android.os.Handler;
import android.os.Message;

import com.privatro.sff.presenter.RedPacketFragment;

import java.lang.ref.WeakReference;

/**
 * Holds the fragment weakly so a pending message does not keep it alive. Any message calls
 * requestIngotAward (the 10 s auto-claim), or is dropped once the fragment is gone.
 */
public class IngotAwardHandler extends Handler {
  WeakReference<RedPacketFragment> target;

  public IngotAwardHandler(RedPacketFragment target) {
    this.target = new WeakReference<>(target);
  }

  @Override public void handleMessage(Message msg) {
    RedPacketFragment fragment = target.get();
    if (fragment != null) {
      fragment.requestIngotAward();
    }
  }
}
