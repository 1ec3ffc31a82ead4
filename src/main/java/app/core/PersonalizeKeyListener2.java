/*
 * Handles D-pad keys on the personalize screen. On key-down, right and left move a shared integer
 * position by +15 or -15, wrapping inside 0..1454. The new value goes to the refresh mapper, the
 * activity's content is rebuilt, and focus returns to the child at the row's former index.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import tss.t.tslauncher.personalize.PersonalizeActivity;

public final class PersonalizeKeyListener2 implements View.OnKeyListener {
  public final IntBox2 iconPos;
  public final Mapper refresh;
  public final PersonalizeActivity activity;
  public final Callback6 row;

  public PersonalizeKeyListener2(IntBox2 iconPos, Mapper refresh, PersonalizeActivity activity, Callback6 row) {
    this.iconPos = iconPos;
    this.refresh = refresh;
    this.activity = activity;
    this.row = row;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    int flags = PersonalizeActivity.flags;
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      int delta = 0;
      if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
        delta = 15;
      } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
        delta = -15;
      } else {
        // Returning false leaves other keys unconsumed, so the view's normal key handling still
        // sees them.
        return false;
      }
      // Wrap the position around the range 0..1454.
      int newPos = (((iconPos.value + delta) + 1455) % 1455);
      iconPos.value = Integer.valueOf(newPos);
      refresh.apply(Integer.valueOf(newPos));
      PersonalizeActivity activity = this.activity;
      ViewGroup parent = activity.content;
      if (parent == null) {
        Checks.throwUninitialized("content");
        throw null;
      }
      Object rowView = row.value;
      if (rowView == null) {
        Checks.throwUninitialized("row");
        throw null;
      }
      // The index is taken before activity.refresh(), and the view at that index is focused
      // afterwards, so focus follows the row's position rather than the old View object.
      int rowIdx = parent.indexOfChild((View) rowView);
      activity.refresh();
      // content is read again and null-checked again after refresh, because the refresh call comes
      // between the two reads.
      parent = activity.content;
      if (parent == null) {
        Checks.throwUninitialized("content");
        throw null;
      }
      View target = parent.getChildAt(rowIdx);
      // If the refreshed content has fewer children than rowIdx, getChildAt returns null and no
      // focus request is made.
      if (target != null) {
        target.requestFocus();
      }
      return true;
    } else {
      return false;
    }
  }
}
