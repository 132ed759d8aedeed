/*
 * Calls onTick about once a second until the thread handed to setThread is interrupted.
 */
package com.privatro.sff.view.home;

import com.privatro.sff.callback.ProgressCallback;

public class TickRunnable implements Runnable {

  private final ProgressCallback callback;
  private Thread thread;

  public TickRunnable(ProgressCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      // setThread must be called before run; with no thread set, this check throws and the empty
      // outer catch ends run without a tick.
      while (!thread.isInterrupted()) {
        try {
          Thread.sleep(1000);
          callback.onTick();
        } catch (InterruptedException e) {
          e.printStackTrace();
          // sleep() clears the interrupt flag; restore it so the loop can end
          Thread.currentThread().interrupt();
        }
      }
    } catch (Exception e) {

    }
  }

  public void setThread(Thread thread) {
    this.thread = thread;
  }
}
