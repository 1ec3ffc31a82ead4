/*
 * Keeps one process-wide, muted preview player and moves it between view holders: createPlayerView
 * builds the hidden container, bindAndPlay creates the player lazily and either resumes the same
 * URL or loads a new source, stopPlayback empties the queue and hides the view, and release tears
 * everything down. The static fields currentUrl, currentBinding, currentView and player are that
 * shared state, and these methods read and write them with no locking. Beside it sit standalone
 * helpers for statement binding, little-endian byte I/O, deflate and inflate, lenient %s
 * formatting, an MP4 box probe with brand matching, range clamping, coroutine error routing and
 * voice-input capability checks.
 */
package app.core;

import androidx.media3.extractor.SniffFailure;
import androidx.media3.extractor.mp4.AtomSizeTooSmallSniffFailure;
import androidx.media3.extractor.mp4.IncorrectFragmentationSniffFailure;
import androidx.media3.extractor.mp4.NoDeclaredBrandSniffFailure;
import androidx.media3.extractor.mp4.UnsupportedBrandsSniffFailure;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.speech.SpeechRecognizer;
import android.util.Pair;
import android.view.InputDevice;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.media3.common.util.Util;
import androidx.core.content.ContextCompat;
import androidx.sqlite.db.SupportSQLiteProgram;

import core.ImmutableList;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Abstract only for the three instance methods below; every static member can be used without a
 * subclass.
 */
public abstract class PlayerUtils {
   // Shared static player state
   public static String currentUrl = null;
   /**
    * Listener attached to the shared player for the bound holder; bindAndPlay removes it before
    * adding a new one, so only one is attached at a time.
    */
   public static FadeOutCallback currentBinding = null;
   /**
    * Holder whose video view currently owns the player; stopPlayback hides it but keeps it, and
    * release clears it.
    */
   public static BlurHolder currentView = null;
   /**
    * Built on the first bindAndPlay and set to null only by release; stopPlayback leaves it in
    * place for reuse.
    */
   public static VideoPlayer player = null;

   public static final String[] EASING_CURVES = {"standard", "accelerate", "decelerate", "linear"};

   public abstract void writeBytes(byte[] buffer, int offset, int length);

   public abstract Object readFromIntent(Intent intent, int resultCode);

   public abstract Intent createIntent(Object input);

   /**
    * The base version always returns null.
    */
   public androidx.activity.result.contract.ActivityResultContract.SynchronousResult buildContract(Context context, Object input) {
      return null;
   }

   /**
    * Binds each element by its runtime type at position i + 1. A null array binds nothing. An
    * unsupported type throws after the earlier arguments are already bound, which leaves the
    * statement partly bound. Booleans become 1 or 0, and every integral boxed type goes through
    * bindLong.
    */
   public static void bindArgs(SupportSQLiteProgram statement, Object[] args) {
      if (args == null) {
         return;
      }
      for (int i = 0; i < args.length; i++) {
         Object arg = args[i];
         // Statement indices are 1-based.
         int index = i + 1;
         if (arg == null) {
            statement.bindNull(index);
         } else if (arg instanceof byte[]) {
            statement.bindBlob(index, (byte[]) arg);
         } else if (arg instanceof Float) {
            statement.bindDouble(index, ((Number) arg).floatValue());
         } else if (arg instanceof Double) {
            statement.bindDouble(index, ((Number) arg).doubleValue());
         } else if (arg instanceof Long) {
            statement.bindLong(index, ((Number) arg).longValue());
         } else if (arg instanceof Integer) {
            statement.bindLong(index, ((Number) arg).intValue());
         } else if (arg instanceof Short) {
            statement.bindLong(index, ((Number) arg).shortValue());
         } else if (arg instanceof Byte) {
            statement.bindLong(index, ((Number) arg).byteValue());
         } else if (arg instanceof String) {
            statement.bindString(index, (String) arg);
         } else if (arg instanceof Boolean) {
            statement.bindLong(index, ((Boolean) arg) ? 1L : 0L);
         } else {
            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
                    + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
         }
      }
   }

   /**
    * Byte i is masked to 0..255 and shifted left by 8 * i, so the bytes 0x34, 0x12 give 0x1234 =
    * 4660. With numBytes of 8 the top byte lands in the sign bit and the result can be negative.
    */
   public static long readUnsignedLE(InputStream is, int numBytes) throws IOException {
      byte[] bytes = readFully(is, numBytes);
      long result = 0;
      for (int i = 0; i < numBytes; i++) {
         result += (bytes[i] & 0xFFL) << (i * 8);
      }
      return result;
   }

   /**
    * Loops because one read may return fewer bytes than asked for, and a read of 0 simply loops
    * again. A negative result before the buffer fills throws rather than returning a short array.
    */
   public static byte[] readFully(InputStream is, int numBytes) throws IOException {
      final byte[] bytes = new byte[numBytes];
      int bytesReadSoFar = 0;
      while (bytesReadSoFar < numBytes) {
         final int readResult = is.read(bytes, bytesReadSoFar, numBytes - bytesReadSoFar);
         if (readResult < 0) {
            throw new IllegalStateException(StringFormatter.formatCount(numBytes, "Not enough bytes to read: "));
         }
         bytesReadSoFar += readResult;
      }
      return bytes;
   }

   /**
    * Writes only the low two bytes of size, low byte first. Higher bits are dropped, so 65536
    * writes 00 00.
    */
   public static void writeUInt16(ByteArrayOutputStream output, int size) throws IOException {
      writeLittleEndian(output, size, 2);
   }

   /**
    * Emits bytesCount bytes, least significant first; for example, size 0x0102 with 2 bytes writes
    * 02 01.
    */
   public static void writeLittleEndian(ByteArrayOutputStream output, long size, int bytesCount) throws IOException {
      byte[] bytes = new byte[bytesCount];
      for (int i = 0; i < bytes.length; i++) {
         bytes[i] = (byte) ((size >> (i * 8)) & 0xFFL);
      }
      output.write(bytes);
   }

   /**
    * Renders length elements starting at start as [a, b, c]. An element that is the collection
    * itself prints as a marker, so its toString does not recurse into itself. The capacity of 3
    * characters per element plus 2 is only an initial size.
    */
   public static final String joinValues(Object[] array, int start, int length, Collection collection) {
      final StringBuilder sb = new StringBuilder(length * 3 + 2);
      sb.append("[");
      for (int i = 0; i < length; i++) {
         if (i > 0) {
            sb.append(", ");
         }
         final Object element = array[start + i];
         if (element == collection) {
            sb.append("(this Collection)");
         } else {
            sb.append(element);
         }
      }
      sb.append("]");
      return sb.toString();
   }

   /**
    * Sets the slots from start up to endExclusive to null; an empty or inverted range does
    * nothing.
    */
   public static final void clearRange(Object[] array, int start, int endExclusive) {
      for (int i = start; i < endExclusive; i++) {
         array[i] = null;
      }
   }

   /**
    * Compresses at BEST_SPEED into memory. Try-with-resources closes the DeflaterOutputStream,
    * which finishes the stream. A stream given its own Deflater does not end it on close, so the
    * finally block calls end() to free it even when the write throws.
    */
   public static byte[] deflateBytes(byte[] uncompressedData) throws IOException {
      final Deflater deflater = new Deflater(Deflater.BEST_SPEED);
      final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      try (DeflaterOutputStream compressor = new DeflaterOutputStream(outputStream, deflater)) {
         compressor.write(uncompressedData);
      } finally {
         deflater.end();
      }
      // Read only after the compressor has been closed, so the finishing bytes are included.
      return outputStream.toByteArray();
   }

   /**
    * Streams the file through a 2048-byte buffer into a fixed array of resultSize bytes. It stops
    * when the inflater finishes, asks for a dictionary, or expectedSize compressed bytes have been
    * consumed. Afterwards both checks must pass, exactly expectedSize input bytes read and the
    * inflater finished, or an IllegalStateException is thrown.
    */
   public static byte[] inflateToBytes(FileInputStream inputStream, int expectedSize, int resultSize) throws IOException {
      final Inflater decompressor = new Inflater();
      try {
         int writeOffset = 0;
         final byte[] readBuffer = new byte[2048];
         final byte[] result = new byte[resultSize];
         int totalBytesRead = 0;
         // totalBytesRead counts compressed input bytes, not decompressed output.
         while (!decompressor.finished() && !decompressor.needsDictionary() && totalBytesRead < expectedSize) {
            final int readResult = inputStream.read(readBuffer);
            if (readResult < 0) {
               throw new IllegalStateException("Invalid zip data. Stream ended after " + totalBytesRead + " bytes. Expected " + expectedSize + " bytes");
            }
            // Each chunk read replaces the inflater's input and is counted only after inflate
            // returns without error.
            decompressor.setInput(readBuffer, /* off = */ 0, readResult);
            int remaining = resultSize - writeOffset;
            try {
               int numBytesDecompressed = decompressor.inflate(result, writeOffset, remaining);
               writeOffset += numBytesDecompressed;
               totalBytesRead += readResult;
            } catch (DataFormatException e) {
               // Rethrown unchecked with only the message; the DataFormatException is not kept as
               // the cause.
               throw new IllegalStateException(e.getMessage());
            }
         }
         if (totalBytesRead != expectedSize) {
            throw new IllegalStateException("Didn't read enough bytes during decompression. expected=" + expectedSize + " actual=" + totalBytesRead);
         }
         if (!decompressor.finished()) {
            throw new IllegalStateException("Inflater did not finish");
         }
         return result;
      } finally {
         decompressor.end();
      }
   }

   public static void bindAndPlay(
           final Context context,
           final BlurHolder playerView,
           final Media mediaObj,
           final Drawable poster) {
      final FrameLayout container = (FrameLayout) playerView.container;
      final ImageView imageView = (ImageView) playerView.imageView;
      final String url = mediaObj.url;
      VideoPlayer activePlayer = player;
      // Only the first call builds the player; later calls reuse the static instance, so none of
      // these settings is applied again.
      if (activePlayer == null) {
         Context appContext = context.getApplicationContext();
         VideoTrackSelector selector = new VideoTrackSelector(appContext);
         SelectionParametersBuilder selectorParams = new SelectionParametersBuilder(selector.getParameters());
         // Caps the chosen video tracks at 960x540 and 2,500,000 bits per second.
         selectorParams.maxVideoWidth = 960;
         selectorParams.maxVideoHeight = 540;
         selectorParams.maxVideoBitrate = 2500000;
         selector.setParameters(new SelectionParameters(selectorParams));
         // These checks hold the buffer rules: both playback thresholds are at least 0, the 4000
         // minimum is at least each threshold, and the 12000 maximum is at least the minimum. Only
         // 4000 and 12000 go to the load control.
         BufferLoadControl.assertGreaterOrEqual(1000, 0, "bufferForPlaybackMs", "0");
         BufferLoadControl.assertGreaterOrEqual(2000, 0, "bufferForPlaybackAfterRebufferMs", "0");
         BufferLoadControl.assertGreaterOrEqual(4000, 1000, "minBufferMs", "bufferForPlaybackMs");
         BufferLoadControl.assertGreaterOrEqual(4000, 2000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
         BufferLoadControl.assertGreaterOrEqual(12000, 4000, "maxBufferMs", "minBufferMs");
         BufferLoadControl loadControl = new BufferLoadControl(new BufferAllocator(), 4000, 12000);
         ServiceConfig config = new ServiceConfig(appContext);
         // Each tracker is assigned after a not-yet-initialized check, and initialized is set
         // last, so assigning a tracker afterwards would fail its check.
         Checks.checkState(!config.initialized);
         config.primaryTracker = new RendererFactory(2, selector);
         Checks.checkState(!config.initialized);
         config.secondaryTracker = new RendererFactory(1, loadControl);
         Checks.checkState(!config.initialized);
         config.initialized = true;
         activePlayer = new VideoPlayer(config);

         // Previews play muted.
         float clampedLevel = Util.constrainValue(0F, 0F, 1F);
         activePlayer.setVolume(clampedLevel);

         activePlayer.setRepeatMode(1);
         // Audio (1) and text (3) tracks are turned off.
         activePlayer.setTrackSelectionParameters(activePlayer.getTrackSelectionParameters().buildUpon()
                 .setTrackTypeDisabled(1, true).setTrackTypeDisabled(3, true).build());
         // Published only after setup completes, so an exception during construction leaves player
         // null and the next call starts over.
         player = activePlayer;
      }

      // When switching holders, the player is attached to the new video view before the old one is
      // detached. The old holder's poster animation is cancelled, its alpha reset and its
      // container hidden.
      if (currentView != playerView) {
         BitmapHandler lastView = null;
         if (currentView != null) {
            lastView = (BitmapHandler) currentView.videoView;
         }
         BitmapHandler newView = (BitmapHandler) playerView.videoView;
         // If both holders share one video view, setPlayer is skipped so the view that still needs
         // the player keeps it.
         if (lastView != newView) {
            newView.setPlayer(activePlayer);
            if (lastView != null) {
               lastView.setPlayer(null);
            }
         }
         if (currentView != null) {
            ImageView oldImageView = (ImageView) currentView.imageView;
            oldImageView.animate().cancel();
            oldImageView.setAlpha(1f);
            ((FrameLayout) currentView.container).setVisibility(View.GONE);
         }
         currentView = playerView;
      }

      // Resumes only when the same URL is requested (two nulls count as equal) and the player
      // state is not 1 (idle); otherwise the source is reloaded.
      final boolean shouldContinuePlayer = Checks.equalsNullSafe(currentUrl, url) && activePlayer.getPlaybackState() != 1;
      if (shouldContinuePlayer) {
         container.setVisibility(View.VISIBLE);
         activePlayer.setPlayWhenReady(true);
      } else {
         // Detaches the previous holder's callback, so only the new holder's callback receives
         // events from this playback.
         if (currentBinding != null) {
            activePlayer.removeListener(currentBinding);
         }
         imageView.animate().cancel();
         // The poster is copied through its constant state and mutated, so alpha changes on this
         // view do not affect other users of the same drawable. A null at any step falls back to
         // the original drawable.
         Drawable imageDrawable = poster;
         if (poster != null) {
            Drawable.ConstantState constantState = poster.getConstantState();
            if (constantState != null) {
               Drawable newDrawable = constantState.newDrawable();
               if (newDrawable != null) {
                  Drawable mutatedDrawable = newDrawable.mutate();
                  if (mutatedDrawable != null) {
                     imageDrawable = mutatedDrawable;
                  }
               }
            }
         }
         imageView.setImageDrawable(imageDrawable);
         // The poster starts fully opaque over the video view, which createPlayerView adds first
         // and so draws beneath it.
         imageView.setAlpha(1f);
         container.setVisibility(View.VISIBLE);
         currentBinding = new FadeOutCallback(playerView);
         activePlayer.addListener(currentBinding);
         // Recorded before the source is set, so a later call with the same url takes the resume
         // branch.
         currentUrl = url;
         MediaFormat2 format = mediaObj.format;
         // A null url gives a media item with no source.
         Uri uri = url != null ? Uri.parse(url) : null;
         // Any format other than HLS, DASH or MP4 throws here, after the new listener and
         // currentUrl have already been set.
         String mimeType = switch (format) {
            case HLS -> "application/x-mpegURL";
            case DASH -> "application/dash+xml";
            case MP4 -> "video/mp4";
            default -> throw new kotlin.NoWhenBranchMatchedException();
         };
         androidx.media3.common.MediaItem source = new androidx.media3.common.MediaItem.Builder()
                 .setMediaId("").setUri(uri).setMimeType(mimeType).build();
         // Starts from the media object's startMs; prepare followed by play-when-ready begins
         // playback.
         activePlayer.setMediaItem(source, mediaObj.startMs);
         activePlayer.prepare();
         activePlayer.setPlayWhenReady(true);
      }
   }

   /**
    * Matches the protocol names exactly and case-sensitively; anything else, such as TLSv1.0,
    * throws. A null name makes the string switch throw a NullPointerException.
    */
   public static TlsProtocolVersion parseTlsVersion(String javaName) {
      switch (javaName) {
         case "TLSv1.3":
            return TlsProtocolVersion.TLS_1_3;
         case "TLSv1.2":
            return TlsProtocolVersion.TLS_1_2;
         case "TLSv1.1":
            return TlsProtocolVersion.TLS_1_1;
         case "TLSv1":
            return TlsProtocolVersion.TLS_1_0;
         case "SSLv3":
            return TlsProtocolVersion.SSL_3_0;
         default:
            break;
      }
      throw new IllegalArgumentException("Unexpected TLS version: ".concat(javaName));
   }

   // File type brands that are accepted as supported.
   public static final int[] boxTypes = {
           1769172845,
           1769172786,
           1769172787,
           1769172788,
           1769172789,
           1769172790,
           1769172793,
           1635148593,
           1752589105,
           1751479857,
           1635135537,
           1836069937,
           1836069938,
           862401121,
           862401122,
           862417462,
           862417718,
           862414134,
           862414646,
           1295275552,
           1295270176,
           1714714144,
           1801741417,
           1295275600,
           1903435808,
           1297305174,
           1684175153,
           1769172332,
           1885955686,
   };

   /**
    * Stops the shared player and removes every queued media item, but keeps the player object for
    * later reuse. Then it forgets the URL and hides the current holder.
    */
   public static void stopPlayback() {
      VideoPlayer stopPlayer = player;
      if (stopPlayer != null) {
         stopPlayer.stop();
         stopPlayer.clearMediaItems();
      }
      // Cleared even when there is no player, so the next bindAndPlay with a non-null url reloads
      // its source.
      currentUrl = null;
      BlurHolder stopView = currentView;
      if (stopView != null) {
         // The holder stays as currentView and only its poster and container are reset, so
         // rebinding the same holder skips the video-view swap.
         ImageView stopImage = (ImageView) stopView.imageView;
         stopImage.animate().cancel();
         stopImage.setAlpha(1f);
         FrameLayout stopContainer = (FrameLayout) stopView.container;
         stopContainer.setVisibility(View.GONE);
      }
   }

   /**
    * The order matters. Playback is stopped while the player still exists, then the listener and
    * the video view are detached, and finally the player is released and the static fields
    * cleared, so the next bindAndPlay builds a fresh player.
    */
   public static void release() {
      stopPlayback();
      FadeOutCallback item = currentBinding;
      if (item != null) {
         VideoPlayer releasePlayer = player;
         if (releasePlayer != null) {
            releasePlayer.removeListener(item);
         }
      }
      currentBinding = null;
      BlurHolder holder = currentView;
      if (holder != null) {
         ((BitmapHandler) holder.videoView).setPlayer(null);
      }
      currentView = null;
      VideoPlayer releasePlayer = player;
      if (releasePlayer != null) {
         releasePlayer.release();
      }
      player = null;
   }

   /**
    * Arguments are converted to strings first, then each %s is replaced in order, and other
    * specifiers stay literal. For example, ("a %s b %s", 1) gives "a 1 b %s", and ("x", 1, 2)
    * gives "x [1, 2]".
    */
   public static String formatTemplate(String format, Object... args) {
      String template = format;

      // Coerce args to strings.
      for (int i = 0; i < args.length; i++) {
         Object arg = args[i];
         if (arg == null) {
            arg = "null";
         } else {
            try {
               arg = arg.toString();
            } catch (Exception e) {
               String printableString = StringFormatter.concat(
                       arg.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(arg)));
               Logger LOGGER = Logger.getLogger("com.google.common.base.Strings");
               Level level = Level.WARNING;
               LOGGER.logp(
                       level,
                       "com.google.common.base.Strings",
                       "lenientToString",
                       "Exception during lenientFormat for " + printableString,
                       e);
               arg = TextConcat.concat("<", printableString, " threw ", e.getClass().getName(), ">");
            }
         }
         // Writes back into args, so an array the caller passes directly is modified.
         args[i] = arg;
      }

      // Replace %s with args.
      final StringBuilder sb = new StringBuilder(template.length() + 16 * args.length);
      int templateStart = 0;
      int i = 0;
      while (i < args.length) {
         int placeholderStart = template.indexOf("%s", templateStart);
         if (placeholderStart == -1) {
            break;
         }
         sb.append(template, templateStart, placeholderStart);
         sb.append(args[i++]);
         templateStart = placeholderStart + 2;
      }
      sb.append(template, templateStart, template.length());

      // Append any extra args in square brackets.
      if (i < args.length) {
         sb.append(" [");
         sb.append(args[i++]);
         while (i < args.length) {
            sb.append(", ");
            sb.append(args[i++]);
         }
         sb.append(']');
      }

      return sb.toString();
   }

   /**
    * Walks the top-level boxes within a scan limit and extends that limit into moov. It returns
    * media3's sniff failures: atom size too small for a malformed size, unsupported brands when the
    * ftyp brands don't match, no declared brand when neither a supported brand nor an mdat was
    * seen, incorrect fragmentation when it differs from expectFragmented, and null otherwise.
    */
   public static SniffFailure probeContainer(WavInput input, boolean expectFragmented, boolean acceptExtraBrand) throws IOException {
      long fileSize = input.getLength();
      // An unknown length (-1) scans 4096 bytes; a 1000-byte file scans only 1000.
      int maxBytesToScan = (int) (fileSize == -1L ? 4096 : Math.min(4096, fileSize));
      int currentFilePos = 0;
      boolean isFragmented = false;
      boolean foundCompatibleCodec = false;
      WavChunkBuffer buffer = new WavChunkBuffer(64);
      while (currentFilePos < maxBytesToScan) {
         int headerSize = 8;
         buffer = new WavChunkBuffer(64);
         buffer.setLimit(headerSize);
         // First, read the box header.
         if (!input.readFully(buffer.data, 0, headerSize, /* allowEndOfInput= */ true)) {
            break;
         }
         long boxSize = buffer.readUnsignedInt();
         int boxType = buffer.readInt();
         if (boxSize == 1L) {
            // 64-bit box size follows the type.
            input.readFully(buffer.data, 8, 8);
            // The header now counts as 16 bytes, which the size check and payload arithmetic below
            // rely on.
            headerSize = 16;
            buffer.setLimit(16);
            boxSize = buffer.readUnsignedLongToLong();
         } else if (boxSize == 0L) {
            // Box extends to the end of the stream.
            long streamLength = input.getLength();
            if (streamLength != -1L) {
               // Adding 8 back for the header already read makes boxSize cover both header and
               // payload. With an unknown length boxSize stays 0 and fails the size check below.
               boxSize = streamLength - input.getPosition() + 8;
            }
         }
         if (boxSize < headerSize) {
            return new AtomSizeTooSmallSniffFailure(boxType, boxSize, headerSize); // Invalid box size
         }
         currentFilePos += headerSize;
         if (boxType == 1836019574) {
            // "moov": scan into its children.
            maxBytesToScan += (int) boxSize;
            if (fileSize != -1L && maxBytesToScan > fileSize) {
               maxBytesToScan = (int) fileSize;
            }
            continue;
         }
         // Either of these boxes ends the scan at once.
         if (boxType == 1836019558 || boxType == 1836475768) {
            // "moof" or "mvex"
            isFragmented = true;
            break;
         }
         if (boxType == 1835295092) {
            // "mdat"
            foundCompatibleCodec = true;
         }
         // A box whose end reaches the limit stops the loop before its payload is read. For
         // example, at position 24 with a limit of 4096, a box of size 5000 with an 8-byte header
         // gives 24 + 4992 >= 4096.
         if (currentFilePos + boxSize - headerSize >= maxBytesToScan) {
            break;
         }
         // The cast cannot truncate here, because the check above bounds the payload by the int
         // scan limit.
         int payloadSizeInt = (int) (boxSize - headerSize);
         currentFilePos += payloadSizeInt;
         if (boxType == 1718909296) {
            // "ftyp"
            if (payloadSizeInt < 8) {
               return new AtomSizeTooSmallSniffFailure(boxType, payloadSizeInt, 8);
            }
            buffer = new WavChunkBuffer(payloadSizeInt);
            buffer.setLimit(payloadSizeInt);
            input.readFully(buffer.data, 0, payloadSizeInt);
            // The major brand alone can qualify the file; compatible brands are read only when it
            // does not.
            int majorBrand = buffer.readInt();
            if (isSupportedBox(majorBrand, acceptExtraBrand)) {
               foundCompatibleCodec = true;
            }
            buffer.skipBytes(4); // minor_version
            // Each remaining 4-byte word is a compatible brand; for example, a 20-byte payload
            // leaves 12 bytes, so 3 brands.
            int compatBrandsCount = buffer.remaining() / 4;
            // Scan compatible brands for a match.
            int[] compatBrands = null;
            if (!foundCompatibleCodec && compatBrandsCount > 0) {
               compatBrands = new int[compatBrandsCount];
               for (int i = 0; i < compatBrandsCount; i++) {
                  compatBrands[i] = buffer.readInt();
                  if (isSupportedBox(compatBrands[i], acceptExtraBrand)) {
                     foundCompatibleCodec = true;
                     break;
                  }
               }
            }
            // With no supported brand the probe returns UnsupportedBrandsSniffFailure at once, without
            // reading the later boxes.
            if (!foundCompatibleCodec) {
               return new UnsupportedBrandsSniffFailure(majorBrand, compatBrands != null ? compatBrands : new int[0]);
            }
         } else if (payloadSizeInt != 0) {
            // The position counter already includes the payload, so the input just skips over it.
            input.skip(payloadSizeInt);
         }
      }
      // An mdat box also sets foundCompatibleCodec, so a file with mdat but no ftyp still passes
      // this check.
      if (!foundCompatibleCodec) {
         return NoDeclaredBrandSniffFailure.INSTANCE;
      } else if (expectFragmented != isFragmented) {
         return isFragmented
                 ? IncorrectFragmentationSniffFailure.FILE_FRAGMENTED
                 : IncorrectFragmentationSniffFailure.FILE_NOT_FRAGMENTED;
      } else {
         return null;
      }
   }

   /**
    * Tries three matches in turn: a three-byte prefix (found by dropping the low byte), one extra
    * brand accepted only when acceptExtraBrand is true, and then the boxTypes table.
    */
   public static boolean isSupportedBox(int boxType, boolean acceptExtraBrand) {
      // Any brand starting with "3gp".
      if ((boxType >>> 8) == 0x00336770) {
         return true;
      }

      if (boxType == 1751476579 && acceptExtraBrand) {
         return true;
      }
      // The bound of 29 equals the table's length; entries added to boxTypes would not be checked
      // unless the bound is changed too.
      for (int i = 0; i < 29; i++) {
         if (boxTypes[i] == boxType) {
            return true;
         }
      }
      return false;
   }

   /**
    * Throws for an inverted range before clamping, and equal bounds return that bound; for
    * example, clampLong(15, 0, 10) gives 10.
    */
   public static long clampLong(long value, long min, long max) {
      if (min > max) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum "
                 + max + " is less than minimum " + min + ".");
      }

      return value < min ? min : value > max ? max : value;
   }

   /**
    * Same rule as clampLong; for example, clampInt(-3, 0, 10) gives 0.
    */
   public static int clampInt(int value, int min, int max) {
      if (min > max) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum "
                 + max + " is less than minimum " + min + ".");
      }

      return value < min ? min : value > max ? max : value;
   }

   /** The ints from start up to, not including, end; empty when end <= start. */
   public static IndexRange createIntRange(int start, int end) {
      return new IndexRange(start, end - 1, 1);
   }

   /**
    * NaN fails both comparisons and is returned unchanged.
    */
   public static double clampDouble(double value, double min, double max) {
      if (min > max) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum "
                 + max + " is less than minimum " + min + ".");
      }

      return value < min ? min : value > max ? max : value;
   }

   /**
    * As with the double version, NaN passes through unclamped; 0.5f with bounds 0 and 1 is
    * returned as is.
    */
   public static float clampFloat(float value, float min, float max) {
      if (min > max) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum "
                 + max + " is less than minimum " + min + ".");
      }

      return value < min ? min : value > max ? max : value;
   }

   /**
    * Unwraps a CoroutineDispatcherException to its cause, then prefers a reporter stored in the
    * context under LauncherHelper.VARIANT_3. With no reporter the exception goes to AppUtils5. If
    * the reporter throws a different exception, that one wraps the original as suppressed and the
    * wrapper goes to AppUtils5.
    */
   public static final void handleCoroutineException(Throwable throwable, kotlin.coroutines.CoroutineContext coroutineContext) {
      if (throwable instanceof CoroutineDispatcherException) {
         throwable = ((CoroutineDispatcherException) throwable).cause;
      }

      try {
         ExceptionReporter handler = (ExceptionReporter) coroutineContext.get(LauncherHelper.VARIANT_3);
         if (handler != null) {
            handler.report(throwable);
            return;
         }
      } catch (Throwable throwable2) {
         // If the reporter rethrows the very same exception, it is passed on unwrapped.
         if (throwable != throwable2) {
            RuntimeException elementError = new RuntimeException("Exception while trying to handle coroutine exception", throwable2);
            AppUtils3.addSuppressed(elementError, throwable);
            throwable = elementError;
         }

         AppUtils5.handleCoroutineException(throwable, coroutineContext);
         return;
      }

      AppUtils5.handleCoroutineException(throwable, coroutineContext);
   }

   /**
    * Builds a hidden container that cannot take focus, with a video view under a center-cropped
    * poster image, both filling the parent. bindAndPlay shows the container and stopPlayback hides
    * it again.
    */
   public static BlurHolder createPlayerView(Context context) {
      final FrameLayout container = new FrameLayout(context);
      container.setVisibility(View.GONE);
      container.setFocusable(false);
      container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

      final BitmapHandler videoView = new BitmapHandler(context);
      videoView.setUseController(false);
      videoView.setResizeMode(4);
      videoView.setShutterBackgroundColor(0);
      videoView.setKeepContentOnPlayerReset(false);
      videoView.setFocusable(false);
      videoView.setFocusableInTouchMode(false);
      videoView.setDescendantFocusability(FrameLayout.FOCUS_BLOCK_DESCENDANTS);
      final ImageView imageView = new ImageView(context);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // The order of addView sets the drawing order: the image added second draws over the video.
      container.addView(videoView, new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.MATCH_PARENT));
      container.addView(imageView, new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.MATCH_PARENT));
      return new BlurHolder(container, videoView, imageView);
   }

   /**
    * Collects microphone and speech-recognition facts. Most probes run under their own catch and
    * fall back to false or an empty list, so one failing probe does not discard the others.
    */
   public static AssistantInfo getDeviceCapabilities(Context ctx, boolean isTelevision) {
      PackageManager pm = ctx.getPackageManager();
      boolean aicoreInstalled = TvListingsUtil.isPackageInstalled(ctx, "com.google.android.aicore");
      boolean isMicrophonePresent;
      // When Google's on-device AI service (AICore) is installed, recognition is taken as available without
      // asking SpeechRecognizer.
      if (aicoreInstalled) {
         isMicrophonePresent = true;
      } else {
         Object obj;
         try {
            obj = SpeechRecognizer.isRecognitionAvailable(ctx);
         } catch (Throwable t) {
            obj = new FailureResult3(t);
         }
         if (obj instanceof FailureResult3) {
            obj = Boolean.FALSE;
         }
         isMicrophonePresent = (Boolean) obj;
      }
      Object micFeature;
      try {
         micFeature = pm.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
      } catch (Throwable t) {
         micFeature = new FailureResult3(t);
      }
      if (micFeature instanceof FailureResult3) {
         micFeature = Boolean.FALSE;
      }
      boolean hasMicSystemFeature = (Boolean) micFeature;
      // In the final list, names of input devices with microphones come first, followed by the
      // audio input names.
      List<String> deviceInputNames = (List<String>) getMicrophoneNames();
      Object audioInputsObj;
      try {
         AudioManager audioManager = ctx.getSystemService(AudioManager.class);
         AudioDeviceInfo[] inputs = audioManager != null ? audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS) : null;
         if (inputs == null) {
            inputs = new AudioDeviceInfo[0];
         }
         List<AudioDeviceInfo> inputList = new ArrayList<>();
         for (AudioDeviceInfo input : inputs) {
            int type = input.getType();
            // Built-in microphones are excluded, and only types in
            // VoiceDiagnosticsUtils.micInputTypes are kept.
            if (type != AudioDeviceInfo.TYPE_BUILTIN_MIC && VoiceDiagnosticsUtils.micInputTypes.contains(type)) {
               inputList.add(input);
            }
         }
         List<String> internalList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(inputList, 10));
         for (AudioDeviceInfo input : inputList) {
            // A missing or blank product name falls back to a name derived from the device type.
            String deviceName = null;
            CharSequence productName = input.getProductName();
            if (productName != null) {
               String productNameStr = productName.toString();
               if (productNameStr != null) {
                  deviceName = StringUtils.trim(productNameStr).toString();
                  if (deviceName != null) {
                     if (deviceName.length() <= 0) {
                        deviceName = VoiceDiagnosticsUtils.getInputDeviceName(input.getType());
                     }
                  } else {
                     deviceName = VoiceDiagnosticsUtils.getInputDeviceName(input.getType());
                  }
               } else {
                  deviceName = VoiceDiagnosticsUtils.getInputDeviceName(input.getType());
               }
            }
            if (deviceName == null) {
               deviceName = VoiceDiagnosticsUtils.getInputDeviceName(input.getType());
            }
            internalList.add(deviceName);
         }
         audioInputsObj = internalList;
      } catch (Throwable t) {
         audioInputsObj = new FailureResult3(t);
      }
      if (audioInputsObj instanceof FailureResult3) {
         audioInputsObj = EmptyListHolder.INSTANCE;
      }
      List<String> audioInputs = (List<String>) audioInputsObj;
      return new AssistantInfo(
              isMicrophonePresent,
              isTelevision,
              hasMicSystemFeature,
              CollectionsKt.toList(CollectionsKt.plus(deviceInputNames, audioInputs)),
              ContextCompat.checkSelfPermission(ctx, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED,
              isVoiceInputActive(ctx));
   }

   /**
    * Lists the trimmed, non-empty names of input devices that report a microphone. An id with no
    * device gives null from getDevice and is skipped. Any exception yields an empty list.
    */
   public static List getMicrophoneNames() {
      Object result;
      try {
         List<String> internalList = new ArrayList<>();
         for (Number deviceId : (Iterable<Number>) (Iterable) ArraysKt.asIterable(InputDevice.getDeviceIds())) {
            InputDevice device = InputDevice.getDevice(deviceId.intValue());
            String deviceName = null;
            if (device != null) {
               if (!device.hasMicrophone()) {
                  device = null; // only devices with a microphone are listed
               }
               if (device != null) {
                  String deviceNameStr = device.getName();
                  if (deviceNameStr != null) {
                     String trimmed = StringUtils.trim(deviceNameStr).toString();
                     if (trimmed != null && trimmed.length() > 0) {
                        deviceName = trimmed;
                     }
                  }
               }
            }
            if (deviceName != null) {
               internalList.add(deviceName);
            }
         }
         result = CollectionsKt.toList(internalList);
      } catch (Throwable t) {
         result = new FailureResult3(t);
      }
      if (result instanceof FailureResult3) {
         result = EmptyListHolder.INSTANCE;
      }
      return (List) result;
   }

   public static final boolean hasPermission(Context context, String permission) {
      return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
   }

   /**
    * Uses the first configured locale, falling back to the default. The integer is divided by 100,
    * so 45 is formatted as 0.45 in that locale's percent style.
    */
   public static final String formatPercent(Context context, int percent) {
      Locale locale = context.getResources().getConfiguration().getLocales().get(0);
      return NumberFormat.getPercentInstance(locale == null ? Locale.getDefault() : locale).format(percent / 100.0);
   }

   /**
    * Converts the exclusive end to an inclusive one; for example, (2, 5) gives 2..4 with step 1.
    * An end of Integer.MIN_VALUE returns EMPTY, because subtracting 1 would wrap around.
    */
   public static IntSpan rangeUntil(int start, int endExclusive) {
      if (endExclusive <= Integer.MIN_VALUE) {
         return IntSpan.EMPTY;
      }
      return new IntSpan(start, endExclusive - 1, 1);
   }

   public static final void hideView(View view) {
      view.setVisibility(View.GONE);
   }

   /**
    * Looks for the first enabled key mapping whose key code is among MicKeyOverride.keyCodes and
    * whose target is an assistant action; that mapping decides the result through
    * isMicKeyOverride. Any exception gives false.
    */
   public static boolean isVoiceInputActive(Context context) {
      Object primaryResult;
      try {
         List<ActionSpec> keyMappings = ChannelHelper.instance.getKeyMappings(context);
         boolean active = false;
         if (!keyMappings.isEmpty()) {
            search:
            for (ActionSpec keyMapping : keyMappings) {
               if (!keyMapping.enabled) {
                  continue;
               }
               int[] keyCodes = MicKeyOverride.keyCodes;
               int key = keyMapping.keyCode;
               int keyCodeIndx = -1;
               // Only the first three entries of keyCodes are compared.
               for (int i = 0; i < 3; i++) {
                  if (key != keyCodes[i]) {
                     continue;
                  }
                  keyCodeIndx = i;
                  break;
               }
               if (keyCodeIndx >= 0) {
                  CommandTarget target = keyMapping.target;
                  // Because && binds tighter than ||, TsAssistantAction matches whatever assistant
                  // is chosen, while AssistantAction2 matches only when the choice is
                  // SignInProvider.TS.
                  if (Checks.equalsNullSafe(target, TsAssistantAction.INSTANCE)
                          || Checks.equalsNullSafe(target, AssistantAction2.INSTANCE)
                          && AssistantLauncher.getAssistantChoice(context) == SignInProvider.TS) {
                     if (MicKeyOverride.isMicKeyOverride(context)) {
                        active = true;
                     }
                     // The search stops at the first matching mapping even when the override check
                     // returns false, so later mappings are never consulted.
                     break search;
                  }
               }
            }
         }
         primaryResult = active;
      } catch (Throwable t) {
         primaryResult = new FailureResult3(t);
      }
      if (primaryResult instanceof FailureResult3) {
         primaryResult = false;
      }
      return (Boolean) primaryResult;
   }
}
