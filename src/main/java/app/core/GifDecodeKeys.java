/*
 * The GIF decoder's load options: whether animated decoding is turned off (off by default) and
 * the pixel format of its frames (ARGB_8888 by default).
 */
package app.core;

public final class GifDecodeKeys {
    public static final Option DISABLED =
            Option.of("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
    public static final Option PIXEL_FORMAT =
            Option.of("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);

    private GifDecodeKeys() {
    }
}
