/*
 * Gathers independent helpers for ObjectValue conversion and comparison, remote and local settings
 * lookups, motion-photo XMP parsing and keyboard focus wiring. Remote flags all pass through
 * getConfig and getRemoteBoolean, which catch failures and fall back to defaults, so callers never
 * see configuration exceptions. For XMP, parseMotionPhotoXmp walks one pull parser: the private
 * readers only read attributes at the current tag, while parseDirectoryItems advances the parser
 * in place. For focus, setupFocusNavigation runs linkFocusNeighbors on each layout, and that uses
 * collectFocusableViews. The only mutable state is cachedSettings and the token cached in
 * AppUtils7.sessionToken.
 */
package app.core

import core.ImmutableList
import android.app.role.RoleManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import java.io.StringReader
import java.util.ConcurrentModificationException
import java.util.Locale
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import tss.t.tslauncher.net.TsNative

object AppUtils {
    /** Marks a removed slot of a sparse array until the array is compacted. */
    @JvmField val DELETED = Any()

    val IGNORED_TAGS = arrayOf(
        "skip", "script", ""
    )

    /**
     * Tag order matters in the three arrays below. Each reader returns on the first attribute it
     * finds, so a Camera-prefixed value wins over a GCamera one on the same element.
     */
    val MOTION_PHOTO_TAGS = arrayOf(
        "Camera:MotionPhoto", "GCamera:MotionPhoto", "Camera:MicroVideo", "GCamera:MicroVideo"
    )

    val MOTION_PHOTO_TIMESTAMP_TAGS = arrayOf(
        "Camera:MotionPhotoPresentationTimestampUs",
        "GCamera:MotionPhotoPresentationTimestampUs",
        "Camera:MicroVideoPresentationTimestampUs",
        "GCamera:MicroVideoPresentationTimestampUs"
    )

    val MICRO_VIDEO_OFFSET_TAGS = arrayOf(
        "Camera:MicroVideoOffset", "GCamera:MicroVideoOffset"
    )

    val BLANK_STRINGS = arrayOf(
        "",
        "",
        ""
    )

    // Presentation timestamp used when the XMP data does not provide one.
    private const val TIME_UNSET = -9223372036854775807L

    /**
     * Equal chars match at once. With ignoreCase, it then compares the upper-case forms, and then
     * the lower case of those forms, which catches letters whose case mappings are not one-to-one.
     */
    fun charsEqualIgnoreCase(ch: Char, ch2: Char, ignoreCase: Boolean): Boolean {
        if (ch == ch2) {
            return true
        }
        if (!ignoreCase) {
            return false
        }
        val up1 = ch.uppercaseChar()
        val up2 = ch2.uppercaseChar()
        return (up1 == up2) || (up1.lowercaseChar() == up2.lowercaseChar())
    }

    /**
     * Reads runtime.counter, adds one and stores it back through toInt32, so the stored value
     * wraps at 32 bits. It throws before storing once the new count passes 1000000, so the stored
     * count never goes past that limit.
     */
    fun incrementCounter(scope: Scope) {
        val counter = scope.lookup("runtime.counter")!!.toNumber() + 1.0
        val normalized = toInt32(counter)
        if (normalized > 1000000) {
            throw IllegalStateException("Instructions allowed exceeded")
        }
        scope.assign("runtime.counter", NumberValue(normalized.toDouble()))
    }

    @JvmStatic
    fun isSpaceLike(ch: Char): Boolean {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch)
    }

    /**
     * Requires exactly count arguments. The two checks below set the lower and upper bounds with
     * the same message shape.
     */
    fun requireArgCount(count: Int, operation: String, args: List<*>) {
        if (args.size != count) {
            throw IllegalArgumentException("$operation operation requires $count parameters found ${args.size}")
        }
    }

    @JvmStatic
    fun requireMinArgs(count: Int, operation: String, args: List<*>) {
        if (args.size < count) {
            throw IllegalArgumentException("$operation operation requires at least $count parameters found ${args.size}")
        }
    }

    @JvmStatic
    fun requireMaxArgs(count: Int, operation: String, args: ArrayList<*>) {
        if (args.size > count) {
            throw IllegalArgumentException("$operation operation requires at most $count parameters found ${args.size}")
        }
    }

    /**
     * Adds in 64 bits and checks that narrowing keeps the value. Example: 2147483647 + 1 gives
     * 2147483648L, which narrows to -2147483648, so the comparison fails and it throws.
     */
    fun checkedAdd(a: Int, b: Int): Int {
        val sum = a.toLong() + b
        val result = sum.toInt()
        if (sum != result.toLong()) {
            throw ArithmeticException("overflow: checkedAdd($a, $b)")
        }
        return result
    }

    /**
     * Shoelace area of the triangle (p[0],p[1]), (p[2],p[3]), (p[4],p[5]). The sign depends on
     * winding, so it is made positive. Example: (0,0), (2,0), (0,2) gives 4 * 0.5 = 2.
     */
    fun triangleArea(p: FloatArray): Float {
        val a = (p[2] * p[5] + (p[1] * p[4] + p[0] * p[3]) - p[3] * p[4] - p[1] * p[2] - p[0] * p[5]) * 0.5f
        return if (a < 0) -a else a
    }

    fun determinant(a: Float, b: Float, c: Float, d: Float): Float {
        return a * d - b * c
    }

    /**
     * True only for a non-negative whole number. Null and NaN give false, -0.0 passes, and
     * positive infinity also passes because floor leaves it unchanged.
     */
    fun isIntegerNumber(value: ObjectValue?): Boolean {
        if (value == null) {
            return false
        }
        val num = value.toNumber()
        return !num.isNaN() && num >= 0.0 && num == kotlin.math.floor(num)
    }

    /**
     * On API 29 and later the assistant role is checked first, and any RoleManager failure counts
     * as not held. Otherwise, or when the role is not held, it compares this app's package with
     * the one found in secure settings.
     */
    @JvmStatic
    fun isDefaultAssistantApp(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= 29) {
            val roleHeld = runCatching {
                context.getSystemService(RoleManager::class.java)?.let { roleManager ->
                    RoleHelper.isAssistantRoleAvailable(roleManager) && RoleHelper.isAssistantRoleHeld(roleManager)
                } == true
            }.getOrDefault(false)
            if (roleHeld) {
                return true
            }
        }
        val assistantPackage = getVoiceAssistantPackage(context)
        return assistantPackage == context.packageName
    }

    /**
     * Tries the keys in order and returns on the first non-blank value. It gives the package of a
     * flattened component name, or the raw value when unflattenFromString cannot parse it. Read
     * failures count as missing, and null means neither key had a value.
     */
    fun getVoiceAssistantPackage(context: Context): String? {
        val keys = listOf(
            "assistant",
            "voice_interaction_service"
        )
        for (key in keys) {
            val rawValue = runCatching {
                Settings.Secure.getString(context.contentResolver, key)
            }.getOrNull()
            if (!rawValue.isNullOrBlank()) {
                val component = ComponentName.unflattenFromString(rawValue)
                return component?.packageName ?: rawValue
            }
        }
        return null
    }

    /**
     * A missing config or failed lookup becomes an empty string. Only values starting with http in
     * any case, which includes https, are returned; others give null.
     */
    fun getFeedUrl(): String? {
        val configured = runCatching {
            getConfig()?.getValue("ts_feed_url")?.asString()
        }.getOrNull().orEmpty().trim()
        return configured.takeIf { it.startsWith("http", ignoreCase = true) }
    }

    /**
     * Volatile, so a write from one thread is seen by readers on other threads.
     */
    @Volatile
    var cachedSettings: Maybe? = null

    /**
     * Reuses AppUtils7.sessionToken if set, else calls TsNative.v and caches only a non-empty
     * answer, so a failure or empty result is retried on the next call. A blank base yields an
     * empty string. Example: base "B/" with language pt gives "B/pt-BR/delete-data/", and with vi
     * gives "B/delete-data/".
     */
    @JvmStatic
    fun buildLocalizedUrl(activity: BaseActivity): String {
        val base = sessionToken ?: runCatching {
            TsNative.v(activity.applicationContext ?: activity, 1)
        }.onFailure {
            Log.w("TsEndpoints", "native endpoints unavailable", it)
        }.getOrNull().orEmpty().also {
            if (it.isNotEmpty()) {
                sessionToken = it
            }
        }
        val key = AppLocaleManager.resolveLocale(activity).language
        if (base.isBlank()) {
            return ""
        }
        // The trailing slash is trimmed because every non-empty locale path starts with one.
        val prefix = base.trimEnd('/')
        return prefix + localePathFor(key) + "/" + "delete-data".trimStart('/') + "/"
    }

    /**
     * Returns milliseconds. The configured minutes, or 30 when absent, failing or of source 0, are
     * clamped to 5..1440 and multiplied by 60000. Example: 2 is raised to 5 and yields 300000.
     */
    fun getFeedRefreshMinutes(): Long {
        val minutes = runCatching {
            getConfig()?.getValue("ts_feed_refresh_min")
                ?.let { parsed -> if (parsed.source == 0) 30L else parsed.asLong() }
        }.getOrNull() ?: 30L
        return minutes.coerceIn(5L, 24L * 60L) * 60_000L
    }

    /**
     * Autoplay needs both the remote flag (default true) and a device not in low-power mode.
     */
    @JvmStatic
    fun isHeroAutoplayEnabled(context: Context): Boolean {
        if (!getRemoteBoolean("ts_hero_autoplay", true)) {
            return false
        }
        return !isLowPowerMode(context)
    }

    /**
     * Both the remote flag and the local feed_enabled setting must be true. The remote flag is
     * checked first and short-circuits.
     */
    fun isFeedEnabled(context: Context): Boolean {
        return getRemoteBoolean("ts_feed_enabled", true) &&
                HomeSettings.getBooleanSetting(context, "feed_enabled")
    }

    /**
     * Any failure reading device info counts as not low-power, so autoplay stays on.
     */
    @JvmStatic
    fun isLowPowerMode(context: Context): Boolean =
        runCatching {
            DeviceInfo.get(context)
                .priority == Priority.LOW
        }.getOrDefault(false)

    fun isDeviceStateEnabled(context: Context): Boolean =
        runCatching {
            DeviceState.from(context).isEnabled()
        }.getOrDefault(false)

    /**
     * Only string entries are kept, each split on commas with blank pieces dropped. Example:
     * "a,,b" gives [a, b], and "" keeps its key with an empty list.
     */
    @JvmStatic
    fun getStudioLists(context: Context): Map<String, List<String>> {
        val prefs = context.applicationContext.getSharedPreferences("ts_studio_lists", Context.MODE_PRIVATE)
        return prefs.all.mapNotNull { (key, value) ->
            val raw = value as? String ?: return@mapNotNull null
            key to raw.split(',')
                .filter { !it.isBlank() }
        }.toMap()
    }

    /**
     * Blank items are dropped before the first maxItems are kept, and a negative maxItems counts
     * as zero. An empty result removes the key instead of storing an empty string, and commit
     * writes synchronously. Items are joined with commas, so getStudioLists reads an item
     * containing a comma back as several items.
     */
    @JvmStatic
    fun saveStudioList(context: Context, key: String, items: ArrayList<String>, maxItems: Int) {
        val cleaned = items
            .filterNot { it.isBlank() }
            .toMutableList()
            .take(maxItems.coerceAtLeast(0))
        if (cleaned.isEmpty()) {
            context.applicationContext.getSharedPreferences("ts_studio_lists", Context.MODE_PRIVATE)
                .edit()
                .remove(key)
                .commit()
            return
        }
        context.applicationContext.getSharedPreferences("ts_studio_lists", Context.MODE_PRIVATE)
            .edit()
            .putString(key, cleaned.joinToString(","))
            .commit()
    }

    /**
     * An entry whose source is 0 yields defaultValue. So do a missing config or key and any
     * exception while reading.
     */
    @JvmStatic
    fun getRemoteBoolean(key: String, defaultValue: Boolean): Boolean {
        return runCatching {
            getConfig()?.getValue(key)?.let { item ->
                if (item.source == 0) {
                    defaultValue
                } else {
                    item.asBoolean()
                }
            } ?: defaultValue
        }.getOrDefault(defaultValue)
    }

    /**
     * Null when ConfigOwner.getInstance throws or returns null, so every config reader treats that
     * like a missing key.
     */
    fun getConfig(): ConfigOwner? = runCatching {
        ConfigOwner.getInstance()
    }.getOrNull()

    /**
     * Depth-first walk that skips any view not VISIBLE together with its subtree. A focusable view
     * other than root is collected and its children are not searched, so focusables nested inside
     * it are never added. Root is searched even when it is focusable.
     */
    fun collectFocusableViews(root: ViewGroup, current: View, out: ArrayList<View>) {
        if (current.visibility != View.VISIBLE) {
            return
        }
        if (current.isFocusable && current !== root) {
            out.add(current)
            return
        }
        if (current is android.view.ViewGroup) {
            for (index in 0 until current.childCount) {
                collectFocusableViews(root, current.getChildAt(index), out)
            }
        }
    }

    /**
     * Values of different runtime classes are never equal. NaN equals nothing, strings and
     * booleans compare by content, and undefined and null each equal their own kind. Any other
     * kind equals only itself by reference.
     */
    fun valuesEqual(left: ObjectValue, right: ObjectValue): Boolean {
        if (left::class != right::class) {
            return false
        }
        return when (left) {
            is UndefinedValue, is NullValue -> true
            is NumberValue -> {
                val a = left.toNumber()
                val b = right.toNumber()
                if (a.isNaN() || b.isNaN()) {
                    false
                } else {
                    a.equals(b)
                }
            }

            is StringValue -> left.asString() == right.asString()
            is BooleanValue -> left.toBoolean() == right.toBoolean()
            else -> left === right
        }
    }

    fun checkNotNull(message: String, value: Any?) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    /**
     * 2..36 matches the radix range of java.lang.Character digit conversions.
     */
    @JvmStatic
    fun checkRadix(radix: Int) {
        require(radix in 2..36) { "radix $radix was not in valid range ${2..36}" }
    }

    /**
     * Rounds toward zero. NaN becomes 0.0, infinities and both zeros come back unchanged with
     * their sign, and -2.7 becomes -2.0.
     */
    fun truncate(value: Double): Double {
        return when {
            value.isNaN() -> 0.0
            value.isInfinite() || value == 0.0 || value == -0.0 -> value
            value > 0.0 -> kotlin.math.floor(kotlin.math.abs(value))
            else -> -kotlin.math.floor(kotlin.math.abs(value))
        }
    }

    /**
     * NaN, infinities and zeros map to 0. Otherwise the value is truncated toward zero, reduced
     * modulo 2^32 with its sign kept, and narrowed to 32 bits, which wraps. Example: 4294967297.0
     * gives 1, 2147483648.0 gives -2147483648, and -1.5 gives -1.
     */
    @JvmStatic
    fun toInt32(value: Double): Int {
        if (value.isNaN() || value.isInfinite() || value == 0.0 || value == -0.0) {
            return 0
        }
        val integer = kotlin.math.sign(value) * kotlin.math.floor(kotlin.math.abs(value))
        return (integer % 4294967296.0).toLong().toInt()
    }

    /**
     * The first next() moves past the document start, so x:xmpmeta must be the very first tag or
     * parsing fails with MalformedContentException. The loop then scans every event until the
     * closing x:xmpmeta.
     */
    fun parseMotionPhotoXmp(xmp: String): Header? {
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(StringReader(xmp))
        parser.next()
        if (!ProfileInstallUtils.isStartTagNamed(parser, "x:xmpmeta")) {
            throw MalformedContentException.fromRuntime(null, "Couldn't find xmp metadata")
        }
        // Each matching element below replaces these values, so the last directory or description
        // seen wins.
        var directoryItems: ImmutableList = FilterType.EMPTY
        var motionPhotoPresentationTimestampUs = TIME_UNSET
        do {
            parser.next()
            when {
                // A description whose motion-photo flag is missing or not 1 aborts the whole parse
                // with null. Otherwise its micro-video offset sets the items, or resets them to
                // empty when absent, so a description after a directory discards that directory's
                // items.
                ProfileInstallUtils.isStartTagNamed(parser, "rdf:Description") -> {
                    if (!parseMotionPhotoFlags(parser)) {
                        return null
                    }
                    motionPhotoPresentationTimestampUs = parseMotionPhotoPresentationTimestampUs(parser)
                    directoryItems = parseMicroVideoOffset(parser)
                }

                ProfileInstallUtils.isStartTagNamed(parser, "Container:Directory") -> {
                    directoryItems = parseDirectoryItems(parser, "Container", "Item")
                }

                ProfileInstallUtils.isStartTagNamed(parser, "GContainer:Directory") -> {
                    directoryItems = parseDirectoryItems(parser, "GContainer", "GContainerItem")
                }
            }
        } while (!ProfileInstallUtils.isEndTagNamed(parser, "x:xmpmeta"))

        // An empty item list also gives null; otherwise the Header carries the timestamp and
        // items.
        return directoryItems
            .takeIf { it.isNotEmpty() }
            ?.let { Header(motionPhotoPresentationTimestampUs, it, 3) }
    }

    /**
     * The first flag attribute found decides. A non-numeric value throws NumberFormatException
     * from toInt.
     */
    private fun parseMotionPhotoFlags(parser: XmlPullParser): Boolean {
        for (tag in MOTION_PHOTO_TAGS) {
            ProfileInstallUtils.getAttributeValue(parser, tag)?.let { flagValue ->
                return flagValue.toInt() == 1
            }
        }
        return false
    }

    /**
     * A non-numeric timestamp throws NumberFormatException, and no attribute at all gives
     * TIME_UNSET.
     */
    private fun parseMotionPhotoPresentationTimestampUs(parser: XmlPullParser): Long {
        for (tag in MOTION_PHOTO_TIMESTAMP_TAGS) {
            val timestamp = ProfileInstallUtils.getAttributeValue(parser, tag) ?: continue
            // The first timestamp found decides; -1 means unset.
            val value = timestamp.toLong()
            return if (value != -1L) value else TIME_UNSET
        }
        return TIME_UNSET
    }

    /**
     * Builds a two-entry directory from the first offset attribute found: a JPEG entry of length 0
     * and an MP4 entry whose length is the offset value. Without such an attribute it returns
     * empty.
     */
    private fun parseMicroVideoOffset(parser: XmlPullParser): ImmutableList {
        for (tag in MICRO_VIDEO_OFFSET_TAGS) {
            ProfileInstallUtils.getAttributeValue(parser, tag)?.let { offset ->
                return ImmutableList.of(
                    DirectoryItem("image/jpeg", 0, 0),
                    DirectoryItem("video/mp4", offset.toLong(), 0)
                )
            }
        }
        return FilterType.EMPTY
    }

    /**
     * Advances the parser to the closing directory tag, adding one entry per item element. The
     * element name always uses namespace, while attribute names use itemPrefix: for GContainer the
     * element is GContainer:Item with GContainerItem:Mime. An item missing Mime or Semantic
     * empties the whole result. An absent Length or Padding counts as 0, and a non-numeric one
     * throws.
     */
    fun parseDirectoryItems(parser: XmlPullParser, namespace: String, itemPrefix: String): ImmutableList {
        val builder = ImmutableList.builder()
        val itemTag = "$namespace:Item"
        val directoryTag = "$namespace:Directory"
        do {
            parser.next()
            if (ProfileInstallUtils.isStartTagNamed(parser, itemTag)) {
                val mimeType = ProfileInstallUtils.getAttributeValue(parser, "$itemPrefix:Mime")
                val semantic = ProfileInstallUtils.getAttributeValue(parser, "$itemPrefix:Semantic")
                val length = ProfileInstallUtils.getAttributeValue(parser, "$itemPrefix:Length")
                val padding = ProfileInstallUtils.getAttributeValue(parser, "$itemPrefix:Padding")
                if (mimeType == null || semantic == null) {
                    return FilterType.EMPTY
                }
                builder.add(
                    DirectoryItem(
                        mimeType,
                        length?.toLong() ?: 0,
                        padding?.toLong() ?: 0
                    )
                )
            }
        } while (!ProfileInstallUtils.isEndTagNamed(parser, directoryTag))
        return builder.build()
    }

    /**
     * Both id and in give /id, vi gives no segment, and unlisted languages fall back to /en.
     */
    @JvmStatic
    fun localePathFor(key: String): String {
        return when (key) {
            "en" -> "/en"
            "hi" -> "/hi"
            "id", "in" -> "/id"
            "pt" -> "/pt-BR"
            "ar" -> "/ar"
            "es" -> "/es"
            "fr" -> "/fr"
            "de" -> "/de"
            "zh" -> "/zh-CN"
            "ja" -> "/ja"
            "ko" -> "/ko"
            "ru" -> "/ru"
            "tr" -> "/tr"
            "vi" -> ""
            "th" -> "/th"
            else -> "/en"
        }
    }

    /**
     * The listener relinks neighbours after every layout pass of root. The immediate call covers a
     * root that is already laid out, whose listener would not fire until the next layout.
     */
    @JvmStatic
    fun setupFocusNavigation(root: android.view.ViewGroup) {
        root.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            val viewGroup = view as android.view.ViewGroup
            linkFocusNeighbors(viewGroup)
        }
        if (root.isLaidOut) {
            linkFocusNeighbors(root)
        }
    }

    /**
     * Keys are copied into a list first, so the live key set is not iterated while members are
     * read. Members that convert to null (undefined) are left out.
     */
    fun mapToJava(value: MapValue): java.util.HashMap<String, Any> {
        val map = java.util.HashMap<String, Any>()
        for (key in ArrayList(value.members.keys)) {
            val name = key as String
            toJavaValue(value.getMember(name))?.let { converted ->
                map[name] = converted
            }
        }
        return map
    }

    /**
     * Undefined becomes null, which callers drop, while null becomes an empty string. Maps and
     * arrays convert recursively, and arrays skip undefined elements, so they can shrink. Any
     * other value whose toNumber is not NaN is returned as that Double; only the rest become
     * strings.
     */
    fun toJavaValue(value: ObjectValue): Any? {
        if (ObjectValue.UNDEFINED == value) {
            return null
        }
        if (ObjectValue.NULL == value) {
            return ""
        }
        if (value is MapValue) {
            return mapToJava(value)
        }
        if (value is ArrayValue) {
            val list = ArrayList<Any>()
            var index = 0
            while (index < value.length()) {
                if (index >= value.length()) {
                    throw NoSuchElementException("Out of bounds index: $index")
                }
                val element = toJavaValue(value.get(index++))
                if (element != null) {
                    list.add(element)
                }
            }
            return list
        }
        if (!value.toNumber().isNaN()) {
            return value.toNumber()
        }
        return value.asString()
    }

    /**
     * Null or empty ids, and ids with no entry in Command.byId, throw IllegalArgumentException. A
     * non-numeric id throws NumberFormatException from toInt instead.
     */
    fun commandFromId(commandId: String?): Command {
        var command: Command? = null
        if (commandId != null && commandId.isNotEmpty()) {
            command = Command.byId.get(commandId.toInt()) as Command?
        }
        if (command == null) {
            throw IllegalArgumentException("Unsupported commandId $commandId")
        }
        return command
    }

    /**
     * When upper-casing expands to several chars, the first stays upper and the rest are lowered,
     * so ß gives Ss; char 329 keeps its full upper-case form. When the locale's upper case matches
     * the root one, the title-case char is used, so dž gives ǅ. Otherwise the locale form wins, as
     * Turkish i gives İ.
     */
    @JvmStatic
    fun toTitleCaseChar(char: Char, locale: Locale): String {
        val first = char.uppercase(locale)
        if (first.length > 1) {
            if (char != 329.toChar()) {
                return first[0] + first.substring(1).lowercase(Locale.ROOT)
            }
            return first
        }
        if (first == char.uppercase(Locale.ROOT)) {
            return char.titlecaseChar().toString()
        }
        return first
    }

    /**
     * Looks up key in the sorted hashes array and the values array beside it. The binary search
     * lands on some slot with the same hash, then scans forward and backward through that run for
     * an equal key. An IndexOutOfBoundsException during the search is rethrown as
     * ConcurrentModificationException. An empty set gives -1, and a negative search result is
     * returned unchanged.
     */
    @JvmStatic
    fun indexOfKey(
        keys: ArraySet,
        key: Any?,
        hash: Int
    ): Int {
        val size = keys.size
        if (size == 0) {
            return -1
        }
        val index = try {
            ContextValidator.binarySearch(size, hash, keys.hashes)
        } catch (e: IndexOutOfBoundsException) {
            throw ConcurrentModificationException()
        }
        if (index < 0 || key == keys.values[index]) {
            return index
        }
        var end = index + 1
        while (end < size && keys.hashes[end] == hash) {
            if (key == keys.values[end]) {
                return end
            }
            end++
        }
        var probe = index - 1
        while (probe >= 0 && keys.hashes[probe] == hash) {
            if (key == keys.values[probe]) {
                return probe
            }
            probe--
        }
        // When no equal key shares the hash, it returns the complement of the slot just past the
        // equal-hash run. Example: hashes [3, 5, 5, 9], searching hash 5 with no match, stops at 3
        // and returns -4.
        return end.inv()
    }

    /**
     * Converts each focusable view's drawing rect into root coordinates, then for each view
     * gathers the others in its row. The list named left holds every same-row rect on either side.
     */
    fun linkFocusNeighbors(root: android.view.ViewGroup) {
        val focusable = ArrayList<View>()
        collectFocusableViews(root, root, focusable)
        val bounds = ArrayList<Rect>(focusable.size)
        for (view in focusable) {
            val rect = Rect()
            view.getDrawingRect(rect)
            root.offsetDescendantRectToMyCoords(view, rect)
            bounds.add(rect)
        }
        for ((index, view) in focusable.withIndex()) {
            val rect = bounds[index]
            val left = ArrayList<Rect>()
            for ((otherIndex, other) in bounds.withIndex()) {
                // Two rects share a row when the other overlaps this one's middle half vertically.
                // Example: with top 0 and bottom 100, another rect counts if its top is above 75
                // and its bottom below 25 is false, that is, top < 75 and bottom > 25.
                if (otherIndex != index && other.top < rect.bottom - rect.height() / 4 && other.bottom > rect.top + rect.height() / 4) {
                    left.add(other)
                }
            }
            // A view needs a real id before it can name itself as its own neighbour.
            if (view.id == View.NO_ID) {
                view.id = View.generateViewId()
            }
            // Focus stays on this view when no view of the same row lies in that direction.
            view.nextFocusRightId = if (left.any { it.centerX() > rect.centerX() }) -1 else view.id
            view.nextFocusLeftId = if (left.any { it.centerX() < rect.centerX() }) -1 else view.id
        }
    }

}
