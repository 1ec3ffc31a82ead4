/*
 * Image header sniffing: reports the orientation or the Glide image type from a stream or buffer,
 * with a GlideCacheTrim pool for the orientation reads.
 */
package app.core;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
  int getOrientation(InputStream stream, GlideCacheTrim pool) ;

  int getOrientation(ByteBuffer buffer, GlideCacheTrim pool) ;

  ImageHeaderParser.ImageType getType(InputStream stream) ;

  ImageHeaderParser.ImageType getType(ByteBuffer buffer) ;
}
