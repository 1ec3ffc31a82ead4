/*
 * The hero's video player as PlayerUtils.createPlayerView builds it: the container that is shown
 * while a video plays, the video view inside it and the poster image drawn over the video. As a
 * crash report session's workers (PreferenceEditor.workers) it holds the queue that saves the
 * session's metadata in the background. As the resource engine's active resources it maps cache
 * keys to weak references (ResourceRef) of the resources in use, which the engine's cleanup thread
 * takes from referenceQueue once they are collected; a collected cacheable resource is handed to
 * listener as released, so it can still go to the memory cache. As a crash session's quality
 * session store (PreferenceUpdater.pending) it keeps the last quality session id written, the crash
 * session it belongs to (tag) and the PreferenceEditor whose folder it is written to.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.Map;

public final class BlurHolder {
    public final Object container;
    public final Object videoView;
    public final Object imageView;
    /** The TaskQueue that UpdateManager submits a session's metadata save to. */
    public Object queue;
    /** The TextView that a ViewRunnable lays out again (kind 0) or fades out (other kinds). */
    public Object textView;

    public Map activeMap;
    public ReferenceQueue referenceQueue;
    public ResourceListener listener;

    public Object lastValue;
    public Object tag;
    public Object editor;

    public BlurHolder() {
        this(null, null, null);
    }

    public BlurHolder(Object container, Object videoView, Object imageView) {
        this.container = container;
        this.videoView = videoView;
        this.imageView = imageView;
    }

    /** Makes resource the active one under key; a reference it replaces is cleared. */
    public synchronized void putActive(Digestible2 key, EngineResource resource) {
        ResourceRef replaced = (ResourceRef) this.activeMap.put(key, new ResourceRef(key, resource, this.referenceQueue));
        if (replaced != null) {
            replaced.resource = null;
            replaced.clear();
        }
    }

    /** Drops a reference whose resource was collected, handing a cacheable one on as released. */
    public void removeRef(ResourceRef ref) {
        synchronized (this) {
            this.activeMap.remove(ref.key);
            if (ref.resource == null) {
                return;
            }
        }
        this.listener.onResourceReleased(ref.key, new EngineResource(ref.resource, true, false, ref.key, this.listener));
    }

    /**
     * Marks the crash session's folder with the quality session id ("aqs." and the id), once both
     * ids are known; without either nothing is written.
     */
    public static void write(PreferenceEditor editor, String qualitySessionId, String sessionId) {
        if (qualitySessionId == null || sessionId == null) {
            return;
        }
        File dir = new File(((MetadataWriter) editor.writer).baseDir, sessionId);
        try {
            if (dir.isDirectory() || dir.mkdirs()) {
                new File(dir, "aqs." + qualitySessionId).createNewFile();
            }
        } catch (IOException ignored) {
            // The mark is best kept, like the session's other metadata.
        }
    }
}
