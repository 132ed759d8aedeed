package com.privatro.sff.view.home;

import com.privatro.sff.callback.ProgressCallback;
import com.privatro.sff.presenter.RedPacketFragment;
import com.privatro.sff.utils.AppConfig;
import com.privatro.sff.utils.CompletedView;

/**
 * Raises progress by one per pass while isFeedPlaying is on. When it reaches maxProgress (1000), it
 * resets to 0 and calls onTick. With 2 ms sleeps (ad loaded) or 10 ms sleeps, one cycle takes at
 * least about 2 s or 10 s.
 */
public class ProgressRunnable implements Runnable {

  private final ProgressCallback callback;
  private final CompletedView progressView;
  private int progress = 0;
  private final int limit = 10000;
  private Thread thread;
  private final int maxProgress = 1000;

  public ProgressRunnable(ProgressCallback callback, CompletedView progressView, int progress) {
    this.callback = callback;
    this.progressView = progressView;
    this.progress = progress;
  }

  @Override
  public void run() {
    try {
      while (!thread.isInterrupted()) {
        int curProgress = progress;
        while (curProgress < maxProgress) {
          // While the flag is off, progress stays the same and the loop only sleeps.
          if (AppConfig.isFeedPlaying) {
            progress++;
            progressView.setProgress(progress);
            if (progress >= maxProgress) {
              progress = 0;
              callback.onTick();
            }
          }
          curProgress = progress;
          try {
            if (RedPacketFragment.adLoaded) {
              Thread.sleep(2);
            } else {
              Thread.sleep(10);
            }
          } catch (Exception e) {
            e.printStackTrace();
            // An interrupt during sleep ends run here, because sleep clears the flag that the
            // outer loop checks.
            return;
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setThread(Thread thread) {
    this.thread = thread;
  }
}
