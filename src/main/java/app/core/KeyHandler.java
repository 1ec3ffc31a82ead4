/*
 * One View.OnKeyListener whose mode decides which target type it casts and which keys it handles.
 * The modes cover the add-apps list, a menu callback, left/right stepping in a row, a delegate
 * listener, deleting a notification or dismissing a tip, and (11) a preview row's channel menu. In
 * modes 0 to 2 a handled key returns true for both down and up, so the view does not act on it,
 * while the work itself runs only once.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import tss.t.tslauncher.notifications.NotificationPanelActivity;

public final class KeyHandler implements View.OnKeyListener {
  public final int mode;
  public final Object target;
  /** Mode 11's bound views of the preview row (a Config2), whose root anchors the menu. */
  public final Object views;

  public KeyHandler(int mode, Object target) {
    this(mode, target, null);
  }

  public KeyHandler(int mode, Object target, Object views) {
    this.mode = mode;
    this.target = target;
    this.views = views;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    boolean stop = false;
    switch (mode) {
      case 0:
        AddAppsFragment addAppsFragment = (AddAppsFragment) target;
        // D-pad down on a non-empty list moves focus to the stored index; with an empty list the
        // key passes through.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && addAppsFragment.adapter.getItemCount() > 0) {
          stop = true;
          if (event.getAction() == KeyEvent.ACTION_DOWN) {
            addAppsFragment.focusItem(addAppsFragment.focusIndex);
          }
        }
        return stop;
      case 11:
        // A preview row: menu opens the channel's menu at the row, as a long press does.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
          stop = true;
          if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
            ((Mapper) target).invoke(((Config2) views).view);
          }
        }
        return stop;
      case 1:
        Task3 task3 = (Task3) target;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
          stop = true;
          // Acts on release and skips a key event that was canceled.
          if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
            task3.invoke();
          }
        }
        return stop;
      case 2:
        ScheduledRequest scheduledRequest;
        ManagerRow holder = ((RowContainer) target).holder;
        if (holder instanceof ScheduledRequest) {
          scheduledRequest = (ScheduledRequest) holder;
        } else {
          scheduledRequest = null;
        }
        if (scheduledRequest != null) {
          Mapper mapper = scheduledRequest.skipSeconds;
          if (mapper != null && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
              || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            stop = true;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
              // Left maps to -1 and right to +1, the step handed to the row's listener.
              mapper.invoke(keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1);
            }
          }
        }
        return stop;
      case 3:
        HostHolder host = (HostHolder) target;
        // With no listener set, the key is left unhandled.
        return host.keyListener != null && host.keyListener.onKey(v, keyCode, event);
      case 4:
        NotificationInfo notificationInfo = (NotificationInfo) target;
        int i = NotificationPanelActivity.defaultIndex;
        // Menu or delete removes the notification; only the press is consumed, not the release.
        if (event.getAction() == KeyEvent.ACTION_DOWN
            && (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_DEL)) {
          NotificationUtils.cancelNotification(notificationInfo);
          stop = true;
        }
        return stop;
      default:
        NotificationPanelActivity notificationPanelActivity =
            (NotificationPanelActivity) target;
        int i2 = NotificationPanelActivity.defaultIndex;
        if (event.getAction() == KeyEvent.ACTION_DOWN
            && (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_DEL)) {
          RemoteTipHelper.dismissTip(notificationPanelActivity);
          stop = true;
        }
        return stop;
    }
  }
}
