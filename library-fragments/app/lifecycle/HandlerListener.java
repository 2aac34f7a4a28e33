/*
 * Lazily created singleton that ties FrameScheduler to foreground state. It starts the scheduler
 * on a move to the foreground. On a move to the background it removes the pending frame runnable
 * and drops the scheduler's handler.
 */
package app.lifecycle;

import android.os.Handler;

import app.factory.Factory;
import frames.FrameScheduler;
import views.ViewTracker;

public final class HandlerListener implements ForegroundListener {
  public static HandlerListener instance;

  public final Factory longBuffer;
  public final Factory shortBuffer;

  public SessionRegistry sessionRegistry;
  public ViewTracker viewTracker;

  public float progress = 0.0F;

  public HandlerListener(Factory shortBuffer, Factory longBuffer) {
    this.shortBuffer = shortBuffer;
    this.longBuffer = longBuffer;
  }

  /**
   * The first call builds the instance with a long buffer of Factory(8) and a short buffer of
   * Factory(9), and later calls return that same object.
   */
  public static HandlerListener getInstance() {
    if (instance == null) {
      Factory longBuffer = new Factory(8);
      Factory shortBuffer = new Factory(9);
      instance = new HandlerListener(shortBuffer, longBuffer);
    }
    return instance;
  }

  @Override
  public final void onForegroundChanged(boolean foreground) {
    if (foreground) {
      FrameScheduler.start();
    } else {
      Handler handler = FrameScheduler.handler;
      // A null handler means the scheduler is already stopped, so a second background call does
      // nothing.
      if (handler != null) {
        handler.removeCallbacks(FrameScheduler.frameRunnable);
        // Clearing the handler after removing the callback marks the scheduler as stopped until
        // start runs again.
        FrameScheduler.handler = null;
      }
    }
  }
}
