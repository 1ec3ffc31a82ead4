/*
 * Reads image orientation from EXIF metadata and never identifies image types. Both orientation
 * methods end in the stream version, which reads the Orientation tag using the parser's byte
 * order. A missing tag or an unparseable value gives 1, a stored 0 gives -1, and any other value
 * is returned unchanged.
 */
package app.core;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifOrientationParser implements ImageTypeParser {
  @Override
  public final int getOrientation(InputStream is, ArrayPool byteArrayPool) {
    int i;
    try {
      // A missing or unparseable tag gives the default orientation.
      i = new ExifInterface(is).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
    } catch (java.io.IOException e) {
      i = 1;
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
  public final int getOrientation(ByteBuffer buffer, ArrayPool byteArrayPool) {
    AtomicReference exifCache2 = ExifCache.reference;
    // Wraps the buffer as a stream so both input kinds share one parsing path.
    return getOrientation(ByteBufferUtil.toStream(buffer), byteArrayPool);
  }
}
