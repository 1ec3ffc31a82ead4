/*
 * Reads image orientation from EXIF metadata and never identifies image types. Both orientation
 * methods end in the stream version, which reads the Orientation tag using the parser's byte
 * order. A missing tag or an unparseable value gives 1, a stored 0 gives -1, and any other value
 * is returned unchanged.
 */
package app.core;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifOrientationParser implements ImageTypeParser {
  @Override
  public final int getOrientation(InputStream is, GlideCacheTrim byteArrayPool) {
    int i = 1;
    ExifReader parser = new ExifReader(is);
    ExifTag exifTag2 = parser.getTag("Orientation");
    if (exifTag2 != null) {
      try {
        i = exifTag2.getValueAsInt(parser.byteOrder);
      } catch (NumberFormatException unused) {
        // Falls back to the default orientation.
      }
    }
    return i == 0 ? -1 : i;
  }

  @Override
  public final ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) {
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  @Override
  public final ImageHeaderParser.ImageType getType(InputStream is) {
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  @Override
  public final int getOrientation(ByteBuffer buffer, GlideCacheTrim byteArrayPool) {
    AtomicReference exifCache2 = ExifCache.reference;
    // Wraps the buffer as a stream so both input kinds share one parsing path.
    return getOrientation(new ByteBufferStream(buffer), byteArrayPool);
  }
}
