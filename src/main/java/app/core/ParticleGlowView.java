/*
 * An animated view that draws glowing bitmaps on a self-scheduled timer. The constructor prebuilds
 * everything per style: drifting particle specs for GLOW, or a center glow, a lighter overlay and
 * a ring bitmap for ORB. onDraw places these by seconds elapsed since construction and, while the
 * view is shown, schedules its next frame; onVisibilityChanged restarts that loop when the view
 * becomes visible again.
 */
package app.core;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ParticleGlowView extends View {
   public final ScreensaverStyle style;
   public final long frameDelayMs;
   public final long startTime;
   public final Paint paint;
   public final RectF rect;
   public final int[] colors;
   public final Object particles;
   public final Bitmap centerBitmap;
   public final Bitmap overlayBitmap;
   public final Bitmap ringBitmap;

   public ParticleGlowView(ContextWrapper context, ScreensaverStyle style, int accentColor, boolean smallView) {
      super(context);
      this.style = style;
      // The delay sets only the frame rate; motion is computed from elapsed time, so a slower rate
      // drops frames without slowing the animation.
      frameDelayMs = smallView ? 66L : 40L;
      startTime = SystemClock.uptimeMillis();
      paint = new Paint(3);
      rect = new RectF();
      colors = new int[]{accentColor, -12877066, -7643914, -16337196, -1292135};
      Object particleList;
      if (style == ScreensaverStyle.GLOW) {
         int count;
         if (smallView) {
            count = 4;
         } else {
            count = 5;
         }
         // GLOW gets 4 particles in a small view and 5 otherwise; every other style gets an empty
         // list.
         IndexRange range = PlayerUtils.createIntRange(0, count);
         ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(range, 10));
         particleList = list;
         Iterator iterator = range.iterator();
         while (((IntRangeIterator) iterator).hasNext) {
            int index = ((IntRangeIterator) iterator).nextInt();
            float position = index;
            float remaining = count - index;
            int[] palette;
            // Start positions are spread by multiplying the index by 37 and 61. Index 1 gives x =
            // 37 * 0.6 / 100 + 0.2 = 0.422 and y = 61 * 0.5 / 100 + 0.25 = 0.555, which keeps x
            // within 0.2 to 0.794 and y within 0.25 to 0.745. The color is palette[index % 5], so
            // particle 0 uses the accent color.
            list.add(new BitmapParams(createGlowBitmap((palette = colors)[index % palette.length]), index * 37 % 100 * 0.6F / 100.0F + 0.2F,
                  index * 61 % 100 * 0.5F / 100.0F + 0.25F, 0.04F * position + 0.18F, 0.03F * remaining + 0.16F,
                  0.012F * position + 0.045F, remaining * 0.01F + 0.038F, index % 3 * 0.06F + 0.42F, position * 0.02F + 0.11F,
                  position * 1.7F));
         }
      } else {
         particleList = EmptyItemList.INSTANCE;
      }
      particles = particleList;
      ScreensaverStyle orb = ScreensaverStyle.ORB;
      Bitmap ring = null;
      // For any style but ORB, the three ORB bitmaps stay null; onDraw's second branch stops when
      // centerBitmap is null.
      centerBitmap = this.style == orb ? createGlowBitmap(accentColor) : null;
      overlayBitmap = this.style == orb ? createGlowBitmap(blendColor(0.35F, accentColor, -1)) : null;
      if (this.style == orb) {
         int ringColor = blendColor(0.4F, accentColor, -16337196);
         ring = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
         float center = 256 / 2.0F;
         Paint ringPaint = new Paint(1);
         // The ring gradient stays transparent out to 72% of the radius, peaks at alpha 192 at 86%
         // and fades to 0 at the edge, so only a band shows.
         ringPaint.setShader(new RadialGradient(center, center, center,
               new int[]{withAlpha(ringColor, 0), withAlpha(ringColor, 0), withAlpha(ringColor, 192), withAlpha(ringColor, 0)},
               new float[]{0.0F, 0.72F, 0.86F, 1.0F}, Shader.TileMode.CLAMP));
         new Canvas(ring).drawCircle(center, center, center, ringPaint);
      }
      ringBitmap = ring;
      setBackgroundColor(-16777216);
   }

   /**
    * Paints a 256 px circle with a radial gradient of the color: full alpha at the center, 112 at
    * 35% of the radius, 26 at 70% and 0 at the edge. onDraw stretches it to whatever rect it
    * needs.
    */
   public static Bitmap createGlowBitmap(int color) {
      Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
      float center = 256 / 2.0F;
      Paint glowPaint = new Paint(1);
      glowPaint.setShader(new RadialGradient(center, center, center,
            new int[]{withAlpha(color, 255), withAlpha(color, 112), withAlpha(color, 26), withAlpha(color, 0)},
            new float[]{0.0F, 0.35F, 0.7F, 1.0F}, Shader.TileMode.CLAMP));
      new Canvas(bitmap).drawCircle(center, center, center, glowPaint);
      return bitmap;
   }

   /**
    * Interpolates each RGB channel linearly from from toward to by fraction and clamps the result
    * to 0..255; Color.rgb makes the result opaque. For example, fraction 0.5 between reds 100 and
    * 200 gives 150.
    */
   public static int blendColor(float fraction, int from, int to) {
      int red = Color.red(from);
      int blendedRed = PlayerUtils.clampInt((int) ((Color.red(to) - red) * fraction + red), 0, 255);
      int green = Color.green(from);
      int blendedGreen = PlayerUtils.clampInt((int) ((Color.green(to) - green) * fraction + green), 0, 255);
      int blue = Color.blue(from);
      return Color.rgb(blendedRed, blendedGreen, PlayerUtils.clampInt((int) ((Color.blue(to) - blue) * fraction + blue), 0, 255));
   }

   public static int withAlpha(int color, int alpha) {
      // Keeps the low 24 color bits and puts alpha in the top byte, so withAlpha(c, 0) is fully
      // transparent whatever c was.
      return color & 0xffffff | alpha << 24;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      float width = getWidth();
      float height = getHeight();
      // A zero-sized view draws nothing and schedules no further frame.
      if (!(width <= 0.0F) && !(height <= 0.0F)) {
         float time = (SystemClock.uptimeMillis() - startTime) / 1000.0F;
         float size = Math.min(width, height);
         int ordinal = style.ordinal();
         Paint paint = this.paint;
         RectF rect = this.rect;
         switch (ordinal) {
            // Ordinal 11 draws the particle list: x, y and radius come from sine or cosine of time
            // plus the particle's phase, passed through ScaleMath.scaledOffset, and alpha swings
            // between 70 and 115.
            case 11:
               for (Iterator iterator = ((List) particles).iterator(); iterator.hasNext();) {
                  BitmapParams particle = (BitmapParams) iterator.next();
                  // The constructor's floats in order: start x and y, x and y speed, x and y
                  // amplitude, pulse speed, radius (a fraction of the smaller side) and phase.
                  float baseX = particle.scaleX;
                  float pulseSpeed = particle.pivotY;
                  float phase = particle.elevation;
                  float x = ScaleMath.scaledOffset(particle.rotation, (float) Math.sin(particle.translateX * time + phase), baseX, width);
                  float baseY = particle.scaleY;
                  float y = ScaleMath.scaledOffset(particle.pivotX, (float) Math.cos(1.3F * phase + particle.translateY * time), baseY, height);
                  float pulse = time * pulseSpeed;
                  float radius = ScaleMath.scaledOffset((float) Math.sin(pulse + phase), 0.22F, 1.0F, particle.alpha * size);
                  paint.setAlpha((int) (((float) Math.sin(phase * 2.0F + pulse * 0.7F) * 0.5F + 0.5F) * 45 + 70));
                  rect.set(x - radius, y - radius, x + radius, y + radius);
                  canvas.drawBitmap(particle.bitmap, null, rect, paint);
               }
               break;
            case 12:
               {
                  Bitmap centerBitmap = this.centerBitmap;
                  if (centerBitmap == null) {
                     break;
                  }
                  // Ordinal 12 draws the ORB layers in order: expanding rings, then the center
                  // glow at 1.9 times the breathing radius, then the overlay at 0.9 times it.
                  float x = ScaleMath.scaledOffset((float) Math.sin(0.031F * time), 0.08F, 0.5F, width);
                  float y = ScaleMath.scaledOffset((float) Math.cos(0.027F * time), 0.07F, 0.5F, height);
                  // breath cycles between 0 and 1 and drives both radius and alpha, giving the
                  // center glow an alpha of 120 to 190 and the overlay 90 to 170.
                  float breath = (float) Math.sin(0.69813174F * time) * 0.5F + 0.5F;
                  float radius = ScaleMath.scaledOffset(breath, 0.12F, 0.22F, size);
                  Bitmap ringBitmap = this.ringBitmap;
                  if (ringBitmap != null) {
                     // three rings expand and fade on a staggered 9 second cycle
                     for (int ring = 0; ring < 3; ring++) {
                        // Each ring is offset by 3 s, so at time 0 the rings sit at progress 0,
                        // 1/3 and 2/3; alpha is 90 times the squared fade, so progress 1/3 gives
                        // 90 * (2/3)^2 = 40.
                        float progress = (ring * 3.0F + time) % 9.0F / 9.0F;
                        float ringRadius = ScaleMath.scaledOffset(progress, 2.2F, 1.0F, radius);
                        float fade = 1.0F - progress;
                        paint.setAlpha((int) (90 * fade * fade));
                        rect.set(x - ringRadius, y - ringRadius, x + ringRadius, ringRadius + y);
                        canvas.drawBitmap(ringBitmap, null, rect, paint);
                     }
                  }
                  paint.setAlpha((int) (70 * breath + 120));
                  float glowRadius = 1.9F * radius;
                  rect.set(x - glowRadius, y - glowRadius, x + glowRadius, glowRadius + y);
                  canvas.drawBitmap(centerBitmap, null, rect, paint);
                  Bitmap overlayBitmap = this.overlayBitmap;
                  if (overlayBitmap != null) {
                     paint.setAlpha((int) (80 * breath + 90));
                     float coreRadius = radius * 0.9F;
                     rect.set(x - coreRadius, y - coreRadius, x + coreRadius, y + coreRadius);
                     canvas.drawBitmap(overlayBitmap, null, rect, paint);
                  }
                  break;
               }
            default:
               break;
         }
         // Frames continue only while isShown() is true; a hidden view stops invalidating itself.
         if (isShown()) {
            postInvalidateDelayed(frameDelayMs);
         }
      }
   }

   @Override
   public final void onVisibilityChanged(View changedView, int visibility) {
      super.onVisibilityChanged(changedView, visibility);
      // Visibility 0 is View.VISIBLE; invalidating here restarts the frame loop that stopped while
      // the view was hidden.
      if (visibility == 0) {
         invalidate();
      }
   }
}
