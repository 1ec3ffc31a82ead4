/*
 * Collects unrelated static helpers in the companion object: checks that throw standard
 * exceptions, collection helpers, theme and resource resolution for styled views, system-property
 * and memory readers, a lazily created background executor, and two audio header parsers. The
 * parsers read a BitReader or WavChunkBuffer strictly in field order, so every read advances the
 * source. readAacSampleRateIndex and readFrameLength are called partway through a header and
 * consume extra bits or bytes themselves. Shared state is the mutable companion fields and the
 * executor, whose creation is serialized.
 */
package app.core

import android.app.ActivityManager
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import tss.t.tslauncher.tv.R
import java.util.AbstractCollection
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class MediaUtil {
    abstract fun isEquivalent(a: Any?, b: Any?): Boolean
    abstract fun matches(o: Any?, b: Any?): Boolean

    companion object {
        @JvmField
        var ready: Boolean = false
        @JvmField
        val LOCK = Any()
        @JvmField
        var backgroundExecutor: ExecutorService? = null
        /**
         * Indexed by the 4-bit AAC frequency index: index 3 gives 48000 and index 4 gives 44100,
         * and only indexes 0 to 12 reach the array.
         */
        @JvmField
        val SAMPLE_RATES = intArrayOf(
            96000,
            88200,
            64000,
            48000,
            44100,
            32000,
            24000,
            22050,
            16000,
            12000,
            11025,
            8000,
            7350
        )
        /**
         * Maps the 4-bit channel configuration to a channel count, with 16 entries so any 4-bit
         * value is in range; 7 gives 8 channels, while 8 gives -1, which makes the parser throw.
         */
        @JvmField
        val CHANNEL_CONFIGS = intArrayOf(0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1)
        /**
         * Order matters: wrapWithThemeOverlay reads index 0 as the platform theme attribute and
         * index 1 as the app's own.
         */
        @JvmField
        val THEME_ATTRS = intArrayOf(android.R.attr.theme, R.attr.theme)
        @JvmField
        val THEME_OVERLAY_ATTRS = intArrayOf(R.attr.materialThemeOverlay)
        @JvmField
        var frameCounter = 0

        @JvmStatic
        fun compareAndSetWithRetry(
            updater: AtomicReferenceFieldUpdater<AbstractFuture, Any?>,
            owner: AbstractFuture,
            n: Any?,
            r: Any?
        ): Boolean {
            // Retries only while the field still holds exactly n; once another reference is seen
            // it gives up and returns false.
            do {
                if (updater.compareAndSet(owner, n, r)) {
                    return true
                }
            } while (updater.get(owner) === n)
            return false
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun <T> lastElement(iterable: Iterable<T>): T {
            if (iterable is List) {
                if (iterable.isEmpty()) {
                    throw NoSuchElementException()
                }
                return iterable[iterable.size - 1]
            }
            // Non-list iterables are walked to the end; when empty, the first next() call throws,
            // as the Iterator contract requires.
            val iterator = iterable.iterator()
            var last: T
            do {
                last = iterator.next()
            } while (iterator.hasNext())
            return last
        }

        @JvmStatic
        fun checkArgumentWithMessage(errorMessage: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun firstOrDefault(collection: AbstractCollection<*>, default: String): Any? {
            val iterator = collection.iterator()
            if (iterator.hasNext()) return iterator.next()
            return default
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // Valid indexes run from 0 to size - 1, so size 0 rejects every index and size 3
            // rejects index 3.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException()
            }
        }

        /** Throws a `NullPointerException` if [t] is null. */
        @JvmStatic
        fun requireNonNullInstance(t: Target?) {
            t!!
        }

        @JvmStatic
        fun getIntSystemProperty(defaultValue: Int, level: Int, name: String): Int {
            // Only bit 8 of level matters: when set, the upper bound is Int.MAX_VALUE, otherwise
            // 0x1FFFFE; the lower bound is always 1.
            val maxValue = if ((level and 8) != 0) Int.MAX_VALUE else 0x1FFFFE
            val minValue = 1
            // Both bounds fit in Int, so narrowing is lossless; defaultValue itself is never
            // range-checked.
            return getLongSystemProperty(name, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()
        }

        @JvmStatic
        fun checkStateWithMessage(errorMessage: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun areEqualNullable(a: Any?, b: Any?): Boolean {
            // Identity covers the both-null and same-instance cases; equals runs only for a
            // non-null a.
            return a === b || (a != null && a == b)
        }

        @JvmStatic
        fun getActivityManager(context: Context): ActivityManager {
            return context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        }

        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean {
            return context.resources.configuration.fontScale >= LARGE_FONT_SCALE
        }

        /**
         * If a `materialThemeOverlay` is specified (in code or via a theme attribute), wraps the base
         * context with that overlay theme, unless it is already wrapped with the same overlay.
         *
         * @param context The context to wrap.
         * @param attrs The attributes to parse the `materialThemeOverlay` theme attribute from.
         * @param defStyleAttr The default style attribute for the overlay theme attribute.
         * @param customStyleRes The default style resource for the overlay theme attribute.
         */
        @JvmStatic
        fun wrapWithThemeOverlay(
            context: Context, attrs: AttributeSet?, defStyleAttr: Int, customStyleRes: Int
        ): Context {
            // The array is recycled before any return; an id of 0 means no overlay was found from
            // attrs, the default style attribute or the style resource.
            val a = context.obtainStyledAttributes(attrs, THEME_OVERLAY_ATTRS, defStyleAttr, customStyleRes)
            val overlayThemeResourceId = a.getResourceId(0 /* index */, 0 /* defaultValue */)
            a.recycle()

            // Returning an already wrapped context with the same overlay id keeps wrappers from
            // stacking.
            val alreadyWrappedContext = context is ThemeContextWrapper && context.overlayResId == overlayThemeResourceId
            if (overlayThemeResourceId == 0 || alreadyWrappedContext) {
                return context
            }

            val overlaidContext = ThemeContextWrapper(context)
            overlaidContext.overlayResId = overlayThemeResourceId

            val strippedTypedArray = context.obtainStyledAttributes(attrs, THEME_ATTRS)
            var main = strippedTypedArray.getResourceId(0 /* index */, 0 /* defaultValue */)
            val extra = strippedTypedArray.getResourceId(1 /* index */, 0 /* defaultValue */)
            strippedTypedArray.recycle()

            // The platform android:theme value wins; the app's theme attribute is used only when
            // the first is 0.
            if (main == 0) {
                main = extra
            }
            if (main != 0) {
                // force = true lets this style's values replace values already in the wrapper's
                // theme; when both ids are 0 nothing is applied.
                overlaidContext.getTheme().applyStyle(main, true /* force */)
            }

            return /* themedContext= */overlaidContext
        }

        /**
         * Checks that the specified key and value are not null, and throws a
         * `NullPointerException` if this is the case.
         *
         * @param k the key receiving value `v`.
         * @param v the key's value.
         */
        @JvmStatic
        fun checkNotNullEntry(k: Any?, v: Any?) {
            // The key is checked first, so when both are null the null-key message is thrown.
            if (k == null) {
                throw NullPointerException("null key in entry: null=$v")
            }
            if (v == null) {
                throw NullPointerException("null value in entry: $k=null")
            }
        }

        /**
         * Reads an AAC AudioSpecificConfig in field order and returns sample rate, channel count
         * and a codecs string of the form mp4a.40.N; with parseGaSpecificConfig false, reading
         * stops after the channel configuration and no object-type check runs.
         */
        @JvmStatic
        fun parseAudioSpecificConfig(
            bits: BitReader, parseGaSpecificConfig: Boolean
        ): AudioConfig {
            // Find the extended object type if object type is AOT_ESCAPE.
            var objectType = bits.readBits(5) // 5 bits, max 31
            // Escape value 31 means a 6-bit extension added to 32 follows: 31 then 10 gives object
            // type 42.
            if (objectType == AAC_AOT_ESCAPE) objectType = 32 + bits.readBits(6) // +6 bits

            var sampleRate = readAacSampleRateIndex(bits)
            var channelConfig = bits.readBits(4) // 4 bits, max 14

            // Built before the SBR/PS branch may replace objectType, so for SBR the string keeps 5
            // while later checks use the underlying type.
            val codecs = "mp4a.40.$objectType"

            // For SBR and PS the extension sample rate overwrites the one read above, and the
            // channel configuration is read again only for ER BSAC.
            if (objectType == AAC_AOT_SBR ||
                objectType == AAC_AOT_PS
            ) {
                // SBR/PS: the extension sample rate and the underlying object type follow.
                sampleRate = readAacSampleRateIndex(bits)
                objectType = bits.readBits(5) // 5 bits, max 31
                if (objectType == AAC_AOT_ESCAPE) {
                    objectType = 32 + bits.readBits(6) // +6 bits
                }

                if (objectType == AAC_AOT_ER_BSAC) {
                    channelConfig = bits.readBits(4) // 4 bits, max 14
                }
            }

            if (parseGaSpecificConfig) {
                // Any object type outside this list throws before more bits are read.
                if (objectType != AAC_AOT_AAC_MAIN &&
                    objectType != AAC_AOT_AAC_LC &&
                    objectType != AAC_AOT_AAC_SSR &&
                    objectType != AAC_AOT_AAC_LTP &&
                    objectType != AAC_AOT_AAC_SCALABLE &&
                    objectType != AAC_AOT_TWINVQ &&
                    objectType != AAC_AOT_ER_AAC_LC &&
                    objectType != AAC_AOT_ER_AAC_LTP &&
                    objectType != AAC_AOT_ER_AAC_SCALABLE &&
                    objectType != AAC_AOT_ER_TWINVQ &&
                    objectType != AAC_AOT_ER_BSAC &&
                    objectType != AAC_AOT_ER_AAC_LD
                ) {
                    throw MalformedContentException.withMessage("Unsupported audio object type: $objectType")
                }

                if (bits.readFlag()) { // frameLengthFlag, 1 bit
                    DelayUtil.warn("AacUtil", "Unexpected frameLengthFlag = 1")
                }

                if (bits.readFlag()) { // dependsOnCoreCoder, 1 bit
                    bits.skipBits(14) // coreCoderDelay, 14 bits
                }

                val extensionFlag = bits.readFlag()
                // Configuration 0 is rejected only on this path; without GA parsing it reaches the
                // table and yields 0 channels.
                if (channelConfig == 0) {
                    throw UnsupportedOperationException()
                }

                if (objectType == AAC_AOT_AAC_SCALABLE ||
                    objectType == AAC_AOT_ER_AAC_SCALABLE
                ) {
                    bits.skipBits(3) // layerNr 3 bits
                }

                // Extension fields are skipped, not decoded: BSAC adds 16 bits, the ER AAC types
                // 3, and every type adds 1 more.
                if (extensionFlag) {
                    if (objectType == AAC_AOT_ER_BSAC)
                        bits.skipBits(16) // numOfSubFrame 5 bits + layer_length 11 bits

                    if (objectType == AAC_AOT_ER_AAC_LC ||
                        objectType == AAC_AOT_ER_AAC_LTP ||
                        objectType == AAC_AOT_ER_AAC_SCALABLE ||
                        objectType == AAC_AOT_ER_AAC_LD
                    )
                        bits.skipBits(3) // three resilience flags, 1 bit each

                    bits.skipBits(1) // extensionFlag3 1 bit
                }

                // Error-resilient types carry a 2-bit epConfig; 2 and 3 throw, 0 and 1 pass
                // unused.
                if (objectType == AAC_AOT_ER_AAC_LC ||
                    objectType == AAC_AOT_ER_AAC_LTP ||
                    objectType == AAC_AOT_ER_AAC_SCALABLE ||
                    objectType == AAC_AOT_ER_TWINVQ ||
                    objectType == AAC_AOT_ER_BSAC ||
                    objectType == AAC_AOT_ER_AAC_LD
                ) {
                    val epConfig = bits.readBits(2)  // epConfig 2 bits
                    if (epConfig == 2 || epConfig == 3) {
                        throw MalformedContentException.withMessage("Unsupported epConfig: $epConfig")
                    }
                }
            }

            // A -1 entry throws with no message.
            val ch = CHANNEL_CONFIGS[channelConfig]
            if (ch == -1) {
                throw MalformedContentException.fromRuntime(
                    null, null
                )
            }

            val audioConfig = AudioConfig()
            audioConfig.sampleRate = sampleRate
            audioConfig.channelCount = ch
            audioConfig.codecs = codecs

            return audioConfig
        }

        /**
         * Checks whether the bytes at frame.position start a frame matching streamInfo, with i as
         * the expected 16-bit sync value. Every mismatch returns false instead of throwing,
         * frame.position is never rewound, and sampleNumber is written before checks that can
         * still fail, so callers must restore the position and trust sampleNumber only on true.
         */
        @JvmStatic
        fun tryReadFrameHeader(frame: WavChunkBuffer, streamInfo: FrameFormat, i: Int, sampleNumber: TimestampBox): Boolean {
            val frameStartPosition = frame.position
            // Sync code followed by the fixed header fields.
            val channelAndAndFrameRate = frame.readUnsignedInt()
            val frameSyncBytes = channelAndAndFrameRate ushr 16
            if (frameSyncBytes != i.toLong()) {
                // The sync code doesn't match the expected frame start marker.
                return false
            }

            // The sync value's low bit picks whether the coded number is a sample number or a
            // frame number.
            val deltaIsSampleCount = (frameSyncBytes and 1L) == 1L
            // Below the sync: bits 12-15 hold the block size key, 8-11 the sample rate key, 4-7
            // the channel assignment, 1-3 the delta shift and bit 0 the reserved flag.
            val blocks = (channelAndAndFrameRate shr 12 and 0xFL).toInt()
            val sampleRateIndex = (channelAndAndFrameRate shr 8 and 0xFL).toInt()
            val channelCount = (channelAndAndFrameRate shr 4 and 0xFL).toInt()
            val deltaShift = (channelAndAndFrameRate shr 1 and 0x7L).toInt()
            val reserved = (channelAndAndFrameRate and 1L) == 1L

            // Values 0-7 must equal channels - 1, so stereo expects 1; 8-10 pass only for two
            // channels, and 11-15 always fail.
            if (channelCount > 7) {
                if (channelCount > 10 || streamInfo.channels != 2) {
                    // The channel assignment is invalid for the stream being tested.
                    return false
                }
            } else if (channelCount != streamInfo.channels - 1) {
                // The channel count doesn't match the stream being tested.
                return false
            }
            // By precedence this reads (nonzero deltaShift differing from bitsPerSampleKey) or
            // reserved set; deltaShift 0 always passes.
            if (deltaShift != 0 && deltaShift != streamInfo.bitsPerSampleKey || reserved) {
                // The delta shift value or reserved bit is incorrect.
                return false
            }

            // Read the sample or frame index.
            val nextChunkBits: Long
            try {
                nextChunkBits = frame.readUtf8EncodedLong()
            } catch (e: NumberFormatException) {
                // Invalid encoded value.
                return false
            }

            // A frame number is scaled to samples: frame 5 with maxBlockSize 4096 gives sample
            // 20480.
            sampleNumber.value =
                if (deltaIsSampleCount) nextChunkBits else nextChunkBits * streamInfo.maxBlockSize

            // Read the frame's block size.
            val frameBlockSizeSamples = readFrameLength(blocks, frame)
            // readFrameLength may consume one or two bytes, so it must run before the sample-rate
            // bytes; -1 comes from key 0.
            if (frameBlockSizeSamples == -1 || frameBlockSizeSamples > streamInfo.maxBlockSize) {
                // The frame's block size is invalid against the stream being tested.
                return false
            }

            // Check the sample rate.
            val initializationDataSampleRate = streamInfo.sampleRate
            // Key 0 skips the check; 1-11 compare keys; 12 reads one byte in kHz, so 48 means
            // 48000; 13 reads 16 bits in Hz; 14 reads 16 bits in tens of Hz, so 4410 means 44100;
            // 15 fails.
            if (sampleRateIndex != 0) {
                if (sampleRateIndex <= 11) {
                    if (sampleRateIndex != streamInfo.sampleRateKey) {
                        // The sample rate key is different from that of the stream.
                        return false
                    }
                } else if (sampleRateIndex == 12) {
                    if (frame.readUnsignedByte() * 1000 != initializationDataSampleRate) {
                        // The sample rate read from the header is different from that of the stream.
                        return false
                    }
                } else if (sampleRateIndex <= 14) {
                    var sampleRateFromHeader = frame.readUnsignedShort()
                    if (sampleRateIndex == 14) {
                        sampleRateFromHeader *= 10
                    }
                    if (sampleRateFromHeader != initializationDataSampleRate) {
                        // The sample rate read from the header is different from that of the stream.
                        return false
                    }
                } else {
                    // The sample rate is invalid.
                    return false
                }
            }

            // Validate the CRC-8 over the header bytes.
            val crc = frame.readUnsignedByte()
            // end is the CRC byte's own index, so the loop covers every header byte from the frame
            // start up to, not including, it.
            val end = frame.position - 1
            val data = frame.data
            var computedCrc = 0
            var pos = frameStartPosition
            while (pos < end) {
                // Each byte, masked to 0-255, is xored into the running value, which then indexes
                // the table.
                computedCrc = PlayerUtil.CRC8_TABLE[computedCrc xor (data[pos].toInt() and 0xFF)]
                pos++
            }
            return crc == computedCrc
        }

        @JvmStatic
        fun readAacSampleRateIndex(bits: BitReader): Int {
            // Index 15 means an explicit 24-bit rate follows and needs 24 bits left; 0-12 index
            // SAMPLE_RATES; 13 and 14 throw.
            val frequencyIndex = bits.readBits(4)
            when {
                frequencyIndex == 0xF -> {
                    if (bits.bitsRemaining() < 24) {
                        throw MalformedContentException.fromRuntime(null, "AAC header insufficient data")
                    }
                    return bits.readBits(24) // is explicit frequency
                }

                frequencyIndex < 13 -> {
                    return SAMPLE_RATES[frequencyIndex]
                }

                else -> {
                    throw MalformedContentException.fromRuntime(null, "AAC header wrong Sampling Frequency Index")
                }
            }
        }

        /**
         * Returns the block size in samples for the given block size key, reading the extra header
         * bytes the key requires, or -1 if the key is invalid.
         *
         * @param position The block size key from the frame header.
         * @param source An input source positioned after the coded sample or frame number.
         * @return The block size in samples, or -1 if the key is invalid.
         */
        @JvmStatic
        fun readFrameLength(position: Int, source: WavChunkBuffer): Int {
            // Examples: key 1 gives 192, key 4 gives 576 shl 2 = 2304, key 10 gives 256 shl 2 =
            // 1024; keys 6 and 7 give 1-256 or 1-65536, and key 0 gives -1 without reading.
            when (position) {
                1 -> {
                    return 192
                }

                2, 3, 4, 5 -> {
                    return 576 shl (position - 2)
                }

                6 -> {
                    return source.readUnsignedByte() + 1
                }

                7 -> {
                    return source.readUnsignedShort() + 1
                }

                8, 9, 10, 11, 12, 13, 14, 15 -> {
                    return 256 shl (position - 8)
                }

                else -> {
                    return -1
                }
            }
        }

        @JvmStatic
        fun checkStateNotNullWithMessage(message: String, reference: Any?) {
            if (reference == null) {
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun bitFlagToIndex(type: Int): Int {
            // Only single-bit flags from 1 to 256 map to their bit position, so 16 gives 4; 0, 3
            // and 512 throw.
            return when(type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                else -> throw IllegalArgumentException(
                    "type needs to be >= FIRST and <= LAST, type=$type"
                )
            }
        }

        @JvmStatic
        fun resolveColorStateList(context: Context, styledAttrs: StyledAttrs, attr: Int): ColorStateList? {
            // wrapped must be a TypedArray for this cast; a missing value, an id of 0 or a null
            // result from ByteOutputBase.getColorStateList falls back to
            // styledAttrs.getColorStateList.
            val a = styledAttrs.wrapped as TypedArray

            if (a.hasValue(attr)) {
                val resourceId = a.getResourceId(attr, 0)
                if (resourceId != 0) {
                    val value = ByteOutputBase.getColorStateList(context, resourceId)
                    if (value != null) return value
                }
            }

            return styledAttrs.getColorStateList(attr)
        }

        @JvmStatic
        fun resolveDrawable(context: Context, typedArray: TypedArray, index: Int): Drawable? {
            // A resource id goes through FontCache.getDrawable first; the TypedArray's own
            // getDrawable is the fallback.
            if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, 0)
                if (resourceId != 0) {
                    val value = FontCache.getDrawable(context, resourceId)
                    if (value != null) return value
                }
            }
            return typedArray.getDrawable(index)
        }

        @JvmStatic
        fun checkNonNegative(value: Int, name: String) {
            require(value >= 0) { "$name cannot be negative but was: $value" }
        }

        @JvmStatic
        fun checkStateNotNull(reference: Any?) {
            if (reference == null) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun getLongSystemProperty(
            name: String, defaultValue: Long, minValue: Long, maxValue: Long
        ): Long {
            // Returns defaultValue when the property is unset or reading it throws
            // SecurityException; a set value must parse as a Long within minValue..maxValue
            // inclusive, so with bounds 1..10 both "0" and "abc" throw.
            var value = defaultValue
            val valueString = try {
                System.getProperty(name)
            } catch (e: SecurityException) {
                null
            }
            if (valueString != null) {
                value = valueString.toLongOrNull()
                    ?: throw IllegalStateException(
                        "System property '$name' has unrecognized value '$valueString'"
                    )
                if (minValue > value || value > maxValue) {
                    throw IllegalStateException(
                        "System property '$name' should be in range $minValue..$maxValue, but is '$value'"
                    )
                }
            }
            return value
        }

        @JvmStatic
        fun adjustTypefaceWeight(
            configuration: Configuration, typeface: Typeface?
        ): Typeface? {
            // Applies only on API 31+ with a defined, nonzero adjustment and a non-null typeface,
            // else returns null; weight 400 plus adjustment 300 gives 700, passed to
            // ByteOutputBase.clamp with bounds 1 and 1000, keeping the italic flag.
            return if (Build.VERSION.SDK_INT >= 31 && (configuration.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED) && configuration.fontWeightAdjustment != 0 && typeface != null) {
                val adjustedWeight: Int = typeface.weight + configuration.fontWeightAdjustment
                val weight = ByteOutputBase.clamp(adjustedWeight, 1, 1000)
                Typeface.create(
                    typeface, weight, typeface.isItalic
                )
            } else {
                null
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean) {
            if (!expression) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun resolveColorStateListFromArray(
            context: Context, a: TypedArray, index: Int
        ): ColorStateList? {
            // Same lookup as resolveColorStateList, falling back to this TypedArray's own
            // getColorStateList.
            if (a.hasValue(index)) {
                val resourceId = a.getResourceId(index, 0)

                if (resourceId != 0) {
                    val value = ByteOutputBase.getColorStateList(context, resourceId)
                    if (value != null) return value
                }
            }

            return a.getColorStateList(index)
        }

        @Suppress("InjectDispatcher")
        @JvmStatic
        fun createCoroutineScope(
            id: String, wrapper: ViewWrapper
        ): SingletonHolder {
            // Each call builds a new holder with a fresh scope on Dispatchers.IO plus
            // NoRetryHandler; nothing is cached.
            val producer = DefaultProducer.INSTANCE
            return SingletonHolder(
                id,
                wrapper,
                producer,
                CoroutineScope(Dispatchers.IO + NoRetryHandler())
            )
        }

        @JvmStatic
        fun removeIfInRange(
            list: MutableList<Any?>, filter: ObjectFilter, start: Int, end: Int
        ) {
            // The first pass filters only indexes after end, never end itself; the second removes
            // end - 1 down to start unconditionally. Both run backwards so removals never shift an
            // index still to visit: size 6, start 1, end 3 filters 5 and 4, then removes 2 and 1.
            for (i in list.size - 1 downTo end + 1) {
                if (filter.apply(list[i])) {
                    list.removeAt(i)
                }
            }
            for (i in end - 1 downTo start) {
                list.removeAt(i)
            }
        }

        @Synchronized
        @JvmStatic
        fun getBackgroundExecutor(): Executor {
            // @Synchronized makes the check and create atomic, so concurrent first calls share one
            // single-thread executor.
            return backgroundExecutor
                ?: Executors.newSingleThreadExecutor(NamedThreadFactory("ExoPlayer:BackgroundExecutor")).also {
                    backgroundExecutor = it
                }
        }

        @JvmStatic
        fun readAvailableMemory(context: Context): TimestampBox {
            val memoryInfo = ActivityManager.MemoryInfo()
            try {
                // Any failure is swallowed, leaving the fresh MemoryInfo's availMem as the result.
                getActivityManager(context).getMemoryInfo(memoryInfo)
            } catch (e: Throwable) {
            }
            val availableBytes = memoryInfo.availMem

            val result = TimestampBox()
            result.value = availableBytes
            return result
        }

        const val LARGE_FONT_SCALE = 1.3f
        private const val AAC_AOT_ESCAPE = 31

        private const val AAC_AOT_AAC_MAIN = 1

        private const val AAC_AOT_AAC_LC = 2

        private const val AAC_AOT_AAC_SSR = 3

        private const val AAC_AOT_AAC_LTP = 4

        private const val AAC_AOT_SBR = 5

        private const val AAC_AOT_AAC_SCALABLE = 6

        private const val AAC_AOT_TWINVQ = 7

        private const val AAC_AOT_ER_AAC_LC = 17

        private const val AAC_AOT_ER_AAC_LTP = 19

        private const val AAC_AOT_ER_AAC_SCALABLE = 20

        private const val AAC_AOT_ER_TWINVQ = 21

        private const val AAC_AOT_ER_BSAC = 22

        private const val AAC_AOT_ER_AAC_LD = 23

        private const val AAC_AOT_PS = 29
    }
}
