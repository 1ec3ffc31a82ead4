/*
 * Runs one of two steps for the night shortcuts screen. Mode 0 asks the activity to request a pin,
 * passing a mode 1 copy of this action as the follow-up. Mode 1 rewrites the shortcut list,
 * setting the icon of the shortcut whose id equals the stored package name, then saves the
 * list and closes the sheet.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tss.t.tslauncher.ui.studio.NightShortcutsActivity;
import core.NightShortcuts;

public final class ShortcutAction implements Task3 {
  public final int mode;
  public final NightShortcutsActivity activity;
  public final String packageName;
  public final String iconToken;

  public ShortcutAction(NightShortcutsActivity activity, String packageName, String iconToken,
      int i) {
    this.mode = i;
    this.activity = activity;
    this.packageName = packageName;
    this.iconToken = iconToken;
  }

  @Override
  public final Object invoke() {
    int i = mode;
    Unit unit = Unit.instance;
    String str = iconToken;
    String str2 = packageName;
    NightShortcutsActivity nightShortcutsActivity = activity;
    switch (i) {
      case 0:
        int i2 = NightShortcutsActivity.defaultIndex;
        nightShortcutsActivity.requestPin(new ShortcutAction(nightShortcutsActivity, str2, str, 1));
        break;
      default:
        int i3 = NightShortcutsActivity.defaultIndex;
        List listSanitize = NightShortcuts.ICONS;
        ArrayList arrayListSanitize =
                NightShortcuts.normalize(nightShortcutsActivity.shortcuts);
        // Sized from the sanitized list, with 10 given as the default size.
        ArrayList arrayList = new ArrayList(CollectionUtils3.sizeOrDefault(arrayListSanitize, 10));
        Iterator it = arrayListSanitize.iterator();
        while (it.hasNext()) {
          NightShortcut shortcut =
                  (NightShortcut) it.next();
          // Video-category shortcuts keep their icon; an icon token that is not in
          // NightShortcuts.ICONS is stored as null.
          if (AppHelpers2.equalsNullSafe(shortcut.id, str2)
              && !shortcut.isVideoCategory()) {
                shortcut =
                  NightShortcut.copy(shortcut, null, null, null,
                      NightShortcuts.ICONS.contains(str) ? str : null, 15);
          }
          arrayList.add(shortcut);
        }
        // The edited list is sanitized again before it is saved.
        nightShortcutsActivity.saveShortcuts(
                NightShortcuts.normalize(arrayList));
        nightShortcutsActivity.popSheet();
        break;
    }
    return unit;
  }
}
