/*
 * Keeps one int, logLevel, that serves several roles. It is a log threshold, the state of a
 * pseudo-random generator, a zoom-size selector for focus animators and the value
 * findResourceIdByName returns. Because nextRandom advances that same field, calling it changes
 * which logs pass and which zoom is picked. getInstance lazily creates a shared instance at level
 * 3.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import tss.t.tslauncher.tv.R;

public class Logger4 implements ResourceResolver {
  public static volatile Logger4 instance;
  public static final Object LOCK = new Object();
  public int logLevel;

  /**
   * Adds a fixed increment to the state, scrambles it with xor-shifts and multiplies, and divides
   * the low 32 bits by 2^32, giving a value in [0, 1).
   */
  public double nextRandom() {
    this.logLevel += 1831565813;
    int n = this.logLevel;
    n = (n ^ n >>> 15) * (n | 0x1);
    n ^= n + (n ^ n >>> 7) * (n | 0x3d);
    return ((long) (n ^ n >>> 14) & 4294967295L)
      / 4.294967296E9;
  }

  public Logger4(final int logLevel) {
    this.logLevel = logLevel;
  }

  public Logger4() {
  }

  /**
   * Creation and reading both happen under LOCK, so all callers share one instance created at
   * level 3, which lets debug, warning and error logs through.
   */
  public static Logger4 getInstance() {
    synchronized (Logger4.LOCK) {
      if (Logger4.instance == null) {
        Logger4.instance = new Logger4(3);
      }
      return Logger4.instance;
    }
  }

  /**
   * Keeps at most the first 20 characters, e.g. a 25-character name is cut to 20, while shorter
   * names come back unchanged.
   */
  public static String truncateTag(final String s) {
    final int length = s.length();
    final StringBuilder sb = new StringBuilder(23);
    sb.append("");
    if (length >= 20) {
      sb.append(s.substring(0, 20));
    } else {
      sb.append(s);
    }
    return sb.toString();
  }

  /**
   * Lower levels log more: errors need a logLevel of 6 or less, warnings 5 or less, debug 3 or
   * less.
   */
  public void logError(final String s, final String s2) {
    if (this.logLevel <= 6) {
      Log.e(s, s2);
    }
  }

  @Override
  public int findResourceId(final Context context, final String s, final boolean b) {
    return 0;
  }

  public void logErrorWithThrowable(final String s, final String s2, final Throwable t) {
    if (this.logLevel <= 6) {
      Log.e(s, s2, t);
    }
  }

  public void logDebug(final String s, final String s2) {
    if (this.logLevel <= 3) {
      Log.d(s, s2);
    }
  }

  public void logWarning(final String s, final String s2) {
    if (this.logLevel <= 5) {
      Log.w(s, s2);
    }
  }

  /**
   * Creates the animator once per view and caches it in the view's tag, so later calls reuse it
   * whatever logLevel is then. Level 0 means scale 1, and 1 to 4 pick the small, medium, large and
   * extra-small zoom fractions.
   */
  public jH getFocusAnimator(final View view) {
    jH focusAnimator = (jH) view.getTag(R.id.lb_focus_animator);
    if (focusAnimator == null) {
      final Resources resources = view.getResources();
      final float scale;
      if (this.logLevel == 0) {
        scale = 1.0F;
      } else {
        int n = 0;
        switch (this.logLevel) {
          case 1: {
            n = R.fraction.lb_focus_zoom_factor_small;
            break;
          }
          case 2: {
            n = R.fraction.lb_focus_zoom_factor_medium;
            break;
          }
          case 3: {
            n = R.fraction.lb_focus_zoom_factor_large;
            break;
          }
          case 4: {
            n = R.fraction.lb_focus_zoom_factor_xsmall;
            break;
          }
        }
        scale = resources.getFraction(n, 1, 1);
      }
      focusAnimator = new jH(view, scale);
      view.setTag(R.id.lb_focus_animator, focusAnimator);
    }
    return focusAnimator;
  }

  /**
   * Returns the current logLevel, ignoring the context and name.
   */
  @Override
  public int findResourceIdByName(final Context context, final String s) {
    return this.logLevel;
  }
}
