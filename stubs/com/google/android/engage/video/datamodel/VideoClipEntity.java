/*
 * Stand-in for the Engage library's VideoClipEntity (the library is not served by Maven Central):
 * one video of a continuation or recommendation row. Its name, poster images and playback address
 * go to the project's zzt/zzv video fields; the times and the watch-next type are its own.
 */
package com.google.android.engage.video.datamodel;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.engage.common.datamodel.Entity;
import com.google.android.engage.common.datamodel.Image;

public final class VideoClipEntity extends Entity {
    private final String entityId;
    private final zzv video;
    private final Long createdTimeEpochMillis;
    private final Long durationMillis;
    private final Long lastPlayBackPositionTimeMillis;
    private final Long lastEngagementTimeMillis;
    private final int watchNextType;

    VideoClipEntity(Builder builder) {
        super(5);
        this.entityId = builder.entityId;
        this.video = new zzv(builder.video, null);
        this.createdTimeEpochMillis = builder.createdTimeEpochMillis;
        this.durationMillis = builder.durationMillis;
        this.lastPlayBackPositionTimeMillis = builder.lastPlayBackPositionTimeMillis;
        this.lastEngagementTimeMillis = builder.lastEngagementTimeMillis;
        this.watchNextType = builder.watchNextType;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putBundle("A", video.zza());
        bundle.putString("B", entityId);
        putIfSet(bundle, "C", createdTimeEpochMillis);
        putIfSet(bundle, "D", durationMillis);
        putIfSet(bundle, "E", lastPlayBackPositionTimeMillis);
        putIfSet(bundle, "F", lastEngagementTimeMillis);
        bundle.putInt("G", watchNextType);
        return bundle;
    }

    private static void putIfSet(Bundle bundle, String key, Long value) {
        if (value != null) {
            bundle.putLong(key, value);
        }
    }

    public static final class Builder {
        private final zzt video = new zzt();
        private String entityId;
        private Long createdTimeEpochMillis;
        private Long durationMillis;
        private Long lastPlayBackPositionTimeMillis;
        private Long lastEngagementTimeMillis;
        private int watchNextType;
        private boolean hasPlayBackUri;

        public Builder setEntityId(String entityId) {
            this.entityId = entityId;
            return this;
        }

        public Builder setName(String name) {
            video.zzl(name);
            return this;
        }

        public Builder addPosterImage(Image image) {
            video.zzf(image);
            return this;
        }

        public Builder setPlayBackUri(Uri playBackUri) {
            video.zzo(playBackUri.toString());
            hasPlayBackUri = true;
            return this;
        }

        public Builder setCreatedTimeEpochMillis(long millis) {
            this.createdTimeEpochMillis = millis;
            return this;
        }

        public Builder setDurationMillis(long millis) {
            this.durationMillis = millis;
            return this;
        }

        public Builder setLastPlayBackPositionTimeMillis(long millis) {
            this.lastPlayBackPositionTimeMillis = millis;
            return this;
        }

        public Builder setLastEngagementTimeMillis(long millis) {
            this.lastEngagementTimeMillis = millis;
            return this;
        }

        public Builder setWatchNextType(int watchNextType) {
            this.watchNextType = watchNextType;
            return this;
        }

        /** Throws when the video has no playback address: a row item must open something. */
        public VideoClipEntity build() {
            if (!hasPlayBackUri) {
                throw new IllegalArgumentException("Playback uri is required");
            }
            return new VideoClipEntity(this);
        }
    }
}
