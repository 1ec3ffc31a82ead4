/*
 * Encodes protocol-buffer wire data into a caller-supplied byte array, starting at index 0 and
 * tracking the next free index in position. Tagged writers emit a varint key (field number shifted
 * left three bits, ORed with a wire type) and then call the NoTag writers. The NoTag writers write
 * the value and store the new position only after all of its bytes are in place. The static size
 * helpers predict encoded lengths without writing anything. Running past the array surfaces as
 * OutOfSpaceException.
 */
package app.core;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class CodedOutputStream extends ByteOutputBase {
	/**
	 * Copied once from UnsafeUtil when the class loads; writeUInt64NoTag uses it to choose its
	 * unchecked write path.
	 */
	public static final boolean HAS_UNSAFE;
	public static final Logger logger = Logger.getLogger(CodedOutputStream.class.getName());
	public final byte[] buffer;
	public final int limit;
	/**
	 * Index of the next byte to write; every writer reads it first and stores the end index back
	 * on success.
	 */
	public int position;
	public ServiceAdapter writer;
	/** The MultiRoleHolder writer built on this stream, which nested schema writes go back through. */
	public MultiRoleHolder wrapper;
	/** The ViewWrapper writer built on this stream, which its group and length-delimited writes pass on. */
	public ViewWrapper delegate;

	static {
		boolean z;
		if (MemoryUtil.HAS_UNSAFE_ARRAY_OPERATIONS) {
			z = true;
		} else {
			z = false;
		}
		HAS_UNSAFE = z;
	}

	/**
	 * The expression (length - i | i) is negative when i is negative or exceeds the array length,
	 * so afterwards 0 <= limit <= bArr.length holds.
	 */
	public CodedOutputStream(int i, byte[] bArr) {
		int length = bArr.length;
		if ((length - i | i) < 0) {
			Locale locale = Locale.US;
			throw new IllegalArgumentException(StringFormatter.concat(length, i, "Array range is invalid. Buffer.length=", ", offset=0, length="));
		} else {
			this.buffer = bArr;
			this.position = 0;
			this.limit = i;
		}
	}

	/**
	 * Counts 7-bit groups, at least one. 0 has 32 leading zeros, so (352 - 288) >>> 6 = 1; 128 has
	 * 24, so (352 - 216) >>> 6 = 2; a negative value has none, so 352 >>> 6 = 5.
	 */
	public static int computeUInt32SizeNoTag(int i) {
		return (352 - (Integer.numberOfLeadingZeros(i) * 9)) >>> 6;
	}

	/**
	 * Same formula for 64 bits: 0 gives (640 - 576) >>> 6 = 1, and a negative value gives 640 >>>
	 * 6 = 10.
	 */
	public static int computeUInt64SizeNoTag(long j) {
		return (640 - (Long.numberOfLeadingZeros(j) * 9)) >>> 6;
	}

	/** The width of a field's key: its field number shifted left three bits, as a varint. */
	public static int computeTagSize(int fieldNumber) {
		return computeUInt32SizeNoTag(fieldNumber << 3);
	}

	/** A length-delimited bytes field: its key, the varint length and the bytes themselves. */
	public static int computeBytesSize(int fieldNumber, ByteString2 value) {
		int size = value.size();
		return computeTagSize(fieldNumber) + computeUInt32SizeNoTag(size) + size;
	}

	/**
	 * Returns the UTF-8 byte count plus the width of its varint prefix. If encodedLength rejects a
	 * lone surrogate, the length from String.getBytes is used, matching what writeString writes in
	 * that case.
	 */
	public static int computeStringSizeNoTag(String str) {
		int i;
		int length;
		try {
			i = Utf82.encodedLength(str);
		} catch (UnpairedSurrogateException unused) {
			byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
			i = bytes.length;
		}
		length = computeUInt32SizeNoTag(i);
		return i + length;
	}

	public static int computeUInt64Size(long value) {
		return computeUInt64SizeNoTag(value);
	}

	public final void writeFixed64(int i, long j) throws OutOfSpaceException {
		writeUInt32NoTag((i << 3) | 1);
		writeFixed64NoTag(j);
	}

	/**
	 * Little-endian, lowest byte first. If the array ends midway, earlier bytes may already be
	 * written, but position keeps its old value.
	 */
	public final void writeFixed64NoTag(long j) throws OutOfSpaceException {
		int i = this.position;
		try {
			byte[] bArr = this.buffer;
			bArr[i] = (byte) ((int) (j & 255));
			bArr[i + 1] = (byte) ((int) ((j >> 8) & 255));
			bArr[i + 2] = (byte) ((int) ((j >> 16) & 255));
			bArr[i + 3] = (byte) ((int) (255 & (j >> 24)));
			bArr[i + 4] = (byte) ((int) (255 & (j >> 32)));
			bArr[i + 5] = (byte) ((int) (255 & (j >> 40)));
			bArr[i + 6] = (byte) ((int) (255 & (j >> 48)));
			bArr[i + 7] = (byte) ((int) (j >> 56));
			this.position = i + 8;
		} catch (IndexOutOfBoundsException e) {
			throw new OutOfSpaceException(i, this.limit, 8, e, 12);
		}
	}

	public final void writeFixed32NoTag(int i) throws OutOfSpaceException {
		int i2 = this.position;
		try {
			byte[] bArr = this.buffer;
			bArr[i2] = (byte) (i & 255);
			bArr[i2 + 1] = (byte) ((i >> 8) & 255);
			bArr[i2 + 2] = (byte) ((i >> 16) & 255);
			bArr[i2 + 3] = (byte) ((i >> 24) & 255);
			this.position = i2 + 4;
		} catch (IndexOutOfBoundsException e) {
			throw new OutOfSpaceException(i2, this.limit, 4, e, 12);
		}
	}

	/**
	 * A negative int is sign-extended to 64 bits, so it always takes ten bytes; -1 becomes ten
	 * bytes rather than five.
	 */
	public final void writeInt32NoTag(int i) throws OutOfSpaceException {
		if (i >= 0) {
			writeUInt32NoTag(i);
		} else {
			writeUInt64NoTag(i);
		}
	}

	public final void writeTag(int i, int i2) throws OutOfSpaceException {
		writeUInt32NoTag((i << 3) | i2);
	}

	public final void writeInt32(int i, int i2) throws OutOfSpaceException {
		writeUInt32NoTag(i << 3);
		writeInt32NoTag(i2);
	}

	public final void writeBytes(int i, ByteString2 byteString) throws OutOfSpaceException {
		writeUInt32NoTag((i << 3) | 2);
		writeUInt32NoTag(byteString.size());
		writeRawBytes(byteString.size(), byteString.bytes);
	}

	public final void writeFixed32(int i, int i2) throws OutOfSpaceException {
		writeUInt32NoTag((i << 3) | 5);
		writeFixed32NoTag(i2);
	}

	/**
	 * Base-128 varint, low group first, with the high bit flagging that more bytes follow: 300
	 * becomes 0xAC then 0x02. The unsigned shift makes a negative value end after five bytes.
	 */
	public final void writeUInt32NoTag(int i) throws OutOfSpaceException {
		int i2;
		byte[] bArr;
		int i3 = this.position;
		while (true) {
			i2 = i3 + 1;
			bArr = this.buffer;
			try {
				if ((i & -128) == 0) {
					bArr[i3] = (byte) i;
					this.position = i2;
					return;
				}
				bArr[i3] = (byte) (i | 128);
				i >>>= 7;
				i3 = i2;
			} catch (IndexOutOfBoundsException e) {
				// Reports the index just past the failing byte, while position keeps its value
				// from before the call.
				throw new OutOfSpaceException(i2, this.limit, 1, e, 12);
			}
		}
	}

	public final void writeUInt64(int i, long j) throws OutOfSpaceException {
		writeUInt32NoTag(i << 3);
		writeUInt64NoTag(j);
	}

	public final void writeString(int i, String str) throws OutOfSpaceException {
		int i2;
		writeUInt32NoTag((i << 3) | 2);
		byte[] bArr = this.buffer;
		int i3 = this.position;
		try {
			// Each UTF-16 char encodes to at most three bytes, so if the prefix widths for
			// length*3 and length match, the prefix width is settled before encoding. For example,
			// a 10-char string needs one byte either way, so its text is encoded from i3 + 1 and
			// the real byte count is filled in at i3.
			int computeUInt32SizeNoTag = computeUInt32SizeNoTag(str.length() * 3);
			int computeUInt32SizeNoTag2 = computeUInt32SizeNoTag(str.length());
			int i4 = this.limit;
			if (computeUInt32SizeNoTag2 == computeUInt32SizeNoTag) {
				int i5 = i3 + computeUInt32SizeNoTag2;
				this.position = i5;
				// Utf82.utf8Encoder.encodeUtf8 returns the index after its last byte, so subtracting the start and
				// the prefix width leaves the byte count.
				i2 = Utf82.utf8Encoder.encodeUtf8(str, bArr, i5, i4 - i5);
				this.position = i3;
				writeUInt32NoTag((i2 - i3) - computeUInt32SizeNoTag2);
				this.position = i2;
			} else {
				// Here the prefix width depends on the actual length, so the exact length is
				// computed and written first and the text encoded after it.
				writeUInt32NoTag(Utf82.encodedLength(str));
				int i6 = this.position;
				i2 = Utf82.utf8Encoder.encodeUtf8(str, bArr, i6, i4 - i6);
				this.position = i2;
			}
			this.position = i2;
		} catch (UnpairedSurrogateException e) {
			// Rewinds to just after the tag, dropping any partial prefix or text, before writing
			// the String.getBytes form.
			this.position = i3;
			logger.logp(Level.WARNING, "com.google.protobuf.CodedOutputStream", "inefficientWriteStringNoTag", "Converting ill-formed UTF-16. Your Protocol Buffer will not round trip correctly!", e);
			byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
			try {
				int length = bytes.length;
				writeUInt32NoTag(length);
				writeRawBytes(length, bytes);
			} catch (IndexOutOfBoundsException e2) {
				throw new OutOfSpaceException(e2);
			}
		} catch (IndexOutOfBoundsException e3) {
			throw new OutOfSpaceException(e3);
		}
	}

	/**
	 * Copies the first i bytes of bArr; position advances only if the whole copy succeeded.
	 */
	public final void writeRawBytes(int i, byte[] bArr) throws OutOfSpaceException {
		try {
			System.arraycopy(bArr, 0, this.buffer, this.position, i);
			this.position += i;
		} catch (IndexOutOfBoundsException e) {
			throw new OutOfSpaceException(this.position, this.limit, i, e, 12);
		}
	}

	public final void writeUInt32(int i, int i2) throws OutOfSpaceException {
		writeUInt32NoTag(i << 3);
		writeUInt32NoTag(i2);
	}

	public final void writeUInt64NoTag(long j) throws OutOfSpaceException {
		int i;
		long j2;
		int i2 = this.position;
		boolean z = HAS_UNSAFE;
		int i3 = this.limit;
		byte[] bArr = this.buffer;
		// A 64-bit varint is at most ten bytes, so the unchecked path needs ten bytes left before
		// limit; otherwise every store is checked against the array bounds.
		if (!z || i3 - i2 < 10) {
			while (true) {
				i = i2 + 1;
				try {
					if ((j & -128) == 0) {
						bArr[i2] = (byte) ((int) j);
						break;
					}
					bArr[i2] = (byte) (((int) j) | 128);
					j >>>= 7;
					i2 = i;
				} catch (IndexOutOfBoundsException e) {
					throw new OutOfSpaceException(i, this.limit, 1, e, 12);
				}
			}
			this.position = i;
		} else {
			// Enough room for the longest varint, so bounds checks are skipped.
			while (true) {
				j2 = j;
				i = i2;
				if ((j2 & -128) == 0) {
					break;
				}
				i2 = i + 1;
				MemoryUtil.memoryAccessor.putByte(bArr, MemoryUtil.BYTE_ARRAY_BASE_OFFSET + i, (byte) (((int) j2) | 128));
				j = j2 >>> 7;
			}
			this.position = i + 1;
			// The final group has its high bit clear, which ends the varint.
			MemoryUtil.memoryAccessor.putByte(bArr, MemoryUtil.BYTE_ARRAY_BASE_OFFSET + i, (byte) j2);
		}
	}
}
