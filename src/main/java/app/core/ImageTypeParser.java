/*
 * Image header sniffing: reports the orientation or the Glide image type from a stream or buffer,
 * with a Glide ArrayPool for the orientation reads.
 */
package app.core;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.ImageHeaderParser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
  int getOrientation(InputStream stream, ArrayPool pool) ;

  int getOrientation(ByteBuffer buffer, ArrayPool pool) ;

  ImageHeaderParser.ImageType getType(InputStream stream) ;

  ImageHeaderParser.ImageType getType(ByteBuffer buffer) ;
}
