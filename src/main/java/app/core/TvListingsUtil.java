/*
 * Static helpers turn TV provider rows into Program objects for the launcher's rows, launch or
 * open what those rows point to, and hide Watch Next entries. Every query method follows the same
 * path. It queries with a fixed projection, retries once with all columns after a failure that is
 * not about permissions, and then walks the cursor with the null-tolerant getString, getInt and
 * getLong readers. A read error stops the walk, but rows already built are kept. buildProgram is
 * shared by the preview and Watch Next readers, and buildProviderKey produces the key that
 * removeFromWatchNext stores and getWatchNextPrograms filters on. labelCache and iconCache are
 * process-wide and shared by getAppLabel, isPackageInstalled and cacheAppIcon.
 */
package app.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.tv.TvContract;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.net.Uri;
import android.util.Log;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.collections.ArraysKt;
import kotlin.ranges.RangesKt;

import tss.t.tslauncher.tv.R;

/**
 * Reads channels, preview programs and Watch Next rows from the TV provider. Failed queries and
 * failed cursor reads are logged and skipped.
 */
public final class TvListingsUtil {

    private static final String TAG = "TvListings";
    public static final int[] DEFAULT_INDICES = {0, 1, 2, 3};
    /**
     * Holds at most 64 icons, counted per entry because no sizeOf is given here; only cacheAppIcon
     * fills it.
     */
    public static final LruCache<String, Drawable> iconCache = new LruCache<>(64);
    /**
     * Maps package name to app label and is filled by getAppLabel; isPackageInstalled also treats
     * a hit here as proof that the package exists.
     */
    public static final LruCache<String, String> labelCache = new LruCache<>(96);

    /**
     * Projection for getWatchNextPrograms. Column order is free because every read looks columns
     * up by name; the Watch Next type and engagement time are included for Program.copyWith.
     */
    public static final String[] watchNextColumns = {
            TvContract.WatchNextPrograms._ID,
            TvContract.WatchNextPrograms.COLUMN_PACKAGE_NAME,
            TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE,
            TvContract.WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS,
            TvContract.WatchNextPrograms.COLUMN_TYPE,
            TvContract.WatchNextPrograms.COLUMN_TITLE,
            TvContract.WatchNextPrograms.COLUMN_EPISODE_TITLE,
            TvContract.WatchNextPrograms.COLUMN_SEASON_DISPLAY_NUMBER,
            TvContract.WatchNextPrograms.COLUMN_EPISODE_DISPLAY_NUMBER,
            TvContract.WatchNextPrograms.COLUMN_SHORT_DESCRIPTION,
            TvContract.WatchNextPrograms.COLUMN_POSTER_ART_URI,
            TvContract.WatchNextPrograms.COLUMN_POSTER_ART_ASPECT_RATIO,
            TvContract.WatchNextPrograms.COLUMN_THUMBNAIL_URI,
            TvContract.WatchNextPrograms.COLUMN_THUMBNAIL_ASPECT_RATIO,
            TvContract.WatchNextPrograms.COLUMN_LOGO_URI,
            TvContract.WatchNextPrograms.COLUMN_INTENT_URI,
            TvContract.WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS,
            TvContract.WatchNextPrograms.COLUMN_DURATION_MILLIS,
            TvContract.WatchNextPrograms.COLUMN_LIVE,
            TvContract.WatchNextPrograms.COLUMN_BROWSABLE,
            TvContract.WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID,
    };

    /**
     * Projection for getChannels, which reads only the id, package, display name and browsable
     * flag.
     */
    public static final String[] previewChannelColumns = {
            TvContract.Channels._ID,
            TvContract.Channels.COLUMN_PACKAGE_NAME,
            TvContract.Channels.COLUMN_DISPLAY_NAME,
            TvContract.Channels.COLUMN_BROWSABLE,
    };

    /**
     * Projection for getPreviewPrograms; it covers every column that buildProgram reads.
     */
    public static final String[] previewProgramColumns = {
            TvContract.PreviewPrograms._ID,
            TvContract.PreviewPrograms.COLUMN_CHANNEL_ID,
            TvContract.PreviewPrograms.COLUMN_PACKAGE_NAME,
            TvContract.PreviewPrograms.COLUMN_TYPE,
            TvContract.PreviewPrograms.COLUMN_TITLE,
            TvContract.PreviewPrograms.COLUMN_EPISODE_TITLE,
            TvContract.PreviewPrograms.COLUMN_SEASON_DISPLAY_NUMBER,
            TvContract.PreviewPrograms.COLUMN_EPISODE_DISPLAY_NUMBER,
            TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION,
            TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI,
            TvContract.PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO,
            TvContract.PreviewPrograms.COLUMN_THUMBNAIL_URI,
            TvContract.PreviewPrograms.COLUMN_THUMBNAIL_ASPECT_RATIO,
            TvContract.PreviewPrograms.COLUMN_LOGO_URI,
            TvContract.PreviewPrograms.COLUMN_INTENT_URI,
            TvContract.PreviewPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS,
            TvContract.PreviewPrograms.COLUMN_DURATION_MILLIS,
            TvContract.PreviewPrograms.COLUMN_LIVE,
            TvContract.PreviewPrograms.COLUMN_BROWSABLE,
            TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID,
    };

    /**
     * Projection for buildChannelPreviews, which also needs the input id and channel type to
     * filter rows.
     */
    public static final String[] channelColumns = {
            TvContract.Channels._ID,
            TvContract.Channels.COLUMN_PACKAGE_NAME,
            TvContract.Channels.COLUMN_INPUT_ID,
            TvContract.Channels.COLUMN_TYPE,
            TvContract.Channels.COLUMN_DISPLAY_NUMBER,
            TvContract.Channels.COLUMN_DISPLAY_NAME,
            TvContract.Channels.COLUMN_BROWSABLE,
    };

    /**
     * Projection for the per-channel query in buildChannelPreviews that finds what is airing now.
     */
    public static final String[] nowProgramColumns = {
            TvContract.Programs.COLUMN_TITLE,
            TvContract.Programs.COLUMN_EPISODE_TITLE,
            TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS,
            TvContract.Programs.COLUMN_END_TIME_UTC_MILLIS,
            TvContract.Programs.COLUMN_POSTER_ART_URI,
            TvContract.Programs.COLUMN_THUMBNAIL_URI,
    };
    private static final String TV_LISTINGS_PERMISSION = "android.permission.READ_TV_LISTINGS";
    /**
     * Holding either this permission or the listings permission counts as access in
     * hasTvListingsPermission.
     */
    private static final String TV_EPG_DATA_PERMISSION = "com.android.providers.tv.permission.ACCESS_ALL_EPG_DATA";
    /**
     * Most recently engaged rows come first, so the maxCount cut in getWatchNextPrograms keeps the
     * newest.
     */
    private static final String SORT_WATCH_NEXT = TvContract.WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS + " DESC";
    /**
     * Heaviest preview programs come first, so the maxCount cut in getPreviewPrograms keeps the
     * highest weights.
     */
    private static final String SORT_PREVIEW = TvContract.PreviewPrograms.COLUMN_WEIGHT + " DESC";

    /**
     * Returns the app label for a package, served from labelCache when present.
     */
    public static String getAppLabel(Context context, String packageName) {
        String cached = labelCache.get(packageName);
        if (cached != null) return cached;
        String word;
        // Any failure, including an unknown package, yields null. Nulls are never cached, so a
        // later call asks the package manager again.
        try {
            PackageManager pm = context.getPackageManager();
            word = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (Throwable e) {
            word = null;
        }
        if (word != null) labelCache.put(packageName, word);
        return word;
    }

    /**
     * True only when the device reports the live TV feature and at least one input is not a
     * passthrough input. An empty input list or any exception gives false, and
     * buildChannelPreviews then skips all its queries.
     */
    public static boolean hasLiveTv(Context context) {
        try {
            if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_TV)) return false;
            Object service = context.getSystemService(Context.TV_INPUT_SERVICE);
            final TvInputManager tm = service instanceof TvInputManager ? (TvInputManager) service : null;
            if (tm == null) return false;
            List<TvInputInfo> list = tm.getTvInputList();
            if (list.isEmpty()) return false;
            for (TvInputInfo info : list) {
                if (!info.isPassthroughInput()) return true;
            }
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Counts one channel's preview rows whose browsable flag is missing or nonzero. Rows read
     * before a cursor error still count, and a failed query gives 0.
     */
    public static int countBrowsablePreviews(Context context, long channelId) {
        String[] projection = {
                TvContract.PreviewPrograms._ID,
                TvContract.PreviewPrograms.COLUMN_BROWSABLE,
        };
        Uri previewUri = TvContract.buildPreviewProgramsUriForChannel(channelId);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(previewUri, projection, null, null, null);
        } catch (SecurityException e) {
            Log.w(TAG, "query " + previewUri + ": " + e.getMessage());
        } catch (Exception e) {
            Log.w(TAG, "query " + previewUri + ": " + e.getMessage() + "; retrying with all columns");
            try {
                cursor = context.getContentResolver().query(previewUri, null, null, null, null);
            } catch (Throwable retryError) {
                cursor = null;
            }
        }
        int count = 0;
        if (cursor != null) {
            // try-with-resources closes the cursor even when the read loop throws; the inner catch
            // only logs.
            try (Cursor active = cursor) {
                try {
                    while (active.moveToNext()) {
                        // A missing or NULL browsable column defaults to 1, so such rows count as
                        // browsable.
                        int browsableInt = getInt(active, TvContract.PreviewPrograms.COLUMN_BROWSABLE, 1);
                        if (browsableInt != 0) {
                            count++;
                        }
                    }
                } catch (Throwable th) {
                    String message = th.getMessage();
                    Log.w(TAG, "read " + previewUri + ": " + message);
                }
            }
        }
        return count;
    }

    /**
     * Returns null when the column is absent from the cursor (index -1) or holds SQL NULL, so
     * callers need no column checks of their own.
     */
    public static String getString(Cursor cursor, String columnName) {
        int column = cursor.getColumnIndex(columnName);
        if (column >= 0) {
            if (!cursor.isNull(column)) return cursor.getString(column);
        }
        return null;
    }

    /**
     * Uses the same lookup as getString, with the caller's default covering absent or NULL
     * columns; for example, browsable defaults to 1 and aspect ratio codes default to -1.
     */
    public static int getInt(Cursor cursor, String columnName, int defaultValue) {
        int column = cursor.getColumnIndex(columnName);
        if (column >= 0) {
            if (!cursor.isNull(column)) return cursor.getInt(column);
        }
        return defaultValue;
    }

    /**
     * Absent or NULL columns read as 0, which callers treat as unknown. A start time of 0 gives no
     * duration in buildChannelPreviews, and a position of 0 gives no progress in buildProgram.
     */
    public static long getLong(Cursor cursor, String columnName) {
        int column = cursor.getColumnIndex(columnName);
        if (column >= 0) {
            if (!cursor.isNull(column)) return cursor.getLong(column);
        }
        return 0L;
    }

    /**
     * Tries the program's intent URI first and falls back to launching its package.
     * program.packageName must be non-null; an empty name skips both the AppForegroundMonitor
     * check and the final app fallback.
     */
    public static void launchProgram(Context context, Program program) {
        String packageName = program.packageName;
        if (packageName.length() > 0) {
            // A refusal here ends the launch outright, with no fallback.
            if (!AppForegroundMonitor.canLaunch(context, packageName)) {
                return;
            }
        }
        String intentUri = program.intentUri;
        Intent intent = null;
        if (intentUri != null) {
            Intent resolved;
            try {
                // A parse failure leaves intent null, so control goes straight to the package
                // fallback.
                resolved = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
            } catch (Throwable e) {
                resolved = null;
            }
            if (resolved != null) {
                // Clearing the selector makes startActivity resolve the parsed intent itself
                // rather than a selector carried inside the URI.
                resolved.setSelector(null);
                // Provider-supplied intents must not carry URI permission grants.
                resolved.setFlags(resolved.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                ComponentName target = resolved.getComponent();
                String targetPackage = target != null ? target.getPackageName() : null;
                // The target package comes from the explicit component when there is one,
                // otherwise from the package set on the intent; an implicit intent may have
                // neither.
                String packageLabel = targetPackage != null ? targetPackage : resolved.getPackage();
                Object currentPackage = context.getPackageName();
                // The parsed intent is dropped only when it targets this app while the program
                // comes from another package. For example, a program from package p whose intent
                // names this app falls through to launching p. An intent with no target package is
                // kept.
                if (!(packageLabel == null ? currentPackage == null : packageLabel.equals(currentPackage)) || packageName.equals(context.getPackageName())) {
                    intent = resolved;
                }
            }
        }
        if (intent != null) {
            // The first entry is a copy pinned to the program's package, built only for implicit
            // intents with a non-empty package, so the program's own app gets the first try. The
            // unmodified intent follows it.
            List candidates = ArraysKt.filterNotNull(new Intent[] {
                    intent.getComponent() == null && intent.getPackage() == null && packageName.length() > 0 ? new Intent(intent).setPackage(packageName) : null,
                    intent,
            });
            for (Object candidate : candidates) {
                Intent launch = (Intent) candidate;
                // Activities started from a context that may not be an Activity need
                // FLAG_ACTIVITY_NEW_TASK.
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(launch);
                    return;
                } catch (Throwable e) {
                    // try the next candidate
                }
            }
        }
        // Reached when there was no usable intent or when every candidate threw.
        if (packageName.length() > 0) {
            LauncherHelper.launchApp(context, packageName);
        }
    }

    /**
     * Builds up to maxCount live-channel cards, each describing what the channel is airing at this
     * moment.
     */
    public static List buildChannelPreviews(Context context, int maxCount) {
        if (hasLiveTv(context)) {
            ArrayList rawList = new ArrayList();
            Uri channelsUri = TvContract.Channels.CONTENT_URI;
            String[] channelColumns2 = channelColumns;
            Cursor cursor;
            try {
                cursor = context.getContentResolver().query(channelsUri, channelColumns2, null, null, null);
            } catch (SecurityException e) {
                Log.w(TAG, "query " + channelsUri + ": " + e.getMessage());
                cursor = null;
            } catch (Exception e) {
                Log.w(TAG, "query " + channelsUri + ": " + e.getMessage() + "; retrying with all columns");
                try {
                    cursor = context.getContentResolver().query(channelsUri, null, null, null, null);
                } catch (Throwable retryError) {
                    cursor = null;
                }
            }
            if (cursor != null) {
                try (Cursor activeCursor = cursor) {
                    try {
                        while (activeCursor.moveToNext()) {
                            // Preview-type channels are excluded. A row also needs a non-null
                            // input id for which yt0.dob is false, a browsable flag that is
                            // missing or nonzero, and a package name.
                            if (!TvContract.Channels.TYPE_PREVIEW.equals(getString(activeCursor, TvContract.Channels.COLUMN_TYPE))) {
                                String inputId = getString(activeCursor, TvContract.Channels.COLUMN_INPUT_ID);
                                if (inputId != null && !yt0.dob(inputId) && getInt(activeCursor, TvContract.Channels.COLUMN_BROWSABLE, 1) != 0) {
                                    String packageName = getString(activeCursor, TvContract.Channels.COLUMN_PACKAGE_NAME);
                                    if (packageName == null) {
                                        continue;
                                    }
                                    // Only the id, package, display number and name are kept, and
                                    // the channel cursor closes before any per-channel program
                                    // query runs.
                                    rawList.add(new Metadata(getLong(activeCursor, TvContract.Channels._ID), packageName, getString(activeCursor, TvContract.Channels.COLUMN_DISPLAY_NUMBER), getString(activeCursor, TvContract.Channels.COLUMN_DISPLAY_NAME)));
                                }
                            }
                        }
                    } catch (Throwable th) {
                        String message = th.getMessage();
                        Log.w(TAG, "read " + channelsUri + ": " + message);
                    }
                }
            }
            if (!rawList.isEmpty()) {
                // One timestamp serves every channel, so all cards describe the same instant; it
                // is both the start and the end of each programs query window.
                long currentTime = System.currentTimeMillis();
                ArrayList results = new ArrayList();
                // The maxCount cut applies to the list returned by xk.g with these keys, not to
                // raw provider order, so that list decides which channels get a card.
                Mapper[] sortKeys = {new ValueMapper(16), new ValueMapper(17), new ValueMapper(18)};
                for (Metadata channel : (List<Metadata>) xk.g(rawList, new SortComparator(1, sortKeys))) {
                    if (results.size() >= maxCount) break;
                    String inputPackage = channel.packageName;
                    long channelId = channel.id;
                    // Channels whose input package cannot be found are skipped without using up a
                    // slot.
                    if (isPackageInstalled(context, inputPackage)) {
                        // The query window runs from currentTime to currentTime, asking for
                        // programs around that instant; the loop below still checks the times
                        // itself.
                        Uri nowUri = TvContract.buildProgramsUriForChannel(channel.id, currentTime, currentTime);
                        String[] projection = nowProgramColumns;
                        Cursor nowCursor;
                        try {
                            nowCursor = context.getContentResolver().query(nowUri, projection, null, null, null);
                        } catch (SecurityException e) {
                            Log.w(TAG, "query " + nowUri + ": " + e.getMessage());
                            nowCursor = null;
                        } catch (Exception e) {
                            Log.w(TAG, "query " + nowUri + ": " + e.getMessage() + "; retrying with all columns");
                            try {
                                nowCursor = context.getContentResolver().query(nowUri, null, null, null, null);
                            } catch (Throwable retryError) {
                                nowCursor = null;
                            }
                        }
                        long startTime = 0L;
                        long endTime = 0L;
                        String title = null;
                        String episodeTitle = null;
                        String posterArt = null;
                        if (nowCursor != null) {
                            try (Cursor activeNow = nowCursor) {
                                try {
                                    // The first row that passes the time check wins and the loop
                                    // breaks, so title, episode, times and art all come from that
                                    // same row.
                                    while (activeNow.moveToNext()) {
                                        long start = getLong(activeNow, TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS);
                                        // An end of 0 fails the 1L <= end test, so a program
                                        // without an end time counts as still airing; for example,
                                        // start 500, end 0 and now 900 is accepted.
                                        long end = getLong(activeNow, TvContract.Programs.COLUMN_END_TIME_UTC_MILLIS);
                                        // Skip programs that have not started yet or have already ended.
                                        if (start > currentTime || 1L <= end && end <= currentTime) {
                                            continue;
                                        }
                                        title = getString(activeNow, TvContract.Programs.COLUMN_TITLE);
                                        String episode = getString(activeNow, TvContract.Programs.COLUMN_EPISODE_TITLE);
                                        startTime = start;
                                        endTime = end;
                                        episodeTitle = episode;
                                        String poster = getString(activeNow, TvContract.Programs.COLUMN_POSTER_ART_URI);
                                        // Poster art is preferred. A null poster, or one for which
                                        // yt0.dob is true, falls back to the thumbnail, which is
                                        // itself set to null when yt0.dob is true for it.
                                        if (poster == null || yt0.dob(poster)) {
                                            poster = getString(activeNow, TvContract.Programs.COLUMN_THUMBNAIL_URI);
                                            if (poster != null && yt0.dob(poster)) poster = null;
                                        }
                                        posterArt = poster;
                                        break;
                                    }
                                } catch (Throwable th) {
                                    String message = th.getMessage();
                                    Log.w(TAG, "read " + nowUri + ": " + message);
                                }
                            }
                        }
                        // The logo URI is built from the channel id rather than read, so every
                        // card has one; it also serves as the art when no poster or thumbnail was
                        // found.
                        String logoUri = TvContract.buildChannelLogoUri(channelId).toString();
                        String number = channel.version;
                        if (number == null || yt0.dob(number)) {
                            number = null;
                        }
                        String name = channel.name;
                        if (name == null || yt0.dob(name)) {
                            name = null;
                        }
                        // Number and name are joined with a space; for example, number 7 and name
                        // News give 7 News. When yt0.dob is true for the result, the input app's
                        // label is used, or its package name if no label can be read.
                        String channelCaption = xk.job(ArraysKt.filterNotNull(new String[] { number, name }), " ", null, null, null, 62);
                        if (yt0.dob(channelCaption)) {
                            channelCaption = getAppLabel(context, inputPackage);
                            if (channelCaption == null) channelCaption = inputPackage;
                        }
                        // Duration is known only when the chosen program has a positive start and
                        // a later end. For example, start 1,000,000 and end 1,600,000 give 600,000
                        // ms, while an end of 0 gives 0 and therefore no progress.
                        long durationMillis = endTime > startTime && startTime > 0L ? endTime - startTime : 0L;
                        long progressMillis = 0L;
                        // If coerceIn yields 150,000 ms, dividing by 60000 and multiplying back
                        // gives 120,000 ms.
                        if (durationMillis > 0L) {
                            // whole minutes watched so far
                            progressMillis = 60000L * (RangesKt.coerceIn(currentTime - startTime, 0L, durationMillis) / 60000L);
                        }
                        String programTitle = title != null && !yt0.dob(title) ? title : null;
                        if (episodeTitle == null || yt0.dob(episodeTitle)) {
                            episodeTitle = null;
                        }
                        // Title and episode are joined with a middle dot; when yt0.dob is true for
                        // the result, the card has no caption.
                        String joinedCaption = xk.job(ArraysKt.filterNotNull(new String[] { programTitle, episodeTitle }), " \u00b7 ", null, null, null, 62);
                        String caption = yt0.dob(joinedCaption) ? null : joinedCaption;
                        String art = posterArt == null ? logoUri : posterArt;
                        // The launch target is a VIEW intent on the channel URI. It is stored as
                        // an intent: URI string, which launchProgram later parses with
                        // Intent.parseUri.
                        String buildStartIntentUri = new Intent("android.intent.action.VIEW", TvContract.buildChannelUri(channelId)).toUri(Intent.URI_INTENT_SCHEME);
                        // Progress is null when the duration is unknown; otherwise the ratio, for
                        // example 120,000 / 600,000 = 0.2, goes to coerceIn with bounds 0.02 and
                        // 1.0.
                        Float progressPercent = durationMillis > 0L ? Float.valueOf(RangesKt.coerceIn((float) progressMillis / durationMillis, 0.02F, 1.0F)) : null;
                        Program builtProgram = new Program(channel.id, inputPackage, channelCaption, caption, art, buildStartIntentUri, progressPercent, 0.0F, logoUri, true, 0, 0L, durationMillis, progressMillis, null, null, null, channel.id, 2, String.valueOf(channel.id), false, 2333824);
                        results.add(builtProgram);
                    }
                }
                // Returned even when every channel was skipped and the list is empty.
                return results;
            }
        }
        // Without live TV, or with no qualifying channel rows, QA.lo is returned instead of a new
        // list.
        return QA.lo;
    }

    /**
     * Fills iconCache for later lookups and returns nothing; a failed icon lookup stores nothing,
     * so the next call tries again.
     */
    public static void cacheAppIcon(Context context, String packageName) {
        Drawable cached = iconCache.get(packageName);
        if (cached == null) {
            Drawable icon;
            try {
                icon = context.getPackageManager().getApplicationIcon(packageName);
            } catch (Throwable e) {
                icon = null;
            }
            if (icon != null) {
                iconCache.put(packageName, icon);
            }
        }
    }

    /**
     * The key has the form package|internalId, falling back to package|#rowId when the internal id
     * is null or yt0.dob is true for it. For example, row 42 of package p with no internal id
     * gives p|#42, and with internal id ep7 gives p|ep7.
     */
    public static String buildProviderKey(long rowId, String packageName, String internalId) {
        String part = internalId != null ? (yt0.dob(internalId) ? null : internalId) : null;
        if (part == null) {
            part = "#" + rowId;
        }
        String internalIdPart = part;
        return packageName + '|' + internalIdPart;
    }

    /**
     * Either permission is enough: the method returns true when checkSelfPermission gives 0 for at least one of
     * them.
     */
    public static boolean hasTvListingsPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, TV_LISTINGS_PERMISSION) == 0 || ContextCompat.checkSelfPermission(context, TV_EPG_DATA_PERMISSION) == 0;
    }

    /**
     * Lists provider channels from installed packages, excluding this app's own channels unless
     * includePreviewChannels is true.
     */
    public static List<AccountRecord> getChannels(Context context, boolean browsableOnly, boolean includePreviewChannels) {
        final Uri.Builder uriBuilder = TvContract.Channels.CONTENT_URI.buildUpon();
        // preview=true is always sent, and browsable_only is added only when requested. The loop
        // below also rechecks the flag, so rows with a zero flag are dropped even if the provider
        // returns them.
        uriBuilder.appendQueryParameter("preview", "true");
        if (browsableOnly) {
            uriBuilder.appendQueryParameter("browsable_only", "true");
        }
        final Uri uri = uriBuilder.build();

        ArrayList rawList = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, previewChannelColumns, null, null, null);
        } catch (SecurityException e) {
            Log.w(TAG, "query " + uri + ": " + e.getMessage());
        } catch (Exception e) {
            Log.w(TAG, "query " + uri + ": " + e.getMessage() + "; retrying with all columns");
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
            } catch (Throwable retryError) {
                cursor = null;
            }
        }
        if (cursor != null) {
            try (Cursor some = cursor) {
                try {
                    while (some.moveToNext()) {
                        boolean isBrowsable = getInt(some, TvContract.Channels.COLUMN_BROWSABLE, 1) != 0;
                        if (browsableOnly && !isBrowsable) {
                            continue;
                        }
                        String pkg = getString(some, TvContract.Channels.COLUMN_PACKAGE_NAME);
                        // A row is skipped when its package is missing, when the package is this
                        // app and includePreviewChannels is false, or when the package cannot be
                        // found on the device.
                        if (pkg == null || !includePreviewChannels && pkg.equals(context.getPackageName()) || !isPackageInstalled(context, pkg)) {
                            continue;
                        }
                        String label;
                        // rawList.size() at the moment of adding records each channel's position
                        // in provider order. The label falls back to the package name when no app
                        // label can be read.
                        rawList.add(new AccountRecord(getLong(some, TvContract.Channels._ID), pkg, getString(some, TvContract.Channels.COLUMN_DISPLAY_NAME), isBrowsable, rawList.size(),
                                (label = getAppLabel(context, pkg)) == null ? pkg : label));
                    }
                } catch (Throwable th) {
                    String message = th.getMessage();
                    Log.w(TAG, "read " + uri + ": " + message);
                }
            }
        }
        SharedPreferences preferences = RecommendationChannels.getPrefs(context);
        SortComparator2 orderLookup = new SortComparator2(8, preferences);
        SortComparator2 orderKey = new SortComparator2(9, orderLookup);
        return xk.g(rawList, new SortComparator2(10, orderKey));
    }

    /**
     * Maps the TvContract aspect ratio codes 0 to 5 to width over height; for example, code 2
     * gives 4/3 and code 4 gives 2/3. Any other code, including the -1 default from buildProgram,
     * gives 16/9.
     */
    public static float aspectRatioOf(int code) {
        switch (code) {
            case 0:
                return 1.7777778F;
            case 1:
                return 1.5F;
            case 2:
                return 1.3333334F;
            case 3:
                return 1.0F;
            case 4:
                return 0.6666667F;
            case 5:
                return 0.6939625F;
            default:
                return 1.7777778F;
        }
    }

    /**
     * Hides one Watch Next entry in up to three ways, and stops early only when the provider
     * update of this app's own row succeeds.
     */
    public static void removeFromWatchNext(Context context, Program program) {
        String progressKey = program.source;
        long id = program.id;
        String packageName = program.packageName;
        // Only rows this app published with a positive id are updated in the provider. Setting the
        // browsable flag to 0 makes getWatchNextPrograms skip the row.
        if (Objects.equals(packageName, context.getPackageName()) && id > 0L) {
            boolean updated;
            try {
                ContentValues values = new ContentValues();
                values.put(TvContract.WatchNextPrograms.COLUMN_BROWSABLE, Integer.valueOf(0));
                updated = context.getContentResolver().update(TvContract.buildWatchNextProgramUri(id), values, null, null) > 0;
            } catch (Throwable e) {
                StringFormat.log("own watch next update: ", e.getMessage(), TAG);
                updated = false;
            }
            // A zero-row update or an exception falls through to the steps below.
            if (updated) {
                return;
            }
        }
        // A negative id with a progressKey goes to ProgressDatabase instead of the provider, with
        // uJ0 given removed. Only when removed.value is true afterward is a publish run asked for
        // with reason progress, two seconds later.
        if (Objects.equals(packageName, context.getPackageName()) && id < 0L && progressKey != null) {
            ProgressDatabase database = ProgressDatabase.Companion.getInstance(context);
            BooleanHolder removed = new BooleanHolder();
            database.execute(new uJ0(progressKey, removed, 1));
            if (removed.value) {
                PublishSyncManager.requestSync2(context, "progress", 2L);
            }
        }
        // Every program with a providerKey is also added to the hidden set, whatever happened
        // above, so getWatchNextPrograms leaves it out unless includeHidden is true.
        String providerKey = program.programId;
        if (providerKey != null) {
            // A new LinkedHashSet is edited and written back whole under cr_wn_hidden; re-adding a
            // key that is already present leaves its position unchanged.
            LinkedHashSet set = new LinkedHashSet<>(RecommendationChannels.getHiddenWatchNext(context));
            set.add(providerKey);
            // keep at most 300 hidden entries, dropping the oldest
            while (set.size() > 300) {
                set.remove(xk.bod(set));
            }
            SharedPreferences.Editor editor = context.getApplicationContext()
                    .getSharedPreferences("recommendation_channels", 0).edit();
            editor.putStringSet("cr_wn_hidden", set);
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();
        }
    }

    /**
     * Requests READ_TV_LISTINGS from the nearest Activity, or opens settings when no prompt can be
     * shown.
     */
    public static void requestTvListingsPermission(Context context) {
        Activity activity;
        Context cur = context;
        // Walks the ContextWrapper chain through getBaseContext until an Activity turns up;
        // reaching a context that is not a wrapper ends the walk with no activity.
        while (true) {
            if (!(cur instanceof ContextWrapper)) {
                activity = null;
                break;
            }
            if (cur instanceof Activity) {
                activity = (Activity) cur;
                break;
            }
            cur = ((ContextWrapper) cur).getBaseContext();
        }
        // The first request is always allowed. Once cr_perm_asked is set, a new prompt needs shouldShowRequestPermissionRationale
        // to return true for the activity and permission.
        boolean canPrompt = activity != null && (!RecommendationChannels.getPrefs(context).getBoolean("cr_perm_asked", false) || ActivityCompat.shouldShowRequestPermissionRationale(activity, TV_LISTINGS_PERMISSION));
        if (activity != null && canPrompt) {
            // The flag is stored before the request, so the attempt counts as asked even if the
            // request throws.
            RecommendationChannels.getPrefs(context).edit().putBoolean("cr_perm_asked", true).apply();
            try {
                ActivityCompat.requestPermissions(activity, new String[] { TV_LISTINGS_PERMISSION }, 31857);
                return;
            } catch (Throwable e) {
                // fall back to the settings screens below
            }
        }
        // The fallback tries this package's app details settings, then the general settings
        // screen; the string resource is passed for when neither opens.
        LauncherHelper.launchFirstAvailable(context, yk.nil(new Intent[] { new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + context.getPackageName())), new Intent("android.settings.SETTINGS") }), context.getString(R.string.channels_permission_no_screen));
    }

    /**
     * Returns up to maxCount browsable preview programs of one channel in weight order, each keyed
     * by buildProviderKey and tagged with channelId; a failed query gives an empty list.
     */
    public static ArrayList<Program> getPreviewPrograms(int maxCount, long channelId, Context context) {
        ArrayList rawList = new ArrayList();
        final Uri uri = TvContract.buildPreviewProgramsUriForChannel(channelId);
        String[] projection = previewProgramColumns;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, SORT_PREVIEW);
        } catch (SecurityException e) {
            Log.w(TAG, "query " + uri + ": " + e.getMessage());
        } catch (Exception e) {
            Log.w(TAG, "query " + uri + ": " + e.getMessage() + "; retrying with all columns");
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, SORT_PREVIEW);
            } catch (Throwable retryError) {
                cursor = null;
            }
        }
        if (cursor != null) {
            try (Cursor active = cursor) {
                try {
                    while (active.moveToNext() && rawList.size() < maxCount) {
                        int browsableInt = getInt(active, TvContract.PreviewPrograms.COLUMN_BROWSABLE, 1);
                        if (!(browsableInt == 0)) {
                            long programId = getLong(active, TvContract.PreviewPrograms._ID);
                            String inputId = getString(active, TvContract.PreviewPrograms.COLUMN_PACKAGE_NAME);
                            // A missing package becomes an empty string, which makes launchProgram
                            // and openChannel skip their package checks and fallbacks for that
                            // program.
                            if (inputId == null) inputId = "";
                            rawList.add(buildProgram(active, programId, inputId, buildProviderKey(programId, inputId, getString(active, TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID)), channelId));
                        }
                    }
                } catch (Throwable th) {
                    String message = th.getMessage();
                    Log.w(TAG, "read " + uri + ": " + message);
                }
            }
        }
        return rawList;
    }

    /** Whether the TV provider is there to be queried at all. */
    public static boolean isProviderAvailable(Context context) {
        try {
            android.content.ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(TvContract.AUTHORITY);
            if (client == null) {
                return false;
            }
            client.close();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Returns up to maxCount browsable preview programs of every channel, in weight order; a failed
     * query gives an empty list.
     */
    public static ArrayList<Program> queryPreviewPrograms(Context context, int maxCount) {
        ArrayList<Program> list = new ArrayList<>();
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(TvContract.PreviewPrograms.CONTENT_URI, previewProgramColumns, null, null, SORT_PREVIEW);
        } catch (Throwable e) {
            Log.w(TAG, "query " + TvContract.PreviewPrograms.CONTENT_URI + ": " + e.getMessage());
            return list;
        }
        if (cursor == null) {
            return list;
        }
        try (Cursor active = cursor) {
            while (active.moveToNext() && list.size() < maxCount) {
                if (getInt(active, TvContract.PreviewPrograms.COLUMN_BROWSABLE, 1) != 0) {
                    long programId = getLong(active, TvContract.PreviewPrograms._ID);
                    String packageName = getString(active, TvContract.PreviewPrograms.COLUMN_PACKAGE_NAME);
                    if (packageName == null) packageName = "";
                    list.add(buildProgram(active, programId, packageName, buildProviderKey(programId, packageName, getString(active, TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID)), getLong(active, TvContract.PreviewPrograms.COLUMN_CHANNEL_ID)));
                }
            }
        } catch (Throwable th) {
            Log.w(TAG, "read " + TvContract.PreviewPrograms.CONTENT_URI + ": " + th.getMessage());
        }
        return list;
    }

    /**
     * Returns true without asking the package manager when getAppLabel has cached a label for the
     * package; otherwise returns true only if getApplicationInfo succeeds.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (labelCache.get(packageName) != null) return true;
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Maps the cursor's current row to a Program. It serves both preview rows and, with channelId
     * -1, Watch Next rows; because lookups are by name, columns absent from the cursor take their
     * defaults.
     */
    public static Program buildProgram(Cursor cursor, long rowId, String packageName, String programId, long channelId) {
        String posterArt = getString(cursor, TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI);
        String thumbnail = getString(cursor, TvContract.PreviewPrograms.COLUMN_THUMBNAIL_URI);
        // The aspect ratio follows whichever image is shown: the poster ratio when poster art is
        // present, the thumbnail ratio otherwise. A missing code reads as -1 and maps to 16/9.
        float aspectRatio = (posterArt == null || yt0.dob(posterArt)) ? aspectRatioOf(getInt(cursor, TvContract.PreviewPrograms.COLUMN_THUMBNAIL_ASPECT_RATIO, -1)) : aspectRatioOf(getInt(cursor, TvContract.PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, -1));
        long progressMillis = getLong(cursor, TvContract.PreviewPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS);
        final long totalDuration = getLong(cursor, TvContract.PreviewPrograms.COLUMN_DURATION_MILLIS);
        String name = getString(cursor, TvContract.PreviewPrograms.COLUMN_TITLE);
        String title = name != null ? name : "";
        String subName = getString(cursor, TvContract.PreviewPrograms.COLUMN_EPISODE_TITLE);
        // The second text line is the episode title, or the short description when the episode
        // title is NULL; an empty episode title is kept as it is.
        String text = subName != null ? subName : getString(cursor, TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION);
        String str = (posterArt == null || yt0.dob(posterArt)) ? thumbnail : posterArt;
        String str2 = (str == null || yt0.dob(str)) ? null : str;
        String intentUri = getString(cursor, TvContract.PreviewPrograms.COLUMN_INTENT_URI);
        // Progress needs both a positive playback position and a positive duration. For example,
        // 30,000 of 120,000 ms passes 0.25 to coerceIn with bounds 0.02 and 1.0; any other case
        // gives null.
        Float progress = (progressMillis > 0L && totalDuration > 0L) ? Float.valueOf(RangesKt.coerceIn((float) progressMillis / totalDuration, 0.02F, 1.0F)) : null;
        String logo = getString(cursor, TvContract.PreviewPrograms.COLUMN_LOGO_URI);
        String str3 = (logo == null || yt0.dob(logo)) ? null : logo;
        // Only a live value of exactly 1 counts; NULL or missing reads as 0.
        boolean isLive = getInt(cursor, TvContract.PreviewPrograms.COLUMN_LIVE, 0) == 1;
        int programType = getInt(cursor, TvContract.PreviewPrograms.COLUMN_TYPE, -1);
        String seasonNumber = getString(cursor, TvContract.PreviewPrograms.COLUMN_SEASON_DISPLAY_NUMBER);
        String posterArt3 = (seasonNumber == null || yt0.dob(seasonNumber)) ? null : seasonNumber;
        String episodeNumber = getString(cursor, TvContract.PreviewPrograms.COLUMN_EPISODE_DISPLAY_NUMBER);
        String str4 = (episodeNumber == null || yt0.dob(episodeNumber)) ? null : episodeNumber;
        return new Program(rowId, packageName, title, text, str2, intentUri, progress, aspectRatio, str3, isLive, programType, 0L, totalDuration, progressMillis, posterArt3, str4, programId, channelId, 0, null, false, 3676160);
    }

    /**
     * Opens the program's channel through a VIEW intent on its channel URI and falls back to the
     * package's app when that intent does not launch. An empty package skips both the
     * AppForegroundMonitor check and the fallback.
     */
    public static void openChannel(Context context, Program program) {
        String pkgForUi = program.packageName;
        if (pkgForUi.length() > 0) {
            if (!AppForegroundMonitor.canLaunch(context, pkgForUi)) {
                return;
            }
        }
        Uri channel = TvContract.buildChannelUri(program.channelId);
        boolean launched = LauncherHelper.launchFirstAvailable(context, Collections.singletonList(new Intent("android.intent.action.VIEW", channel)), null);
        if (!launched && pkgForUi.length() > 0) {
            LauncherHelper.launchApp(context, pkgForUi);
        }
    }

    /**
     * Returns up to maxCount Watch Next programs from installed packages, most recently engaged
     * first. Rows whose provider key is in the hidden set are left out; when includeHidden is
     * true, the empty set is checked instead.
     */
    public static ArrayList<Program> getWatchNextPrograms(Context context, int maxCount, boolean includeHidden) {
        Set set = includeHidden ? java.util.Collections.EMPTY_SET : RecommendationChannels.getHiddenWatchNext(context);

        ArrayList rawList = new ArrayList();
        Uri programsUri = TvContract.WatchNextPrograms.CONTENT_URI;
        String[] projection = watchNextColumns;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(programsUri, projection, null, null, SORT_WATCH_NEXT);
        } catch (SecurityException e) {
            Log.w(TAG, "query " + programsUri + ": " + e.getMessage());
        } catch (Exception e) {
            Log.w(TAG, "query " + programsUri + ": " + e.getMessage() + "; retrying with all columns");
            try {
                cursor = context.getContentResolver().query(programsUri, null, null, null, SORT_WATCH_NEXT);
            } catch (Throwable retryError) {
                cursor = null;
            }
        }
        if (cursor != null) {
            try (Cursor some = cursor) {
                try {
                    // maxCount counts only accepted rows, so skipped rows do not use up the limit.
                    while (some.moveToNext() && rawList.size() < maxCount) {
                        if (getInt(some, TvContract.WatchNextPrograms.COLUMN_BROWSABLE, 1) != 0) {
                            String name = getString(some, TvContract.WatchNextPrograms.COLUMN_PACKAGE_NAME);
                            if (name == null || !isPackageInstalled(context, name)) {
                                continue;
                            }
                            long id = getLong(some, TvContract.WatchNextPrograms._ID);
                            String createdAt = buildProviderKey(id, name, getString(some, TvContract.WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID));
                            // Hidden rows are matched by the same key that removeFromWatchNext
                            // stores, so a hidden row stays out even while the provider still
                            // marks it browsable.
                            if (!set.contains(createdAt)) {
                                // Watch Next rows carry no channel id here, so -1 is passed. The
                                // Watch Next type defaults to 0 when missing, and so does the
                                // engagement time.
                                rawList.add(Program.copyWith(buildProgram(some, id, name, createdAt, -1L),
                                        null,
                                        getInt(some, TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, 0),
                                        getLong(some, TvContract.WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS),
                                        4188159));
                            }
                        }
                    }
                } catch (Throwable th) {
                    String message = th.getMessage();
                    Log.w(TAG, "read " + programsUri + ": " + message);
                }
            }
        }
        return rawList;
    }
}
