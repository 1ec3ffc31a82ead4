/*
 * Gathers standalone helpers used across the app: packing key/value pairs into a Bundle, combining
 * coroutine contexts, reading metadata atoms from a WavChunkBuffer, parsing path-data strings,
 * drawing drawables into pooled bitmaps, and turning loosely typed device-code authorization
 * responses into result objects. The static methods share no mutable state. Each metadata reader
 * consumes a size and a type int before its payload, so it must be called with the buffer
 * positioned at the start of an atom. The map parsers all read fields through getNonBlankString
 * and getInteger. An instance pairs a SideSheetBehavior with an edge value and derives offsets
 * from that behavior's fields.
 */
package app.core;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import com.google.android.material.sidesheet.SheetMetrics;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Log;
import android.util.Size;
import android.util.SizeF;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import core.ImmutableList;

public final class AppHelpers {
   /**
    * Handed to BitmapResource in place of the caller's pool whenever drawableToBitmap did not draw
    * the bitmap itself.
    */
   public static final NoOpBitmapCallback emptyPool = new NoOpBitmapCallback();
   public static final PlayCoreLogger noValue = new PlayCoreLogger(6, "NO_VALUE", false);
   /**
    * Only 0 is special: it selects the first formula in each offset method, and any other value
    * selects the second.
    */
   public final int edge;
   public final SideSheetBehavior behavior;

   public AppHelpers(SideSheetBehavior behavior, int edge) {
      this.edge = edge;
      this.behavior = behavior;
   }

   /**
    * Picks the Bundle setter from the value's runtime type; for example, Pair2("n", 5) reaches
    * putInt. Order matters: Bundle is tested before CharSequence and Parcelable because a Bundle
    * is also Parcelable. A null value is stored through putString, so the key exists with a null
    * value. The first field of each pair is cast to String, so a non-string key throws
    * ClassCastException. Any type that is not handled throws IllegalArgumentException with the key
    * in the message.
    */
   public static final Bundle toBundle(Pair2... pairs) {
      Bundle bundle = new Bundle(pairs.length);

      for(Pair2 pair : pairs) {
         String key = (String)pair.first;
         Object value = pair.second;
         // Every null value takes this branch, whatever type the caller meant, because a null
         // carries no runtime type.
         if (value == null) {
            bundle.putString(key, (String)null);
         } else if (value instanceof Boolean) {
            bundle.putBoolean(key, ((Boolean)value).booleanValue());
         } else if (value instanceof Byte) {
            bundle.putByte(key, ((Number)value).byteValue());
         } else if (value instanceof Character) {
            bundle.putChar(key, ((Character)value).charValue());
         } else if (value instanceof Double) {
            bundle.putDouble(key, ((Number)value).doubleValue());
         } else if (value instanceof Float) {
            bundle.putFloat(key, ((Number)value).floatValue());
         } else if (value instanceof Integer) {
            bundle.putInt(key, ((Number)value).intValue());
         } else if (value instanceof Long) {
            bundle.putLong(key, ((Number)value).longValue());
         } else if (value instanceof Short) {
            bundle.putShort(key, ((Number)value).shortValue());
         } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle)value);
         } else if (value instanceof CharSequence) {
            bundle.putCharSequence(key, (CharSequence)value);
         } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable)value);
         } else if (value instanceof boolean[]) {
            bundle.putBooleanArray(key, (boolean[])value);
         } else if (value instanceof byte[]) {
            bundle.putByteArray(key, (byte[])value);
         } else if (value instanceof char[]) {
            bundle.putCharArray(key, (char[])value);
         } else if (value instanceof double[]) {
            bundle.putDoubleArray(key, (double[])value);
         } else if (value instanceof float[]) {
            bundle.putFloatArray(key, (float[])value);
         } else if (value instanceof int[]) {
            bundle.putIntArray(key, (int[])value);
         } else if (value instanceof long[]) {
            bundle.putLongArray(key, (long[])value);
         } else if (value instanceof short[]) {
            bundle.putShortArray(key, (short[])value);
         } else {
            // Object arrays are routed by their declared component type, not by their elements.
            // String is tested before CharSequence so that a String[] uses putStringArray. Any
            // remaining array whose component type is Serializable is stored as a whole through
            // putSerializable.
            if (value instanceof Object[]) {
               Class componentType = value.getClass().getComponentType();
               AppHelpers2.requireNonNull(componentType);
               if (Parcelable.class.isAssignableFrom(componentType)) {
                  bundle.putParcelableArray(key, (Parcelable[])value);
               } else if (String.class.isAssignableFrom(componentType)) {
                  bundle.putStringArray(key, (String[])value);
               } else if (CharSequence.class.isAssignableFrom(componentType)) {
                  bundle.putCharSequenceArray(key, (CharSequence[])value);
               } else {
                  if (!Serializable.class.isAssignableFrom(componentType)) {
                     String typeName = componentType.getCanonicalName();
                     throw new IllegalArgumentException("Illegal value array type " + typeName + " for key \"" + key + '\"');
                  }

                  bundle.putSerializable(key, (Serializable)value);
               }
            } else if (value instanceof Serializable) {
               bundle.putSerializable(key, (Serializable)value);
            } else if (value instanceof IBinder) {
               bundle.putBinder(key, (IBinder)value);
            } else if (value instanceof Size) {
               bundle.putSize(key, (Size)value);
            } else {
               if (!(value instanceof SizeF)) {
                  String typeName = value.getClass().getCanonicalName();
                  throw new IllegalArgumentException("Illegal value type " + typeName + " for key \"" + key + '\"');
               }

               bundle.putSizeF(key, (SizeF)value);
            }
         }
      }

      return bundle;
   }

   /**
    * Each context is folded with ReduceOp(3) into a boolean. When both are false, the two are
    * joined with plain plus. Otherwise the first is refolded with ReduceOp(4) starting from
    * EmptyCoroutineContext.INSTANCE, and the second is refolded with ReduceOp(5) only if its own check
    * was true; otherwise it is added unchanged.
    */
   public static final CoroutineContext and(CoroutineContext first, CoroutineContext second, boolean flag) {
      boolean firstMatches = (Boolean)first.fold(false, new ReduceOp(3));
      boolean secondMatches = (Boolean)second.fold(false, new ReduceOp(3));
      if (!firstMatches && !secondMatches) {
         return first.plus(second);
      } else {
         CoroutineContext folded = (CoroutineContext)first.fold(EmptyCoroutineContext.INSTANCE, new ReduceOp(4));
         CoroutineContext other = second;
         if (secondMatches) {
            other = (CoroutineContext)second.fold(EmptyCoroutineContext.INSTANCE, new ReduceOp(5));
         }

         return folded.plus(other);
      }
   }

   /**
    * The size read first covers the whole atom. Subtracting 16 removes the 4-byte size, the 4-byte
    * type and the 8 skipped bytes, leaving the string length. For example, a size of 21 yields a
    * 5-character value. Any other type returns null after logging the attribute type.
    */
   public static TextMetadata parseTextAttribute(int type, String id, WavChunkBuffer buffer) {
      int size = buffer.readInt();
      // 1684108385 is the 'data' atom type
      if (buffer.readInt() == 1684108385) {
         buffer.skipBytes(8);
         size -= 16;
         String value = buffer.readString(size);
         return new TextMetadata(id, (String)null, ImmutableList.of(value));
      } else {
         DelayUtil.log("MetadataUtil", "Failed to parse text attribute: " + Animator2.typeName(type));
         return null;
      }
   }

   /**
    * Linear scan that returns the first NamedFrame whose name matches and skips entries of other
    * types; it returns null when nothing matches or the array is empty.
    */
   public static NamedFrame findNamedFrame(FrameSet frameSet, String name) {
      for(int i = 0; i < frameSet.frames.length; ++i) {
         ResponseSource entry = frameSet.frames[i];
         if (entry instanceof NamedFrame) {
            NamedFrame frame = (NamedFrame)entry;
            if (frame.name.equals(name)) {
               return frame;
            }
         }
      }

      return null;
   }

   /**
    * Maps a small set of codes to blend modes: 3 to SRC_OVER, 5 to SRC_IN, 9 to SRC_ATOP, 14 to
    * MULTIPLY, 15 to SCREEN and 16 to ADD. Every other code returns defaultMode unchanged, so
    * callers can pass their own fallback.
    */
   public static PorterDuff.Mode modeFromCode(int code, PorterDuff.Mode defaultMode) {
      if (code != 3) {
         if (code != 5) {
            if (code != 9) {
               switch(code) {
               case 14:
                  return PorterDuff.Mode.MULTIPLY;
               case 15:
                  return PorterDuff.Mode.SCREEN;
               case 16:
                  return PorterDuff.Mode.ADD;
               default:
                  return defaultMode;
               }
            } else {
               return PorterDuff.Mode.SRC_ATOP;
            }
         } else {
            return PorterDuff.Mode.SRC_IN;
         }
      } else {
         return PorterDuff.Mode.SRC_OVER;
      }
   }

   /**
    * parseIntData returns -1 on failure, and clamping with min(1, parsed) keeps that negative, so
    * failures are still caught by the value >= 0 test. With clampToOne, 7 becomes 1 and 0 stays 0.
    * asText chooses TextMetadata; otherwise a CommentMetadata is built with language "und".
    */
   public static Id3Frame parseUint8Attribute(int type, String id, WavChunkBuffer buffer, boolean asText, boolean clampToOne) {
      int parsed = parseIntData(buffer);
      int value = parsed;
      if (clampToOne) {
         value = Math.min(1, parsed);
      }

      if (value >= 0) {
         if (asText) {
            return new TextMetadata(id, (String)null, ImmutableList.of(Integer.toString(value)));
         } else {
            return new CommentMetadata("und", id, Integer.toString(value));
         }
      } else {
         DelayUtil.log("MetadataUtil", "Failed to parse uint8 attribute: " + Animator2.typeName(type));
         return null;
      }
   }

   /**
    * Returns source itself only when mode is 1 and count is 0 or -3. Every other combination wraps
    * it in a DelegatingAsyncTask that carries context, count and mode.
    */
   public static final AsyncTask maybeWrap(ExtendedListener source, CoroutineContext context, int count, int mode) {
      return (AsyncTask)(count != 0 && count != -3 || mode != 1 ? new DelegatingAsyncTask(source, context, count, mode) : source);
   }

   /**
    * Calls callback(element, index, array) for each defined index in iterator order and stores the
    * callback's outcome, not the element, under the original index. Because indices are kept, the
    * result can have gaps. When an outcome equals stopValue, the method returns what it has
    * collected without storing that outcome. A null keepValue keeps every outcome; otherwise only
    * outcomes equal to keepValue are kept.
    */
   public static ArrayValue filterWithCallback(ArrayValue array, Scope scope, ScriptFunction callback, Boolean stopValue, Boolean keepValue) {
      ArrayValue result = new ArrayValue();
      Iterator iterator = array.indexIterator();

      while(iterator.hasNext()) {
         int index = (Integer)iterator.next();
         if (array.isDefined(index)) {
            ObjectValue element = array.get(index);
            ObjectValue outcome = callback.call(scope, Arrays.asList(new ObjectValue[]{element, new NumberValue((double)index), array}));
            if (outcome.toBoolean().equals(stopValue)) {
               return result;
            }

            if (keepValue == null || outcome.toBoolean().equals(keepValue)) {
               result.put(index, outcome);
            }
         }
      }

      return result;
   }

   /**
    * Merges the scope's context with the given one through and(). It then adds the default dispatcher
    * unless the result already is that dispatcher or already holds an element under
    * StudioLayouts.liveRenderer.
    */
   public static final CoroutineContext resolveValue(CoroutineScope scope, CoroutineContext context) {
      CoroutineContext combined = and(scope.getCoroutineContext(), context, true);
      CoroutineContext result;
      if (combined != kotlinx.coroutines.Dispatchers.getDefault() && combined.get(StudioLayouts.liveRenderer) == null) {
         result = combined.plus(kotlinx.coroutines.Dispatchers.getDefault());
      } else {
         result = combined;
      }

      return result;
   }

   /**
    * Wraps the index by masking with length - 1, so the array length must be a power of two for
    * every slot to be reachable. For example, with length 8 an index of 10 stores into slot 2.
    * Only the low 32 bits of the long index are used.
    */
   public static final void storeAt(Object[] array, long index, Object value) {
      array[(int)index & array.length - 1] = value;
   }

   /**
    * Multiplies by a constant, rotates left by 15 bits and multiplies again, so that nearby input
    * hashes spread across the bits. The long arithmetic is truncated back to int.
    */
   public static int mixHash(int hash) {
      return (int)((long)Integer.rotateLeft((int)((long)hash * -862048943L), 15) * 461845907L);
   }

   /**
    * Accepts one or two arguments: the callback and an optional initial value. Forward runs from
    * index 0 to size - 1; backward runs from size - 1 to 0. Without an initial value, the element
    * at the start index seeds the accumulator and the loop begins one step later. For example,
    * forward over size 3 seeds with element 0 and then calls for indices 1 and 2. An empty array
    * with no initial value throws, and so does any ErrorValue returned by the callback.
    */
   public static ObjectValue reduceArray(
      ArrayValue array, Scope scope, ArrayList args, boolean forward
   ) {
      AppUtils.requireMinArgs(1, "reduce", args);
      AppUtils.requireMaxArgs(2, "reduce", args);
      ObjectValue callback = scope.evaluate((ObjectValue)args.get(0));
      if (!(callback instanceof ScriptObject)) {
         throw new IllegalArgumentException("Callback should be a method");
      } else {
         ScriptObject function = (ScriptObject)callback;
         ObjectValue initial = null;
         if (args.size() == 2) {
            ObjectValue resolved = scope.evaluate((ObjectValue)args.get(1));
            if (resolved instanceof ErrorValue) {
               throw new IllegalArgumentException("Failed to parse initial value");
            }

            initial = resolved;
         } else if (array.size() == 0) {
            throw new IllegalStateException("Empty array with no initial value error");
         }

         int size = array.size();
         int index = !forward ? size - 1 : 0;
         int last = forward ? size - 1 : 0;
         byte step;
         if (forward) {
            step = 1;
         } else {
            step = -1;
         }

         ObjectValue accumulator = initial;
         if (initial == null) {
            accumulator = array.get(index);
            index += step;
         }

         // (last - index) * step stays non-negative while index has not passed last in either
         // direction. Backward over size 3 seeded at 2, index 1 gives 1, index 0 gives 0, and
         // index -1 gives -1, which stops the loop.
         for(; (last - index) * step >= 0; index += step) {
            if (array.isDefined(index)) {
               ObjectValue element = array.get(index);
               accumulator = function.call(scope, Arrays.asList(new ObjectValue[]{accumulator, element, new NumberValue((double)index), array}));
               if (accumulator instanceof ErrorValue) {
                  throw new IllegalStateException("Reduce operation failed");
               }
            }
         }

         return accumulator;
      }
   }

   /**
    * Uses 1024-based units and at most two decimals; for example, 1536 gives "1.5 KB" and 1048576
    * gives "1 MB". Values under 1024 are printed exactly, without the formatter. Negative sizes
    * return a marker string instead of throwing.
    */
   public static String formatByteSize(long bytes) {
      if (bytes < 0L) {
         return "Invalid size";
      } else if (bytes == 0L) {
         return "0 B";
      } else {
         NumberFormat format = new DecimalFormat("#.##");
         double size = (double)bytes;
         return size < 1024.0 ? (new StringBuilder(String.valueOf(bytes))).append(" B").toString() : (size < 1048576.0 ? (new StringBuilder(String.valueOf(format.format(size / 1024.0)))).append(" KB").toString() : (size < 1.073741824E9 ? (new StringBuilder(String.valueOf(format.format(size / 1048576.0)))).append(" MB").toString() : (new StringBuilder(String.valueOf(format.format(size / 1.073741824E9)))).append(" GB").toString()));
      }
   }

   /**
    * Returns null unless the body is a map that is not marked ok=false and that holds deviceCode,
    * userCode and a verification URI; a missing "ok" key is accepted. verificationUriComplete
    * stands in for the plain URI when the plain URI is absent, and the plain URI stands in for the
    * complete one in the other direction. expiresIn defaults to 600 and interval defaults to 5
    * before clamping to 30..3600 and 1..60.
    */
   public static DeviceCodeInfo parseDeviceCode(Serializable body) throws IOException {
      Map map;
      if (body instanceof Map) {
         map = (Map)body;
      } else {
         map = null;
      }

      if (map != null && !AppHelpers2.equalsNullSafe(map.get("ok"), Boolean.FALSE)) {
         String deviceCode = getNonBlankString("deviceCode", map);
         if (deviceCode != null) {
            String userCode = getNonBlankString("userCode", map);
            if (userCode != null) {
               String verificationUri = getNonBlankString("verificationUri", map);
               if (verificationUri == null) {
                  verificationUri = getNonBlankString("verificationUriComplete", map);
                  if (verificationUri == null) {
                     return null;
                  }
               }

               String upperCode = userCode.toUpperCase(Locale.ROOT);
               StringBuilder builder = new StringBuilder();
               int length = upperCode.length();

               for(int i = 0; i < length; ++i) {
                  char c = upperCode.charAt(i);
                  // keep only A-Z and 0-9
                  if ('A' <= c && c < '[' || '0' <= c && c < ':') {
                     builder.append(c);
                  }
               }

               // The cleaned code goes through StringUtils.chunk(4, …) and is joined with "-". For
               // example, "abcd efgh" becomes "ABCDEFGH" and then "ABCD-EFGH".
               String formattedCode = ListUtils.join(StringUtils.chunk(4, builder.toString()), "-", null, null, null, 62);
               String completeUri = getNonBlankString("verificationUriComplete", map);
               if (completeUri == null) {
                  completeUri = verificationUri;
               }

               Integer expiresIn = getInteger("expiresIn", map);
               int expires = PlayerUtils.clampInt(expiresIn != null ? expiresIn : 600, 30, 3600);
               Integer interval = getInteger("interval", map);
               return new DeviceCodeInfo(expires, PlayerUtils.clampInt(interval != null ? interval : 5, 1, 60), deviceCode, formattedCode, verificationUri, completeUri);
            }
         }
      }

      return null;
   }

   /**
    * Splits SVG-style path data into one segment per command letter, each with its numeric
    * arguments. For example, "M10-5L3,4z" yields M [10, -5], L [3, 4] and z with no values. A
    * number that cannot be parsed raises a RuntimeException naming the segment.
    */
   public static PathSegment[] parsePathData(String pathData) {
      ArrayList segments = new ArrayList();
      int start = 0;
      int end;

      for(end = 1; end < pathData.length(); ++end) {
         // advance to the next command letter; 'e' and 'E' belong to exponents
         for(; end < pathData.length(); ++end) {
            char c = pathData.charAt(end);
            // The products are not positive only for 'A'..'Z' or 'a'..'z', so the scan stops at
            // the next letter other than an exponent marker.
            if (((c - 90) * (c - 65) <= 0 || (c - 122) * (c - 97) <= 0) && c != 'e' && c != 'E') {
               break;
            }
         }

         String segment = pathData.substring(start, end).trim();
         if (!segment.isEmpty()) {
            float[] values;
            // A close command (z or Z) takes no arguments, so its text is not scanned for numbers.
            if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
               try {
                  // Sized to the segment length because a segment can never hold more numbers than
                  // characters; the result is trimmed to count later.
                  float[] parsed = new float[segment.length()];
                  int length = segment.length();
                  int count = 0;
                  // Starts at 1 to skip the command letter itself.
                  int position = 1;

                  while(position < length) {
                     boolean afterExponent = false;
                     boolean seenDot = false;
                     boolean foundSeparator = false;
                     boolean separatorStartsNext = false;
                     int current;

                     for(current = position; current < segment.length(); ++current) {
                        char c = segment.charAt(current);
                        if (c != ' ') {
                           if (c != 'E' && c != 'e') {
                              switch(c) {
                              case ',':
                                 afterExponent = false;
                                 foundSeparator = true;
                                 break;
                              // A minus that is not first in the token and does not follow an
                              // exponent ends the current number and starts the next one, so
                              // "10-5" splits into 10 and -5 while "1e-5" stays one number.
                              case '-':
                                 if (current != position && !afterExponent) {
                                    afterExponent = false;
                                    foundSeparator = true;
                                    separatorStartsNext = true;
                                    break;
                                 }

                                 afterExponent = false;
                                 break;
                              // A second dot also starts a new number, so "1.5.5" yields 1.5 and
                              // .5.
                              case '.':
                                 if (!seenDot) {
                                    afterExponent = false;
                                    seenDot = true;
                                    break;
                                 }

                                 afterExponent = false;
                                 foundSeparator = true;
                                 separatorStartsNext = true;
                                 break;
                              default:
                                 afterExponent = false;
                                 break;
                              }
                           } else {
                              afterExponent = true;
                           }
                        } else {
                           afterExponent = false;
                           foundSeparator = true;
                        }

                        if (foundSeparator) {
                           break;
                        }
                     }

                     if (position < current) {
                        parsed[count] = Float.parseFloat(segment.substring(position, current));
                        ++count;
                     }

                     // When the separator is part of the next number (a minus or a dot), scanning
                     // resumes on it instead of past it.
                     if (separatorStartsNext) {
                        position = current;
                     } else {
                        position = current + 1;
                     }
                  }

                  if (count < 0) {
                     throw new IllegalArgumentException();
                  }

                  int parsedLength = parsed.length;
                  if (parsedLength < 0) {
                     throw new ArrayIndexOutOfBoundsException();
                  }

                  int copyLength = Math.min(count, parsedLength);
                  values = new float[count];
                  System.arraycopy(parsed, 0, values, 0, copyLength);
               } catch (NumberFormatException e) {
                  throw new RuntimeException(StringFormat.format("error in parsing \"", segment, "\""), e);
               }
            } else {
               values = new float[0];
            }

            segments.add(new PathSegment(segment.charAt(0), values));
         }

         start = end;
      }

      // A single command letter at the very end is never reached by the loop above, because the
      // outer loop stops when end reaches the length; it is added here with no arguments.
      if (end - start == 1 && start < pathData.length()) {
         segments.add(new PathSegment(pathData.charAt(start), new float[0]));
      }

      return (PathSegment[])segments.toArray(new PathSegment[0]);
   }

   /**
    * A layout direction of 1 is View.LAYOUT_DIRECTION_RTL.
    */
   public static boolean isRtl(View view) {
      Field field = FieldHolder.field;
      return view.getLayoutDirection() == 1;
   }

   /**
    * A BitmapDrawable's own bitmap is returned as is and paired with emptyPool, since this method
    * did not take it from pool. Animatable drawables yield a null bitmap. Any other drawable is
    * drawn into a pooled ARGB_8888 bitmap. Integer.MIN_VALUE as the width or height asks for the
    * original size, which fails with a warning when the drawable has no intrinsic size.
    */
   public static BitmapResource drawableToBitmap(BitmapPool pool, Drawable drawable, int width, int height) {
      Drawable current = drawable.getCurrent();
      boolean drawn = false;
      Bitmap bitmap;
      if (current instanceof BitmapDrawable) {
         bitmap = ((BitmapDrawable)current).getBitmap();
      } else if (!(current instanceof Animatable)) {
         if (width == Integer.MIN_VALUE && current.getIntrinsicWidth() <= 0) {
            if (Log.isLoggable("DrawableToBitmap", 5)) {
               Log.w("DrawableToBitmap", (new StringBuilder("Unable to draw ")).append(current).append(" to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic width").toString());
            }

            bitmap = null;
         } else if (height == Integer.MIN_VALUE && current.getIntrinsicHeight() <= 0) {
            if (Log.isLoggable("DrawableToBitmap", 5)) {
               Log.w("DrawableToBitmap", (new StringBuilder("Unable to draw ")).append(current).append(" to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic height").toString());
            }

            bitmap = null;
         } else {
            // A positive intrinsic size overrides the requested size, so the bitmap always matches
            // the drawable's own dimensions when it has them.
            if (current.getIntrinsicWidth() > 0) {
               width = current.getIntrinsicWidth();
            }

            if (current.getIntrinsicHeight() > 0) {
               height = current.getIntrinsicHeight();
            }

            // Taking the bitmap from the pool and drawing into it both happen under Glide's shared
            // bitmap drawing lock. The finally block releases the lock even if drawing throws.
            Lock lock = TransformationUtils.getBitmapDrawableLock();
            lock.lock();
            bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);

            try {
               Canvas canvas = new Canvas(bitmap);
               current.setBounds(0, 0, width, height);
               current.draw(canvas);
               // Detaches the canvas from the bitmap before the bitmap is handed out.
               canvas.setBitmap(null);
            } finally {
               lock.unlock();
            }
         }

         drawn = true;
      } else {
         bitmap = null;
      }

      return BitmapResource.of(bitmap, drawn ? pool : emptyPool);
   }

   /**
    * Needs a map with a non-blank email; anything else returns null. uid falls back to an empty
    * string and plan falls back to "free", and plan is lowercased with Locale.ROOT. Non-string
    * entries in entitlements are dropped, and a missing or non-list entitlements value gives an
    * empty list.
    */
   public static AccountProfile2 parseUser(Object value) {
      Map map;
      if (value instanceof Map) {
         map = (Map)value;
      } else {
         map = null;
      }

      if (map != null) {
         String email = getNonBlankString("email", map);
         if (email != null) {
            String rawUid = getNonBlankString("uid", map);
            String uid;
            if (rawUid == null) {
               uid = "";
            } else {
               uid = rawUid;
            }

            String name = getNonBlankString("name", map);
            String photoUrl = getNonBlankString("photoUrl", map);
            String rawPlan = getNonBlankString("plan", map);
            String plan;
            if (rawPlan != null) {
               plan = rawPlan.toLowerCase(Locale.ROOT);
            } else {
               plan = "free";
            }

            Object rawEntitlements = map.get("entitlements");
            List entitlementList;
            if (rawEntitlements instanceof List) {
               entitlementList = (List)rawEntitlements;
            } else {
               entitlementList = null;
            }

            Iterable entitlementSource;
            if (entitlementList == null) {
               entitlementSource = EmptyListHolder.INSTANCE;
            } else {
               entitlementSource = entitlementList;
            }

            ArrayList entitlements = new ArrayList();
            Iterator iterator = entitlementSource.iterator();

            while(iterator.hasNext()) {
               Object entry = iterator.next();
               if (entry instanceof String) {
                  entitlements.add(entry);
               }
            }

            String expiresAt = getNonBlankString("expiresAt", map);
            Integer devicesMax = getInteger("devicesMax", map);
            return new AccountProfile2(uid, email, name, photoUrl, plan, entitlements, expiresAt, devicesMax);
         }
      }

      return null;
   }

   /**
    * Requires a data atom of at least 22 bytes. It skips 10 bytes and then reads a 16-bit index
    * and a 16-bit total. An index of 3 with a total of 12 gives "3/12"; a total of 0 gives just
    * "3". An index of 0 is treated as a failure and logged.
    */
   public static TextMetadata parseIndexCount(int type, String id, WavChunkBuffer buffer) {
      int size = buffer.readInt();
      if (buffer.readInt() == 1684108385 && size >= 22) {
         buffer.skipBytes(10);
         int index = buffer.readUnsignedShort();
         if (index > 0) {
            String text = StringFormatter.formatNumber(index, "");
            int count = buffer.readUnsignedShort();
            if (count > 0) {
               StringBuilder builder = new StringBuilder();
               text = builder.append(text).append('/').append(count).toString();
            }

            return new TextMetadata(id, (String)null, ImmutableList.of(text));
         }
      }

      DelayUtil.log("MetadataUtil", "Failed to parse index/count attribute: " + Animator2.typeName(type));
      return null;
   }

   /**
    * The payload length (size minus 16) selects a reader for 1 to 4 unsigned bytes. Four-byte
    * values are read only when the top bit of the first byte is clear, so every result is
    * non-negative and -1 stays an unambiguous failure signal for callers such as
    * parseUint8Attribute.
    */
   public static int parseIntData(WavChunkBuffer buffer) {
      int size = buffer.readInt();
      if (buffer.readInt() == 1684108385) {
         buffer.skipBytes(8);
         size -= 16;
         if (size == 1) {
            return buffer.readUnsignedByte();
         } else if (size == 2) {
            return buffer.readUnsignedShort();
         } else if (size == 3) {
            return buffer.readUnsignedInt24();
         } else if (size == 4 && (buffer.data[buffer.position] & 128) == 0) {
            return buffer.readInt();
         }
      }

      DelayUtil.log("MetadataUtil", "Failed to parse data atom to int");
      return -1;
   }

   /**
    * The name is set before start, so the thread runs under that name from its first instruction.
    */
   public static void startNamedThread(String name, Task3 task) {
      Thread thread = new TaskThread(1, task);
      thread.setName(name);
      thread.start();
   }

   /**
    * The same string is used for both the description and the text of the comment; the language is
    * "und".
    */
   public static CommentMetadata parseCommentAttribute(int type, WavChunkBuffer buffer) {
      int size = buffer.readInt();
      if (buffer.readInt() == 1684108385) {
         buffer.skipBytes(8);
         size -= 16;
         String text = buffer.readString(size);
         return new CommentMetadata("und", text, text);
      } else {
         DelayUtil.log("MetadataUtil", "Failed to parse comment attribute: " + Animator2.typeName(type));
         return null;
      }
   }

   /**
    * Always returns the same text, with every field set to Unspecified.
    */
   public static String describeLineBreak() {
      return new StringBuilder("LineBreak(strategy=").append("Strategy.Unspecified").append(", strictness=")
            .append("Strictness.Unspecified").append(", wordBreak=")
            .append("WordBreak.Unspecified").append(')').toString();
   }

   /**
    * Read through reflection so the class can be absent at run time. Any failure, a null result,
    * or an element that is not an int[] returns the empty set instead of a partly valid one.
    */
   public static Set getEmojiConsistencySet() {
      try {
         Object result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet").invoke((Object)null);
         if (result == null) {
            return Collections.EMPTY_SET;
         }

         Set set = (Set)result;
         Iterator iterator = set.iterator();

         // every entry must be an int[] codepoint sequence
         while(iterator.hasNext()) {
            if (!(iterator.next() instanceof int[])) {
               return Collections.EMPTY_SET;
            }
         }

         return set;
      } catch (Throwable e) {
         return Collections.EMPTY_SET;
      }
   }

   /**
    * Number values are truncated by intValue, so 3.9 becomes 3. Strings go through
    * StringUtil.parseInt. Every other type, and a missing key, gives null.
    */
   public static Integer getInteger(String key, Map map) {
      Object value = map.get(key);
      if (value instanceof Number) {
         return ((Number)value).intValue();
      }

      if (value instanceof String) {
         return StringUtil.parseInt((String)value);
      }

      return null;
   }

   /**
    * Acts only when the continuation is a Step and the context holds SelfKeyedElement.INSTANCE. It
    * then follows next() until it reaches a RootStep, a null, or the first UndispatchedCoroutine,
    * binds that coroutine to context and value, and returns it. In every other case it returns null.
    */
   public static final UndispatchedCoroutine bindNearestHandler(Continuation continuation, CoroutineContext context, Object value) {
      UndispatchedCoroutine handler = null;
      if (continuation instanceof Step && context.get(SelfKeyedElement.INSTANCE) != null) {
         Step step = (Step)continuation;

         while(!(step instanceof RootStep)) {
            step = step.next();
            if (step == null) {
               break;
            }

            if (step instanceof UndispatchedCoroutine) {
               handler = (UndispatchedCoroutine)step;
               break;
            }
         }

         if (handler != null) {
            handler.bind(context, value);
         }
      }

      return handler;
   }

   /**
    * Null hashes to 0 before mixing, so null keys are allowed.
    */
   public static int hashOf(Object value) {
      int hash;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      return mixHash(hash);
   }

   /**
    * Reads one more int after the type and keeps its low 24 bits as flags: 13 means JPEG and 14
    * means PNG, and any other value is logged and rejected. Subtracting 16 removes the size, type,
    * flags and 4 skipped bytes. The remaining length is checked against the bytes left in the
    * buffer before allocating, so a corrupt size cannot read past the end.
    */
   public static ApicFrame parseCoverArt(WavChunkBuffer buffer) {
      int size = buffer.readInt();
      if (buffer.readInt() == 1684108385) {
         int fullAtom = buffer.readInt();
         byte[] bytes = androidx.media3.common.util.Util.EMPTY_BYTE_ARRAY;
         int flags = fullAtom & 16777215;
         String mimeType;
         if (flags == 13) {
            mimeType = "image/jpeg";
         } else if (flags == 14) {
            mimeType = "image/png";
         } else {
            mimeType = null;
         }

         if (mimeType == null) {
            LauncherUtils3.logMessage(flags, "Unrecognized cover art flags: ", "MetadataUtil");
            return null;
         } else {
            buffer.skipBytes(4);
            size -= 16;
            if (size < 0 || size > buffer.data.length - buffer.position) {
               DelayUtil.log("MetadataUtil", "Failed to parse cover art attribute");
               return null;
            }

            byte[] pictureData = new byte[size];
            buffer.readBytes(pictureData, 0, size);
            return new ApicFrame(mimeType, (String)null, 3, pictureData);
         }
      } else {
         DelayUtil.log("MetadataUtil", "Failed to parse cover art attribute");
         return null;
      }
   }

   /**
    * Returns the trimmed string, or null for a missing key, a non-string value, an empty or
    * whitespace-only string, or the literal text "null".
    */
   public static String getNonBlankString(String key, Map map) {
      Object value = map.get(key);
      String text;
      if (value instanceof String) {
         text = (String)value;
      } else {
         text = null;
      }

      if (text != null) {
         String trimmed = StringUtils.trim(text).toString();
         if (trimmed != null && trimmed.length() > 0 && !trimmed.equals("null")) {
            return trimmed;
         }
      }

      return null;
   }

   /**
    * A 2xx status with a non-blank accessToken gives an AccountInfo, with the user parsed from
    * "account". Otherwise the error code is read from "error" as a string, or from error.code when
    * "error" is a map. Known codes map to the pending, denied, slow-down and expired states. For
    * example, 400 with {"error":"slow_down"} returns SlowDownState.
    */
   public static MarkerInterface3 parseTokenResponse(int statusCode, Serializable body) {
      Map map;
      if (body instanceof Map) {
         map = (Map)body;
      } else {
         map = null;
      }

      if (200 <= statusCode && statusCode < 300 && map != null) {
         String accessToken = getNonBlankString("accessToken", map);
         if (accessToken != null) {
            return new AccountInfo(accessToken, parseUser(map.get("account")));
         }
      }

      Object error;
      if (map != null) {
         error = map.get("error");
      } else {
         error = null;
      }

      String errorCode;
      if (error instanceof String) {
         errorCode = (String)error;
      } else {
         errorCode = null;
      }

      if (errorCode == null) {
         Object nestedError;
         if (map != null) {
            nestedError = map.get("error");
         } else {
            nestedError = null;
         }

         Map errorMap;
         if (nestedError instanceof Map) {
            errorMap = (Map)nestedError;
         } else {
            errorMap = null;
         }

         if (errorMap != null) {
            errorCode = getNonBlankString("code", errorMap);
         } else {
            errorCode = null;
         }
      }

      if (errorCode != null) {
         switch(errorCode) {
         case "authorization_pending":
            return PendingState.INSTANCE;
         case "access_denied":
            return DeniedState.INSTANCE;
         case "slow_down":
            return SlowDownState.INSTANCE;
         case "expired_token":
            return ExpiredState.INSTANCE;
         default:
            break;
         }
      }

      Object errorObject;
      if (map != null) {
         errorObject = map.get("error");
      } else {
         errorObject = null;
      }

      Map errorDetails;
      if (errorObject instanceof Map) {
         errorDetails = (Map)errorObject;
      } else {
         errorDetails = null;
      }

      // The failure message comes from the first available of: error.message, the error code, or
      // the status number prefixed with "HTTP ". A status of 0 with no error details leaves the
      // message null.
      String message;
      String detailMessage;
      if (errorDetails != null && (detailMessage = getNonBlankString("message", errorDetails)) != null) {
         message = detailMessage;
      } else if (errorCode == null) {
         if (statusCode != 0) {
            message = StringFormatter.formatNumber(statusCode, "HTTP ");
         } else {
            message = null;
         }
      } else {
         message = errorCode;
      }

      return new FailedResult(message);
   }

   /**
    * Both branches are clamped at 0, so a negative sum or difference gives 0. Edge 0 adds the
    * parent's inner edge and the inner margin; other edges subtract the sheet's width and the
    * inner margin from the parent's width.
    */
   public final int computeMaxOffset() {
      switch (this.edge) {
         case 0:
            SideSheetBehavior sheetBehavior = this.behavior;
            return Math.max(0, SheetMetrics.parentInnerEdge(sheetBehavior) + SheetMetrics.innerMargin(sheetBehavior));
         default:
            return Math.max(0, SheetMetrics.parentWidth(this.behavior) - SheetMetrics.childWidth(this.behavior) - SheetMetrics.innerMargin(this.behavior));
      }
   }

   /**
    * Unlike computeMaxOffset, neither result is clamped; edge 0 gives the negative of the sheet's
    * width plus the inner margin.
    */
   public final int computeMinOffset() {
      switch (this.edge) {
         case 0:
            SideSheetBehavior sheetBehavior = this.behavior;
            return -SheetMetrics.childWidth(sheetBehavior) - SheetMetrics.innerMargin(sheetBehavior);
         default:
            return SheetMetrics.parentWidth(this.behavior);
      }
   }

   /**
    * Edge 0 measures from the view's right side and adds the inner margin; other edges measure
    * from its left side and subtract it.
    */
   public final int computeEdgeOffset(View view) {
      switch (this.edge) {
         case 0:
            return view.getRight() + SheetMetrics.innerMargin(this.behavior);
         default:
            return view.getLeft() - SheetMetrics.innerMargin(this.behavior);
      }
   }
}
