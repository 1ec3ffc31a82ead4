/*
 * A decoder built on another: kind 2 decodes streams through a DownsampleStrategy, kind 1 draws
 * the drawable a ContentUriLoader gives into a bitmap, and the Resources form wraps the bitmap of
 * its decoder as a BitmapDrawable resource.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.IOException;

public final class DelegatingLoader implements ImageDecoder2 {
    public final int kind;
    public final Object decoder;
    public final Object extra;

    public DelegatingLoader(int kind, Object decoder, Object extra) {
        this.kind = kind;
        this.decoder = decoder;
        this.extra = extra;
    }

    public DelegatingLoader(Resources resources, ImageDecoder2 decoder) {
        this.kind = 0;
        this.decoder = decoder;
        this.extra = resources;
    }

    @Override
    public boolean canDecode(Object source, DecodeOptions options) {
        switch (this.kind) {
            case 0:
                return ((ImageDecoder2) this.decoder).canDecode(source, options);
            case 1:
                return ((ContentUriLoader) this.decoder).canDecode(source, options);
            default:
                return true;
        }
    }

    @Override
    public Holder decode(Object source, int targetWPx, int targetHPx, DecodeOptions options) throws IOException {
        switch (this.kind) {
            case 0: {
                Holder inner = ((ImageDecoder2) this.decoder).decode(source, targetWPx, targetHPx, options);
                return inner == null ? null : new BitmapResource((Resources) this.extra, inner);
            }
            case 1: {
                Holder drawableHolder = ((ContentUriLoader) this.decoder).decode(source, targetWPx, targetHPx, options);
                if (drawableHolder == null) {
                    return null;
                }
                Drawable drawable = (Drawable) drawableHolder.get();
                if (drawable instanceof BitmapDrawable) {
                    return new BitmapResource(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.extra);
                }
                int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(targetWPx, 1);
                int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(targetHPx, 1);
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
                return new BitmapResource(bitmap, (BitmapPool) this.extra);
            }
            default:
                return ((DownsampleStrategy) this.decoder).decode(source, targetWPx, targetHPx);
        }
    }
}
