/*
 * Single Function1 whose behavior is picked by the kind given at construction, serving
 * PersonalizeActivity's settings controls and asynchronous results. Most kinds take an Integer
 * step, usually plus or minus one, cycle a stored setting through its options with wraparound, and
 * write the result to SharedPreferences. Kind 3 also cancels or reschedules wallpaper rotation
 * work after changing the mode. The other kinds take loaded data and update the activity's fields
 * and UI. Kinds 0 to 2 return a String, kind 6 a new ParentalConfig, and the rest Unit.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import androidx.work.Data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.wallpapers.WallpaperRotationWorker;

public final class PersonalizeCallback implements Mapper {
    /**
     * Fixed at construction, it selects the branch of invoke, with any value above 13 falling to
     * the default plans branch.
     */
    public final int kind;
    public final PersonalizeActivity activity;

    public PersonalizeCallback(PersonalizeActivity personalizeActivity, int i) {
        this.kind = i;
        this.activity = personalizeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0, 1 and 2 behave identically: the argument is a string resource id resolved
        // through the activity.
        switch (this.kind) {
            case 0:
                return this.activity.getString(((Integer) obj).intValue());
            case 1: {
                int iIntValue = ((Integer) obj).intValue();
                return this.activity.getString(iIntValue);
            }
            case 2: {
                int iIntValue2 = ((Integer) obj).intValue();
                return this.activity.getString(iIntValue2);
            }
            case 3: {
                int iIntValue3 = ((Integer) obj).intValue();
                PersonalizeActivity activity = this.activity;
                // Set to 0 only when the new mode is OFF, it gates the one-off forced rotation
                // that is queued later.
                int runNow = 1;
                // step through the rotation modes, wrapping around at both ends
                kotlin.enums.EnumEntries modes = DailyImageMode.getEntries();
                DailyImageMode currentMode = RotationPrefs.getMode(activity);
                List modeList = modes;
                // The mode list's length is added before the modulo so a negative step still
                // wraps. With four modes, index 0 and step -1 give target -1, and (4 + -1) % 4 =
                // 3, the last mode.
                int target = modeList.indexOf(currentMode) + iIntValue3;
                Enum[] modeValues = DailyImageMode.values();
                DailyImageMode mode = (DailyImageMode) modeList.get((modeValues.length + target) % modeValues.length);
                SharedPreferences.Editor editorEdit = activity.getApplicationContext().getSharedPreferences("ts_wallpaper", 0).edit();
                editorEdit.putString("rotation_mode", mode.name());
                editorEdit.apply();
                Object toggleLock = HomeSettings.SETTING_DEFAULTS;
                DailyImageMode bingDaily = DailyImageMode.BING_DAILY;
                // The Bing daily toggle is saved as true exactly when the new mode is BING_DAILY,
                // and false for every other mode.
                HomeSettings.saveBoolean(activity, "wallpaper_bing_daily", mode == bingDaily);
                SharedPreferences.Editor editorEdit2 = activity.getApplicationContext().getSharedPreferences("ts_wallpaper", 0).edit();
                // Removing the last change time and the next id makes the rotation start over
                // under the new mode rather than resume old progress.
                editorEdit2.remove("rotation_last_change");
                editorEdit2.apply();
                SharedPreferences.Editor editorEdit3 = activity.getApplicationContext().getSharedPreferences("ts_wallpaper", 0).edit();
                editorEdit3.remove("rotation_next_id");
                editorEdit3.apply();
                // Switching to Bing daily clears the user chosen toggle and removes
                // KEY_LAST_WALLPAPER_DATE from the TSLocalDb preferences.
                if (mode == bingDaily) {
                    HomeSettings.saveBoolean(activity, "wallpaper_user_chosen", false);
                    Object storeLock = WallpaperPrefs.gson;
                    SharedPreferences.Editor editorDb = activity.getApplicationContext().getSharedPreferences("TSLocalDb", 0).edit();
                    editorDb.remove("KEY_LAST_WALLPAPER_DATE");
                    editorDb.apply();
                }
                if (mode == DailyImageMode.OFF) {
                    runNow = 0;
                }
                Object schedulerResult;
                // Any failure to obtain the scheduler is caught and wrapped, which leaves
                // scheduler null and skips all scheduling without throwing.
                try {
                    schedulerResult = Step2.getInstance(activity.getApplicationContext());
                } catch (Throwable th) {
                    schedulerResult = new FailureResult3(th);
                }
                Step2 scheduler = (Step2) (schedulerResult instanceof FailureResult3 ? null : schedulerResult);
                if (scheduler != null) {
                    // The mode is read back from preferences. Because apply() has already updated
                    // the in-memory preferences, this read sees the mode written above.
                    DailyImageMode activeMode = RotationPrefs.getMode(activity);
                    if (activeMode == DailyImageMode.OFF) {
                        // OFF cancels both the periodic job and any pending one-off run, each
                        // under its unique name.
                        scheduler.cancelUniqueWork("ts_wallpaper_rotation");
                        scheduler.cancelUniqueWork("ts_wallpaper_rotation_now");
                    } else {
                        // LIBRARY_6H gives a six hour period, and every other mode that is not OFF
                        // gives three hours.
                        long hours = activeMode == DailyImageMode.LIBRARY_6H ? 6L : 3L;
                        LinkedHashSet triggers = new LinkedHashSet<>();
                        NetworkRequestHolder networkRequest = new NetworkRequestHolder(null);
                        Set triggerSet = ListUtils.toSet(triggers);
                        int defaultNetworkType = 1;
                        // Network type 1 is set here with every boolean requirement false, both -1
                        // values and an empty trigger set. The one-off request below reuses this
                        // shape and changes only the network type.
                        Defaults constraints = new Defaults(networkRequest, 1, false, false, false, false, -1L, -1L, triggerSet);
                        TimeUnit hoursUnit = TimeUnit.HOURS;
                        TimeUnit minutesUnit = TimeUnit.MINUTES;
                        // periodic rotation with a 30 minute flex window
                        BaseTypeFactory periodicBuilder = new PeriodicWorkBuilder(WallpaperRotationWorker.class);
                        periodicBuilder.workSpec.setPeriodic(hoursUnit.toMillis(hours), minutesUnit.toMillis(30L));
                        periodicBuilder.workSpec.constraints = constraints;
                        periodicBuilder.tags.add("ts_wallpaper_rotation");
                        // Enqueued under the fixed name ts_wallpaper_rotation with policy 3, so
                        // each mode change targets that single named job.
                        scheduler.enqueue("ts_wallpaper_rotation", 3, (WorkRequestSpec) periodicBuilder.build());
                        if (runNow != 0) {
                            // one-off forced rotation shortly after the mode change
                            BaseTypeFactory oneTimeBuilder = new UuidTypeFactory(WallpaperRotationWorker.class);
                            TimeUnit secondsUnit = TimeUnit.SECONDS;
                            BaseTypeFactory delayedBuilder = (UuidTypeFactory) oneTimeBuilder.setInitialDelay(15L, secondsUnit);
                            LinkedHashSet triggers2 = new LinkedHashSet<>();
                            // The forced run for Bing daily uses network type 2. All other modes
                            // keep type 1, the same type as the periodic job.
                            int networkType = activeMode == DailyImageMode.BING_DAILY ? 2 : defaultNetworkType;
                            NetworkRequestHolder networkRequest2 = new NetworkRequestHolder(null);
                            Set triggerSet2 = ListUtils.toSet(triggers2);
                            Defaults constraints2 = new Defaults(networkRequest2, networkType, false, false, false, false, -1L, -1L, triggerSet2);
                            delayedBuilder.workSpec.constraints = constraints2;
                            Pair2[] pairs = new Pair2[1];
                            Boolean force = Boolean.TRUE;
                            // The input data carries force=true to WallpaperRotationWorker for
                            // this one-off run only. The periodic request gets no input here.
                            pairs[0] = new Pair2("force", force);
                            DataBuilder inputBuilder = new DataBuilder(0);
                            Pair2 forcePair = pairs[0];
                            inputBuilder.put((String) forcePair.first, forcePair.second);
                            Data input = inputBuilder.build();
                            delayedBuilder.workSpec.input = input;
                            List requests = Collections.singletonList((DrmSchemeInit) delayedBuilder.build());
                            Step2 schedulerImpl = scheduler;
                            // Queued as its own unique chain, ts_wallpaper_rotation_now, with
                            // policy 1, apart from the periodic name so the two jobs never replace
                            // each other.
                            new WorkChain(schedulerImpl, "ts_wallpaper_rotation_now", 1, requests, null).enqueue();
                        }
                    }
                }
                return Unit.instance;
            }
            case 4: {
                int iIntValue4 = ((Integer) obj).intValue();
                PersonalizeActivity activity2 = this.activity;
                // first entry (null) stands for "no category"
                List UNSET = Collections.singletonList(null);
                WallpaperPicker wallpaperPicker = WallpaperPicker.INSTANCE;
                MultiRoleHolder multiRoleHolder = WallpaperPacks.lock;
                // Builds ordered (id, title) pairs. Classic comes first, added at most once if any
                // catalog has id classic, then each group id from schema version two catalogs in
                // catalog and group order.
                List<WallpaperCollection> listLoadCatalogs = WallpaperPacks.loadCatalogs(activity2);
                ArrayList arrayList = new ArrayList();
                if (listLoadCatalogs == null || !listLoadCatalogs.isEmpty()) {
                    Iterator<WallpaperCollection> it = listLoadCatalogs.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        if (it.next().id.equals("classic")) {
                            String string = activity2.getString(R.string.wp_pack_classic);
                            arrayList.add(new Pair2("classic", string));
                            // Breaking on the first classic match keeps a single classic entry
                            // even when several catalogs carry that id.
                            break;
                        }
                    }
                }
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : listLoadCatalogs) {
                    if (((WallpaperCollection) obj2).isSchemaVersionTwo()) {
                        arrayList2.add(obj2);
                    }
                }
                for (Object obj3 : arrayList2) {
                    WallpaperCollection wallpaperCollection = (WallpaperCollection) obj3;
                    ArrayList groups = wallpaperCollection.groups;
                    for (Object obj4 : groups) {
                        WallpaperGroup wallpaperGroup = (WallpaperGroup) obj4;
                        boolean known = false;
                        for (Object entry : arrayList) {
                            // Group ids already present, including classic, are skipped, so each
                            // id appears once however many catalogs repeat it.
                            if (Intrinsics.areEqual(((Pair2) entry).first, wallpaperGroup.id)) {
                                known = true;
                                break;
                            }
                        }
                        if (!known) {
                            arrayList.add(new Pair2(wallpaperGroup.id, wallpaperGroup.name));
                        }
                    }
                }
                ArrayList arrayList4 = new ArrayList(CollectionUtils3.collectionSizeOrDefault(arrayList, 10));
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    arrayList4.add((String) ((Pair2) it2.next()).first);
                }
                // The result is [null, classic, group ids...], where null is the "no category"
                // entry at index 0.
                ArrayList list2 = ListUtils.plusAll(UNSET, arrayList4);
                WallpaperPicker wallpaperPicker2 = WallpaperPicker.INSTANCE;
                // The stored category id is looked up directly, and a value
                // not found counts as the null entry. For example, with three entries, a missing
                // value and step -1 give shifted -1 and (3 - 1) % 3 = 2, the last entry.
                int iIndexOf = list2.indexOf(activity2.getApplicationContext().getSharedPreferences("ts_wallpaper", 0).getString("rotation_category", null));
                int shifted = (iIndexOf < 0 ? 0 : iIndexOf) + iIntValue4;
                String str = (String) list2.get((list2.size() + shifted) % list2.size());
                SharedPreferences.Editor editorEdit4 = activity2.getApplicationContext().getSharedPreferences("ts_wallpaper", 0).edit();
                // Picking the null entry removes the key instead of storing a null string, so
                // later reads see it as unset.
                if (str == null) {
                    editorEdit4.remove("rotation_category");
                } else {
                    editorEdit4.putString("rotation_category", str);
                }
                editorEdit4.apply();
                SharedPreferences.Editor editorEdit5 = activity2.getApplicationContext().getSharedPreferences("ts_wallpaper", 0).edit();
                // The next id is cleared because it may point at a wallpaper outside the newly
                // chosen category.
                editorEdit5.remove("rotation_next_id");
                editorEdit5.apply();
                return Unit.instance;
            }
            case 5: {
                RequestResult requestResult = (RequestResult) obj;
                PersonalizeActivity activity3 = this.activity;
                // The result is always stored and loading cleared, but the UI refreshes only for
                // the device account type. Other types keep the result in pendingResult.
                activity3.loading = false;
                activity3.pendingResult = requestResult;
                if (Intrinsics.areEqual((Object) activity3.accountType, (Object) "device")) {
                    activity3.refreshUi();
                }
                return Unit.instance;
            }
            case 6: {
                ParentalConfig parentalConfig = (ParentalConfig) obj;
                PersonalizeActivity activity4 = this.activity;
                int defaultFlag = PersonalizeActivity.defaultFlag;
                List windows = parentalConfig.windows;
                Object windowDefaults = LockWindow.Companion;
                String label = activity4.formatString(R.string.personalize_parental_default_window_label);
                // Returns a new config from copy$default, with the string "custom" and the existing
                // windows plus one LockWindow carrying the localized default label. The remaining
                // arguments are passed with mask 4089.
                return ParentalConfig.copy$default(parentalConfig, false, "custom", ListUtils.plus(windows, new LockWindow(127, 22 * 60, 6 * 60, label)), null, 0, 0, null, null, null, false, false, 0, 4089);
            }
            case 7: {
                ResultBox resultBox = (ResultBox) obj;
                PersonalizeActivity activity5 = this.activity;
                Object obj3 = resultBox.value;
                // On success the value is a String, which is formatted with a contact address into
                // a confirmation dialog before the UI refreshes.
                if (!(obj3 instanceof FailureResult3)) {
                    Object[] formatArgs = {(String) obj3, "support@mail.example"};
                    new AlertDialog.Builder(activity5).setTitle(R.string.personalize_dev_logs_sent_title).setMessage(activity5.formatString(R.string.personalize_dev_logs_sent_message, formatArgs)).setPositiveButton(android.R.string.ok, null).show();
                    activity5.refreshUi();
                }
                // On failure the exception message, or an empty string if it has none, goes to
                // showError. A success yields no exception, so only one of the two paths runs.
                Throwable thExceptionOrNull = ResultBox.exceptionOrNull(obj3);
                if (thExceptionOrNull != null) {
                    String message = thExceptionOrNull.getMessage();
                    if (message == null) {
                        message = "";
                    }
                    activity5.showError(activity5.formatString(R.string.personalize_dev_send_failed, message));
                }
                return Unit.instance;
            }
            case 8: {
                int iIntValue5 = ((Integer) obj).intValue();
                PersonalizeActivity activity6 = this.activity;
                kotlin.enums.EnumEntries shapes = IconShape.getEntries();
                SharedPreferences.Editor editorEdit6 = activity6.getApplicationContext().getSharedPreferences("ts_home_settings", 0).edit();
                Object obj4;
                // A stored name that valueOf rejects falls back to ROUNDED, the same default used
                // when the key is absent, so a bad value never escapes as an exception.
                try {
                    String string2 = activity6.getApplicationContext().getSharedPreferences("ts_home_settings", 0).getString("icon_shape", IconShape.ROUNDED.name());
                    Intrinsics.checkNotNull(string2);
                    obj4 = IconShape.valueOf(string2);
                } catch (Throwable th) {
                    obj4 = new FailureResult3(th);
                }
                if (obj4 instanceof FailureResult3) {
                    obj4 = IconShape.ROUNDED;
                }
                IconShape iconShape = (IconShape) obj4;
                List shapeList = shapes;
                // Wraps like the rotation mode, and settingsChanged marks the home settings as
                // needing to be applied.
                int shifted = shapeList.indexOf(iconShape) + iIntValue5;
                editorEdit6.putString("icon_shape", ((IconShape) shapeList.get((shapeList.size() + shifted) % shapeList.size())).name());
                editorEdit6.apply();
                activity6.settingsChanged = true;
                return Unit.instance;
            }
            case 9: {
                int iIntValue6 = ((Integer) obj).intValue();
                PersonalizeActivity activity7 = this.activity;
                kotlin.enums.EnumEntries sizes = IconSize.getEntries();
                SharedPreferences.Editor editorEdit7 = activity7.getApplicationContext().getSharedPreferences("ts_home_settings", 0).edit();
                Object obj5;
                // A missing or unknown stored size name falls back to MEDIUM in the same way as
                // icon shape.
                try {
                    String string3 = activity7.getApplicationContext().getSharedPreferences("ts_home_settings", 0).getString("icon_size", IconSize.MEDIUM.name());
                    Intrinsics.checkNotNull(string3);
                    obj5 = IconSize.valueOf(string3);
                } catch (Throwable th2) {
                    obj5 = new FailureResult3(th2);
                }
                if (obj5 instanceof FailureResult3) {
                    obj5 = IconSize.MEDIUM;
                }
                IconSize iconSize = (IconSize) obj5;
                List sizeList = sizes;
                int shifted = sizeList.indexOf(iconSize) + iIntValue6;
                editorEdit7.putString("icon_size", ((IconSize) sizeList.get((sizeList.size() + shifted) % sizeList.size())).name());
                editorEdit7.apply();
                activity7.settingsChanged = true;
                return Unit.instance;
            }
            case 10: {
                int iIntValue7 = ((Integer) obj).intValue();
                PersonalizeActivity activity8 = this.activity;
                // A stored timeout that is not one of timeoutOptions is treated as index 0 before
                // the step is applied.
                List list4 = DeviceTierResolver.timeoutOptions;
                int iIndexOf = list4.indexOf(DeviceTierResolver.getTimeoutMinutes(activity8));
                int shifted = (iIndexOf < 0 ? 0 : iIndexOf) + iIntValue7;
                int iIntValue8 = ((Number) list4.get((list4.size() + shifted) % list4.size())).intValue();
                SharedPreferences.Editor editorEdit8 = activity8.getApplicationContext().getSharedPreferences("ts_screensaver", 0).edit();
                editorEdit8.putInt("timeout_min", iIntValue8);
                editorEdit8.apply();
                return Unit.instance;
            }
            case 11: {
                int iIntValue9 = ((Integer) obj).intValue();
                PersonalizeActivity activity9 = this.activity;
                kotlin.enums.EnumEntries tiers = DeviceTier.getEntries();
                SharedPreferences.Editor editorEdit9 = activity9.getApplicationContext().getSharedPreferences("ts_screensaver", 0).edit();
                // The current tier's ordinal is used as its index, which assumes the entries list
                // is in ordinal order.
                int shifted = DeviceTierResolver.getTier(activity9).ordinal() + iIntValue9;
                List tierList = (List) tiers;
                int index = (tierList.size() + shifted) % tierList.size();
                editorEdit9.putString("quality", ((DeviceTier) tierList.get(index)).name());
                editorEdit9.apply();
                return Unit.instance;
            }
            case 12: {
                int iIntValue10 = ((Integer) obj).intValue();
                PersonalizeActivity activity10 = this.activity;
                SharedPreferences.Editor editorEdit10 = activity10.getApplicationContext().getSharedPreferences("ts_dock_settings", 0).edit();
                // cycle within 3..10
                int iClampInt = PlayerUtils.clampInt(activity10.getApplicationContext().getSharedPreferences("ts_dock_settings", 0).getInt("auto_count", 7), 3, 10) - 3;
                // Shifting to 0..7, applying the step and taking the modulo twice keeps the result
                // non-negative for any step. Stored 3 with step -1 gives -1 % 8 = -1, then (-1 +
                // 8) % 8 = 7, then 7 + 3 = 10.
                editorEdit10.putInt("auto_count", (((iClampInt + iIntValue10) % 8) + 8) % 8 + 3);
                editorEdit10.apply();
                activity10.settingsChanged = true;
                return Unit.instance;
            }
            case 13: {
                String str3 = (String) obj;
                PersonalizeActivity activity11 = this.activity;
                // The message is shown and the UI refreshed, with no state change of its own.
                activity11.showError(str3);
                activity11.refreshUi();
                return Unit.instance;
            }
            default: {
                Map map = (Map) obj;
                PersonalizeActivity activity12 = this.activity;
                int defaultFlag = PersonalizeActivity.defaultFlag;
                // A plans map is ignored when it is empty, equal to the current one, or arrives
                // after the activity began finishing. The UI refreshes only for the plan account
                // type.
                if (!map.isEmpty() && !map.equals(activity12.plans) && !activity12.isFinishing()) {
                    activity12.plans = map;
                    if (Intrinsics.areEqual((Object) activity12.accountType, (Object) "plan")) {
                        activity12.refreshUi();
                    }
                }
                return Unit.instance;
            }
        }
    }
}
