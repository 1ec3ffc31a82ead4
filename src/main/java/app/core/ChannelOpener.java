/*
 * Turns a channel key, a channel number or both into one launch target, then starts it.
 * resolveTarget first reads live channels from the system TV provider, then searches watch-next
 * and preview programmes, then provider packages, and finally the first installed device TV
 * package from a fixed list. The preview programme list is shared across calls through a volatile
 * cache. Most platform calls are wrapped so a thrown error becomes a FailureResult3 value, which
 * is then logged or replaced by a fallback. openTarget dispatches on the target's concrete type,
 * and isLaunchable decides which packages in both lists can be opened.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

/**
 * Opens channels: a live channel from the system TV provider, a published (watch next or
 * preview) programme, a provider app (VTVgo, HTVC, FPT Play, TV360, MyTV, VieON, Clip TV,
 * SCTV…) the channel maps to, or the device's own TV app.
 */
public abstract class ChannelOpener {

    /** Provider family ("*" = any), candidate packages and display name. */
    public static final List PROVIDERS = ArrayUtils.listOf(new ValueTriple[]{
            new ValueTriple("vtv", Collections.singletonList("vn.vtv.vtvgotv"), "VTVgo"),
            new ValueTriple("htv", Collections.singletonList("vn.com.tms.sonyflix"), "HTVC"),
            new ValueTriple("*", ArrayUtils.listOf(new String[]{"net.fptplay.ottbox", "com.fptplay.tv"}), "FPT Play"),
            new ValueTriple("*", ArrayUtils.listOf(new String[]{"com.viettel.tv360.tv", "com.viettel.tv360"}), "TV360"),
            new ValueTriple("*", ArrayUtils.listOf(new String[]{"vn.mytvnet.b2cott", "com.vnpt.mytv"}), "MyTV"),
            new ValueTriple("*", Collections.singletonList("com.vieon.tv"), "VieON"),
            new ValueTriple("*", Collections.singletonList("com.vgbm.clip.tv"), "Clip TV"),
            new ValueTriple("*", Collections.singletonList("io.vimai.sctvonline.androidtv"), "SCTV")
    });

    /**
     * Checked in list order after the provider packages; the first launchable entry becomes the
     * fallback target, so list order sets priority.
     */
    public static final List LAUNCHER_PACKAGES = ArrayUtils.listOf(new String[]{
            "com.hisilicon.tvui",
            "com.google.android.tv",
            "com.android.tv",
            "com.mediatek.wwtv.tvcenter",
            "com.droidlogic.tvsource",
            "com.realtek.tv",
            "com.tcl.tv",
            "com.mstar.tv.tvplayer.ui"
    });

    /** Time of collection and the preview programmes collected then. */
    public static volatile Pair2 previewCache;

    /**
     * Resolves a target for a channel. A live channel match wins first, then a published
     * (watch next or preview) programme, then the provider app the channel belongs to, then the
     * device's own TV app. Returns {@link NotFoundState} when the channel maps to nothing reachable.
     *
     * @param channelKey the channel to match (null = unknown; the number is matched directly)
     * @param channelOrdinal the channel number, matched against the live channels' display numbers
     */
    public static LauncherUtils2 resolveTarget(Context context, Channel2 channelKey, String channelOrdinal) {
        // Filled only by the query below. It stays empty when the query fails or returns no
        // cursor, and the later steps still run.
        ArrayList<ChannelRecord> liveChannels = new ArrayList<>();
        Object queryOutcome;
        // The query is reduced to an outcome object: null for no cursor, Unit on success, or
        // FailureResult3 holding the error. A provider failure therefore cannot abort the whole
        // resolution.
        try {
            Cursor cursor = context.getContentResolver()
                    .query(TvContract.Channels.CONTENT_URI,
                            new String[]{"_id", "display_number", "display_name", "type", "input_id", "browsable"},
                            null, null, null);
            if (cursor == null) {
                queryOutcome = null;
            } else {
                try {
                    // Column indexes follow the projection order: 0 _id, 1 display_number, 2
                    // display_name, 3 type, 4 input_id, 5 browsable. Rows of type TYPE_PREVIEW
                    // never become live matches.
                    while (cursor.moveToNext()) {
                        if (!Checks.equalsNullSafe(cursor.getString(3), "TYPE_PREVIEW")) {
                            String inputId = cursor.getString(4);
                            // only browsable channels that belong to a TV input
                            if (inputId != null && !StringUtils.isBlank(inputId)
                                    && (cursor.isNull(5) || cursor.getInt(5) != 0)) {
                                long id = cursor.getLong(0);
                                String displayNumber = cursor.getString(1);
                                // Trimmed so that a stored number such as " 5 " compares equal to
                                // an ordinal of "5" in the matching loop.
                                String number = displayNumber != null ? StringUtils.trim(displayNumber).toString() : null;
                                String displayName = cursor.getString(2);
                                liveChannels.add(new ChannelRecord(id, number, displayName));
                            }
                        }
                    }
                } catch (Throwable t) {
                    // On an error during iteration, the cursor is closed with that error attached
                    // and the error is rethrown to the outer catch, which records it as a failure.
                    // The normal path closes the cursor after the loop.
                    CloseableKt.closeFinally(cursor, t);
                    throw t;
                }
                cursor.close();
                queryOutcome = Unit.instance;
            }
        } catch (Throwable t) {
            queryOutcome = new FailureResult3(t);
        }

        Throwable queryError = ResultBox.exceptionOrNull(queryOutcome);
        // A query failure is only logged. Matching proceeds over whatever liveChannels holds.
        if (queryError != null) {
            File directory = Logger2.directory;
            Logger2.log("ChannelOpener", "live channels: " + queryError.getMessage(), null);
        }

        // Scans in provider order and stops at the first hit. For each row a name match against
        // channelKey is tried before a number match, so if row 1 matches by number and row 3 by
        // name, row 1 wins.
        ChannelRecord liveMatch = null;
        int size = liveChannels.size();
        for (int i = 0; i < size; i++) {
            ChannelRecord channelRecord = liveChannels.get(i);
            if (channelKey != null) {
                if (ChannelLookup.isSameChannel(channelKey, channelRecord.name)) {
                    liveMatch = channelRecord;
                    break;
                }
            }
            if (channelOrdinal != null && Checks.equalsNullSafe(channelRecord.number, channelOrdinal)) {
                liveMatch = channelRecord;
                break;
            }
        }

        // The target name falls back from the row's display name to the key's display name, then
        // to the ordinal, then to an empty string.
        if (liveMatch != null) {
            String name = liveMatch.name;
            if (name == null) {
                String keyName = channelKey != null ? channelKey.display : null;
                if (keyName != null) {
                    name = keyName;
                } else {
                    name = channelOrdinal != null ? channelOrdinal : "";
                }
            }
            return new LiveChannelTarget(name, liveMatch.id);
        }

        // Published programmes are searched only when a key exists, because they are matched by
        // channel name, never by number.
        if (channelKey != null) {
            Object lookup;
            try {
                long startedAt = SystemClock.elapsedRealtime();
                ArrayList watchNext = TvListingsUtil.getWatchNextPrograms(context, 80, true);
                // Watch-next programmes come first. A match here ends the lookup without reading
                // or refreshing the preview cache.
                Program watchNextMatch = null;
                int watchNextSize = watchNext.size();
                for (int i = 0; i < watchNextSize; i++) {
                    Program program = (Program) watchNext.get(i);
                    if (ChannelLookup.isSameChannel(channelKey, program.title)) {
                        watchNextMatch = program;
                        break;
                    }
                }
                if (watchNextMatch != null) {
                    File directory = Logger2.directory;
                    Logger2.log("ChannelOpener",
                            "channel " + channelKey.key + ": watch next in "
                                    + (SystemClock.elapsedRealtime() - startedAt) + " ms", null);
                    lookup = watchNextMatch;
                } else {
                    long now = SystemClock.elapsedRealtime();
                    // Reading the volatile field once into a local keeps the age check and the
                    // list read on the same snapshot, even if another caller replaces the cache
                    // meanwhile.
                    Pair2 cache = ChannelOpener.previewCache;
                    List previews = null;
                    if (cache != null) {
                        // cached previews expire after ten minutes
                        if (now - ((Number) cache.first).longValue() >= 600000L) {
                            // Example: a cache stored at 1,000,000 ms of elapsed time is reused by
                            // a read at 1,599,999 and rebuilt by one at 1,600,000.
                            cache = null;
                        }
                        if (cache != null) {
                            previews = (List) cache.second;
                        }
                    }
                    if (previews == null) {
                        // On a miss or expiry, the list is rebuilt by walking the first 12 preview
                        // channels and appending each channel's programmes in channel order.
                        Iterable previewChannels = CollectionsKt.take(TvListingsUtil.getChannels(context, false, false), 12);
                        ArrayList collected = new ArrayList<>();
                        for (AccountRecord summary : (Iterable<AccountRecord>) previewChannels) {
                            CollectionsKt.addAll(collected, TvListingsUtil.getPreviewPrograms(30, summary.id, context));
                        }
                        // The timestamp is taken after collection, so the lifetime counts from
                        // when the list was complete. Concurrent callers may each rebuild, and the
                        // last assignment is the one kept.
                        Long cachedAt = SystemClock.elapsedRealtime();
                        ChannelOpener.previewCache = new Pair2(cachedAt, collected);
                        previews = collected;
                    }
                    File directory = Logger2.directory;
                    Logger2.log("ChannelOpener",
                            "channel " + channelKey.key + ": previews (" + previews.size() + ") in "
                                    + (SystemClock.elapsedRealtime() - startedAt) + " ms", null);
                    // Returns the first programme whose channel name matches the key, or null,
                    // which falls through to the package lookups.
                    Program previewMatch = null;
                    Iterator iterator = previews.iterator();
                    while (iterator.hasNext()) {
                        Program program = (Program) iterator.next();
                        if (ChannelLookup.isSameChannel(channelKey, program.title)) {
                            previewMatch = program;
                            break;
                        }
                    }
                    lookup = previewMatch;
                }
            } catch (Throwable t) {
                // Any error from the listing helpers is recorded as a failure, logged and then
                // treated as no match.
                lookup = new FailureResult3(t);
            }
            Throwable lookupError = ResultBox.exceptionOrNull(lookup);
            if (lookupError != null) {
                File directory = Logger2.directory;
                Logger2.log("ChannelOpener", "published programs: " + lookupError.getMessage(), null);
            }
            Program published = (Program) (lookup instanceof FailureResult3 ? null : lookup);
            if (published != null) {
                return new PreviewTarget(published, published.title);
            }
        }

        // A bare number that matched no live channel stops here, instead of opening a provider or
        // the device TV app.
        if (channelKey == null && channelOrdinal != null) {
            return NotFoundState.INSTANCE;
        }

        PackageManager packageManager = context.getPackageManager();
        if (channelKey != null) {
            // Providers are tried in list order. An entry applies when its family is the wildcard
            // or equals the key's family, and its first launchable package wins.
            for (ValueTriple provider : (List<ValueTriple>) PROVIDERS) {
                String str = (String) provider.first;
                List packages = (List) provider.second;
                String displayName = (String) provider.third;
                if (!Checks.equalsNullSafe(str, "*")
                        && !Checks.equalsNullSafe(str, channelKey.family)) {
                    continue;
                }

                // Stops at the first launchable package or when the list runs out. pkg stays null
                // if none qualifies, and the loop moves on to the next provider.
                Iterator it = packages.iterator();
                String pkg = null;
                do {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    if (isLaunchable(packageManager, (String) next)) {
                        pkg = (String) next;
                    }
                } while (pkg == null);

                if (pkg != null) {
                    return new AppEntry4(pkg, displayName);
                }
            }
        }

        // Reached with a key that matched no provider, or with neither key nor number; picks the
        // first launchable device TV package.
        Iterator it = LAUNCHER_PACKAGES.iterator();
        String pkg2 = null;
        do {
            if (!it.hasNext()) {
                break;
            }
            Object obj = it.next();
            if (isLaunchable(packageManager, (String) obj)) {
                pkg2 = (String) obj;
            }
        } while (pkg2 == null);

        if (pkg2 == null) {
            return NotFoundState.INSTANCE;
        }

        Object outcome;
        try {
            // Uses the installed app's label as the display name. If the lookup throws, the
            // generic name TV is used instead.
            outcome = packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkg2, 0)).toString();
        } catch (Throwable t) {
            outcome = new FailureResult3(t);
        }

        if (outcome instanceof FailureResult3) outcome = "TV";

        return new AppEntry4(pkg2, (String) outcome);
    }

    /**
     * Sends the user to a resolved target. Returns false when nothing could be opened.
     */
    public static boolean openTarget(Context context, LauncherUtils2 target) {
        // Dispatches on the target's concrete type. NotFoundState yields false, and any other type
        // throws UnknownStateException.
        if (target instanceof LiveChannelTarget) {
            Object opened;
            try {
                // Opens the channel's content URI with ACTION_VIEW. NEW_TASK lets the start work
                // from a non-activity context.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        TvContract.buildChannelUri(((LiveChannelTarget) target).channelId))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                opened = true;
            } catch (Throwable t) {
                opened = new FailureResult3(t);
            }

            // Only failures are logged. A started activity returns true, and a thrown error
            // returns false.
            Throwable exception = ResultBox.exceptionOrNull(opened);
            if (exception != null) {
                File directory = Logger2.directory;
                Logger2.log("ChannelOpener", "open live channel " + ((LiveChannelTarget) target).channelId + " failed: " + exception.getMessage(), null);
            }

            Boolean isOpened;
            if (opened instanceof FailureResult3) {
                isOpened = false;
            } else {
                isOpened = (Boolean) opened;
            }
            return isOpened;
        } else if (target instanceof PreviewTarget) {
            // A thrown error here returns false without being logged.
            Object opened;
            try {
                TvListingsUtil.launchProgram(context, ((PreviewTarget) target).program);
                opened = true;
            } catch (Throwable t) {
                opened = new FailureResult3(t);
            }

            Boolean isOpened;
            if (opened instanceof FailureResult3) {
                isOpened = false;
            } else {
                isOpened = true;
            }
            return isOpened;
        } else if (target instanceof AppEntry4) {
            return LauncherHelper.launchApp(context, ((AppEntry4) target).packageName);
        } else if (target.equals(NotFoundState.INSTANCE)) {
            return false;
        } else {
            throw new UnknownStateException();
        }
    }

    /**
     * A package counts as launchable when it has a leanback launch intent or, failing that, a
     * regular launch intent. An exception from the package manager counts as not launchable.
     */
    public static boolean isLaunchable(PackageManager packageManager, String str) {
        Object intent;
        try {
            Intent leanback = packageManager.getLeanbackLaunchIntentForPackage(str);
            Intent launchIntentForPackage = leanback != null ? leanback : packageManager.getLaunchIntentForPackage(str);
            intent = launchIntentForPackage;
        } catch (Throwable t) {
            intent = new FailureResult3(t);
        }

        Object result = intent instanceof FailureResult3 ? null : intent;
        return result != null;
    }
}
