/*
 * Converts colors between packed ARGB ints and a CAM16-style appearance description. fromArgb
 * linearizes the sRGB channels, applies two 3×3 matrices, scales by the white point and compresses
 * each channel nonlinearly to get hue, chroma and lightness. toArgb runs those steps backward for
 * whatever ViewingConditions it is given. fromJch builds the same description straight from
 * lightness, chroma and hue. Both factories always use ViewingConditions.DEFAULT, so toArgb
 * reverses them only when it gets matching conditions.
 */
package app.core;

import android.graphics.Color;
import androidx.core.graphics.ColorUtils;

public final class ColorAppearance {
	/**
	 * Degrees; fromArgb always yields a value of at least 0.
	 */
	public final float hue;
	public final float chroma;
	public final float lightness;
	/**
	 * Holds 1.7·J/(1+0.007·J) of lightness rather than a separate brightness; e.g. lightness 50
	 * gives 85/1.35 ≈ 62.96.
	 */
	public final float brightness;
	public final float redGreen;
	public final float yellowBlue;

	public ColorAppearance(float hue, float chroma, float lightness, float brightness, float redGreen, float yellowBlue) {
		this.hue =hue;
		this.chroma =chroma;
		this.lightness =lightness;
		this.brightness =brightness;
		this.redGreen =redGreen;
		this.yellowBlue =yellowBlue;
	}

	public final int toArgb(ViewingConditions viewingConditions) {
		float p3=0.0f;

		// Zero chroma or zero lightness leaves p3 at 0, which also avoids dividing by sqrt(0); t
		// and s then become 0, r and g are 0, and only the achromatic term p2 reaches xc, yc and
		// zc, giving a gray.
		if (chroma!=0.0 && lightness!=0.0) {
			p3=chroma/(float)Math.sqrt(lightness/100.0);
		}
		double a=p3;
		float nf= viewingConditions.n;
		float fl4= viewingConditions.fl;
		// Undoes fromArgb's chroma step: p3 is chroma/sqrt(J/100), and the 1.1111 power (1/0.9)
		// reverses the 0.9 power applied to ct there.
		float t=(float)Math.pow(a / Math.pow(1.64 - Math.pow(0.29, nf), 0.73), 1.1111111111111112);
		double p22=hue * 3.1415927f / 180.0f;
		float eh= (float)(Math.cos(2.0 + p22) + 3.8) * 0.25f;
		// Rebuilds the achromatic response from lightness by inverting the power that fromArgb
		// uses for q; the exponent is 1/(c·impact).
		float ac= viewingConditions.surround * (float)Math.pow(lightness / 100.0, 1.0 / viewingConditions.c / viewingConditions.impact);
		float p1e= eh * 3846.1538f * viewingConditions.ncb * viewingConditions.nc;
		float p2= ac / viewingConditions.nbb;
		float sin= (float)Math.sin(p22);
		float cos= (float)Math.cos(p22);
		// s scales the opponent pair, and r and g are its components along the hue angle.
		float s= (0.305f + p2) * 23.0f * t / (t * 108.0f * sin + (11.0f * t * cos + p1e * 23.0f));
		float r =  cos * s;
		float g =  s * sin;
		float p2Scaled= p2 * 460.0f;
		float xc =  (288.0f * g + (451.0f * r + p2Scaled)) / 1403.0f;
		float yc =  (p2Scaled - 891.0f * r - 261.0f * g) / 1403.0f;
		float zc =  (p2Scaled - r * 220.0f - g * 6300.0f) / 1403.0f;
		// Each channel reverses the 400·x/(x+27.13) compression: max(0, …) keeps pow off a
		// negative base, signum restores the sign, and the 2.380952 power (1/0.42) with 100/fl
		// undoes the adaptation power.
		float r2 =(float)Math.max(0.0, Math.abs(xc) * 27.13 / (400.0 - Math.abs(xc)));
		float signum= Math.signum(xc);
		float max =  100.0f / fl4;
		float rc2 =  signum * max * (float)Math.pow(r2, 2.380952380952381);
		float g2 =(float)Math.max(0.0, Math.abs(yc) * 27.13 / (400.0 - Math.abs(yc)));
		float gc2 =  Math.signum(yc) * max * (float)Math.pow(g2, 2.380952380952381);
		float b2 =(float)Math.max(0.0, Math.abs(zc) * 27.13 / (400.0 - Math.abs(zc)));
		float bc2 =  Math.signum(zc) * max * (float)Math.pow(b2, 2.380952380952381);
		// Dividing by the white point undoes the multiplication that fromArgb applies before
		// adaptation.
		float rf =  rc2 / viewingConditions.whitePoint[0];
		float gf =  gc2 / viewingConditions.whitePoint[1];
		float bf =  bc2 / viewingConditions.whitePoint[2];
		float[][] matrix = AssistantUtils.LMS_TO_RGB;
		float rx =  matrix[0][0] * rf + matrix[0][1] * gf + matrix[0][2] * bf;
		float gx =  matrix[1][0] * rf + matrix[1][1] * gf + matrix[1][2] * bf;
		float bx =  matrix[2][0] * rf + matrix[2][1] * gf + matrix[2][2] * bf;

		return ColorUtils.XYZToColor(rx, gx, bx);
	}

	/**
	 * Derives only the chroma-dependent opponent fields and the brightness value; no ARGB step
	 * runs, and the default viewing conditions are used.
	 */
	public static ColorAppearance fromJch(float lightness, float chroma, float hue) {
		ViewingConditions v=ViewingConditions.DEFAULT;
		float c= v.c;
		double l1= lightness / 100.0;
		// Brightness and saturation terms are evaluated but not kept.
		Math.sqrt(l1);
		float p1= v.surround + 4.0f;
		float chn= v.flRoot * chroma;
		Math.sqrt(chroma / (float) Math.sqrt(l1) * c / p1);
		double jj= chn * 0.0228;
		double p1j= jj + 1.0;
		// M = ln(1 + 0.0228·flRoot·chroma)·43.85965; chroma 0 gives M = 0, so redGreen and
		// yellowBlue are both 0 for any hue.
		float vj=(float) Math.log(p1j) * 43.85965f;
		double cy= 3.1415927f * hue / 180.0f;
		float vjc= vj * (float) Math.cos(cy);
		float vjs= vj * (float) Math.sin(cy);
		return new ColorAppearance(hue,chroma,lightness,1.7f * lightness / (0.007f * lightness + 1.0f),vjc,vjs);
	}

	public static ColorAppearance fromArgb(int argb) {
		ViewingConditions v;

		v = ViewingConditions.DEFAULT;
		// Each channel is linearized before the matrices; SRGB_TO_XYZ fills xa, xb and xc, and
		// RGB_TO_LMS then turns those into xa1, xb1 and xc1.
		int r1 = Color.red(argb);
		float r2 = AssistantUtils.srgbToLinear(r1);
		int r3 = Color.green(argb);
		float r4 = AssistantUtils.srgbToLinear(r3);
		int r5 = Color.blue(argb);
		float linearMap = AssistantUtils.srgbToLinear(r5);
		float xa =r2*AssistantUtils.SRGB_TO_XYZ[0][0]+r4*AssistantUtils.SRGB_TO_XYZ[0][1]+linearMap*AssistantUtils.SRGB_TO_XYZ[0][2];
		float xb =r2*AssistantUtils.SRGB_TO_XYZ[1][0]+r4*AssistantUtils.SRGB_TO_XYZ[1][1]+linearMap*AssistantUtils.SRGB_TO_XYZ[1][2];
		float xc =r2*AssistantUtils.SRGB_TO_XYZ[2][0]+r4*AssistantUtils.SRGB_TO_XYZ[2][1]+linearMap*AssistantUtils.SRGB_TO_XYZ[2][2];
		float xa1=xa*AssistantUtils.RGB_TO_LMS[0][0]+xb*AssistantUtils.RGB_TO_LMS[0][1]+xc*AssistantUtils.RGB_TO_LMS[0][2];
		float xb1=xa*AssistantUtils.RGB_TO_LMS[1][0]+xb*AssistantUtils.RGB_TO_LMS[1][1]+xc*AssistantUtils.RGB_TO_LMS[1][2];
		float xc1=xa*AssistantUtils.RGB_TO_LMS[2][0]+xb*AssistantUtils.RGB_TO_LMS[2][1]+xc*AssistantUtils.RGB_TO_LMS[2][2];
		// This multiplication pairs with the division by the white point in toArgb.
		float r = v.whitePoint[0] * xa1;
		float g = v.whitePoint[1] * xb1;
		float b = v.whitePoint[2] * xc1;
		float fl = v.fl;
		float k = v.c;
		float z = v.surround;
		// abs is taken before pow because a fractional power of a negative base is NaN; signum
		// restores the sign in the next three lines.
		float rf = (float) Math.pow(Math.abs(r) * fl / 100.0, 0.42);
		float gf = (float) Math.pow(Math.abs(g) * fl / 100.0, 0.42);
		float bf = (float) Math.pow(Math.abs(b) * fl / 100.0, 0.42);
		float ra = (Math.signum(r) * 400.0f * rf / (rf + 27.13f));
		float ga = (Math.signum(g) * 400.0f * gf / (gf + 27.13f));
		float ba = (Math.signum(b) * 400.0f * bf / (bf + 27.13f));
		// a and b1 are the opponent axes; uc feeds the chroma denominator and pc feeds q.
		float a = (float) (ga * -12.0 + ra * 11.0 + ba) / 11.0f;
		float b1 =  (float) (ra + ga - ba * 2.0) / 9.0f;
		float uc =  (ra * 20.0f + ga * 20.0f + ba * 21.0f) / 20.0f;
		float pc = (ra * 40.0f + ga * 20.0f + ba) / 20.0f;
		// atan2 gives degrees in -180..180, so a result of -30 becomes 330.
		float hue = (float) Math.atan2(b1, a) * 180.0f / (float) Math.PI;
		if (hue < 0.0) {
			hue += 360.0f;
		} else if (hue >= 360.0) {
			hue -= 360.0f;
		}
		float hueRadians = 3.1415927f * hue / 180.0f;
		// q is what the lightness field receives: 100·(pc·nbb/surround)^(c·impact).
		float q = (float) Math.pow(pc * v.nbb / z, k * v.impact) * 100.0f;
		float sqrt =  (float) Math.sqrt(q / 100.0f);
		float sqrtA = (v.surround + 4);
		// Combines the hue eccentricity term with nc, ncb and the opponent magnitude sqrt(a²+b1²),
		// then divides by uc+0.305.
		float ct = (float) (Math.cos((hue < 20.14 ? 360.0f + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8) * 0.25f * 3846.1538f * v.ncb * v.nc * (float) Math.sqrt(b1 * b1 + a * a) / (uc + 0.305f);
		float t = (float) Math.pow(1.64 - Math.pow(0.29, v.n), 0.73) * (float) Math.pow(ct, 0.9);
		// Chroma is t·sqrt(q/100), the factor that toArgb divides back out.
		float chroma = t * (float) Math.sqrt(q / 100.0);
		// Saturation term is evaluated but not kept.
		Math.sqrt(t * k / sqrtA);
		float jj = (v.flRoot * chroma * 0.0228f);
		float jc =  (jj + 1.0f);
		float m = (float) Math.log(jc) * 43.85965f;
		// Brightness uses the same 1.7·q/(1+0.007·q) form as fromJch.
		return new ColorAppearance(hue,chroma,q,1.7f * q / (0.007f * q + 1.0f),m * (float) Math.cos(hueRadians),m * (float) Math.sin(hueRadians));
	}
}
