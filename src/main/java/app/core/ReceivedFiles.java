/*
 * Manages files received into an app-private received directory together with a JSON index,
 * .index.json, that stores each file's name, size, MIME type, source, sender and receipt time.
 * addFile sanitizes the incoming name, picks a free destination, moves the file there, rewrites
 * the index, then notifies listeners. listFiles merges the directory contents with the index, so
 * every visible file on disk is listed even without an index entry. Partial transfers live in a
 * hidden .partial subdirectory. The instance methods are synchronized on the singleton.
 */
package app.core;

import android.content.Context;
import android.util.Log;
import android.os.StatFs;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.collections.ArraysKt;
import kotlin.io.FilesKt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.ArraysKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class ReceivedFiles {

    public static final ReceivedFiles INSTANCE = new ReceivedFiles();

    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

    /**
     * Extension checks come first, so a .apk file is APK whatever its MIME. The rest match the
     * lowercased MIME: image/PNG gives IMAGE, and a null MIME counts as empty and ends at OTHER.
     */
    public static FileCategory classify(String name, String mime) {
        String ext = StringUtils.substringAfterLast(name, '.', "").toLowerCase(Locale.ROOT);
        String m = (mime == null ? "" : mime).toLowerCase(Locale.ROOT);
        if (ext.equals("apk") || m.equals("application/vnd.android.package-archive"))
            return FileCategory.APK;
        if (ext.equals("apks") || ext.equals("xapk") || ext.equals("apkm"))
            return FileCategory.SPLIT_APKS;
        if (StringUtil.startsWith(m, "image/", false)) return FileCategory.IMAGE;
        if (StringUtil.startsWith(m, "video/", false)) return FileCategory.VIDEO;
        if (StringUtil.startsWith(m, "audio/", false)) return FileCategory.AUDIO;
        if (m.equals("application/pdf")) return FileCategory.PDF;
        return FileCategory.OTHER;
    }

    public static String getMimeType(String name) {
        // The extension is lowercased before lookup; apk is mapped directly, and an unknown or
        // missing extension falls back to application/octet-stream.
        String ext = StringUtils.substringAfterLast(name, '.', "").toLowerCase(Locale.ROOT);
        if (ext.equals("apk")) return "application/vnd.android.package-archive";
        String resolved = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return resolved == null ? "application/octet-stream" : resolved;
    }

    public static File partialFile(Context context, String sessionKey) {
        File dir = new File(getReceivedDir(context), ".partial");
        dir.mkdirs();

        StringBuilder sb = new StringBuilder();
        // Keeps only letters, digits, _ and -, then caps the result at 64 chars. For example, key
        // a/b:c becomes abc.part, and a key with nothing kept becomes part.part.
        for (int i = 0, len = sessionKey.length(); i < len; i++) {
            char ch = sessionKey.charAt(i);

            if (Character.isLetterOrDigit(ch) || ch == '_' || ch == '-') {
                sb.append(ch);
            }
        }
        String safe = StringUtils.take(64, sb.toString());
        return new File(dir, (safe.length() == 0 ? "part" : safe) + ".part");
    }

    public static List loadIndex(Context context) {
        Object result;
        EmptyListHolder empty = EmptyListHolder.INSTANCE;
        try {
            File indexFile = new File(getReceivedDir(context), ".index.json");
            // A missing index, unparsable JSON or any other failure yields the shared empty list.
            // Elements that are not objects or have no name are dropped, and missing mime and
            // source default to application/octet-stream and lan.
            if (!indexFile.exists()) return (List) empty;
            JSONArray arr = new JSONArray(FilesKt.readText(indexFile, StandardCharsets.UTF_8));
            IndexRange range = PlayerUtils.createIntRange(0, arr.length());
            result = new ArrayList();
            Iterator it = range.iterator();

            while (((IntRangeIterator) it).hasNext) {
                JSONObject o = arr.optJSONObject(((IntRangeIterator) it).nextInt());
                ReceivedEntry entry = null;
                if (o != null) {
                    String name = o.optString("name");
                    // org.json's optString returns an empty string for a missing key, so an empty
                    // name is treated as absent; an empty from likewise becomes null.
                    if (name.length() <= 0) name = null;
                    if (name != null) {
                        long size = o.optLong("size");
                        String mime = o.optString("mime", "application/octet-stream");
                        String source = o.optString("source", "lan");
                        String from = o.optString("from");
                        entry = new ReceivedEntry(name, size, mime, source, from.length() > 0 ? from : null, o.optLong("receivedAt"));
                    }
                }
                if (entry != null) ((List) result).add(entry);
            }
        } catch (Throwable t) {
            result = new FailureResult3(t);
        }
        return (List) (!(result instanceof FailureResult3) ? result : empty);

    }

    public static String sanitizeFileName(String name) {
        // Keeps only the part after the last / or \, drops control characters and the reserved
        // characters listed, trims whitespace and trailing dots, and falls back to "file" when
        // nothing is left.
        String base = StringUtils.substringAfterLast(name, '/', name);
        base = StringUtils.substringAfterLast(base, '\\', base);
        StringBuilder sb = new StringBuilder();
        for (int i = 0, len = base.length(); i < len; i++) {
            char ch = base.charAt(i);
            if (AppHelpers2.compareInts(ch, 32) >= 0 && !StringUtils.contains("/\\:*?\"<>|", ch)) {
                sb.append(ch);
            }
        }
        String cleaned = StringUtils.trim(sb.toString()).toString();
        String trimmed = StringUtils.trimTrailing(cleaned, '.');
        if (StringUtils.isBlank(trimmed)) trimmed = "file";
        // Names up to 120 chars are returned unchanged; a longer name with no dot is cut to its
        // first 120 chars.
        if (trimmed.length() <= 120) return trimmed;
        String takeFirst = StringUtils.take(16, StringUtils.substringAfterLast(trimmed, '.', ""));
        if (takeFirst.length() == 0 || takeFirst.length() == trimmed.length())
            return StringUtils.take(120, trimmed);
        // Otherwise the extension, capped at 16 chars, is kept and the text before the dot is
        // capped at 119 minus its length, so the result fits in 120; a 16-char extension leaves at
        // most 103 chars before the dot.
        return StringFormatter.join(StringUtils.take((119 - takeFirst.length()),
                (StringUtils.dropLast(takeFirst.length() + 1, trimmed))), ".", takeFirst);
    }

    public static void cleanStalePartials(Context context) {
        // Partial files last modified more than 24 hours (86,400,000 ms) ago are deleted; a null
        // directory listing is treated as empty.
        long cutoff = System.currentTimeMillis() - 24L * 60 * 60 * 1000;
        File dir = new File(getReceivedDir(context), ".partial");
        dir.mkdirs();

        File[] files = dir.listFiles();
        if (files == null) files = new File[0];
        List<File> stale = new ArrayList();
        for (File f : files) {
            if (f.lastModified() < cutoff) stale.add(f);
        }
        for (File f : stale) f.delete();
    }

    public static long availableBytes(Context context) {
        Object result;
        try {
            StatFs statFs = new StatFs(context.getApplicationContext().getFilesDir().getPath());
            result = statFs.getAvailableBytes();
        } catch (Throwable t) {
            result = new FailureResult3(t);
        }
        // Any failure while building StatFs or reading it reports 0 bytes instead of throwing;
        // totalBytes below does the same.
        return ((Number) (!(result instanceof FailureResult3) ? result : 0L)).longValue();
    }

    public static void saveIndex(Context context, ArrayList entries) throws IOException {
        File dir = getReceivedDir(context);
        String[] names = dir.list();
        Set onDisk = ArraysKt.toSet(names == null ? new String[0] : names);
        JSONArray arr = new JSONArray();

        Iterable iterable = (Iterable) entries;
        Collection collection = new ArrayList();
        for (Object element : iterable) {
            // Entries whose file is no longer in the directory are dropped, so every save also
            // prunes the index.
            if (onDisk.contains(((ReceivedEntry) element).name)) collection.add(element);
        }
        for (Object element : (List) collection) {
            ReceivedEntry e = (ReceivedEntry) element;
            // put throws only for a null name or a non-finite number, which these fields never are.
            try {
                arr.put(new JSONObject().put("name", e.name).put("size", e.size)
                        .put("mime", e.mime).put("source", e.source).put("from", (e.from == null ? "" : e.from)).put("receivedAt", e.receivedAt));
            } catch (JSONException ex) {
                throw new IOException(ex);
            }
        }
        // The JSON is written to a temporary file and then renamed over .index.json; if the rename
        // fails, the old index is deleted and the rename is tried once more.
        File tmp = new File(getReceivedDir(context), ".index.json.tmp");
        File target = new File(getReceivedDir(context), ".index.json");
        FilesKt.writeText(tmp, arr.toString(), StandardCharsets.UTF_8);

        if (!tmp.renameTo(target)) {
            target.delete();
            tmp.renameTo(target);
        }
    }


    public static File getReceivedDir(Context context) {
        File d = new File(context.getApplicationContext().getFilesDir(),
                "received");
        d.mkdirs();
        return d;
    }

    public static void notifyListeners() {
        // Each listener is run in turn, and a throwing listener is ignored so the
        // rest still run. The copy-on-write set lets listeners be added or removed during
        // iteration.
        for (Task3 l : (Iterable<Task3>) listeners) try {
            l.invoke();
        } catch (Throwable throwable) {

        }

    }

    public static File uniqueFile(Context context, String safeName) {
        File dir = getReceivedDir(context);

        File candidate = new File(dir, safeName);
        if (!candidate.exists()) return candidate;
        // A dot at index 0 or no dot means no extension. For example, with report.pdf taken,
        // candidates are report (1).pdf, then report (2).pdf, until a name is free.
        int dot = safeName.lastIndexOf('.');
        Integer dotIndex = dot <= 0 ? null : dot;
        String base = safeName.substring(0, (dotIndex == null ? safeName.length() : dotIndex));
        String ext = safeName.substring((dotIndex == null ? safeName.length() : dotIndex));
        int i = 1;
        while (candidate.exists()) {
            candidate = new File(dir, base + " (" + i + ")" + ext);
            i++;
        }
        return candidate;
    }

    public static long totalBytes(Context context) {
        Object o;
        try {
            StatFs statFs = new StatFs(context.getApplicationContext().getFilesDir().getPath());
            o = statFs.getTotalBytes();
        } catch (Throwable t) {
            o = new FailureResult3(t);
        }
        return ((Number) ((o instanceof FailureResult3 ? 0L : o))).longValue();
    }

    public final synchronized ReceivedEntry addFile(Context mContext, File file, String name,
                                                    String mime, String source, String from) throws IOException {
        File dest = uniqueFile(mContext, sanitizeFileName(name));
        // Falls back to copy-then-delete when rename fails, for example across file systems.
        if (!file.renameTo(dest)) {
            FilesKt.copyTo(file, dest, false, 8192);
            file.delete();
        }
        // A null or blank mime is replaced by one looked up from the destination name's extension.
        ReceivedEntry entry = new ReceivedEntry(dest.getName(), dest.length(),
                (mime == null || StringUtils.isBlank(mime) ? null : mime) == null ?
                        getMimeType(dest.getName()) : mime,
                source, from, System.currentTimeMillis());
        List<ReceivedEntry> without = (List) new ArrayList();
        // Removes any index entry with the destination's name before appending the new entry, so
        // each name appears once in the saved index.
        for (ReceivedEntry ex : (Iterable<ReceivedEntry>) loadIndex(mContext)) {
            if (!AppHelpers2.equalsNullSafe(ex.name, entry.name)) without.add(ex);
        }
        saveIndex(mContext, ListUtils.plus((Collection<ReceivedEntry>) without, entry));
        notifyListeners();
        return entry;
    }


    /**
     * Deletes one received file and drops its index entry, then tells the listeners. A failed
     * index write keeps the old index; listFiles shows only files that are still on disk.
     */
    public final synchronized void delete(Context context, ReceivedEntry entry) {
        new File(getReceivedDir(context), entry.name).delete();
        ArrayList kept = new ArrayList();
        for (Object e : loadIndex(context)) {
            if (!AppHelpers2.equalsNullSafe(((ReceivedEntry) e).name, entry.name)) kept.add(e);
        }
        try {
            saveIndex(context, kept);
        } catch (IOException e) {
            Log.w("ReceivedFiles", "index: " + e.getMessage());
        }
        notifyListeners();
    }

    /** Deletes every received file (not the dot files of the index and partial uploads). */
    public final synchronized void deleteAll(Context context) {
        File[] files = getReceivedDir(context).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && !StringUtil.startsWith(f.getName(), ".", false)) f.delete();
            }
        }
        try {
            saveIndex(context, new ArrayList());
        } catch (IOException e) {
            Log.w("ReceivedFiles", "index: " + e.getMessage());
        }
        notifyListeners();
    }

    public final synchronized List<ReceivedEntry> listFiles(Context context) {
        File dir = getReceivedDir(context);
        Iterable index = loadIndex(context);
        // The map is presized from the index, with at least 16 slots; it keeps index order, and a
        // later duplicate name overwrites an earlier one.
        int capacity = MathUtils.tableSizeFor(CollectionUtils3.capacityFor(index, 10));
        Map<String, ReceivedEntry> idx = (Map) new LinkedHashMap(capacity < 16 ? 16 : capacity);

        for (Object element : index) {
            ReceivedEntry e = (ReceivedEntry) element;
            idx.put(e.name, e);
        }
        File[] files = dir.listFiles();
        if (files == null) files = new File[0];
        Collection<File> emitter = new ArrayList();
        for (File f : files) {
            // Names starting with a dot, such as the index, its temporary file and .partial, are
            // skipped, as are directories.
            if (f.isFile() && !StringUtil.startsWith(f.getName(), ".", false)) {
                emitter.add(f);
            }
        }
        Iterable<File> iterable2 = emitter;
        Collection collection2 = new ArrayList(CollectionUtils3.capacityFor(iterable2, 10));
        for (File f : iterable2) {
            // Indexed files keep their stored metadata but take the current size on disk;
            // unindexed files get a looked-up MIME, source lan and their modification time as the
            // receipt time.
            ReceivedEntry known = idx.get(f.getName());
            collection2.add(known != null ?
                    new ReceivedEntry(known.name, f.length(), known.mime, known.source,
                            known.from, known.receivedAt) :
                    new ReceivedEntry(f.getName(), f.length(), getMimeType(f.getName()),
                            "lan", null, f.lastModified()));
        }
        return ListUtils.sortedWith((Iterable<Object>) collection2, new SortComparator3(1));
    }
}
