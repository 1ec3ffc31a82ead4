/*
 * Holds four untyped values that each method casts its own way: createRequests reads selection
 * params, a string, per-group renderer indexes and a viewport Point, while create reads four
 * TypeKeys. An instance must be built with the arguments its method expects, or the casts throw
 * ClassCastException. createRequests wraps every track of a group in a VideoCandidate flagged by
 * whether it fits a pixel limit; create assembles a ScheduledService from the dependency holder.
 */
package app.core;

import android.graphics.Point;
import com.google.firebase.FirebaseApp;

import androidx.media3.common.util.Util;
import core.ImmutableList;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class CaptureFactory implements Listener4, ComponentFactory {
    public final Object p0;
    public final Object p1;
    public final Object p2;
    public final Object p3;

    public CaptureFactory(Object obj, Object obj2, Object obj3, Object obj4) {
        p0 = obj;
        p1 = obj2;
        p2 = obj3;
        p3 = obj4;
    }

    @Override
    public FilterType createRequests(int groupIndex, TrackGroup firstValue, int[] requestIds) {
        TrackSelectionParams secondValue = (TrackSelectionParams) p0;
        String thirdValue = (String) p1;
        int[] value = ((int[]) p2);
        Point capabilities = ((Point) p3);
        int rendererIndex = value[groupIndex];
        // A non-null Point overrides the params' viewport; Integer.MAX_VALUE in either dimension
        // means no limit, so maxPixels stays MAX_VALUE and every track is flagged true.
        int viewportWidth = capabilities != null ? capabilities.x : secondValue.queueSize;
        int viewportHeight = capabilities != null ? capabilities.y : secondValue.threadCount;
        boolean orientationMayChange = secondValue.verbose;
        int maxPixels;
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            // maxPixels becomes the smallest pixel count among tracks at least 98% as large as
            // their viewport-fitted size. Example: a 1920x1080 viewport and a 1280x720 track give
            // a fitted size of 1920 by 1382400/1280 = 1080, and 1280 < (int)(1920*0.98) = 1881, so
            // that track is skipped; a 1920x1080 track passes both checks and sets maxPixels to
            // 2073600.
            for (int i = 0; i < firstValue.length; i++) {
                TrackFormat format = firstValue.formats[i];
                int width = format.width;
                int height = format.height;
                // Tracks with unknown or non-positive size cannot set the limit.
                if (width > 0 && height > 0) {
                    int targetHeight;
                    int targetWidth;
                    // Swap the viewport axes when track and viewport differ in orientation
                    if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                        targetHeight = viewportWidth;
                        targetWidth = viewportHeight;
                    } else {
                        targetWidth = viewportWidth;
                        targetHeight = viewportHeight;
                    }
                    int scaledWidth = width * targetHeight;
                    int scaledHeight = height * targetWidth;
                    Point fitted;
                    // Cross-multiplying compares aspect ratios: the track is fitted to the full
                    // target width when it is relatively wider, otherwise to the full target
                    // height.
                    if (scaledWidth >= scaledHeight) {
                        fitted = new Point(targetWidth, Util.ceilDivide(scaledHeight, width));
                    } else {
                        fitted = new Point(Util.ceilDivide(scaledWidth, height), targetHeight);
                    }
                    int trackPixels = format.width * height;
                    if (format.width >= (int) (fitted.x * 0.98F) &&
                            height >= (int) (fitted.y * 0.98F) &&
                            trackPixels < maxPixels) {
                        maxPixels = trackPixels;
                    }
                }
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        ImmutableListBuilder builder = ImmutableList.builder();
        TrackGroup secondValue3 = firstValue;
        for (int j = 0; j < secondValue3.length; j++) {
            TrackFormat thirdValue2 = secondValue3.formats[j];
            int pixels = thirdValue2.width;
            // -1 marks an unknown dimension; such a track is flagged false whenever a limit
            // exists.
            if (pixels != -1 && thirdValue2.height != -1) {
                pixels *= thirdValue2.height;
            } else {
                pixels = -1;
            }
            boolean res;
            if (maxPixels != Integer.MAX_VALUE) {
                if (pixels != -1 && pixels <= maxPixels) {
                    res = true;
                } else {
                    res = false;
                }
            } else {
                res = true;
            }
            // requestIds is indexed by track, so it must hold at least as many entries as the
            // group has formats.
            builder.add(new VideoCandidate(groupIndex, firstValue, j, secondValue, requestIds[j], thirdValue, rendererIndex, res));
        }
        return (FilterType) builder.build();
    }

    @Override
    public Object create(RailContext dependencyHolder) {
        TypeKey typeKey = (TypeKey) p0;
        TypeKey typeKey2 = (TypeKey) p1;
        TypeKey typeKey3 = (TypeKey) p2;
        TypeKey typeKey4 = (TypeKey) p3;
        return new ScheduledService((FirebaseApp) dependencyHolder.getInstance(FirebaseApp.class), dependencyHolder.getProviderOf(EmptyMarker2.class), ((Executor) dependencyHolder.getService(typeKey)), ((Executor) dependencyHolder.getService(typeKey2)), ((Executor) dependencyHolder.getService(typeKey3)), ((ScheduledExecutorService) dependencyHolder.getService(typeKey4)));
    }
}
