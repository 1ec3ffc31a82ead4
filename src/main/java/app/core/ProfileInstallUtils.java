/*
 * Gathers unrelated static helpers with a few hooks that subclasses override. The
 * largest, installProfile, runs one fixed sequence: check a timestamp marker, read the packaged
 * baseline profile and, on newer platforms, its metadata, transcode both into one byte array,
 * write it under a file lock, then record the marker so later runs skip the work. parseProfileUri
 * and buildCacheFileName share cacheKeyPrefix's naming scheme. The remaining helpers cover
 * EXIF-upright decoding, XmlPullParser tag checks, index checks with formatted messages, byte
 * escaping and a forward walk over linked segments. The only shared state is the static CLOSED and
 * LOCK objects.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaFormat;
import android.os.Build;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;
import androidx.profileinstaller.DeviceProfileWriter;
import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileVerifier;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ProfileInstallUtils {
   /**
    * Sentinel compared by identity in seekSegment: a segment whose next link holds this object is
    * treated as closed, and the walk returns it instead of a segment.
    */
   public static final PlayCoreLogger CLOSED = new PlayCoreLogger(6, "CLOSED", false);
   public static final LockObject LOCK = new LockObject();

   /**
    * Decodes the first length bytes, then reads EXIF from the whole array and rotates to match the
    * Orientation tag. A missing or unparseable tag leaves orientation 1, which means no rotation.
    * For example, orientation 6 maps to 90 degrees, and a 400x300 image comes back 300x400. When
    * no rotation is needed, the decoded bitmap itself is returned rather than a copy.
    */
   public static Bitmap decodeUprightBitmap(int length, byte[] data) throws IOException {
      Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, length, null);
      if (decoded == null) {
         // BitmapFactory returns null rather than throwing on undecodable data, so null is turned
         // into a MalformedContentException here.
         throw MalformedContentException.fromRuntime(new IllegalStateException(), "Could not decode image data");
      } else {
         ExifInterface exif;
         try (InputStream stream = new ByteArrayInputStream(data)) {
            exif = new ExifInterface(stream);
         }
         int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

         int degrees;
         switch (orientation) {
            case 3:
            case 4:
               degrees = 180;
               break;
            case 5:
            case 8:
               degrees = 270;
               break;
            case 6:
            case 7:
               degrees = 90;
               break;
            default:
               degrees = 0;
         }

         Bitmap result;
         if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate((float)degrees);
            // Filtering is off, so the rotated pixels are copied exactly; Matrix rotations by
            // multiples of 90 degrees need no interpolation.
            result = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, false);
         } else {
            result = decoded;
         }

         return result;
      }
   }

   /**
    * Stores lastUpdateTime as an 8-byte long through DataOutputStream, the same format
    * installProfile reads back with readLong. Write failures are swallowed, so the worst case is
    * that the profile is written again on the next run.
    */
   public static void writeLastUpdateTime(PackageInfo packageInfo, File directory) {
      File marker = new File(directory, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");

      try (DataOutputStream stream = new DataOutputStream(new FileOutputStream(marker))) {
         stream.writeLong(packageInfo.lastUpdateTime);
      } catch (IOException e) {
      }
   }

   public boolean casValue(ApiLogTag state, Object expected, Object update) {
      throw new UnsupportedOperationException();
   }

   public boolean casWaiters(ApiLogTag state, WaiterNode expected, WaiterNode update) {
      throw new UnsupportedOperationException();
   }

   public boolean casListeners(ApiLogTag state, CallbackNode expected, CallbackNode update) {
      throw new UnsupportedOperationException();
   }

   /**
    * Default returns null; subclasses override it when they have a name to show.
    */
   public String getDisplayName() {
      return null;
   }

   public String getSummary() {
      return null;
   }

   public String decodeUtf8(byte[] bytes, int offset, int length) throws ErrorBase {
      throw new UnsupportedOperationException();
   }

   public int encodeUtf8(String text, byte[] out, int offset, int length) {
      throw new UnsupportedOperationException();
   }

   public boolean isReady() {
      return false;
   }

   public void putNext(WaiterNode waiter, WaiterNode next) {
      throw new UnsupportedOperationException();
   }

   public void putThread(WaiterNode waiter, Thread thread) {
      throw new UnsupportedOperationException();
   }

   public static void setIntegerIfSet(MediaFormat format, String key, int value) {
      // -1 marks an absent value, so every other value is written, including 0 and other
      // negatives.
      if (value != -1) {
         format.setInteger(key, value);
      }
   }

   /**
    * Appends the size id, a separator and the revision to the cacheKeyPrefix output. For
    * WallpaperSelection("g","n",null), size id S and revision "0", the result is "g__n_____S__0.webp".
    */
   public static String buildCacheFileName(WallpaperSelection packId, ScreenSize size, String revision) {
      return new StringBuilder()
         .append(cacheKeyPrefix(packId))
         .append(size.getId())
         .append("__")
         .append(revision)
         .append(".webp")
         .toString();
   }

   /**
    * Builds a message for an index already known to be out of range. It does not itself check that
    * the index exceeds size, and it throws IllegalArgumentException for a negative size.
    */
   public static String boundsMessage(int index, int size, String description) {
      if (index < 0) {
         return TextFormat.format("%s (%s) must not be negative", description, index);
      } else if (size < 0) {
         throw new IllegalArgumentException(new StringBuilder(String.valueOf(size).length() + 15).append("negative size: ").append(size).toString());
      } else {
         return TextFormat.format("%s (%s) must not be greater than size (%s)", description, index, size);
      }
   }

   public static String cacheKeyPrefix(WallpaperSelection packId) {
      String group = packId.collectionId;
      String name = packId.wallpaperId;
      String variant = packId.variantId;
      // A null variant is written as a single "_", so "g__n_____" (null variant) never clashes
      // with a variant named "x" ("g__n__x__").
      return group + "__" + name + "__" + (variant == null ? "_" : variant) + "__";
   }

   /**
    * Returns null for a null URI, any other scheme, or an invalid group or name. The variant, size
    * and rev query values are optional. An invalid variant becomes null, a missing, unknown or
    * THUMB size becomes QHD, and a missing or invalid rev becomes "0". Any Throwable, including
    * URLDecoder's checked exception, is rethrown unchecked.
    */
   public static PackReference parseProfileUri(String uri) {
      try {
         String revision = null;
         if (uri != null) {
            int index = 0;
            if (StringUtil.startsWith(uri, "tspack://", false)) {
               String rest = StringUtils.removePrefix(uri, "tspack://");
               String path = StringUtils.substringBefore('?', rest);
               // The query is split on '&' with a limit of 6, and pieces without '=' are dropped
               // before decoding.
               Iterable parts = StringUtils.split(StringUtils.substringAfter(rest, '?', ""), new char[]{'&'}, 6);
               ArrayList list = new ArrayList<>();
               for (Object part : parts) {
                  if (StringUtils.contains((String) part, '=')) {
                     list.add(part);
                  }
               }

               int capacity = MathUtils.mapCapacity(CollectionUtils3.collectionSizeOrDefault(list, 10));
               // The map is never sized below 16 buckets. It keeps insertion order, and a key that
               // appears twice keeps its last decoded value.
               LinkedHashMap map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
               int size = list.size();
               while (index < size) {
                  String pair = (String) list.get(index);
                  index++;
                  // Only the value is URL-decoded; the key is the raw text before '='.
                  map.put(StringUtils.substringBefore('=', pair), URLDecoder.decode(StringUtils.substringAfter(pair, '=', pair), "UTF-8"));
               }

               String group = StringUtils.substringBefore('/', path);
               // With no '/' in the path, the name is empty, so the validity check decides whether
               // the URI is accepted.
               String name = StringUtils.substringAfter(path, '/', "");
               if (CatalogParser.isValidId(group) && CatalogParser.isValidId(name)) {
                  String variant = (String) map.get("variant");
                  if (variant == null || !CatalogParser.isValidId(variant)) {
                     variant = null;
                  }

                  String sizeId = (String) map.get("size");
                  Iterator iterator = ScreenSize.all().iterator();
                  Object candidate;
                  // Linear search for the first ScreenSize whose id equals the size parameter; a
                  // null parameter is matched null-safely.
                  do {
                     if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                     }
                     candidate = iterator.next();
                  } while (!AppHelpers2.equalsNullSafe(((ScreenSize) candidate).getId(), sizeId));

                  ScreenSize imageSize = (ScreenSize) candidate;
                  if (imageSize != null) {
                     // THUMB is never returned from a URI: it is mapped to null and then to QHD,
                     // the same as an unknown size.
                     if (imageSize == ScreenSize.THUMB) {
                        imageSize = null;
                     }
                     if (imageSize == null) {
                        imageSize = ScreenSize.QHD;
                     }
                  } else {
                     imageSize = ScreenSize.QHD;
                  }

                  String rev = (String) map.get("rev");
                  if (rev != null) {
                     if (CatalogParser.isValidId(rev)) {
                        revision = rev;
                     }
                     if (revision == null) {
                        revision = "0";
                     }
                  } else {
                     revision = "0";
                  }

                  return new PackReference(new WallpaperSelection(group, name, variant), imageSize, revision);
               }
            }
         }
         return null;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Only a plain ColorDrawable, or a ColorStateListDrawable on API 29 and later, can be
    * converted; every other drawable yields null.
    */
   public static ColorStateList toColorStateList(Drawable drawable) {
      if (drawable instanceof ColorDrawable) {
         return ColorStateList.valueOf(((ColorDrawable)drawable).getColor());
      } else {
         return Build.VERSION.SDK_INT >= 29 && drawable instanceof ColorStateListDrawable ? ((ColorStateListDrawable)drawable).getColorStateList() : null;
      }
   }

   public static boolean isEndTagNamed(XmlPullParser parser, String name) throws XmlPullParserException {
      boolean matches;
      // 3 is XmlPullParser.END_TAG. The event type is checked first, so getName is only compared
      // when a tag name exists.
      if (parser.getEventType() == 3 && parser.getName().equals(name)) {
         matches = true;
      } else {
         matches = false;
      }

      return matches;
   }

   public static boolean isStartTagNamed(XmlPullParser parser, String name) throws XmlPullParserException {
      boolean matches;
      // 2 is XmlPullParser.START_TAG, checked first for the same reason as in isEndTagNamed.
      if (parser.getEventType() == 2 && parser.getName().equals(name)) {
         matches = true;
      } else {
         matches = false;
      }

      return matches;
   }

   /**
    * Each early exit reports a code to the listener and writes the profile verification with
    * ProfileVerifier. Failures while reading or writing are reported with code 7 for I/O errors, 6
    * or 9 for missing files, and 8 for bad content. forceWrite skips the timestamp check.
    */
   public static void installProfile(Context context, Executor executor, Listener listener, boolean forceWrite) {
      try {
         Context applicationContext = context.getApplicationContext();
         String packageName = applicationContext.getPackageName();
         ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
         AssetManager assets = applicationContext.getAssets();
         // Only the APK file name is kept; it travels as writer.apkName into readProfile.
         String apkName = new File(applicationInfo.sourceDir).getName();
         PackageManager packageManager = context.getPackageManager();
         PackageInfo packageInfo;
         try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
         } catch (PackageManager.NameNotFoundException e) {
            listener.onEvent(7, e);
            ProfileVerifier.writeProfileVerification(context);
            return;
         }

         File filesDir = context.getFilesDir();
         if (!forceWrite) {
            // Skip when a profile was already written for this install
            File marker = new File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
            boolean alreadyWritten;
            if (marker.exists()) {
               try (DataInputStream stream = new DataInputStream(new FileInputStream(marker))) {
                  // The marker only matches while the stored time equals the current
                  // lastUpdateTime, so an app update, which changes that time, triggers a fresh
                  // write.
                  alreadyWritten = stream.readLong() == packageInfo.lastUpdateTime;
               } catch (IOException e) {
                  alreadyWritten = false;
               }
               if (alreadyWritten) {
                  listener.onEvent(2, null);
               }
            } else {
               alreadyWritten = false;
            }

            if (alreadyWritten) {
               context.getPackageName();
               ProfileVerifier.writeProfileVerification(context);
               return;
            }
         }

         context.getPackageName();
         // ART's current-profile location for user 0:
         // /data/misc/profiles/cur/0/<package>/primary.prof.
         File curProfile = new File(new File("/data/misc/profiles/cur/0", packageName), "primary.prof");
         // androidx's DeviceProfileWriter checks that this platform takes a profile and that the
         // file is writable (codes 3 and 4), reads the packaged baseline profile and, on API 31
         // and later, its metadata, transcodes both for the device and writes them under a file
         // lock, reporting each result code to the listener on executor.
         DeviceProfileWriter writer = new DeviceProfileWriter(assets, executor, new ProfileInstaller.DiagnosticsCallback() {
            @Override
            public void onDiagnosticReceived(int code, Object data) {
            }

            @Override
            public void onResultReceived(int code, Object data) {
               listener.onEvent(code, data);
            }
         }, apkName, "dexopt/baseline.prof", "dexopt/baseline.profm", curProfile);
         if (!writer.deviceAllowsProfileInstallerAotWrites()) {
            ProfileVerifier.writeProfileVerification(context);
            return;
         }
         boolean installed = writer.read().transcodeIfNeeded().write();

         // The marker is written only after a successful write, so any failure is retried on the
         // next call.
         if (installed) {
            writeLastUpdateTime(packageInfo, filesDir);
         }
         // The library's public verification reads the current profile from its file, which a
         // successful write has just filled.
         ProfileVerifier.writeProfileVerification(context);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns the initialized AppListManager.instance. The throw null statement keeps the method
    * from falling through if throwUninitialized returns; in that case it raises a
    * NullPointerException.
    */
   public static AppListManager getInstance() {
      AppListManager instance = AppListManager.instance;
      if (instance != null) {
         return instance;
      } else {
         AppHelpers2.throwUninitialized("INSTANCE");
         throw null;
      }
   }

   /**
    * Valid indexes run from 0 to size - 1. For index 5 and size 5, the message is "index (5) must
    * be less than size (5)". A negative size throws IllegalArgumentException instead, but only
    * when the index itself is not negative.
    */
   public static void checkElementIndex(int index, int size) {
      if (index >= 0 && index < size) {
         return;
      }
      String message;
      if (index < 0) {
         message = TextFormat.format("%s (%s) must not be negative", "index", index);
      } else {
         if (size >= 0) {
            message = TextFormat.format("%s (%s) must be less than size (%s)", "index", index, size);
         } else {
            throw new IllegalArgumentException(new StringBuilder(String.valueOf(size).length() + 15).append("negative size: ").append(size).toString());
         }
      }

      throw new IndexOutOfBoundsException(message);
   }

   /**
    * Escapes one byte at a time: quotes and backslash get a backslash prefix, known control bytes
    * get their letter escapes, printable ASCII 32..126 is copied as-is, and everything else
    * becomes a three-digit octal escape. The builder's initial capacity is only a hint, since
    * escapes grow the output.
    */
   public static String escapeBytes(ByteSequence bytes) {
      StringBuilder builder = new StringBuilder(bytes.size());

      for (int i = 0; i < bytes.size(); ++i) {
         byte b = bytes.byteAt(i);
         if (b != 34) {
            if (b != 39) {
               if (b != 92) {
                  switch (b) {
                     case 7:
                        builder.append("\\a");
                        break;
                     case 8:
                        builder.append("\\b");
                        break;
                     case 9:
                        builder.append("\\t");
                        break;
                     case 10:
                        builder.append("\\n");
                        break;
                     case 11:
                        builder.append("\\v");
                        break;
                     case 12:
                        builder.append("\\f");
                        break;
                     case 13:
                        builder.append("\\r");
                        break;
                     default:
                        if (b < 32 || b > 126) {
                           // Octal escape for non-printable bytes
                           builder.append('\\');
                           // b is sign-extended to int, so the masks keep only the low 8 bits. For
                           // byte -1: (-1 >>> 6) & 3 = 3, (-1 >>> 3) & 7 = 7 and -1 & 7 = 7,
                           // giving "\377". Byte 0 gives "\000".
                           builder.append((char)((b >>> 6 & 3) + 48));
                           builder.append((char)((b >>> 3 & 7) + 48));
                           builder.append((char)((b & 7) + 48));
                        } else {
                           builder.append((char)b);
                        }
                  }
               } else {
                  builder.append("\\\\");
               }
            } else {
               builder.append("\\'");
            }
         } else {
            builder.append("\\\"");
         }
      }

      return builder.toString();
   }

   /**
    * Linear scan by exact name that returns the first match. It gives null when the attribute is
    * absent and ignores namespaces.
    */
   public static String getAttributeValue(XmlPullParser parser, String name) {
      int attributeCount = parser.getAttributeCount();

      for (int i = 0; i < attributeCount; ++i) {
         if (parser.getAttributeName(i).equals(name)) {
            return parser.getAttributeValue(i);
         }
      }

      return null;
   }

   /**
    * Walks next links from segment until it reaches one whose id is at least the target and which
    * is not removed. It returns CLOSED when it meets that sentinel. Missing links are created by
    * factory with id one greater than the current segment's and installed with compare-and-set, so
    * concurrent walkers agree on one successor.
    */
   public static final Object seekSegment(ListSegment segment, long id, SegmentFactory factory) {
      // Removed segments are stepped over even when their id already reaches the target.
      while (segment.id < id || segment.isRemoved()) {
         AtomicReferenceFieldUpdater nextUpdater = SegmentFields.nextUpdater;
         Object next = nextUpdater.get(segment);
         PlayCoreLogger closed = ProfileInstallUtils.CLOSED;
         if (next == closed) {
            return closed;
         }

         ListSegment nextSegment = (ListSegment) (SegmentFields) next;
         if (nextSegment == null) {
            nextSegment = (ListSegment) factory.create(segment.id + 1L, segment);
            boolean linked = false;
            do {
               if (nextUpdater.compareAndSet(segment, null, nextSegment)) {
                  // The new segment is linked after the check, so a segment removed concurrently
                  // gets its removal handling repeated once the link exists.
                  if (segment.isRemoved()) {
                     segment.remove();
                  }
                  linked = true;
                  break;
               }
            } while (nextUpdater.get(segment) == null);
            // Another thread linked a segment first; re-read it
            if (!linked) {
               continue;
            }
         }

         segment = nextSegment;
      }

      return segment;
   }

   /**
    * Sets one codec-specific-data buffer per list element. Each key is built from the "csd-"
    * prefix and the element's position, and each byte array is wrapped without copying.
    */
   public static void setCodecSpecificData(MediaFormat format, List buffers) {
      for (int i = 0; i < buffers.size(); ++i) {
         format.setByteBuffer(StringFormat.concat("csd-", i), ByteBuffer.wrap((byte[])buffers.get(i)));
      }
   }

   public View getView(int index) {
      return null;
   }

   // The configuration-flag hooks: each flag subclass names its own keys; the others give null.
   public String getSourceName() {
      return null;
   }

   public String getFlagKey() {
      return null;
   }

   public String getPercentageKey() {
      return null;
   }

   public String getRemoteConfigFlag() {
      return null;
   }

   public String remoteConfigKey() {
      return null;
   }

   public String metadataKey() {
      return null;
   }

   /**
    * Accepts 0 <= start <= end <= size. Start is checked first: start -1 gives a "start index"
    * message. For size 5, end 7 gives "end index (7) must not be greater than size (5)", and start
    * 2 with end 1 gives "end index (1) must not be less than start index (2)".
    */
   public static void checkFromToIndex(int start, int end, int size) {
      if (start < 0 || end < start || end > size) {
         String message;
         if (start >= 0 && start <= size) {
            if (end >= 0 && end <= size) {
               message = TextFormat.format("end index (%s) must not be less than start index (%s)", end, start);
            } else {
               message = boundsMessage(end, size, "end index");
            }
         } else {
            message = boundsMessage(start, size, "start index");
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   /**
    * T is inferred as RuntimeException at call sites, so checked exceptions pass through
    * undeclared. Callers write "throw sneakyThrow(x)" so the compiler treats the call as ending
    * the method.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
