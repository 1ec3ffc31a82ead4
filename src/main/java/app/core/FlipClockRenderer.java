/*
 * Draws a four-digit flip clock on a Canvas each frame: a radial-gradient background, a rounded
 * panel, four split-flap digit cards, a colon, and an AM/PM plus date label. drawFrame reads the
 * hour and minute, and when the four-character string changes it records the old string and the
 * frame start time, which together drive a 620 ms flip. Each card is built from drawFlapHalf calls
 * for its static halves, and during a flip drawFlipAnimation turns one half using the shared
 * Camera and Matrix. onResize must run before drawFrame because it creates the gradients and
 * sets the typeface. getNextFrameDelay reads the same lastChangeTime to decide how soon to redraw.
 */
package app.core;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class FlipClockRenderer extends BaseRenderer {
   public final Paint textPaint = new Paint(1);
   public final Paint flapPaint;
   /**
    * Null until the first frame; after that it is always the four-character HHMM string currently
    * shown.
    */
   public String currentTime;
   /**
    * The string shown before the latest change. It equals currentTime until the first change, so
    * no digit flips at start-up.
    */
   public String previousTime = "";
   /**
    * Frame start time of the latest change; 0 means no flip has started since creation.
    */
   public long lastChangeTime;
   public LinearGradient flapGradient;
   public LinearGradient minuteGradient;
   public RadialGradient backgroundGradient;
   public RadialGradient hourGradient;
   /**
    * Reused by every drawFlipAnimation call rather than allocated per frame; the rotation is
    * undone through camera save/restore.
    */
   public final Camera flipCamera;
   public final Matrix flipMatrix;
   /**
    * Rewound and refilled for each card's rounded clip.
    */
   public final Path flapPath = new Path();
   public final float digitWidth;
   public final float digitHeight;
   public final float digitStartX;
   public final float digitStartY;
   public final float colonSpacing;
   public final float flapCornerRadius;

   /**
    * All layout values are in design units, which drawFrame scales to the view size.
    */
   public FlipClockRenderer(ValueBox host) {
      super(host);
      this.textPaint.setTextAlign(Paint.Align.CENTER);
      this.flapPaint = new Paint(1);
      this.flipCamera = new Camera();
      this.flipMatrix = new Matrix();
      this.digitStartX = 172.8F;
      this.digitStartY = 145.8F;
      this.colonSpacing = 10.752F;
      // Four cards and four spacing gaps share 614.4 units, with the colon gap counting as 0.3 of
      // a card: (614.4 - 43.008) / 4.3 ≈ 132.88 per card.
      this.digitWidth = (614.39996F - 4.0F * this.colonSpacing) / 4.3F;
      this.digitHeight = 146.88F;
      this.flapCornerRadius = 9.12F;
   }

   @Override
   public final void onResize() {
      // The background uses the view's pixel size because it is painted before the canvas is
      // scaled. The hour gradient is sized to the 691.2 by 334.8 panel, which is drawn in design
      // units.
      this.backgroundGradient = GradientUtils.radialGradient(this.width, this.height, 0.5F, 0.29F, new int[]{GradientUtils.parseHexColor("#332f2d"), GradientUtils.parseHexColor("#181717"), GradientUtils.parseHexColor("#0c0d10"), GradientUtils.parseHexColor("#0c0d10")}, new float[]{0.0F, 0.46F, 0.82F, 1.0F});
      this.hourGradient = GradientUtils.radialGradient(691.2F, 334.8F, 0.5F, 0.0F, new int[]{GradientUtils.parseHexColor("#dca66117"), 0}, new float[]{0.0F, 0.55F});
      float halfHeight = this.digitHeight / 2.0F;
      // The top shader spans 0 to halfHeight and the bottom one spans halfHeight to digitHeight,
      // matching the clip rectangles in drawFlapHalf. CLAMP holds the end colours outside those
      // ranges.
      this.flapGradient = new LinearGradient(0.0F, 0.0F, 0.0F, halfHeight, GradientUtils.parseHexColor("#323131"), GradientUtils.parseHexColor("#252324"), Shader.TileMode.CLAMP);
      float fullHeight = this.digitHeight;
      this.minuteGradient = new LinearGradient(0.0F, halfHeight, 0.0F, fullHeight, GradientUtils.parseHexColor("#212022"), GradientUtils.parseHexColor("#2d2c2d"), Shader.TileMode.CLAMP);
      // The typeface is set once here and is then shared by the digits, the colon and the label.
      Typeface typeface = this.host.loadFont();
      this.textPaint.setTypeface(typeface);
      this.flipCamera.setLocation(0.0F, 0.0F, -9.722222F);
   }

   @Override
   public final void drawFrame(Canvas canvas, MotionState state) {
      GradientUtils.fillRectWithShader(canvas, this.paint, this.backgroundGradient, this.width, this.height);
      Calendar calendar = Calendar.getInstance();
      StandbyView clockView = (StandbyView)this.host.payload;
      int hour;
      // Uses HOUR_OF_DAY (field 11) in 24-hour mode and HOUR (field 10) otherwise. HOUR reads
      // midnight and noon as 0, so they are shown as 12.
      if (HomeSettings.getBooleanSetting(clockView.context, "clock_24h")) {
         hour = calendar.get(11);
      } else {
         hour = calendar.get(10);
         if (hour == 0) {
            hour = 12;
         }
      }

      // The result is always four digits: 13:05 gives "1305" in 24-hour mode and "0105" otherwise.
      String time = String.format(Locale.US, "%02d%02d", hour, calendar.get(12));
      // On the first frame both strings start equal and lastChangeTime stays 0, so nothing
      // animates.
      if (this.currentTime == null) {
         this.currentTime = time;
         this.previousTime = time;
         this.lastChangeTime = 0L;
      }

      // On a minute change, keep the old string for the outgoing halves and stamp the change with
      // this frame's start time.
      if (!time.equals(this.currentTime)) {
         String oldTime = this.currentTime;
         AppHelpers2.requireNonNull(oldTime);
         this.previousTime = oldTime;
         this.currentTime = time;
         this.lastChangeTime = state.startTime;
      }

      // Flip progress in [0, 1]; 1 means no animation is running.
      float progress;
      // Progress is elapsed time over 620 ms. A frame 310 ms after the change gives 0.5, and
      // anything past 620 ms clamps to 1.
      if (!state.finished && this.lastChangeTime != 0L) {
         progress = GradientUtils.clamp01((float)(state.startTime - this.lastChangeTime) / 620.0F);
      } else {
         progress = 1.0F;
      }

      // The outer save undoes the design-unit scale at the end; the inner save only scopes the
      // panel translation.
      canvas.save();
      canvas.scale(this.scaleX(), this.scaleY());
      canvas.save();
      canvas.translate(134.4F, 102.6F);
      RectF rect = this.rect;
      rect.set(0.0F, 0.0F, 691.2F, 334.8F);
      // The panel is filled with the hour gradient, then outlined with a one-unit stroke using the
      // same paint.
      this.paint.setShader(this.hourGradient);
      canvas.drawRoundRect(rect, 14.4F, 14.4F, this.paint);
      this.paint.setShader(null);
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeWidth(1.0F);
      this.paint.setColor(GradientUtils.parseHexColor("#e9cf9520"));
      canvas.drawRoundRect(rect, 14.4F, 14.4F, this.paint);
      // Reset the shared paint to a black fill so later users don't inherit the stroke style or
      // colour.
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setColor(-16777216);
      canvas.restore();
      time = this.currentTime;
      AppHelpers2.requireNonNull(time);
      boolean flipping = false;

      // A digit counts as flipping only while progress is below 1 and its character differs
      // between previousTime and currentTime, so unchanged digits never animate.
      for(int index = 0; index < 4; ++index) {
         char oldChar;
         if (index >= 0 && index < this.previousTime.length()) {
            oldChar = this.previousTime.charAt(index);
         } else {
            oldChar = ' ';
         }

         char newChar;
         if (index >= 0 && index < time.length()) {
            newChar = time.charAt(index);
         } else {
            newChar = ' ';
         }

         if (oldChar != newChar && progress < 1.0F) {
            flipping = true;
         } else {
            flipping = false;
         }

         // Digits 2 and 3 sit after the colon gap.
         float offset;
         // Worked offsets are 0, 143.63, 337.88 and 481.51. Adding digitStartX, the cards start at
         // 172.8, 316.43, 510.68 and 654.31, and the last ends at 787.2. That leaves 38.4 units on
         // each side inside the panel, which spans 134.4 to 825.6.
         if (index != 0) {
            if (index != 1) {
               offset = 2.0F * this.digitWidth + this.digitWidth * 0.3F + this.colonSpacing * 3.0F + (this.digitWidth + this.colonSpacing) * (float)(index - 2);
            } else {
               offset = this.digitWidth + this.colonSpacing;
            }
         } else {
            offset = 0.0F;
         }

         offset = this.digitStartX + offset;
         // While flipping, the bottom half still shows the old digit and the top half already
         // shows the new one, so the moving flap covers the change.
         char lowerChar = flipping ? oldChar : newChar;
         canvas.save();
         canvas.translate(offset, this.digitStartY);
         rect.set(0.0F, 0.0F, this.digitWidth, this.digitHeight);
         this.flapPaint.setColor(GradientUtils.parseHexColor("#181718"));
         // The shadow layer is set only on API 28 and later. It is cleared straight after the card
         // body so the halves and hinge lines drawn with the same paint get no shadow.
         if (Build.VERSION.SDK_INT >= 28) {
            this.flapPaint.setShadowLayer(15.0F, 0.0F, 6.2F, GradientUtils.parseHexColor("#00000088"));
         }

         canvas.drawRoundRect(rect, this.flapCornerRadius, this.flapCornerRadius, this.flapPaint);
         this.flapPaint.clearShadowLayer();
         this.flapPath.rewind();
         this.flapPath.addRoundRect(rect, this.flapCornerRadius, this.flapCornerRadius, Path.Direction.CW);
         // Clip to the rounded card so the square half fills and the rotated flap don't spill past
         // the corners.
         canvas.clipPath(this.flapPath);
         this.drawFlapHalf(canvas, newChar, true);
         this.drawFlapHalf(canvas, lowerChar, false);
         if (flipping) {
            // In the first half of progress the old top half folds from 0 toward -90 degrees. In
            // the second half the new bottom half returns from 90 toward 0. The eased value in the
            // second branch reuses the offset variable.
            if (progress < 0.5F) {
               float eased = GradientUtils.smoothStep(GradientUtils.clamp01(2.0F * progress));
               this.drawFlipAnimation(canvas, oldChar, true, -90.0F * eased);
            } else {
               offset = GradientUtils.smoothStep(GradientUtils.clamp01((progress - 0.5F) * 2.0F));
               this.drawFlipAnimation(canvas, newChar, false, 90.0F * (1.0F - offset));
            }
         }

         // Hinge seam: a dark band 1.54 units tall centred on the split line, then a faint light
         // line just below it.
         this.flapPaint.setColor(GradientUtils.parseHexColor("#0f0f11"));
         canvas.drawRect(0.0F, this.digitHeight / 2.0F - 0.77F, this.digitWidth, this.digitHeight / 2.0F + 0.77F, this.flapPaint);
         this.flapPaint.setColor(GradientUtils.parseHexColor("#daccaa35"));
         canvas.drawRect(0.0F, this.digitHeight / 2.0F + 0.77F, this.digitWidth, this.digitHeight / 2.0F + 1.54F, this.flapPaint);
         canvas.restore();
      }

      // Text size and spacing are set again here because drawFlapHalf left its digit settings on
      // the shared textPaint.
      this.textPaint.setTextSize(68.16F);
      this.textPaint.setColor(GradientUtils.parseHexColor("#ac8f64"));
      this.textPaint.setLetterSpacing(0.0F);
      // The colon sits in the 0.3-card gap: 172.8 + 265.76 + 21.504 + 19.93 ≈ 480, the same x as
      // the centred label below.
      float colonX = this.digitStartX + this.digitWidth * 2.0F + this.colonSpacing * 2.0F;
      // Subtracting half of descent plus ascent centres the glyph on the card midline; the extra
      // 4.3 lifts it slightly.
      canvas.drawText(":", colonX + this.digitWidth * 0.15F, this.digitStartY + this.digitHeight / 2.0F - (this.textPaint.descent() + this.textPaint.ascent()) / 2.0F - 4.3F, this.textPaint);
      this.textPaint.setTextSize(14.688F);
      this.textPaint.setColor(GradientUtils.parseHexColor("#ded2b4"));
      this.textPaint.setLetterSpacing(0.07F);
      String amPm;
      // In 24-hour mode amPm stays empty and the label is only the date line. Otherwise the label
      // is the locale's AM/PM marker, a middle dot, then the date.
      if (HomeSettings.getBooleanSetting(clockView.context, "clock_24h")) {
         amPm = "";
      } else {
         SimpleDateFormat format = new SimpleDateFormat("a", Locale.getDefault());
         Date now = new Date();
         amPm = format.format(now);
      }

      String dateLine = StandbyView.formatDateLine();
      String label = dateLine;
      if (amPm.length() > 0) {
         label = TextConcat.concat(amPm, "  \u00b7  ", dateLine);
      }

      float labelTop = this.digitStartY + this.digitHeight + 19.68F;
      // The baseline is labelTop plus the text size, so the top of the label sits about 19.68
      // units below the cards.
      canvas.drawText(label, 480.0F, labelTop + this.textPaint.getTextSize(), this.textPaint);
      canvas.restore();
   }

   /**
    * Paints one half of a card. It clips to the top or bottom half, fills with that half's
    * gradient, then draws the whole glyph centred on the full card. The clip shows only the
    * matching half, so the two halves meet exactly at the seam.
    */
   public final void drawFlapHalf(Canvas canvas, char character, boolean top) {
      canvas.save();
      float halfHeight = this.digitHeight / 2.0F;
      if (top) {
         canvas.clipRect(0.0F, 0.0F, this.digitWidth, halfHeight);
      } else {
         canvas.clipRect(0.0F, halfHeight, this.digitWidth, this.digitHeight);
      }

      LinearGradient gradient;
      if (top) {
         gradient = this.flapGradient;
      } else {
         gradient = this.minuteGradient;
      }

      Paint paint = this.flapPaint;
      paint.setShader(gradient);
      // Fills the whole card rectangle, but the clip keeps only this half.
      canvas.drawRect(0.0F, 0.0F, this.digitWidth, this.digitHeight, paint);
      paint.setShader(null);
      paint = this.textPaint;
      paint.setTextSize(113.76F);
      paint.setLetterSpacing(-0.065F);
      // Top-half text uses a slightly lighter shade than the bottom half.
      String color = "#e2d8c2";
      if (top) {
         color = "#eee4ce";
      }

      paint.setColor(GradientUtils.parseHexColor(color));
      String text = String.valueOf(character);
      float descent = paint.descent();
      float ascent = paint.ascent();
      // ascent is negative, so this moves the baseline down by half the glyph height and centres
      // the glyph vertically on the card.
      float baseline = this.digitHeight / 2.0F - (descent + ascent) / 2.0F;
      float centerX = this.digitWidth / 2.0F;
      canvas.drawText(text, centerX, baseline, paint);
      canvas.restore();
   }

   /**
    * Draws one card half rotated by angle degrees about the horizontal axis, using the shared
    * Camera and Matrix.
    */
   public final void drawFlipAnimation(Canvas canvas, char character, boolean top, float angle) {
      canvas.save();
      Camera camera = this.flipCamera;
      // Camera save/restore discards this rotation, so the next call starts from an unrotated
      // camera.
      camera.save();
      camera.rotateX(angle);
      Matrix matrix = this.flipMatrix;
      // getMatrix overwrites the shared matrix, so nothing carries over from the previous card.
      camera.getMatrix(matrix);
      camera.restore();
      float flapWidth = this.digitWidth;
      float flapHeight = this.digitHeight;
      // Rotate around the flap's centre.
      matrix.preTranslate(-flapWidth / 2.0F, -flapHeight / 2.0F);
      // The centre's y is the split line, so each half turns about the hinge rather than about the
      // card's top edge.
      matrix.postTranslate(flapWidth / 2.0F, flapHeight / 2.0F);
      canvas.concat(matrix);
      this.drawFlapHalf(canvas, character, top);
      canvas.restore();
   }

   /**
    * Returns the caller's delay while a flip is within its 620 ms, matching the progress timing in
    * drawFrame.
    */
   @Override
   public final long getNextFrameDelay(MotionState state, long delay) {
      // Outside a flip animation, wake up just after the next minute boundary.
      if (state.finished || this.lastChangeTime == 0L || state.startTime - this.lastChangeTime >= 620L) {
         long now = System.currentTimeMillis();
         // Returns the milliseconds to the next wall-clock minute plus 30. For example, at 45 000
         // ms into the minute it returns 15 030.
         return 60000L - now % 60000L + 30L;
      } else {
         return delay;
      }
   }
}
