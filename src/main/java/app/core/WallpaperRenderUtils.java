/*
 * Gathers static helpers: procedural wallpaper drawing with a JPEG disk cache, theme colour and
 * motion-easing resolution, cursor column lookup, span replacement, cascading work cancellation
 * and construction of an image-loading registry for Glide. For wallpapers, loadOrRenderWallpaper
 * checks the cache and otherwise calls drawBackground. drawBackground picks a style branch built
 * from drawGradientRect, drawGlowOval, blendChannel and withAlpha, then always lays a dark
 * gradient over the lower part. resolveMotionEasing relies on isFunctionCall and
 * parseControlPoint, and getColumnIndexOrThrow relies on findColumnIndex. The helpers keep nothing
 * between calls apart from three static instances created at class load.
 */
package app.core;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.DataUrlLoader;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.sqlite.db.SupportSQLiteStatement;
import android.animation.TimeInterpolator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpecDao;

import com.bumptech.glide.GlideContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.collections.CollectionsKt;

/**
 * Holds only static members; nothing here reads or writes instance state.
 */
public abstract class WallpaperRenderUtils {
   /**
    * Created once at class load and handed to every BlurHolder that createTransition builds, so
    * all of them share this one instance.
    */
   public static final AccountManager2 passthroughFactory = new AccountManager2(1);
   /**
    * Built once with the same code 6 and false flag, differing only in label.
    */
   public static final PlayCoreLogger stateNone = new PlayCoreLogger(6, "NONE", false);
   public static final PlayCoreLogger statePending = new PlayCoreLogger(6, "PENDING", false);

   /**
    * Cancels the named work and, transitively, everything that depends on it, then notifies
    * listeners. The name doubles as the first work id in the queue. Each id is cancelled in its
    * own transaction, so an exception part-way leaves the ids already handled cancelled. After the
    * database walk the name is recorded in the registry, its entry is dispatched with 1, and every
    * sink receives the name.
    */
   public static final void cancelWorkByName(String name, Step2 workManager) {
      WorkDatabase database = workManager.database;
      WorkSpecDao workSpecDao = database.workSpecDao();
      androidx.work.impl.model.DependencyDao dependencyDao = database.dependencyDao();
      // Breadth-first queue of work ids seeded with the given name; dependents are added without
      // checking for repeats, so an id reached through two dependency paths is visited twice.
      ArrayList queue = CollectionsKt.arrayListOf(new String[]{name});

      // Walk the work and every work depending on it
      while (!queue.isEmpty()) {
         String id = (String) CollectionUtils.popFirst(queue);
         WorkInfo.State state = workSpecDao.getState(id);
         // Work already SUCCEEDED or FAILED is left untouched, but its dependents are still queued
         // below, so the walk continues through finished work.
         if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
            // The DAO's update runs in its own transaction, so an exception part-way leaves the
            // ids already handled cancelled.
            workSpecDao.setCancelledState(id);
         }

         // Dependents are queued whether or not this id was cancelled, so the whole downstream
         // graph is visited.
         queue.addAll(dependencyDao.getDependentWorkIds(id));
      }

      ListenerRegistry registry = workManager.registry;
      ResourceEntry entry;
      // pendingNames and the lookup change together under registry.lock, while dispatch and sink
      // logging run after the lock is released.
      synchronized (registry.lock) {
         Logger4.getInstance();
         registry.pendingNames.add(name);
         entry = registry.lookup(name);
      }

      ListenerRegistry.dispatch(entry, 1);
      for (MessageSink sink : (List<MessageSink>) workManager.sinks) {
         sink.log(name);
      }
   }

   /**
    * Returns a new Calendar for the locale at the same instant, or at the current time when
    * calendar is null. Only the millisecond instant is copied; the copy takes its time zone from
    * getInstance rather than from the source calendar.
    */
   public static Calendar copyCalendar(Calendar calendar, Locale locale) {
      if (calendar == null) {
         return Calendar.getInstance(locale);
      }
      long timeInMillis = calendar.getTimeInMillis();
      Calendar copy = Calendar.getInstance(locale);
      copy.setTimeInMillis(timeInMillis);
      return copy;
   }

   /**
    * Maps a zero-based ordinal to the value one above it among 1, 2 and 3: ordinal 0 gives 1 and
    * ordinal 2 gives 3. Any ordinal outside 0..2, such as 5 or -1, falls through to the default 1.
    */
   public static int findMatchingValue(int ordinal) {
      int[] values = new int[]{1, 2, 3};

      for (int index = 0; index < 3; ++index) {
         int value = values[index];
         int valueOrdinal = value - 1;
         if (value == 0) {
            throw null;
         }

         if (valueOrdinal == ordinal) {
            return value;
         }
      }

      return 1;
   }

   /**
    * Unwraps nested GeneratedComponentManager instances recursively until it reaches a Disposable, which is
    * cast to type; type.cast throws ClassCastException when it does not match. Anything that is
    * neither type ends with IllegalStateException naming its class, and a null holder fails on
    * getClass with NullPointerException.
    */
   public static Object castComponent(Object holder, Class type) {
      if (holder instanceof Disposable) {
         return type.cast(holder);
      }
      if (!(holder instanceof GeneratedComponentManager)) {
         throw new IllegalStateException("Given component holder " + String.valueOf(holder.getClass())
                 + " does not implement " + String.valueOf(Disposable.class) + " or " + String.valueOf(GeneratedComponentManager.class));
      }
      return castComponent(((GeneratedComponentManager) holder).generatedComponent(), type);
   }

   /**
    * Replaces the alpha of color and keeps its RGB channels. alpha goes through clampFloat with
    * bounds 0 and 1, and its product with 255 is truncated, so 0.35 gives 89 and 0.5 gives 127.
    */
   public static int withAlpha(int color, float alpha) {
      return Color.argb((int) (PlayerUtils.clampFloat(alpha, 0.0F, 1.0F) * 255), Color.red(color), Color.green(color), Color.blue(color));
   }

   /**
    * Resolves a column through findColumnIndex. When that gives a negative index, it throws
    * IllegalArgumentException listing the cursor's column names separated by ", ".
    */
   public static final int getColumnIndexOrThrow(android.database.Cursor cursor, String name) {
      int index = findColumnIndex(cursor, name);
      if (index >= 0) {
         return index;
      }
      String columns = "unknown";
      // Listing the columns is best effort: if reading or formatting the names throws, the message
      // keeps "unknown" and the IllegalArgumentException below is still the one raised.
      try {
         String[] columnNames = cursor.getColumnNames();
         StringBuilder builder = new StringBuilder();
         builder.append((CharSequence) "");
         int count = 0;
         for (String columnName : columnNames) {
            // count is incremented before the test, so the separator goes before every name except
            // the first.
            if (++count > 1) {
               builder.append((CharSequence) ", ");
            }
            builder.append((CharSequence) columnName);
         }
         builder.append((CharSequence) "");
         columns = builder.toString();
      } catch (Exception e) {
         // keep the "unknown" placeholder
      }
      throw new IllegalArgumentException(Bits.concatStrings("column '", name, "' does not exist. Available columns: ", columns));
   }

   /**
    * Returns the object held by HomeFragment.CHANNEL_ORDER_CACHE cast to Handler; a value of
    * another type there fails here with ClassCastException.
    */
   public static Handler getMainHandler() {
      return (Handler) HomeFragment.CHANNEL_ORDER_CACHE.get();
   }

   /**
    * True when value is function followed by parentheses around the rest, as "path(M0,0 L1,1)" is
    * for "path". Only the two ends are checked: the inner text is not validated, and "path()" also
    * matches.
    */
   public static boolean isFunctionCall(String value, String function) {
      return value.startsWith(function + "(") && value.endsWith(")");
   }

   /**
    * Returns defaultInterpolator when the theme lacks the attribute. A cubic-bezier(...) or
    * path(...) string becomes a PathInterpolator, and any other string is loaded as the
    * interpolator resource the attribute refers to.
    */
   public static TimeInterpolator resolveMotionEasing(Context context, int attribute, TimeInterpolator defaultInterpolator) {
      TypedValue typedValue = new TypedValue();
      if (!context.getTheme().resolveAttribute(attribute, typedValue, true)) {
         return defaultInterpolator;
      }
      // Any resolved type other than 3 is rejected before the text is inspected, as the message
      // explains.
      if (typedValue.type != 3) {
         throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
      }
      String easing = String.valueOf(typedValue.string);
      if (!isFunctionCall(easing, "cubic-bezier") && !isFunctionCall(easing, "path")) {
         // A string in neither function form is taken as a reference to an interpolator resource
         // and loaded by the resolved resourceId.
         return AnimationUtils.loadInterpolator(context, typedValue.resourceId);
      }
      if (isFunctionCall(easing, "cubic-bezier")) {
         // 13 is the length of "cubic-bezier(", so only the text inside the parentheses remains.
         // For "cubic-bezier(0.2, 0, 0, 1)" this is "0.2, 0, 0, 1", which splits into four parts;
         // parseFloat accepts the spaces around each.
         String[] points = easing.substring(13, easing.length() - 1).split(",");
         if (points.length != 4) {
            throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + points.length);
         }
         // These are the two inner control points; PathInterpolator keeps the curve's ends fixed
         // at (0,0) and (1,1).
         float x1 = parseControlPoint(points, 0);
         float y1 = parseControlPoint(points, 1);
         float x2 = parseControlPoint(points, 2);
         float y2 = parseControlPoint(points, 3);
         return new PathInterpolator(x1, y1, x2, y2);
      }
      if (!isFunctionCall(easing, "path")) {
         throw new IllegalArgumentException("Invalid motion easing type: " + easing);
      }
      // 5 is the length of "path(", leaving only the path data; an error while building the Path
      // is rethrown with that data in its message.
      String pathData = easing.substring(5, easing.length() - 1);
      Path path = new Path();
      PathSegment[] segments = AppHelpers.parsePathData(pathData);

      try {
         PathSegment.appendTo(segments, path);
      } catch (RuntimeException e) {
         throw new RuntimeException("Error in parsing " + pathData, e);
      }

      return new PathInterpolator(path);
   }

   /**
    * Sets span over start..end with flag 33. It first removes spans of the same class with exactly
    * the same bounds and flag, so repeated calls replace rather than stack. Same-class spans with
    * other bounds or flags are kept.
    */
   public static void setExclusiveSpan(SpannableStringBuilder builder, Object span, int start, int end) {
      Object[] spans = builder.getSpans(start, end, span.getClass());
      int count = spans.length;

      for (int index = 0; index < count; ++index) {
         Object existing = spans[index];
         if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end && builder.getSpanFlags(existing) == 33) {
            builder.removeSpan(existing);
         }
      }

      builder.setSpan(span, start, end, 33);
   }

   /**
    * Tries the plain name, then the name wrapped in backticks, so a column reported in quoted form
    * is still found; returns -1 when neither exists.
    */
   public static final int findColumnIndex(android.database.Cursor cursor, String name) {
      int index = cursor.getColumnIndex(name);
      if (index >= 0) {
         return index;
      } else {
         index = cursor.getColumnIndex("`" + name + "`");
         return index >= 0 ? index : -1;
      }
   }

   /**
    * A colour theme's background, as the theme previews and the home screen paint it: its four
    * colours in the default linear style (seed 1, angle 135, intensity 0.7).
    */
   public static void drawBackground(Canvas canvas, TsTheme theme, float width, float height) {
      drawBackground(canvas, new ImageSource("linear", 1, new int[]{theme.backgroundStart, theme.backgroundEnd, theme.surface, theme.accent}, 135, 0.7F), width, height);
   }

   /**
    * Paints the width by height area from source; the style string picks a branch, and an
    * unmatched style falls to a four-colour linear gradient. Several branches read colors[3], so
    * colors needs at least four entries, and a null style throws from the switch. The lower 45% is
    * always shaded afterwards.
    */
   public static void drawBackground(Canvas canvas, ImageSource source, float width, float height) {
      int angle = source.angle;
      float opacity = source.opacity;
      int seed = source.seed;
      // A fresh Logger4 serves as the random source for this call, with logLevel set to the seed
      // before the first nextRandom; each branch draws from it in a fixed order.
      Logger4 random = new Logger4();
      random.logLevel = seed;
      int[] colors = source.colors;
      Paint paint = new Paint(1);
      String style = source.style;
      switch (style) {
         case "stripes": {
            canvas.drawColor(colors[0]);
            float stripeWidth = Bits.lerpScale((float) random.nextRandom(), 0.06F, 0.04F, width);
            paint.setShader(null);
            paint.setColor(withAlpha(colors[1], opacity * 0.5F));
            canvas.save();
            float half = 2;
            // Drawing happens in a frame centred on the canvas and turned by angle, so the stripes
            // rotate about the centre.
            canvas.translate(width / half, height / half);
            canvas.rotate(angle);
            // Half the diagonal plus one stripe reaches every corner at any angle. For 1080 by
            // 1920 the half-diagonal is about 1101.5; with a 50-pixel stripe, extent is 1151.5 and
            // stripeCount is ceil(23.03) = 24.
            float extent = (float) Math.hypot(width, height) / half + stripeWidth;
            int stripeCount = (int) (float) Math.ceil(extent / stripeWidth);
            int stripe = -stripeCount;
            // Covers -stripeCount through stripeCount inclusive; the break comes after drawing, so
            // the last index is still drawn.
            if (stripe <= stripeCount) {
               while (true) {
                  // floorMod(-3, 2) is 1 where -3 % 2 would be -1, so odd stripes alternate
                  // correctly on the negative side too; even stripes show the base colour.
                  if (Math.floorMod(stripe, 2) == 1) {
                     canvas.drawRect(stripe * stripeWidth, -extent, (stripe + 1) * stripeWidth, extent, paint);
                  }
                  if (stripe == stripeCount) {
                     break;
                  }
                  stripe++;
               }
            }
            canvas.restore();
            break;
         }
         case "aurora":
            canvas.drawColor(colors[0]);
            for (int index = 0; index < 4; index++) {
               // Four glow ovals cycle through colors 1, 2, 3, 1 via index % 3 + 1. The x centre
               // is a random fraction of width; the other position and radii come from lerpScale
               // draws.
               drawGlowOval(canvas, width * (float) random.nextRandom(), Bits.lerpScale((float) random.nextRandom(), 0.5F, 0.1F, height),
                       Bits.lerpScale((float) random.nextRandom(), 0.4F, 0.35F, width), Bits.lerpScale((float) random.nextRandom(), 0.18F, 0.12F, height),
                       colors[index % 3 + 1], opacity * 0.55F);
            }
            break;
         case "radial": {
            float centerX = Bits.lerpScale((float) random.nextRandom(), 0.4F, 0.3F, width);
            float centerY = Bits.lerpScale((float) random.nextRandom(), 0.4F, 0.3F, height);
            float radius = Math.max(width, height) * 1.2F;
            // Colours run from colors[1] at the centre through colors[0] halfway to colors[3] at
            // 1.2 times the longer side; CLAMP holds colors[3] beyond that radius.
            int[] gradientColors = new int[]{colors[1], colors[0], colors[3]};
            float[] positions = new float[]{0.0F, 0.5F, 1.0F};
            Shader.TileMode mode = Shader.TileMode.CLAMP;
            paint.setShader(new RadialGradient(centerX, centerY, radius, gradientColors, positions, mode));
            canvas.drawRect(0.0F, 0.0F, width, height, paint);
            break;
         }
         case "triangles": {
            // A 12 by 7 grid. position = (column + row) / 19 moves the colour diagonally from
            // colors[0] toward colors[1], but it peaks at 17/19 ≈ 0.89 in the bottom-right cell,
            // so colors[1] is only approached, apart from jitter.
            float cellWidth = width / 12;
            float cellHeight = height / 7;
            Path path = new Path();
            paint.setShader(null);
            for (int row = 0; row < 7; row++) {
               for (int column = 0; column < 12; column++) {
                  double position = (double) (column + row) / 19;
                  float left = column * cellWidth;
                  float top = row * cellHeight;
                  for (int half = 0; half < 2; half++) {
                     int startColor = colors[0];
                     int endColor = colors[1];
                     // Each triangle gets its own jitter in -0.06..0.06 for draws in 0..1, so the
                     // two halves of a cell differ slightly. With a channel going 0 to 255,
                     // position 0.5 and jitter 0.03, blendChannel gives 135.
                     double jitter = 0.12 * (random.nextRandom() - 0.5);
                     paint.setColor(Color.rgb(blendChannel(position, jitter, Color.red(startColor), Color.red(endColor)),
                             blendChannel(position, jitter, Color.green(startColor), Color.green(endColor)),
                             blendChannel(position, jitter, Color.blue(startColor), Color.blue(endColor))));
                     // One Path is reset and reused for every triangle rather than allocated per
                     // cell.
                     path.reset();
                     // Half 0 is the upper-right triangle and half 1 the lower-left, splitting the
                     // cell along its top-left to bottom-right diagonal.
                     if (half == 0) {
                        path.moveTo(left, top);
                        float right = left + cellWidth;
                        path.lineTo(right, top);
                        path.lineTo(right, top + cellHeight);
                     } else {
                        path.moveTo(left, top);
                        float bottom = top + cellHeight;
                        path.lineTo(left + cellWidth, bottom);
                        path.lineTo(left, bottom);
                     }
                     path.close();
                     canvas.drawPath(path, paint);
                  }
               }
            }
            break;
         }
         case "dots": {
            drawGradientRect(0.0F, height, width, colors[0], colors[1], canvas);
            // Spacing is 3% of width, and dots start half a spacing in from the top-left. For
            // width 1080 this gives spacing 32.4, a first centre at 16.2 and radius 4.86. Rows use
            // the same spacing, so their number depends on height.
            float spacing = width * 0.03F;
            paint.setShader(null);
            paint.setColor(withAlpha(colors[3], 0.12F));
            float y;
            float start = y = spacing / 2;
            for (; y < height; y += spacing) {
               for (float x = start; x < width; x += spacing) {
                  canvas.drawCircle(x, y, spacing * 0.15F, paint);
               }
            }
            break;
         }
         case "blobs":
            canvas.drawColor(colors[0]);
            for (int index = 0; index < 6; index++) {
               // Six round glows (radiusX equals radiusY) at random positions, with colours
               // cycling 1, 2, 3, 1, 2, 3.
               float centerX = width * (float) random.nextRandom();
               float centerY = height * (float) random.nextRandom();
               float radius = Bits.lerpScale((float) random.nextRandom(), 0.35F, 0.25F, width);
               drawGlowOval(canvas, centerX, centerY, radius, radius, colors[index % 3 + 1], opacity * 0.5F);
            }
            break;
         case "bokeh": {
            drawGradientRect(0.0F, height, width, colors[0], colors[1], canvas);
            paint.setShader(null);
            for (int index = 0; index < 40; index++) {
               float centerX = (float) random.nextRandom() * width;
               float centerY = (float) random.nextRandom() * height;
               float radius = Bits.lerpScale((float) random.nextRandom(), 0.05F, 0.01F, width);
               // Each of the 40 circles picks colors[2] or colors[3] on a coin flip; for draws in
               // 0..1 its alpha lies between 0.08 and 0.30.
               paint.setColor(withAlpha(random.nextRandom() < 0.5 ? colors[2] : colors[3], (float) random.nextRandom() * 0.22F + 0.08F));
               canvas.drawCircle(centerX, centerY, radius, paint);
            }
            break;
         }
         case "waves": {
            drawGradientRect(0.0F, height, width, colors[0], colors[1], canvas);
            Path path = new Path();
            // Four translucent bands are drawn over one another in colors[2] and colors[3]
            // alternately, each a sine curve with random baseline, amplitude, wavelength and
            // phase.
            for (int index = 0; index < 4; index++) {
               float baseline = Bits.lerpScale((float) random.nextRandom(), 0.35F, 0.55F, height);
               float amplitude = Bits.lerpScale((float) random.nextRandom(), 0.05F, 0.03F, height);
               // (draw + 0.5) times width, so a draw in 0..1 gives a wavelength between half a
               // width and one and a half widths.
               float wavelength = ((float) random.nextRandom() + 0.5F) * width;
               float phase = (float) (random.nextRandom() * 6.283185307179586);
               float alpha = (float) random.nextRandom() * 0.2F + 0.15F;
               path.reset();
               float x = 0.0F;
               // The shape starts at the bottom-left corner, follows the curve sampled every 8
               // pixels and returns along the bottom edge. The last sample can fall short of
               // width, so lineTo(width, height) closes the right side.
               path.moveTo(0.0F, height);
               for (; x <= width; x += 8.0F) {
                  // 6.2831855 is 2π, so x / wavelength counts whole cycles along the band.
                  path.lineTo(x, (float) Math.sin(6.2831855F * x / wavelength + phase) * amplitude + baseline);
               }
               path.lineTo(width, height);
               path.close();
               paint.setShader(null);
               paint.setColor(withAlpha(colors[index % 2 + 2], alpha));
               canvas.drawPath(path, paint);
            }
            break;
         }
         case "horizon": {
            int skyTop = colors[0];
            int skyBottom = colors[1];
            // The sky fills the top 65% from colors[0] to colors[1], and the ground fills the rest
            // from colors[2] back to colors[0].
            float horizonY = 0.65F * height;
            drawGradientRect(0.0F, horizonY, width, skyTop, skyBottom, canvas);
            drawGradientRect(horizonY, height, width, colors[2], colors[0], canvas);
            paint.setShader(null);
            paint.setColor(colors[3]);
            // The disc is centred at 60% of height, 5% above the horizon, with radius 12% of
            // height, so it is drawn over part of the ground as well as the sky.
            canvas.drawCircle(Bits.lerpScale((float) random.nextRandom(), 0.6F, 0.2F, width), 0.6F * height, height * 0.12F, paint);
            break;
         }
         default: {
            // Any other style is drawn as a four-color linear gradient along the angle
            double radians = Math.toRadians(angle);
            float cos = (float) Math.cos(radians);
            float sin = (float) Math.sin(radians);
            float abs = Math.abs(width * cos);
            // angle is in degrees. span is the rectangle's length projected onto the gradient
            // direction, so the end points lie on lines through the extreme corners and the first
            // and last colours reach them. At angle 0 the gradient runs from (0, h/2) to (w, h/2);
            // at 90 it runs top to bottom.
            float span = Math.abs(height * sin) + abs;
            float half = 2;
            float halfSpan = span / half;
            float offsetX = cos * halfSpan;
            float offsetY = sin * halfSpan;
            float centerX = width / half;
            float centerY = height / half;
            int[] gradientColors = new int[]{colors[0], colors[1], colors[2], colors[3]};
            float[] positions = new float[]{0.0F, 0.33333334F, 0.6666667F, 1.0F};
            Shader.TileMode mode = Shader.TileMode.CLAMP;
            paint.setShader(new LinearGradient(centerX - offsetX, centerY - offsetY, centerX + offsetX, centerY + offsetY, gradientColors, positions, mode));
            canvas.drawRect(0.0F, 0.0F, width, height, paint);
            break;
         }
      }

      // Darken the lower part of the wallpaper
      float shadeTop = height * 0.55F;
      int shadeColor = withAlpha(Color.BLACK, 0.35F);
      Shader.TileMode mode = Shader.TileMode.CLAMP;
      // Colour 0 is fully transparent, so the shade fades from nothing at 55% of height to black
      // at alpha 89 at the bottom. Setting the shader here replaces any shader left by the branch.
      paint.setShader(new LinearGradient(0.0F, shadeTop, 0.0F, height, 0, shadeColor, mode));
      canvas.drawRect(0.0F, shadeTop, width, height, paint);
   }

   /**
    * Returns data only when the attribute resolves with type 16. A null from resolveTypedValue or
    * any other type yields defaultColor.
    */
   public static int getThemeColor(Context context, int attribute, int defaultColor) {
      TypedValue typedValue = DelayUtil.resolveTypedValue(context, attribute);
      if (typedValue != null && typedValue.type == 16) {
         return typedValue.data;
      }

      return defaultColor;
   }

   /**
    * Builds a fresh GlideRegistry for glide: header parsers, encoders, decoders in buckets such as
    * "Bitmap", "Animation" and "legacy_append", model loaders and transcoders. The choices depend
    * on SDK level, a callbacks flag and a "robolectric" build fingerprint. For pairs registered
    * more than once, such as Uri to InputStream, these calls alone fix the relative order.
    */
   public static GlideRegistry buildGlideRegistry(com.bumptech.glide.Glide glide, ArrayList modules) {
      BitmapPool bitmapPool = glide.getBitmapPool();
      ArrayPool arrayPool = glide.getArrayPool();
      GlideContext glideContext = (GlideContext) glide.getContext();
      Context applicationContext = glideContext.getApplicationContext();
      com.bumptech.glide.GlideExperiments experiments = glideContext.getExperiments();
      GlideRegistry registry = new GlideRegistry();
      Class byteArrayClass = byte[].class;
      ByteBufferEncoder headerParser = new ByteBufferEncoder();
      ResourceRegistry parsers = registry.resourceRegistry;
      // The parser list is changed under the lock of its ResourceRegistry, as is the SDK 27+
      // parser below.
      synchronized (parsers) {
         parsers.entries.add(headerParser);
      }

      int sdk = Build.VERSION.SDK_INT;
      if (sdk >= 27) {
         ExifOrientationParser exifParser = new ExifOrientationParser();
         ResourceRegistry exifParsers = registry.resourceRegistry;
         synchronized (exifParsers) {
            exifParsers.entries.add(exifParser);
         }
      }

      Resources resources = applicationContext.getResources();
      ArrayList imageHeaderParsers = registry.getImageHeaderParsers();
      BufferGifDecoder gifDecoder = new BufferGifDecoder(applicationContext, imageHeaderParsers, bitmapPool, arrayPool);
      BitmapDecoderAdapter parcelDecoder = new BitmapDecoderAdapter(bitmapPool, new AccountManager2(25));
      DownsampleStrategy downsampler = new DownsampleStrategy(registry.getImageHeaderParsers(), resources.getDisplayMetrics(), bitmapPool, arrayPool);
      ImageDecoder2 byteBufferDecoder;
      ImageDecoder2 streamDecoder;
      // On SDK 28+ with the AssistantUtils key in the callbacks' flags, both Bitmap decoders
      // become DecoderAdapter instances; otherwise both are built on the one DownsampleStrategy.
      if (sdk >= 28 && experiments.isEnabled((Class) AssistantUtils.class)) {
         streamDecoder = new DecoderAdapter(1);
         byteBufferDecoder = new DecoderAdapter(0);
      } else {
         byteBufferDecoder = new DrawableLoaderFactory(downsampler, 0);
         streamDecoder = new DelegatingLoader(2, downsampler, arrayPool);
      }

      // On SDK 28+, Drawable decoders for animations from streams and byte buffers are the first
      // entries in the "Animation" bucket.
      if (sdk >= 28) {
         registry.appendDecoder("Animation", InputStream.class, Drawable.class, new AnimationDecoderAdapter(new DataHolder(1, imageHeaderParsers, arrayPool, false), 1));
         registry.appendDecoder("Animation", ByteBuffer.class, Drawable.class, new AnimationDecoderAdapter(new DataHolder(1, imageHeaderParsers, arrayPool, false), 0));
      }

      ContentUriLoader uriDrawableDecoder = new ContentUriLoader(applicationContext);
      TrackNameFormatter resourceStreamLoader = new TrackNameFormatter(resources, 2);
      ResourceUriLoader resourceUriLoader = new ResourceUriLoader(resources, 2);
      ResourceUriLoader resourceFileLoader = new ResourceUriLoader(resources, 1);
      TrackNameFormatter resourceAssetLoader = new TrackNameFormatter(resources, 1);
      BitmapTranscoder bitmapEncoder = new BitmapTranscoder(arrayPool);
      ValueBox bytesTranscoder = new ValueBox(2, (byte) 0);
      AppServices gifBytesTranscoder = new AppServices();
      ContentResolver contentResolver = applicationContext.getContentResolver();
      registry.appendEncoder(ByteBuffer.class, new AppGridLoader(20, false));
      registry.appendEncoder(InputStream.class, new ViewWrapper(12, arrayPool));
      registry.appendDecoder("Bitmap", ByteBuffer.class, Bitmap.class, byteBufferDecoder);
      registry.appendDecoder("Bitmap", InputStream.class, Bitmap.class, streamDecoder);
      String fingerprint = Build.FINGERPRINT;
      // Robolectric builds skip this decoder and the third header parser below; parcelDecoder is
      // still registered for ParcelFileDescriptor on every build.
      if (!"robolectric".equals(fingerprint)) {
         registry.appendDecoder("Bitmap", ParcelFileDescriptor.class, Bitmap.class, new DrawableLoaderFactory(downsampler, 1));
      }

      registry.appendDecoder("Bitmap", ParcelFileDescriptor.class, Bitmap.class, parcelDecoder);
      registry.appendDecoder("Bitmap", AssetFileDescriptor.class, Bitmap.class, new BitmapDecoderAdapter(bitmapPool, new LockObject()));
      Class<Bitmap> bitmapModelClass = Bitmap.class;
      Class<Bitmap> bitmapDataClass = Bitmap.class;
      LauncherHelper unitLoader = LauncherHelper.VARIANT_13;
      registry.appendModelLoader(bitmapModelClass, bitmapDataClass, unitLoader);
      registry.appendDecoder("Bitmap", Bitmap.class, Bitmap.class, new PassThroughLoader(1));
      registry.appendResourceEncoder(Bitmap.class, bitmapEncoder);
      // These wrap the three Bitmap decoders chosen above with resources, so each input type gets
      // a BitmapDrawable from the same decoder as its Bitmap.
      registry.appendDecoder("BitmapDrawable", ByteBuffer.class, BitmapDrawable.class, new DelegatingLoader(resources, byteBufferDecoder));
      registry.appendDecoder("BitmapDrawable", InputStream.class, BitmapDrawable.class, new DelegatingLoader(resources, streamDecoder));
      registry.appendDecoder("BitmapDrawable", ParcelFileDescriptor.class, BitmapDrawable.class, new DelegatingLoader(resources, parcelDecoder));
      registry.appendResourceEncoder(BitmapDrawable.class, new DependencyDao(4, bitmapPool, bitmapEncoder));
      registry.appendDecoder("Animation", InputStream.class, AnimatedImageModel.class, new AnimatedResourceDecoder(imageHeaderParsers, gifDecoder, arrayPool));
      registry.appendDecoder("Animation", ByteBuffer.class, AnimatedImageModel.class, gifDecoder);
      registry.appendResourceEncoder(AnimatedImageModel.class, new LockObject());
      registry.appendModelLoader(BitmapAnimationModel.class, BitmapAnimationModel.class, unitLoader);
      registry.appendDecoder("Bitmap", BitmapAnimationModel.class, Bitmap.class, new TranscoderAdapter(bitmapPool));
      registry.appendDecoder("legacy_append", Uri.class, Drawable.class, uriDrawableDecoder);
      registry.appendDecoder("legacy_append", Uri.class, Bitmap.class, new DelegatingLoader(1, uriDrawableDecoder, bitmapPool));
      registry.addImageHeaderParser(new EncoderFactory2(0));
      registry.appendModelLoader(File.class, ByteBuffer.class, new LauncherHelper(21));
      registry.appendModelLoader(File.class, InputStream.class, new FileModelLoaderFactory(new AccountManager2(2)));
      registry.appendDecoder("legacy_append", File.class, File.class, new PassThroughLoader(0));
      registry.appendModelLoader(File.class, ParcelFileDescriptor.class, new FileModelLoaderFactory(new AppModule(2)));
      registry.appendModelLoader(File.class, File.class, unitLoader);
      registry.addImageHeaderParser(new ResourceEncoderFactory(arrayPool));
      if (!"robolectric".equals(fingerprint)) {
         registry.addImageHeaderParser(new EncoderFactory2(2));
      }

      // Resource ids are registered for both primitive int and boxed Integer, so a model of either
      // class finds the resource loaders.
      Class<Integer> intClass = int.class;
      registry.appendModelLoader(intClass, InputStream.class, resourceStreamLoader);
      registry.appendModelLoader(intClass, ParcelFileDescriptor.class, resourceFileLoader);
      registry.appendModelLoader(Integer.class, InputStream.class, resourceStreamLoader);
      registry.appendModelLoader(Integer.class, ParcelFileDescriptor.class, resourceFileLoader);
      registry.appendModelLoader(Integer.class, Uri.class, resourceUriLoader);
      registry.appendModelLoader(intClass, AssetFileDescriptor.class, resourceAssetLoader);
      registry.appendModelLoader(Integer.class, AssetFileDescriptor.class, resourceAssetLoader);
      registry.appendModelLoader(intClass, Uri.class, resourceUriLoader);
      registry.appendModelLoader(String.class, InputStream.class, new DataUrlLoader.StreamFactory());
      registry.appendModelLoader(Uri.class, InputStream.class, new DataUrlLoader.StreamFactory());
      registry.appendModelLoader(String.class, InputStream.class, new AccountManager2(19));
      registry.appendModelLoader(String.class, ParcelFileDescriptor.class, new AppModule(19));
      registry.appendModelLoader(String.class, AssetFileDescriptor.class, new Lock2());
      registry.appendModelLoader(Uri.class, InputStream.class, new AssetUriLoader.StreamFactory(applicationContext.getAssets()));
      registry.appendModelLoader(Uri.class, AssetFileDescriptor.class, new MultiRoleHolder(applicationContext.getAssets()));
      Context context = applicationContext;
      registry.appendModelLoader(Uri.class, InputStream.class, new UriStreamLoader(context, (byte) 0));
      registry.appendModelLoader(Uri.class, InputStream.class, new UriFileLoader(context, 3));
      // The two ProviderBase loaders exist only on SDK 29 and above.
      if (sdk >= 29) {
         registry.appendModelLoader(Uri.class, InputStream.class, new ProviderBase(context, InputStream.class));
         registry.appendModelLoader(Uri.class, ParcelFileDescriptor.class, new ProviderBase(context, ParcelFileDescriptor.class));
      }

      ContentResolver resolver = contentResolver;
      registry.appendModelLoader(Uri.class, InputStream.class, new VideoThumbnailProvider(resolver, 2));
      registry.appendModelLoader(Uri.class, ParcelFileDescriptor.class, new MediaThumbnailSource(resolver));
      registry.appendModelLoader(Uri.class, AssetFileDescriptor.class, new VideoThumbnailProvider(resolver, 1));
      registry.appendModelLoader(Uri.class, InputStream.class, new AccountManager2(24));
      registry.appendModelLoader(URL.class, InputStream.class, new AppModule(24));
      registry.appendModelLoader(Uri.class, File.class, new UriFileLoader(context, 2));
      registry.appendModelLoader(ModelData.class, InputStream.class, new Callbacks2(15));
      registry.appendModelLoader(byteArrayClass, ByteBuffer.class, new CatalogHelper(20));
      registry.appendModelLoader(byteArrayClass, InputStream.class, new StudioLayouts());
      registry.appendModelLoader(Uri.class, Uri.class, unitLoader);
      registry.appendModelLoader(Drawable.class, Drawable.class, unitLoader);
      registry.appendDecoder("legacy_append", Drawable.class, Drawable.class, new PassThroughLoader(2));
      // Bitmap goes to BitmapDrawable or bytes; Drawable goes to bytes by combining the bitmap and
      // animated-image transcoders.
      registry.registerTranscoder(Bitmap.class, BitmapDrawable.class, new ResourceUriLoader(resources, 0));
      registry.registerTranscoder(Bitmap.class, byteArrayClass, bytesTranscoder);
      registry.registerTranscoder(Drawable.class, byteArrayClass, new BlurHolder(bitmapPool, bytesTranscoder, gifBytesTranscoder));
      registry.registerTranscoder(AnimatedImageModel.class, byteArrayClass, gifBytesTranscoder);
      Class<ByteBuffer> byteBufferClass = ByteBuffer.class;
      Class<Bitmap> bitmapClass = Bitmap.class;
      // legacyDecoder serves both the ByteBuffer to Bitmap entry and, wrapped with resources, the
      // ByteBuffer to BitmapDrawable entry.
      BitmapDecoderAdapter legacyDecoder = new BitmapDecoderAdapter(bitmapPool, new Lock2());
      registry.appendDecoder("legacy_append", byteBufferClass, bitmapClass, legacyDecoder);
      registry.appendDecoder("legacy_append", ByteBuffer.class, BitmapDrawable.class, new DelegatingLoader(resources, legacyDecoder));
      // Only an empty modules list returns the registry; the first element found makes the method
      // throw what Bits.nextFailure produces.
      Iterator iterator = modules.iterator();
      if (iterator.hasNext()) {
         throw Bits.nextFailure(iterator);
      }
      return registry;
   }

   /**
    * Both ends are scaled to 0..1, mixed by fraction, shifted by jitter, clamped to 0..1 and
    * rounded half up to 0..255. With start 40, end 200, fraction 0.5 and no jitter: 0.157 + 0.627
    * × 0.5 = 0.471, and floor(120.0 + 0.5) = 120.
    */
   public static final int blendChannel(double fraction, double jitter, int start, int end) {
      double startValue = start / 255.0;
      return (int) Math.floor(PlayerUtils.clampDouble((end / 255.0 - startValue) * fraction + startValue + jitter, 0.0, 1.0) * 255 + 0.5);
   }

   /**
    * The gradient spans exactly the filled band from top to bottom, so each end colour sits on its
    * edge; x always starts at 0.
    */
   public static void drawGradientRect(float top, float bottom, float right, int startColor, int endColor, Canvas canvas) {
      Paint paint = new Paint();
      paint.setShader(new LinearGradient(0.0F, top, 0.0F, bottom, startColor, endColor, Shader.TileMode.CLAMP));
      canvas.drawRect(0.0F, top, right, bottom, paint);
   }

   /**
    * The shader is a unit-radius radial gradient at the origin, running from color at alpha to
    * fully transparent. The matrix scales it to radiusX by radiusY and moves it to the centre, so
    * the fade matches the oval and reaches transparency at its edge.
    */
   public static void drawGlowOval(Canvas canvas, float centerX, float centerY, float radiusX, float radiusY, int color, float alpha) {
      Paint paint = new Paint(1);
      Shader shader = new RadialGradient(0.0F, 0.0F, 1.0F, withAlpha(color, alpha), withAlpha(color, 0.0F), Shader.TileMode.CLAMP);
      Matrix matrix = new Matrix();
      matrix.setScale(radiusX, radiusY);
      matrix.postTranslate(centerX, centerY);
      shader.setLocalMatrix(matrix);
      paint.setShader(shader);
      canvas.drawOval(centerX - radiusX, centerY - radiusY, radiusX + centerX, radiusY + centerY, paint);
   }

   /**
    * Values outside 0..1 inclusive are rejected; text that is not a number throws
    * NumberFormatException from parseFloat.
    */
   public static float parseControlPoint(String[] points, int index) {
      float value = Float.parseFloat(points[index]);
      if (value < 0.0F || value > 1.0F) {
         throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + value);
      }
      return value;
   }

   /**
    * Reads the JPEG in cacheDir/wallpapers when it exists and decodes; otherwise draws with
    * drawBackground and writes the cache. lowQuality picks RGB_565 over ARGB_8888 on both paths
    * but is not in the file name, so both qualities share one cache file. Any throwable while
    * rendering or writing is logged and yields null.
    */
   public static Bitmap loadOrRenderWallpaper(Context context, ImageSource source, int width, int height, boolean lowQuality) {
      File cacheDir = context.getCacheDir();
      File directory = new File(cacheDir, "wallpapers");
      directory.mkdirs();
      String style = source.style;
      int seed = source.seed;
      int[] colors = source.colors;
      StringBuilder builder = new StringBuilder();
      builder.append((CharSequence) "");
      int count = 0;

      // Only colors 0..3 enter the key, joined with "-"; fewer than four throws
      // ArrayIndexOutOfBoundsException, outside the try below.
      for (int index = 0; index < 4; index++) {
         int color = colors[index];
         if (++count > 1) {
            builder.append((CharSequence) "-");
         }
         builder.append((CharSequence) String.valueOf(color));
      }

      builder.append((CharSequence) "");
      // Cache key derived from all wallpaper parameters
      int hashCode = (style + "-" + seed + "-" + builder.toString() + "-" + source.angle + "-" + source.opacity).hashCode();
      AppUtils.checkRadix(16);
      // The mask turns the 32-bit hash into its unsigned value, which is never negative; hashCode
      // -1 becomes 0xffffffff, written as "ffffffff".
      long unsignedHash = hashCode & 0xffffffffL;
      String hash;
      if (unsignedHash >= 0L) {
         AppUtils.checkRadix(16);
         hash = Long.toString(unsignedHash, 16);
      } else {
         long radix = 16;
         long quotient = (unsignedHash >>> 1) / radix << 1;
         long remainder = unsignedHash - quotient * radix;
         if (remainder >= radix) {
            remainder -= radix;
            quotient += 1L;
         }
         AppUtils.checkRadix(16);
         String high = Long.toString(quotient, 16);
         AppUtils.checkRadix(16);
         hash = high.concat(Long.toString(remainder, 16));
      }

      // Size is part of the name, so each resolution is cached separately, as in
      // "ffffffff-1080x1920.jpg".
      String fileName = hash + "-" + width + "x" + height + ".jpg";
      File cachedFile = new File(directory, fileName);
      if (cachedFile.exists()) {
         String absolutePath = cachedFile.getAbsolutePath();
         BitmapFactory.Options options = new BitmapFactory.Options();
         options.inPreferredConfig = lowQuality ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
         Bitmap cached = BitmapFactory.decodeFile(absolutePath, options);
         // A file that exists but fails to decode stays in place; the wallpaper is drawn again and
         // written to the same path below.
         if (cached != null) {
            return cached;
         }
      }

      Object result;
      try {
         // result holds the bitmap from creation on, but a later throwable, including one from
         // writing the cache file, replaces it with a ResultFailure, so a drawn bitmap is dropped
         // when saving fails.
         Bitmap bitmap = Bitmap.createBitmap(width, height, lowQuality ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888);
         result = bitmap;
         drawBackground(new Canvas(bitmap), source, width, height);
         File[] files = directory.listFiles();
         if (files != null) {
            // Pruning runs before the new file is written: files are sorted with
            // SortComparator3(12), all beyond the first four are deleted, and the write then adds
            // one, leaving up to five.
            SortComparator3 comparator = new SortComparator3(12);
            if (files.length != 0) {
               files = Arrays.copyOf(files, files.length);
               if (files.length > 1) {
                  Arrays.sort(files, comparator);
               }
            }
            // Delete every cached file past the first four in sorted order
            Iterator iterator = ListUtils.drop(Arrays.asList(files), 4).iterator();
            while (iterator.hasNext()) {
               ((File) iterator.next()).delete();
            }
         }
         // If compress throws, the stream is closed together with that error and the throwable
         // goes on to the outer catch; otherwise the stream is closed normally.
         FileOutputStream stream = new FileOutputStream(cachedFile);
         try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 92, stream);
         } catch (Throwable e) {
            kotlin.io.CloseableKt.closeFinally(stream, e);
            throw e;
         }
         stream.close();
      } catch (Throwable e) {
         result = new FailureResult3(e);
      }

      // Only failures are logged under the tag "WallpaperRenderer"; callers then receive null.
      Throwable error = ResultBox.exceptionOrNull(result);
      if (error != null) {
         Log.e("WallpaperRenderer", "render failed", error);
      }
      return (Bitmap) (result instanceof FailureResult3 ? null : result);
   }

   /**
    * Returns at the first running animator; an empty argument list gives false.
    */
   public static boolean anyRunning(PropertyDrawable... animators) {
      for (PropertyDrawable animator : animators) {
         if (animator.isRunning()) {
            return true;
         }
      }
      return false;
   }

   /**
    * Wraps value in a new TransitionHolder and pairs it with completionListener and the shared
    * passthroughFactory.
    */
   public static BlurHolder createTransition(int value, TransitionSource completionListener) {
      TransitionHolder holder = new TransitionHolder(value);
      return new BlurHolder(holder, completionListener, passthroughFactory);
   }
}
