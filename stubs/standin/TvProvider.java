/*
 * Stand-in for the device's TV provider (authority android.media.tv, TvContract), which Robolectric
 * doesn't have: a ContentProvider over an SQLite database with the channel, preview-program and
 * watch-next columns the launcher reads and writes. It answers the URIs channel, preview_program
 * and watch_next_program, each also with a row id, and the query parameters the launcher sends
 * (preview and browsable_only on channels, channel on preview programs), and a channel's logo
 * (channel/#/logo, the image file its JSON row names as "logo"); other URIs, such as the live
 * programs, are unknown to it. Each change is notified on its URI. register installs it for
 * the start and the tests and fills it from a JSON file (stubs/standin/data/tv.json shows the form).
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.tv.TvContract;
import android.media.tv.TvContract.Channels;
import android.media.tv.TvContract.PreviewPrograms;
import android.media.tv.TvContract.WatchNextPrograms;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public final class TvProvider extends ContentProvider {
    /** The tables, in the order of the URI codes: code / 2 is the table, an odd code names a row. */
    private static final String[] TABLES = {"channels", "preview_programs", "watch_next_programs"};
    private static final Uri[] CONTENT_URIS = {Channels.CONTENT_URI, PreviewPrograms.CONTENT_URI, WatchNextPrograms.CONTENT_URI};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < CONTENT_URIS.length; i++) {
            String path = CONTENT_URIS[i].getPath().substring(1);
            MATCHER.addURI(TvContract.AUTHORITY, path, 2 * i);
            MATCHER.addURI(TvContract.AUTHORITY, path + "/#", 2 * i + 1);
        }
    }

    /** The columns of both program tables. */
    private static final String PROGRAM_COLUMNS = text(PreviewPrograms.COLUMN_PACKAGE_NAME,
            PreviewPrograms.COLUMN_TITLE, PreviewPrograms.COLUMN_EPISODE_TITLE,
            PreviewPrograms.COLUMN_SEASON_DISPLAY_NUMBER, PreviewPrograms.COLUMN_EPISODE_DISPLAY_NUMBER,
            PreviewPrograms.COLUMN_SHORT_DESCRIPTION, PreviewPrograms.COLUMN_POSTER_ART_URI,
            PreviewPrograms.COLUMN_THUMBNAIL_URI, PreviewPrograms.COLUMN_LOGO_URI, PreviewPrograms.COLUMN_INTENT_URI,
            PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID)
            + ", " + integer(PreviewPrograms.COLUMN_TYPE, PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO,
            PreviewPrograms.COLUMN_THUMBNAIL_ASPECT_RATIO, PreviewPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS,
            PreviewPrograms.COLUMN_DURATION_MILLIS, PreviewPrograms.COLUMN_LIVE);

    private SQLiteOpenHelper database;
    /** The channels' logos by channel id. */
    private final Map<Long, File> logos = new HashMap<>();

    /**
     * Makes a new TV provider the device's: registry (the host's, Robolectric's
     * ShadowContentResolver::registerProviderInternal) takes it under the authority
     * android.media.tv. It is filled from the JSON file data, when one is named.
     */
    public static TvProvider register(Context context, BiConsumer<String, ContentProvider> registry, File data)
            throws IOException, JSONException {
        ProviderInfo info = new ProviderInfo();
        info.authority = TvContract.AUTHORITY;
        TvProvider provider = new TvProvider();
        provider.attachInfo(context, info);
        registry.accept(TvContract.AUTHORITY, provider);
        if (data != null) provider.load(data);
        return provider;
    }

    /**
     * Inserts the file's rows: {"channels": [{column: value, ..., "programs": [{column: value,
     * ...}]}], "watch_next": [{column: value, ...}]}; a channel's programs are its preview programs,
     * and its "logo" an image file, relative to the JSON file's folder.
     */
    private void load(File file) throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        JSONArray channels = data.optJSONArray("channels");
        for (int i = 0; channels != null && i < channels.length(); i++) {
            JSONObject channel = channels.getJSONObject(i);
            JSONArray programs = (JSONArray) channel.remove("programs");
            Object logo = channel.remove("logo");
            long channelId = ContentUris.parseId(insert(Channels.CONTENT_URI, values(channel)));
            if (logo != null) logos.put(channelId, new File(file.getParentFile(), logo.toString()));
            for (int j = 0; programs != null && j < programs.length(); j++) {
                ContentValues program = values(programs.getJSONObject(j));
                program.put(PreviewPrograms.COLUMN_CHANNEL_ID, channelId);
                insert(PreviewPrograms.CONTENT_URI, program);
            }
        }
        JSONArray watchNext = data.optJSONArray("watch_next");
        for (int i = 0; watchNext != null && i < watchNext.length(); i++) {
            insert(WatchNextPrograms.CONTENT_URI, values(watchNext.getJSONObject(i)));
        }
    }

    /** A JSON row as column values; a boolean is stored as 1 or 0. */
    private static ContentValues values(JSONObject row) throws JSONException {
        ContentValues values = new ContentValues();
        for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = row.get(key);
            if (value instanceof Boolean) values.put(key, (Boolean) value ? 1 : 0);
            else if (value instanceof Number) values.put(key, ((Number) value).longValue());
            else if (value == JSONObject.NULL) values.putNull(key);
            else values.put(key, value.toString());
        }
        return values;
    }

    @Override
    public boolean onCreate() {
        // An in-memory database: the provider lives as long as the run that registered it.
        database = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(table(TABLES[0], text(Channels.COLUMN_PACKAGE_NAME, Channels.COLUMN_INPUT_ID,
                        Channels.COLUMN_TYPE, Channels.COLUMN_DISPLAY_NUMBER, Channels.COLUMN_DISPLAY_NAME,
                        Channels.COLUMN_DESCRIPTION, Channels.COLUMN_APP_LINK_INTENT_URI,
                        Channels.COLUMN_INTERNAL_PROVIDER_ID),
                        Channels.COLUMN_INTERNAL_PROVIDER_DATA + " BLOB",
                        integer(Channels.COLUMN_INTERNAL_PROVIDER_FLAG1, Channels.COLUMN_INTERNAL_PROVIDER_FLAG2,
                                Channels.COLUMN_INTERNAL_PROVIDER_FLAG3, Channels.COLUMN_INTERNAL_PROVIDER_FLAG4)));
                db.execSQL(table(TABLES[1], PROGRAM_COLUMNS,
                        integer(PreviewPrograms.COLUMN_CHANNEL_ID, PreviewPrograms.COLUMN_WEIGHT)));
                db.execSQL(table(TABLES[2], PROGRAM_COLUMNS, integer(WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE,
                        WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS)));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The DDL of a table: its row id, its columns, and browsable (1 unless a row says otherwise). */
    private static String table(String name, String... columns) {
        return "CREATE TABLE " + name + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + String.join(", ", columns) + ", " + Channels.COLUMN_BROWSABLE + " INTEGER NOT NULL DEFAULT 1)";
    }

    private static String text(String... names) {
        return String.join(" TEXT, ", names) + " TEXT";
    }

    private static String integer(String... names) {
        return String.join(" INTEGER, ", names) + " INTEGER";
    }

    /** The URI's code; an unknown URI is refused as the device's provider refuses it. */
    private static int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code < 0) throw new IllegalArgumentException("Unknown URI " + uri);
        return code;
    }

    /** The table of a URI and the rows it names: the caller's selection and the URI's conditions. */
    private static final class Where {
        final String table;
        final List<String> clauses = new ArrayList<>();
        final List<String> args = new ArrayList<>();

        /** The URI's conditions are its row id and its query parameters. */
        Where(Uri uri, String selection, String[] selectionArgs) {
            int code = match(uri);
            table = TABLES[code / 2];
            if (selection != null) add("(" + selection + ")", selectionArgs == null ? new String[0] : selectionArgs);
            if (code % 2 == 1) add(BaseColumns._ID + " = ?", String.valueOf(ContentUris.parseId(uri)));
            String preview = uri.getQueryParameter(TvContract.PARAM_PREVIEW);
            if (code == 0 && preview != null) {
                add(Channels.COLUMN_TYPE + (Boolean.parseBoolean(preview) ? " = ?" : " != ?"), Channels.TYPE_PREVIEW);
            }
            if (code == 0 && Boolean.parseBoolean(uri.getQueryParameter(TvContract.PARAM_BROWSABLE_ONLY))) {
                add(Channels.COLUMN_BROWSABLE + " = 1");
            }
            String channel = uri.getQueryParameter(TvContract.PARAM_CHANNEL);
            if (code == 2 && channel != null) add(PreviewPrograms.COLUMN_CHANNEL_ID + " = ?", channel);
        }

        private void add(String clause, String... values) {
            clauses.add(clause);
            args.addAll(List.of(values));
        }

        String clause() {
            return clauses.isEmpty() ? null : String.join(" AND ", clauses);
        }

        String[] args() {
            return args.toArray(new String[0]);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Where where = new Where(uri, selection, selectionArgs);
        Cursor cursor = database.getReadableDatabase().query(where.table, projection, where.clause(), where.args(),
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = match(uri);
        if (code % 2 == 1) throw new IllegalArgumentException("Cannot insert into " + uri);
        long id = database.getWritableDatabase().insertOrThrow(TABLES[code / 2], null, values);
        Uri row = ContentUris.withAppendedId(CONTENT_URIS[code / 2], id);
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Where where = new Where(uri, selection, selectionArgs);
        int count = database.getWritableDatabase().update(where.table, values, where.clause(), where.args());
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Where where = new Where(uri, selection, selectionArgs);
        int count = database.getWritableDatabase().delete(where.table, where.clause(), where.args());
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /** A channel's logo, read only; a channel without one has no file. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> path = uri.getPathSegments();
        File logo = path.size() == 3 && path.get(2).equals("logo") ? logos.get(Long.parseLong(path.get(1))) : null;
        if (logo == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(logo, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /** No caller asks for the MIME types. */
    @Override
    public String getType(Uri uri) {
        return null;
    }
}
