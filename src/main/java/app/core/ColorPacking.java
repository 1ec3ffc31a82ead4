/*
 * Builds packed 64-bit colour values and turns them back into numbers and text. The low six bits
 * hold a colour-space id. Id 0 means four 8-bit channels in the upper 32 bits: alpha at bit 56,
 * red 48, green 40, blue 32. Any other id means red, green and blue as 16-bit half floats at bits
 * 48, 32 and 16, with a 10-bit alpha at bits 6 to 15. The static block computes UNSPECIFIED once
 * from ColorSpaces.FALLBACK, and colorToString and alpha decode either layout.
 */
package app.core;

public abstract class ColorPacking {
    public static final int UNSET_COLOR_INT;
    public static final long TRANSPARENT;
    /**
     * Its layout depends on ColorSpaces.FALLBACK, which must be ready when this class loads: an
     * sRGB space gives the 8-bit layout, any other the half-float layout.
     */
    public static final long UNSPECIFIED;

    static {
        UNSET_COLOR_INT = 0;
        ColorFactory.fromArgb(4278190080L);
        ColorFactory.fromArgb(4282664004L);
        ColorFactory.fromArgb(4287137928L);
        ColorFactory.fromArgb(4291611852L);
        ColorFactory.fromArgb(4294967295L);
        ColorFactory.fromArgb(4294901760L);
        ColorFactory.fromArgb(4278255360L);
        ColorFactory.fromArgb(4278190335L);
        ColorFactory.fromArgb(4294967040L);
        ColorFactory.fromArgb(4278255615L);
        ColorFactory.fromArgb(4294902015L);
        TRANSPARENT = (long) 0 << 32;
        ColorSpaceDef space = ColorSpaces.FALLBACK;
        boolean srgb = space.isSrgb;
        float max = space.maxValue;
        float min = space.minValue;
        long packed;
        if (srgb) {
            int channel = (int) 0.5F;
            // Alpha goes in bits 24 to 31 of a 32-bit word with red, green and blue below it;
            // shifting by 32 moves that word up, so the low six id bits stay 0, which alpha and
            // colorToString read as the 8-bit layout.
            packed = (long) (channel | (channel << 24 | channel << 16 | channel << 8)) << 32;
        } else {
            long model = space.model;
            int rgbModel = ColorModels.RGB;
            // The upper 32 bits of model must be 3, so only three-component spaces get through;
            // any other space throws before anything is packed.
            if ((int) (model >> 32) != 3) {
                throw new IllegalArgumentException("Color only works with ColorSpaces with 3 components");
            }
            int id = space.id;
            // An id of -1 also throws; a valid id ends up in the low six bits through id & 0x3f.
            if (id == -1) {
                throw new IllegalArgumentException("Unknown color space, please use a color space in ColorSpaces");
            }
            // Each channel is clamped to the space's range and packed as a half float.
            float red;
            // The value packed is 0 clamped into [min, max]: with min 0.2 and max 1 it becomes
            // 0.2, and with min -1 and max 1 it stays 0.
            if (0.0F < min) {
                red = min;
            } else {
                red = 0.0F;
            }
            int redBits = Float.floatToRawIntBits(red > max ? max : red);
            // The float is split into sign, 8-bit exponent and 23-bit mantissa, to be rebuilt as a
            // half with a 5-bit exponent and 10-bit mantissa.
            int redSign = redBits >>> 31;
            int redExp = redBits >>> 23 & 0xff;
            int redMantissa = redBits & 0x7fffff;
            int nanMantissa = 512;
            int blueOutExp = 31;
            int redOutMantissa;
            int redHalf;
            // Float exponent 255 means infinity or NaN. It maps to half exponent 31, and a NaN
            // keeps a nonzero mantissa of 512 so it does not become infinity.
            if (redExp == 255) {
                redOutMantissa = redMantissa != 0 ? 512 : 0;
                redExp = 31;
                redHalf = redOutMantissa | (redSign << 15 | redExp << 10);
            } else {
                // Moving from float bias 127 to half bias 15 subtracts 112. For example, 1.0F has
                // exponent 127, which gives 15 and half bits 0x3C00.
                redExp -= 112;
                if (redExp >= 31) {
                    redExp = 49;
                    redOutMantissa = 0;
                    redHalf = redOutMantissa | (redSign << 15 | redExp << 10);
                } else if (redExp <= 0) {
                    if (redExp >= -10) {
                        // Exponents from -10 to 0 become half subnormals: the hidden leading 1 is
                        // put back, the mantissa is shifted right by 1 minus the exponent, rounded
                        // on bit 12 and cut by 13 bits. Below -10 the result is 0.
                        int shifted = (redMantissa | 0x800000) >> 1 - redExp;
                        redOutMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                    } else {
                        redOutMantissa = 0;
                    }
                    redExp = 0;
                    redHalf = redOutMantissa | (redSign << 15 | redExp << 10);
                } else {
                    // In the normal case the top 10 mantissa bits are kept. When the dropped bit
                    // 12 is set, the whole exponent-and-mantissa field gets +1, so a carry out of
                    // the mantissa moves into the exponent.
                    redOutMantissa = redMantissa >> 13;
                    if ((redBits & 0x1000) != 0) {
                        redHalf = (redExp << 10 | redOutMantissa) + 1 | redSign << 15;
                    } else {
                        redHalf = redOutMantissa | (redSign << 15 | redExp << 10);
                    }
                }
            }
            short redHalfShort = (short) redHalf;
            // Green repeats the red conversion step for step on the same clamped value.
            float green;
            if (0.0F < min) {
                green = min;
            } else {
                green = 0.0F;
            }
            int greenBits = Float.floatToRawIntBits(green > max ? max : green);
            int greenSign = greenBits >>> 31;
            int greenExp = greenBits >>> 23 & 0xff;
            int greenMantissa = greenBits & 0x7fffff;
            int greenOutMantissa;
            int greenHalf;
            if (greenExp == 255) {
                greenOutMantissa = greenMantissa != 0 ? 512 : 0;
                greenExp = 31;
                greenHalf = greenOutMantissa | (greenSign << 15 | greenExp << 10);
            } else {
                greenExp -= 112;
                if (greenExp >= 31) {
                    greenExp = 49;
                    greenOutMantissa = 0;
                    greenHalf = greenOutMantissa | (greenSign << 15 | greenExp << 10);
                } else if (greenExp <= 0) {
                    if (greenExp >= -10) {
                        int shifted = (greenMantissa | 0x800000) >> 1 - greenExp;
                        greenOutMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                    } else {
                        greenOutMantissa = 0;
                    }
                    greenExp = 0;
                    greenHalf = greenOutMantissa | (greenSign << 15 | greenExp << 10);
                } else {
                    greenOutMantissa = greenMantissa >> 13;
                    if ((greenBits & 0x1000) != 0) {
                        greenHalf = (greenExp << 10 | greenOutMantissa) + 1 | greenSign << 15;
                    } else {
                        greenHalf = greenOutMantissa | (greenSign << 15 | greenExp << 10);
                    }
                }
            }
            short greenHalfShort = (short) greenHalf;
            // Blue uses the same clamp but writes it back into min, and reaches the same half
            // through a reordered set of branches.
            if (!(0.0F < min)) {
                min = 0.0F;
            }
            int blueBits = Float.floatToRawIntBits(!(min > max) ? min : max);
            int blueSign = blueBits >>> 31;
            int blueExp = blueBits >>> 23 & 0xff;
            int blueMantissa = blueBits & 0x7fffff;
            int blueOutMantissa;
            int blueHalf;
            if (blueExp == 255) {
                blueOutMantissa = blueMantissa == 0 ? 0 : nanMantissa;
                blueHalf = blueOutExp << 10 | blueSign << 15 | blueOutMantissa;
            } else {
                blueExp -= 112;
                if (blueExp >= 31) {
                    blueOutExp = 49;
                    blueOutMantissa = 0;
                    blueHalf = blueOutExp << 10 | blueSign << 15 | blueOutMantissa;
                } else if (blueExp > 0) {
                    blueOutMantissa = blueMantissa >> 13;
                    if ((blueBits & 0x1000) != 0) {
                        blueHalf = (blueOutMantissa | blueExp << 10) + 1 | blueSign << 15;
                    } else {
                        blueOutExp = blueExp;
                        blueHalf = blueOutExp << 10 | blueSign << 15 | blueOutMantissa;
                    }
                } else {
                    if (blueExp >= -10) {
                        int shifted = (blueMantissa | 0x800000) >> 1 - blueExp;
                        blueOutMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                        blueOutExp = 0;
                    } else {
                        blueOutExp = 0;
                        blueOutMantissa = 0;
                    }
                    blueHalf = blueOutExp << 10 | blueSign << 15 | blueOutMantissa;
                }
            }
            // The shorts are masked with 0xffff so their sign extension cannot spill into the
            // fields above them.
            packed = id & 0x3fL | ((redHalfShort & 0xffffL) << 48 | (greenHalfShort & 0xffffL) << 32 | ((short) blueHalf & 0xffffL) << 16
                    | ((int) 0.5F & 0x3ffL) << 6);
        }
        UNSPECIFIED = packed;
    }

    public static String colorToString(long color) {
        StringBuilder builder = new StringBuilder("Color(");
        // The low six bits pick how each channel is read, mirroring the two layouts built above.
        long spaceId = color & 0x3fL;
        int blueBits = 0;
        float red;
        if (spaceId == 0L) {
            // In the 8-bit layout a channel byte is divided by 255, so 0xFF reads as 1.0.
            red = (float) ColorResources.ulongToDouble(color >>> 48 & 0xffL) / 255.0F;
        } else {
            short half = (short) (int) (color >>> 48 & 0xffffL);
            // The half is widened back to a float: the sign moves from bit 15 to bit 31 through <<
            // 16, the exponent gets +112 and the mantissa is shifted left by 13.
            int sign = half & 0x8000;
            int exponent = (half & 0xffff) >>> 10 & 0x1f;
            int mantissa = half & 0x3ff;
            int bits;
            if (exponent == 0) {
                if (mantissa != 0) {
                    // Subnormal half: rebuild through a biased exponent.
                    red = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloats.DENORMAL_BIAS;
                    if (sign != 0) {
                        red = -red;
                    }
                } else {
                    // A zero half gives a signed zero, so -0.0 keeps its sign.
                    bits = 0;
                    exponent = 0;
                    red = Float.intBitsToFloat(bits | (sign << 16 | exponent << 23));
                }
            } else {
                bits = mantissa << 13;
                // Half exponent 31 becomes float exponent 255, and a nonzero mantissa also gets
                // bit 22 set so a NaN stays a quiet NaN.
                if (exponent == 31) {
                    if (bits != 0) {
                        bits |= 0x400000;
                    }
                    exponent = 255;
                } else {
                    // Example: 0x3C00 has exponent 15 and mantissa 0, which gives exponent 127 and
                    // 1.0F.
                    exponent += 112;
                }
                red = Float.intBitsToFloat(bits | (sign << 16 | exponent << 23));
            }
        }
        StringBuilder builder1 = builder.append(red).append(", ");
        float green;
        // Green and blue repeat the same decoding at their own offsets: 40 and 32 in the 8-bit
        // layout, 32 and 16 for halves.
        if (spaceId == 0L) {
            green = (float) ColorResources.ulongToDouble(color >>> 40 & 0xffL) / 255.0F;
        } else {
            short half = (short) (int) (color >>> 32 & 0xffffL);
            int sign = half & 0x8000;
            int exponent = (half & 0xffff) >>> 10 & 0x1f;
            int mantissa = half & 0x3ff;
            int bits;
            if (exponent == 0) {
                if (mantissa != 0) {
                    green = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloats.DENORMAL_BIAS;
                    if (sign != 0) {
                        green = -green;
                    }
                } else {
                    bits = 0;
                    exponent = 0;
                    green = Float.intBitsToFloat(bits | (sign << 16 | exponent << 23));
                }
            } else {
                bits = mantissa << 13;
                if (exponent == 31) {
                    if (bits != 0) {
                        bits |= 0x400000;
                    }
                    exponent = 255;
                } else {
                    exponent += 112;
                }
                green = Float.intBitsToFloat(bits | (sign << 16 | exponent << 23));
            }
        }
        StringBuilder builder2 = builder1.append(green).append(", ");
        float blue;
        if (spaceId == 0L) {
            blue = (float) ColorResources.ulongToDouble(color >>> 32 & 0xffL) / 255.0F;
        } else {
            short half = (short) (int) (color >>> 16 & 0xffffL);
            int sign = half & 0x8000;
            int exponent = (half & 0xffff) >>> 10 & 0x1f;
            int mantissa = half & 0x3ff;
            if (exponent == 0) {
                if (mantissa != 0) {
                    blue = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloats.DENORMAL_BIAS;
                    if (sign != 0) {
                        blue = -blue;
                    }
                } else {
                    exponent = 0;
                    blue = Float.intBitsToFloat(sign << 16 | exponent << 23 | blueBits);
                }
            } else {
                blueBits = mantissa << 13;
                if (exponent == 31) {
                    if (blueBits != 0) {
                        blueBits |= 0x400000;
                    }
                    exponent = 255;
                } else {
                    exponent += 112;
                }
                blue = Float.intBitsToFloat(sign << 16 | exponent << 23 | blueBits);
            }
        }
        // The space name comes from ColorSpaces.BY_ID indexed by the six-bit id, so the id must
        // index an entry of that array.
        return builder2.append(blue).append(", ").append(alpha(color)).append(", ").append(ColorSpaces.BY_ID[(int) spaceId].name).append(')')
                .toString();
    }

    /**
     * Reads alpha from either layout: the top byte divided by 255 for id 0, otherwise the 10-bit
     * field at bits 6 to 15 divided by 1023. For example, field 0x3FF gives 1.0 and byte 0x80
     * gives about 0.502.
     */
    public static final float alpha(long color) {
        float value;
        float scale;
        if ((0x3fL & color) == 0L) {
            value = (float) ColorResources.ulongToDouble(color >>> 56 & 0xffL);
            scale = 255.0F;
        } else {
            value = (float) ColorResources.ulongToDouble(color >>> 6 & 0x3ffL);
            scale = 1023.0F;
        }
        return value / scale;
    }
}
