/*
 * Manages wallpaper pack files on disk. It reads catalog JSON from filesDir, ranks downloaded
 * .webp packs, copies the chosen one into an applied folder and records it through WallpaperPrefs.
 * Downloaded packs live in a size-capped cache under cacheDir, while applied packs live under
 * filesDir, and lookups check applied before cache. Applying compares a ticket with the AtomicLong
 * in lock, under the same lock that pruneUnused holds, so only the current ticket saves a
 * selection. Cache eviction and pruning both spare the files of the saved selection.
 */
package app.core

import android.app.ActivityManager
import common.PerformanceClass
import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

object WallpaperPacks {
    /**
     * Monitor shared by applyPack's ticket check and pruneUnused; its target holds the current
     * ticket as an AtomicLong.
     */
    @JvmField
    val lock = MultiRoleHolder(9)
    /**
     * Launched jobs run on the IO dispatcher, with ExceptionHandler added to the scope's context.
     */
    val scope = CoroutineScope(ExceptionHandler() + Dispatchers.IO)
    /**
     * Flipped once by startSync, so the restore task is launched at most once per process.
     */
    val started = AtomicBoolean(false)
    val cacheStore = ColorResources.createLock()

    /** The current selection ticket: the AtomicLong held by lock, which applyPack compares. */
    val selectionToken: AtomicLong
        get() = lock.target as AtomicLong

    /**
     * Pairs the catalogs folder's fingerprint with the collections parsed from it. Volatile makes
     * a result stored on one thread visible to others, though two concurrent loadCatalogs calls
     * may both parse and the last write wins.
     */
    @Volatile
    var cachedCatalog: Pair2? = null

    fun startSync(context: Context) {
        // Only the application context is passed on, so the long-running restore task keeps no
        // Activity alive.
        val appContext = context.applicationContext

        // compareAndSet lets exactly one caller through even when several threads call at once;
        // later calls return without launching anything.
        if (!started.compareAndSet(false, true)) {
            return
        }

        // The restore task runs on scope, off the caller's thread.
        scope.launch(block = WallpaperRestoreTask(appContext, null))
    }

    /**
     * Reads every catalog listed in catalogs/index.json and returns the parsed
     * [WallpaperCollection]s.
     *
     * The result is cached in memory until the folder fingerprint (the sum of each
     * file's lastModified xor length) changes.
     */
    @JvmStatic
    fun loadCatalogs(context: Context): List<WallpaperCollection> {
        val catalogs = File(File(context.filesDir, "wallpaper-packs"), "catalogs")
        val index = File(catalogs, "index.json")

        val files = catalogs.listFiles()
        // Each top-level file adds lastModified xor length, e.g. a file modified at 1000 with
        // length 24 adds 1008. A missing or empty folder gives 0. Because index.json and base.txt
        // sit in the folder, editing either one changes the fingerprint.
        val fingerprint = files?.sumOf { it.lastModified() xor it.length() } ?: 0L

        val cached = cachedCatalog
        // A hit returns the cached list instance without reading any file contents.
        if (cached != null && cached.first == fingerprint) {
            @Suppress("UNCHECKED_CAST")
            return cached.second as List<WallpaperCollection>
        }

        val baseUrl = readTextOrNull(File(catalogs, "base.txt"))?.trim()
        val refs = CatalogParser.parsePackRefs(
            readTextOrNull(index),
        )

        val result: List<WallpaperCollection>
        // Without a base URL or a parsable index, the result is empty, and that empty result is
        // cached under the current fingerprint too.
        if (baseUrl.isNullOrEmpty() || refs == null) {
            result = emptyList()
        } else {
            val collections = ArrayList<WallpaperCollection>()
            for (ref in refs as List<PackRef>) {
                // Each reference is read from <collectionId>.json. A missing file gives null text,
                // and a reference whose parse yields no collection is skipped rather than failing
                // the whole load.
                val text = readTextOrNull(File(catalogs, ref.collectionId + ".json"))
                val wallpaperCollection = CatalogParser.parseCatalog(text, ref, baseUrl).collection
                wallpaperCollection?.let { collections.add(it) }
            }
            result = collections
        }

        cachedCatalog = Pair2(fingerprint, result)
        return result
    }

    /**
     * Any failure while reading becomes null, and a path that is not a regular file gives null as
     * well, so callers treat both like absent data.
     */
    fun readTextOrNull(file: File): String? = try {
        if (file.isFile) file.readText() else null
    } catch (_: Throwable) {
        null
    }

    /**
     * The variant id comes from the variant that findVariant resolves, so the key holds null when
     * no variant is found.
     */
    fun key(
        collection: WallpaperCollection,
        wallpaper: AppWrapper,
        variantId: String?,
    ): WallpaperSelection = WallpaperSelection(
        collection.id,
        wallpaper.wallpaperId.id,
        wallpaper.findPack(variantId)?.id,
    )

    /** Resolves the pack file for the given persisted selection URI. */
    @JvmStatic
    fun findPackFile(context: Context, profileUri: String?): File? {
        // A null or unparsable URI yields null immediately.
        val wallpaperUri = ProfileInstallUtils.parseProfileUri(profileUri) ?: return null
        val appliedDir = getAppliedDir(context)
        val exact = File(
            appliedDir,
            ProfileInstallUtils.buildCacheFileName(
                wallpaperUri.selection,
                wallpaperUri.level,
                wallpaperUri.revision,
            ),
        )
        // The exact name built from wallpaper, level and revision wins when present; a zero-length
        // file counts as absent.
        if (exact.isFile && exact.length() > 0) return exact

        val prefix = ProfileInstallUtils.cacheKeyPrefix(wallpaperUri.selection)

        // Fall back to the best applied pack for this wallpaper, then to the shared cache.
        var best = findBestFile(prefix, wallpaperUri, appliedDir)

        // The shared cache is searched only when applied/ holds no usable match.
        if (best == null) {
            best = findBestFile(prefix, wallpaperUri, getPacksDir(context))
        }
        return best
    }

    /**
     * Among non-empty .webp files in [dir] starting with [prefix], prefers one of the
     * requested size, then the most recently modified.
     */
    fun findBestFile(prefix: String, request: PackReference, dir: File): File? {
        val size = request.level
        // An unlistable directory yields null, and an empty filtered list makes maxByOrNull return
        // null as well.
        val candidates = dir.listFiles()
            ?.filter {
                it.isFile &&
                    it.name.startsWith(prefix, ignoreCase = false) &&
                    it.name.endsWith(".webp", ignoreCase = false) &&
                    it.length() > 0
            } ?: return null

        // Each file scores its lastModified plus 2199023255552 when its name contains __<size
        // id>__. A matching file modified at 1000 scores 2199023256552 and beats a non-matching
        // file modified at 5000. Among files that match equally, the newest wins.
        val bestFile = candidates.maxByOrNull { file ->
            val matchesSize = file.name.contains(
                "__${size.id}__",
                ignoreCase = false,
            )
            var value = file.lastModified()
            if (matchesSize) {
                value = value + 2199023255552L
            }
            value
        }
        return bestFile
    }

    /** Obtains a pack of one of [sizes] for this selection on the IO dispatcher. */
    suspend fun downloadPacks(
        context: Context,
        collection: WallpaperCollection,
        wallpaper: AppWrapper,
        variantId: String? = null,
        sizes: List<ScreenSize>,
    ): Pack? = withContext(Dispatchers.IO) {
        DownloadWallpapersLambda(collection, wallpaper, variantId, sizes, context).invoke(this)
    }

    /** Applied or cached file for this key, trying [sizes] in order. */
    fun findExistingPack(
        context: Context,
        collection: WallpaperCollection,
        wallpaper: AppWrapper,
        variantId: String? = null,
        sizes: List<ScreenSize>,
    ): Pack? {
        // Sizes are tried in the caller's order, so the first size that has any file wins even if
        // a later size also exists; for each size, applied/ is checked before the cache.
        val key = key(collection, wallpaper, variantId)
        for (size in sizes) {
            val name = ProfileInstallUtils.buildCacheFileName(
                key,
                size,
                collection.revision,
            )
            val applied = File(getAppliedDir(context), name)
            if (applied.isFile && applied.length() > 0) {
                return Pack(applied, size)
            }
            val cached = File(getPacksDir(context), name)
            if (cached.isFile && cached.length() > 0) {
                // Touching a cache hit pushes it back in cleanupOldFiles' oldest-first eviction,
                // so recently used packs stay longer.
                cached.setLastModified(System.currentTimeMillis())
                return Pack(cached, size)
            }
        }
        return null
    }

    /**
     * Applies the chosen pack: copies it into applied/ and saves the selection.
     * If [ticket] is no longer the current one, the selection is not saved and
     * false is returned.
     */
    fun applyPack(
        context: Context,
        ticket: Long,
        collection: WallpaperCollection,
        wallpaper: AppWrapper,
        variantId: String?,
        pack: Pack,
        setLockScreen: Boolean,
    ): Boolean {
        val key = key(collection, wallpaper, variantId)
        val name = ProfileInstallUtils.buildCacheFileName(key, pack.size, collection.revision)
        val appliedDir = getAppliedDir(context)
        appliedDir.mkdirs()
        val captured = File(appliedDir, name)
        // Comparing canonical paths keeps a pack that already sits at the applied path from being
        // copied onto itself.
        if (pack.file.canonicalPath != captured.canonicalPath) {
            copyFileAtomically(pack.file, captured)
        }
        // The copy happens outside the lock, which is why pruneUnused spares young .tmp files.
        val info = buildPackRequest(collection, wallpaper, key, pack.size)

        // The ticket check and the save share lock with pruneUnused, so no prune runs between
        // them. A stale ticket leaves the copied file in applied/ with no selection pointing at
        // it.
        val isCurrentTicket = synchronized(lock) {
            if ((lock.target as AtomicLong).get() != ticket) {
                false
            } else {
                WallpaperPrefs.saveWallpaper(
                    context,
                    info,
                    true,
                    setLockScreen,
                )
                true
            }
        }
        // Pruning also runs for stale tickets, removing applied files that the saved selection no
        // longer uses.
        pruneUnused(context)
        return isCurrentTicket
    }

    /** Builds the selection to save for this pack, with its tspack:// URI and title. */
    fun buildPackRequest(
        collection: WallpaperCollection,
        wallpaper: AppWrapper,
        key: WallpaperSelection,
        size: ScreenSize,
    ): ActionBinding {
        val variantId = key.variantId
        val variant = wallpaper.findPack(variantId)
        val baseTitle = wallpaper.name
        // The title gains " · " and the variant's display name only for a resolved, non-default
        // variant.
        val title = if (variant != null && variant.id != wallpaper.defaultThemeId) {
            baseTitle + " · " + variant.displayName()
        } else baseTitle

        val parameters = buildList {
            if (variantId != null) {
                add(
                    "variant=" + URLEncoder.encode(
                        variantId,
                        "UTF-8",
                    ),
                )
            }
            add("size=" + size.id)
            add("rev=" + URLEncoder.encode(collection.revision, "UTF-8"))
        }

        val imageUri = StringBuilder()
            .append("tspack://")
            .append(key.collectionId)
            .append("/").append(key.wallpaperId)
            .append("?").append(
                parameters.joinToString(separator = "&"),
            )
            .toString()

        val image = (variant?.files ?: wallpaper.files).thumb
        return ActionBinding(imageUri, title, null, null, image?.let { collection.buildItemUrl(it) }, 0)
    }

    /** 1 h: cache entries older than this are considered stale. */
    private const val STALE_PART_THRESHOLD_MS = 3600000L // 1 hour
    /** 80 MiB cache, 30 MiB on low-memory devices. */
    private const val CACHE_CAP_NORMAL = 83886080L // 80 MiB

    private const val CACHE_CAP_LOW_MEMORY = 31457280L // 30 MiB
    /**
     * Marks unfinished downloads; cleanupOldFiles deletes those older than
     * STALE_PART_THRESHOLD_MS.
     */
    private const val PART_SUFFIX = ".part"

    /** Downloaded packs: cacheDir/wallpaper-packs. */
    fun getPacksDir(context: Context): File = File(context.cacheDir, "wallpaper-packs")

    /** Applied packs: filesDir/wallpaper-packs/applied. */
    fun getAppliedDir(context: Context): File =
        File(File(context.filesDir, "wallpaper-packs"), "applied")

    /**
     * Copies into a temp file in the destination's folder, syncs it to disk, then renames it over
     * the destination, so readers see either the old file or the complete new one.
     */
    fun copyFileAtomically(source: File, destination: File) {
        val temp = File.createTempFile(destination.name + ".", ".tmp", destination.parentFile)
        try {
            source.inputStream().use { input ->
                FileOutputStream(temp).use { output ->
                    input.copyTo(output, 8192)
                    output.fd.sync()
                }
            }
            if (!temp.renameTo(destination)) {
                throw IOException("rename failed")
            }
        } finally {
            // After a successful rename the temp path no longer exists, so this only clears
            // leftovers from a failed copy or rename, while the exception still propagates.
            temp.delete()
        }
    }

    /** Deletes [file] if it lies inside the applied or the cache directory. */
    fun deleteIfInsidePackDirs(context: Context, file: File) {
        // A path that cannot be canonicalized is left untouched.
        val packPath = try {
            file.canonicalPath
        } catch (_: Throwable) {
            null
        } ?: return
        // The trailing separator stops a sibling directory such as applied2 from matching the
        // applied prefix.
        val canonicalDirPrefixes = listOf(getAppliedDir(context), getPacksDir(context)).map { d: File -> d.canonicalPath + File.separator }
        if (canonicalDirPrefixes.isEmpty()) return

        for (prefix in canonicalDirPrefixes) {
            if (packPath.startsWith(prefix)) {
                Log.w("WallpaperPacks", "discard " + file.name)
                file.delete()
                return
            }
        }
    }

    /**
     * Deletes stale .part files from the cache, then, while the cache exceeds its
     * cap, evicts .webp files oldest first, keeping the currently selected pack and
     * the files named in [setOf].
     */
    fun cleanupOldFiles(context: Context, setOf: Set<String>) {
        val cacheDirs = getPacksDir(context)
        val files = cacheDirs.listFiles() ?: return

        val filePaths: MutableList<File> = mutableListOf()
        for (file in files) {
            if (file.isFile) {
                filePaths.add(file)
            }
        }

        val now = System.currentTimeMillis()

        val staleParts = ArrayList<File>()
        // Only .part files older than an hour are deleted, e.g. a part modified 30 minutes ago
        // survives this pass.
        for (file in filePaths) {
            if (file.name.endsWith(PART_SUFFIX, ignoreCase = false)) {
                val age = now - file.lastModified()
                if (age > STALE_PART_THRESHOLD_MS) {
                    staleParts.add(file)
                }
            }
        }
        for (file in staleParts) {
            file.delete()
        }

        var cacheCap = CACHE_CAP_NORMAL
        // On a low-performance device the cap drops from 80 MiB to 30 MiB.
        if (isLowMemory(context)) {
            cacheCap = CACHE_CAP_LOW_MEMORY
        }

        val savedUri = WallpaperPrefs.getSavedWallpaper(context)
        val uriSelection = ProfileInstallUtils.parseProfileUri(savedUri?.imageUri)
        // Files starting with this prefix belong to the saved wallpaper and are never evicted. The
        // prefix is null when nothing is saved or the URI does not parse.
        val name = uriSelection?.let { ProfileInstallUtils.cacheKeyPrefix(it.selection) }

        val existingFiles = mutableListOf<File>()
        for (file in filePaths) {
            if (file.exists()) {
                existingFiles.add(file)
            }
        }

        // The total counts every remaining file, .part files included, but only .webp files can be
        // evicted, so the loop can end with the total still above the cap.
        var totSize = 0L
        for (file in existingFiles) {
            totSize += file.length()
        }

        val webpFiles = mutableListOf<File>()
        for (file in filePaths) {
            if (file.exists()) {
                if (file.name.endsWith(".webp", ignoreCase = false)) {
                    webpFiles.add(file)
                }
            }
        }
        val sortedFiles = webpFiles.sortedBy { it.lastModified() }

        // Files go oldest first, and eviction stops as soon as the total fits; protected files are
        // skipped without lowering the total. With a 30 MiB cap, a 34 MiB total and unprotected
        // oldest files of 3 MiB and 2 MiB, both files go and 29 MiB remain.
        for (file in sortedFiles) {
            if (totSize > cacheCap) {
                if (!setOf.contains(file.name) && (name == null || !file.name.startsWith(name, ignoreCase = false))) {
                    val size = file.length()
                    file.delete()
                    totSize = totSize - size
                }
            } else {
                break
            }
        }
    }

    /**
     * Deletes every applied file except the one used by the current selection,
     * sparing .tmp files younger than a minute. Returns null if applied/ can't be listed.
     */
    fun pruneUnused(context: Context): kotlin.Unit? = synchronized(lock) {
        // Holding lock stops applyPack from saving a new selection between reading the saved one
        // here and deleting files.
        val savedUri = WallpaperPrefs.getSavedWallpaper(context)
        val packFile = findPackFile(context, savedUri?.imageUri)
        // Only the name is compared, so when findPackFile resolves to a cache file, the applied
        // file with that same name is kept and every other applied file is deleted.
        val keepName = packFile?.name
        val now = System.currentTimeMillis()

        getAppliedDir(context).listFiles()?.let { appliedFiles ->
            for (file in appliedFiles) {
                if (file.name == keepName) {
                    continue
                }
                // A .tmp file under a minute old may still be an unfinished copy from
                // copyFileAtomically, so it is kept; one 45 s old survives, while one 90 s old is
                // deleted.
                if (file.name.endsWith(".tmp", ignoreCase = false)) {
                    val age = now - file.lastModified()
                    if (age < 60000L) {
                        continue
                    }
                }
                file.delete()
            }
        }
    }

    /**
     * Writes str2 to a temp file next to file, then renames it over file, so a reader sees either
     * the old text or the full new text.
     */
    fun readAtomically(file: File, str2: String) {
        val temp = File.createTempFile(file.name + ".", ".tmp", file.parentFile)
        try {
            temp.writeText(str2)
            if (!temp.renameTo(file)) {
                throw IOException("rename failed: " + file.name)
            }
        } finally {
            // The temp file only still exists here when the write or the rename failed.
            temp.delete()
        }
    }

    /** Checks that [file] is a WebP matching the expected size and MIME type. */
    fun validateWebp(file: File, expected: WallpaperFile) {
        // The first 12 bytes must hold the RIFF and WEBP container tags; a shorter read fails as
        // not a WebP.
        val header = ByteArray(12)
        val read = FileInputStream(file).use { it.read(header) }
        if (read >= 12) {
            val charset = Charsets.US_ASCII
            if (String(header, 0, 4, charset) == "RIFF" && String(header, 8, 4, charset) == "WEBP") {
                // inJustDecodeBounds reads only the dimensions and MIME type without allocating
                // pixels; dimensions that are not positive mean the decoder could not parse the
                // file.
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(file.path, options)
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                if (outWidth > 0 && outHeight > 0) {
                    val width = expected.width
                    val height = expected.height
                    // An expected width of 0 or less skips the size check, and height is only
                    // compared together with width. An expected size of 1440x3200 rejects a
                    // 1080x2400 file.
                    if (width > 0 && (outWidth != width || outHeight != height)) {
                        throw IOException("size " + outWidth + "x" + outHeight + ", expected " + width + "x" + height)
                    }
                    val outMimeType = options.outMimeType
                    // A null decoded MIME type is accepted.
                    if (outMimeType != null && outMimeType != expected.mimeType) {
                        throw IOException("MIME " + outMimeType)
                    }
                    return
                }
                throw IOException("undecodable")
            }
        }
        throw IOException("not a WebP")
    }

    /** Whether the device reports a low performance level; false if that can't be determined. */
    fun isLowMemory(context: Context): Boolean = try {
        DeviceInfoProvider.INSTANCE.get(context).tier ==
            PerformanceClass.LOW
    } catch (_: Throwable) {
        false
    }

    fun supportedSizes(context: Context, wallpaper: AppWrapper, variantId: String? = null): List<ScreenSize> {
        var hasUhd = true
        val metrics = context.resources.displayMetrics
        // If the ActivityManager is missing, the memory class becomes 0, which always leads to QHD
        // only.
        val activityManager = context.getSystemService("activity") as? ActivityManager
        val w = metrics.widthPixels
        val h = metrics.heightPixels
        val lowMemory = isLowMemory(context)
        val memoryClass = activityManager?.memoryClass ?: 0
        val variant = wallpaper.findPack(variantId)
        // The resolved variant's sources are used when one exists, otherwise the wallpaper's own
        // sources; a missing UHD URL rules UHD out.
        if ((variant?.files
                ?: wallpaper.files).uhd == null
        ) {
            hasUhd = false
        }
        val largeScreen = Math.max(w, h) > 2560
        // UHD is offered first only when all four conditions hold. A 1440x3200 screen that is not
        // low-performance, with memoryClass 256 and a UHD URL, gives [UHD, QHD], while a 1440x2560
        // screen gives [QHD] because 2560 is not above 2560.
        return if (hasUhd && largeScreen && !lowMemory && memoryClass >= 192) {
            listOf(ScreenSize.UHD, ScreenSize.QHD)
        } else {
            listOf(ScreenSize.QHD)
        }
    }

    /**
     * Serializes the index as an object with schemaVersion 1 and a packs array, copying each
     * entry's fields and omitting defaultSourceKind when it is null.
     */
    fun toJson(index: List<PackRef>): String {
        val root = JSONObject()
        root.put("schemaVersion", 1)
        val packsArray = JSONArray()
        for (entry in index) {
            val obj = JSONObject()
            obj.put("collectionId", entry.collectionId)
            obj.put("schemaVersion", entry.schemaVersion)
            obj.put("catalog", entry.catalog)
            obj.put("revision", entry.revision)
            entry.defaultSourceKind?.let { sourceKind ->
                obj.put("defaultSourceKind", sourceKind)
            }
            packsArray.put(obj)
        }
        root.put("packs", packsArray)
        return root.toString()
    }

    suspend fun fetchJsonToFile(context: Context, str: String): String {
        val cacheDirs = File(getPacksDir(context), "json")
        cacheDirs.mkdirs()

        // Before each fetch, files in the json folder older than an hour are deleted, using the
        // same threshold as stale .part files.
        val existingFiles: Array<File>? = cacheDirs.listFiles()
        if (existingFiles != null) {
            val filteredList = ArrayList<File>()
            for (file in existingFiles) {
                if (System.currentTimeMillis() - file.lastModified() > STALE_PART_THRESHOLD_MS) {
                    filteredList.add(file)
                }
            }
            for (oldFile in filteredList) {
                oldFile.delete()
            }
        }

        val tempFile = File.createTempFile(
            "pack",
            ".json",
            cacheDirs,
        )
        try {
            // The download runs as FileDownloadTask inside coroutineScope, so this call suspends
            // until the task and any children finish and rethrows their failure; the text is then
            // read back from the temp file.
            coroutineScope { FileDownloadTask(str, 4194304L, tempFile).download(this) }
            return tempFile.bufferedReader().use { it.readText() }
        } finally {
            // The temp file is deleted whether the read succeeds or the download throws, so only
            // the returned string remains.
            tempFile.delete()
        }
    }
}
