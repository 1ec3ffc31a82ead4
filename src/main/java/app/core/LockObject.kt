/*
 * Gathers many small single-method interface answers into one object, alongside static helpers for
 * URLs, paths, text and launching the favorites screen. The companion's percent-decoder and
 * percent-encoder share one pattern: scan until the first character needing work, and if none is
 * found return the plain substring without allocating a Buffer2. Query strings come back as a flat
 * list of name/value pairs, and paths are built by writing text into a Buffer2 and handing it to
 * PathParser. Most instance overrides return constants, do nothing or make a single delegating
 * call, and they share no state.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Path
import android.media.MediaMetadataRetriever
import android.os.Build
import android.util.Log
import android.view.View
import com.bumptech.glide.util.ByteBufferUtil
import kotlinx.coroutines.tasks.await
import tss.t.tslauncher.ui.apps.ManageFavoritesActivity
import java.io.File
import java.io.IOException
import java.text.Normalizer
import java.util.ArrayList

public class LockObject : ValueSupplier, TrackOutputReceiver, ViewModelCreator, FileEncoder, FocusSearchHandler,
	RetrieverInitializer, StackTraceTrimmer, PoolResetter, InstanceProvider, LoggerFactory, SeekMapSupplier,
	ByteMatcher, StringLookup, LengthResolver, LongListener, EventCallback, Marker8
{
	public constructor(view: View)
	{
		// Chooses the controller by API level: level 30 and above gets ViewControllerApi30, with
		// the view also assigned to it, and older levels get ViewControllerLegacy.
		if (Build.VERSION.SDK_INT >= 30) {
			ViewControllerApi30(view).view = view
		} else {
			ViewControllerLegacy(view)
		}
	}
	
	public constructor()
	
	public companion object
	{
		@JvmField
		public var sharedInstance: LockObject? = null
		
		@JvmField
		public var defaultInstance: LockObject? = null
		
		// Lowercases, decomposes accented characters and strips the combining marks.
		@JvmStatic
		public fun removeDiacritics(text: String): String = ManageFavoritesActivity.combiningMarksRegex.replace(Normalizer.normalize(text.lowercase(), Normalizer.Form.NFD), "").replace('đ', 'd')
		
		/**
		 * Decodes percent-escapes in [encoded]; '+' becomes a space unless bit 0x4 of [flags] is set.
		 * Bits 0x1 and 0x2 reset the range to the start and end of the string.
		 */
		@JvmStatic
		public fun decodeUri(startIndex: Int, endIndex: Int, flags: Int, encoded: String): String
		{
			// Flags override the range; for example, flags 0x3 decodes the whole string whatever
			// startIndex and endIndex are.
			val start = if ((flags and 0x1) != 0) 0 else startIndex
			val len = if ((flags and 0x2) != 0) encoded.length else endIndex
			
			val isQuery = (flags and 0x4) == 0
			
			// Fast scan: if no '%' (and no '+' in query mode) appears in the range, the substring
			// is returned untouched.
			var index = start
			while (index < len) {
				val ch = encoded[index]
				if (ch == '%' || (ch == '+' && isQuery)) {
					val out = Buffer2()
					// The prefix before the first special character is copied verbatim, and
					// decoding continues from that index.
					out.writeUtf8Range(start, index, encoded)
					
					while (index < len) {
						val cp = encoded.codePointAt(index)
						// An escape needs two hex digits inside the range; "%41" writes (4 shl 4)
						// + 1 = 0x41. A truncated or non-hex escape falls through, and the '%' is
						// written as a literal character.
						if (cp == '%'.code && index + 2 < len) {
							val higher = HexUtil.parseHexDigit(encoded[index + 1])
							val lower = HexUtil.parseHexDigit(encoded[index + 2])
							if (higher != -1 && lower != -1) {
								// Decoded escapes go in as raw bytes, so a sequence like "%C3%A9"
								// becomes one character when the buffer is read back as UTF-8.
								out.writeByte((higher shl 4) + lower)
								index += 2 + Character.charCount(cp)
								continue
							}
						} else if (cp == '+'.code && isQuery) {out.writeByte(32); index++; continue;}
						out.writeUtf8CodePoint(cp)
						index += Character.charCount(cp)
					}
					return out.readString(out.size, Charsets.UTF_8)
				}
				index++
			}
			return encoded.substring(start, len)
		}
		
		/**
		 * Percent-encodes [input] between the given indices; characters in [encodeSet],
		 * control characters and (unless allowed) non-ASCII characters are escaped.
		 */
		@JvmStatic
		public fun encodeUri(startIndex: Int, endIndex: Int, flags: Int, input: String, encodeSet: String): String
		{
			// Same range override as decodeUri: bit 0x1 starts at 0 and bit 0x2 ends at
			// input.length.
			val start = if ((flags and 0x1) != 0) 0 else startIndex
			val len = if ((flags and 0x2) != 0) input.length else endIndex
			
			// bit 0x40 set: non-ASCII characters are escaped
			val isAlphabet = (flags and 0x40) == 0
			// bit 0x8 set: the input is not treated as already encoded
			val isSpace = (flags and 0x8) == 0
			// bit 0x10 clear: a '%' only stays when it starts a valid escape
			val isSurrogate = (flags and 0x10) == 0
			// bit 0x20 clear: '+' gets special handling
			val isEncode = (flags and 0x20) == 0
			
			var index = start
			while (index < len) {
				val cp = input.codePointAt(index)
				
				// A code point stays as-is only when it is printable, permitted as non-ASCII,
				// absent from encodeSet, an acceptable '%' and not a '+' needing handling.
				if (cp >= 0x20 && cp != 0x7f && (cp < 0x80 || isAlphabet)
					&& !encodeSet.contains(cp.toChar()) && (cp != '%'.code || (isSpace && (!isSurrogate || isPercentEncodedAt(index, len, input))))
					&& (cp != '+'.code || !isEncode) )
				{
					index += Character.charCount(cp)
					continue
				}
				
				// At the first code point that must change, the unchanged prefix is copied, and
				// everything after it goes through the slower loop.
				val out: Buffer2 = Buffer2().apply {
					writeUtf8Range(start, index, input)
				}
				
				// Holds one code point's UTF-8 bytes so each byte gets its own escape; with
				// non-ASCII escaping on, 'é' (U+00E9) yields bytes C3 A9, giving "%C3%A9".
				val utf8Buffer = Buffer2()
				
				while (index < len) {
					val cp2 = input.codePointAt(index)
					when {
						(cp2 == '\t'.code || cp2 == '\n'.code || cp2 == 12 || cp2 == '\r'.code) && (isSpace) -> {}
						(cp2 == '+'.code && (isEncode)) -> out.writeUtf8Range(0, if (isSpace) "+".length else "%2B".length, if (isSpace) "+" else "%2B")
						(cp2 < 0x20 || cp2 == 0x7f || (cp2 >= 0x80 && !isAlphabet) || encodeSet.contains(cp2.toChar()) || (cp2 == '%'.code && (!isSpace || (isSurrogate && !isPercentEncodedAt(index, len, input))))) -> {
							utf8Buffer.writeUtf8CodePoint(cp2)
							while (!utf8Buffer.exhausted()) {
								val byteValue = utf8Buffer.readByte().toInt() and 0xff
								out.writeByte('%'.code)
								// Each byte becomes '%' plus its high and low nibble, looked up in
								// UrlCodec.HEX_DIGITS.
								val hexDigits = UrlCodec.HEX_DIGITS
								out.writeByte(hexDigits[(byteValue shr 4) and 0x0f].code)
								out.writeByte(hexDigits[byteValue and 0x0f].code)
							}
						}
						else -> out.writeUtf8CodePoint(cp2)
					}
					index += Character.charCount(cp2)
				}
				
				return out.readString(out.size, Charsets.UTF_8)
			}
			return input.substring(start, len)
		}
		
		@JvmStatic
		public fun isPercentEncodedAt(index: Int, limit: Int, input: String): Boolean =
			index + 2 < limit && input[index] == '%' && HexUtil.parseHexDigit(input[index + 1]) != -1 && HexUtil.parseHexDigit(input[index + 2]) != -1
		
		@JvmStatic
		public fun isNotClassFile(path: FilePath): Boolean
		{
			// The match ignores case, so "A.CLASS" also counts as a class file.
			return !path.name.endsWith(".class", ignoreCase = true)
		}
		
		@JvmStatic
		public fun openFavoritesTab(context: Context, tab: Int)
		{
			// Any failure, including a missing activity, is swallowed, and nothing starts.
			try {
				val intent = Intent(context, ManageFavoritesActivity::class.java).putExtra("extra:fav_tab", tab)
				// Starting an activity from a non-Activity context requires
				// FLAG_ACTIVITY_NEW_TASK.
				if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				context.startActivity(intent)
			} catch (e: Throwable) {
			}
		}
		
		@JvmStatic
		public fun parseUrl(path: String, allowPathEscapes: Boolean): FilePath {
			val buffer = Buffer2()
			buffer.writeUtf8(path)
			return PathParser.toPath(buffer, allowPathEscapes)
		}
		
		// Splits a query string into alternating names and values; a missing value is null.
		@JvmStatic
		public fun parseQueryPairs(query: String): ArrayList<String?>
		{
			val result: ArrayList<String?> = arrayListOf()
			
			var ampersand: Int
			var pos = 0
			// Using <= means a trailing '&' still produces an empty final name; "a=1&b" gives [a,
			// 1, b, null] and "a&" gives [a, null, "", null].
			while (pos <= query.length) {
				ampersand = query.indexOf('&', pos)
				if (ampersand == -1) ampersand = query.length
				
				val equals = query.indexOf('=', pos)
				// An '=' lying past the next '&' belongs to a later pair, so the current pair gets
				// a null value.
				if (equals == -1 || equals > ampersand) result.add(query.substring(pos, ampersand)).also{result.add(null)}
				else result.add(query.substring(pos, equals)).also{result.add(query.substring(equals + 1, ampersand))}
				
				pos = ampersand + 1
			}
			
			return result
		}
		
		@JvmStatic
		public fun fromFile(file: File): FilePath {
			// The file's string form is parsed with path escapes disallowed.
			return parseUrl(file.toString(), false)
		}
		
		@JvmStatic
		public fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path = Path().apply {
			moveTo(startX, startY)
			lineTo(endX, endY)
		}
	}
	
	override fun lookup(key: String, fallback: String): String?
	{
		return null
	}
	
	override fun matches(bytes: ByteArray): Boolean {
		return bytes[0].toInt() == 9
	}
	
	override fun get2(): Any
	{
		// FlagInitializer's instance is obtained before the flag is read, and the long value is
		// narrowed to Int, wrapping if it is out of range.
		FlagInitializer.instance.get()
		return (FlagStore.longFlag.read() as Long).toInt()
	}
	
	override fun update(value: Long) {}
	
	override fun create(modelClass: Class<*>, extras: CreationArgs): ViewModelBase
	{
		// The extras are ignored; creation always goes through the default factory.
		return create(modelClass)
	}
	
	override fun create(modelKind: ModelKind, extras: CreationArgs): ViewModelBase
	{
		// The kind is mapped to a class and routed through the extras overload, which also ends at
		// createDefault.
		return create(ModelKinds.toClass(modelKind), extras)
	}
	
	override fun create(modelClass: Class<*>): ViewModelBase = ViewModelCreation.createDefault(modelClass)
	
	override fun reset(o1: Any)
	{
		(o1 as MutableList<*>).clear()
	}
	
	override fun onFocusSearch(focused: View, direction: Int): View?
	{
		// Up-searches return the focused view itself, which keeps focus in place; every other
		// direction returns null.
		if (direction == View.FOCUS_UP) return focused
		return null
	}
	
	override fun seekMap(seekMap: SeekIndex) {}
	
	override fun get(): Any
	{
		// Each call creates a fresh instance and passes it through ProvisionChecks before
		// returning it.
		return ProvidedInstance.create().also{ProvisionChecks.checkProvided(it)}
	}
	
	override fun getLength(id: ID): Long
	{
		return -1L
	}
	
	override fun getEncodeStrategy(options: EncodeOptions): Int
	{
		return 1
	}
	
	override fun createInstance(): Any {
		return TaggedLogger("StandardIntegrity")
	}
	
	// Reads the auth token and then the installation id; a failing step yields an empty string.
	public suspend fun fetchInstallationId(installationsApi: InstallationsApi): InstallationIdentity
	{
		val token: String = try {
			// The cast sits inside each try, so a non-client API also yields an empty token and id
			// with logged warnings. A failed token step does not stop the id step.
			val installations = installationsApi as InstallationsService
			(installations.getToken().await() as InstallationToken).token
		} catch (e: Exception) {
			Log.w("InstallationId", "Error getting authentication token.", e)
			""
		}
		
		var id = ""
		try {
			id = (installationsApi as InstallationsService).getId().await() as String
		} catch (e: Exception) {
			Log.w("InstallationId", "Error getting Firebase installation id .", e)
		}
		
		return InstallationIdentity(id, token)
	}
	
	override fun createSeekMap(): SeekIndex {
		return UnseekableIndex(-9223372036854775807L)
	}
	
	override fun onEvent(type: Int, payload: Any) {
	
	}
	
	override fun initializeRetriever(retriever: MediaMetadataRetriever, o1: Any) {
		// Passing the descriptor's offset and length limits reading to this asset's slice of the
		// underlying file.
		val descriptor = o1 as AssetFileDescriptor
		retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
	}
	
	override fun track(id: Int, type: Int): MediaTrackSink
	{
		// Every call returns a new sink that discards its input.
		return DiscardingTrackSink()
	}
	
	override fun encode(data: Any, file: File, options: EncodeOptions): Boolean
	{
		// The data must hold an AnimatedImageModel, and its raw, undecoded bytes are written unchanged to
		// the file.
		val gif = (data as Holder).get() as AnimatedImageModel
		try {
			// asReadOnlyBuffer gives an independent position, so writing does not move the
			// decoder's own buffer.
			ByteBufferUtil.toFile(gif.state.frameLoader.decoder.data.asReadOnlyBuffer(), file)
			return true
		} catch (e: IOException) {
			// Failure returns false, and the warning is logged only when WARN is loggable for the
			// tag.
			if (Log.isLoggable("GifEncoder", Log.WARN)) Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
			return false
		}
	}
	
	override fun endTracks() {
	
	}
	
	// Keeps the first and last 512 frames of overly long stack traces.
	override fun getTrimmedStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
		// For example, 3000 elements keep indices 0–511 followed by 2488–2999, giving exactly 1024
		// entries.
		if (elements.size <= 1024) return elements
		return arrayOfNulls<StackTraceElement>(1024).apply {
			System.arraycopy(elements, 0, this, 0, 512)
			System.arraycopy(elements, elements.size - 512, this, 512, 512)
		}
	}
	
}
