/*
 * The audio attributes that playback and audio focus use: INSTANCE is the default set (media
 * usage, unknown content type, no flags). The platform AudioAttributes is built on first use and
 * then kept.
 */
package app.core;

import android.media.AudioAttributes;

public final class Singleton {
    public static final Singleton INSTANCE = new Singleton(0, 0, 1);

    /** Holds the built platform attributes. */
    public static final class Cached {
        public final AudioAttributes value;

        Cached(AudioAttributes value) {
            this.value = value;
        }
    }

    public final int contentType;
    public final int flags;
    public final int usage;
    private Cached cached;

    public Singleton(int contentType, int flags, int usage) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
    }

    public final synchronized Cached getCachedValue() {
        if (cached == null) {
            cached = new Cached(new AudioAttributes.Builder()
                    .setContentType(contentType)
                    .setFlags(flags)
                    .setUsage(usage)
                    .build());
        }
        return cached;
    }
}
