/*
 * Combines several child media periods into one: the constructor wraps each child that has a
 * nonzero start position in an OffsetMediaPeriod, prepare starts every child, and onPrepared waits
 * for the last child before building one track group list whose ids are prefixed with the child
 * index. selectTracks parses that prefix to route each selection back to its child, records which
 * child owns each returned stream, and rebuilds the composite loader over only the children that
 * received selections. Seeking, buffer reevaluation and getNextLoadPositionUs then go to those
 * enabled children, which must agree on positions. Call prepare first, let onPrepared complete,
 * then call selectTracks before seeking.
 */
package app.core;

import core.ImmutableList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Objects;

public final class MergedMediaPeriod implements MediaPeriod, MediaPeriodCallback {
  public final CatalogHelper allocator;
  public final MediaPeriod[] periods;
  /**
   * True at index i when child i was wrapped because its start position was nonzero.
   */
  public final boolean[] hasOffset;
  /**
   * Children whose prepare has not yet called back; it is filled in prepare and drained in
   * onPrepared.
   */
  public final ArrayList<MediaPeriod> pendingPeriods;
  /**
   * Maps each prefixed track group to the child's own group, so a selection can be turned back
   * into one the child recognises.
   */
  public final HashMap<TrackGroup, TrackGroup> trackGroupOrigins;
  public MediaPeriodCallback callback;
  /**
   * Children that received at least one selection in the last selectTracks call; it stays empty
   * until then.
   */
  public MediaPeriod[] enabledPeriods;
  /**
   * Starts with empty lists and is replaced on every selectTracks call, so loading only reaches
   * enabled children.
   */
  public CompositeMediaPeriod compositeLoader;
  /**
   * Null until every child has prepared; getTrackGroups throws until then.
   */
  public TrackGroupArray trackGroups;

  /** Maps each exposed sample stream to the index of the period that provides it. */
  public final IdentityHashMap<SampleStream, Integer> periodIndexByStream;

  /**
   * startPositionsUs needs at least as many entries as periods. Entries are replaced in place, so
   * a caller that passes an array directly sees the wrappers in it.
   */
  public MergedMediaPeriod(
      CatalogHelper allocator, long[] startPositionsUs, MediaPeriod... periods) {
    this.allocator = allocator;
    this.periods = periods;
    pendingPeriods = new ArrayList();
    trackGroupOrigins = new HashMap();
    compositeLoader = new CompositeMediaPeriod(ImmutableList.of(), ImmutableList.of());
    periodIndexByStream = new IdentityHashMap();
    enabledPeriods = new MediaPeriod[0];
    hasOffset = new boolean[periods.length];

    int i = 0;
    while (i < periods.length) {
      long startPositionUs = startPositionsUs[i];
      // A zero start needs no wrapper; for example, starts {0, 5000000} wrap only child 1.
      if (startPositionUs != 0) {
        hasOffset[i] = true;
        this.periods[i] = new OffsetMediaPeriod(periods[i], startPositionUs);
      }
      i += 1;
    }
  }

  @Override
  public boolean isLoading() {
    return compositeLoader.isLoading();
  }

  @Override
  public void reevaluateBuffer(long positionUs) {
    compositeLoader.seek(positionUs);
  }

  @Override
  public long getAdjustedSeekPositionUs(long positionUs, Dispatcher seekParameters) {
    // Before any selection this falls back to the first child, so periods must not be empty.
    MediaPeriod syncedPeriod = enabledPeriods.length > 0 ? enabledPeriods[0] : periods[0];
    return syncedPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters);
  }

  @Override
  public long getBufferedPositionUs() {
    return compositeLoader.getBufferedPositionUs();
  }

  @Override
  public void maybeThrowPrepareError() {
    // Every child is checked, not only enabled ones, so a prepare failure in any child is raised.
    for (MediaPeriod period : periods) {
      period.maybeThrowPrepareError();
    }
  }

  @Override
  public void onPrepared(MediaPeriod period) {
    // Each child removes itself; only the call that empties the list goes on to build the merged
    // groups.
    pendingPeriods.remove(period);
    if (!pendingPeriods.isEmpty()) {
      return;
    }

    // The first pass only counts groups so the merged array can be sized exactly.
    int totalTrackGroupCount = 0;
    for (MediaPeriod p : periods) {
      totalTrackGroupCount += p.getTrackGroups().length;
    }
    TrackGroup[] trackGroupArray = new TrackGroup[totalTrackGroupCount];
    int trackGroupIndex = 0;
    for (int i = 0; i < periods.length; i++) {
      TrackGroupArray periodTrackGroups = periods[i].getTrackGroups();
      for (int j = 0; j < periodTrackGroups.length; j++) {
        TrackGroup trackGroup = periodTrackGroups.get(j);
        TrackFormat[] outputFormats = new TrackFormat[trackGroup.length];
        for (int k = 0; k < trackGroup.length; k++) {
          TrackFormat originalFormat = trackGroup.formats[k];
          MediaFormatBuilder builder = originalFormat.buildUpon();
          // A null format id becomes an empty suffix; child 1's format "a" becomes "1:a", and a
          // null id becomes "1:".
          String originalIdPrefix = originalFormat.id != null ? originalFormat.id : "";
          builder.id = i + ":" + originalIdPrefix;
          outputFormats[k] = new TrackFormat(builder);
        }
        // selectTracks reads the number before the first colon back out, so this prefix form must
        // be kept; group "audio" of child 2 becomes "2:audio".
        TrackGroup mergedTrackGroup = new TrackGroup(i + ":" + trackGroup.id, outputFormats);
        trackGroupOrigins.put(mergedTrackGroup, trackGroup);
        trackGroupArray[trackGroupIndex++] = mergedTrackGroup;
      }
    }
    trackGroups = new TrackGroupArray(trackGroupArray);
    // The callback runs only after trackGroups is set, so the listener can call getTrackGroups at
    // once.
    callback.onPrepared(this);
  }

  @Override
  public long getReadPositionUs() {
    return compositeLoader.getNextLoadPositionUs();
  }

  @Override
  public void onContinueLoadingRequested(LoadingSource source) {
    MediaPeriod period = (MediaPeriod) source;
    callback.onContinueLoadingRequested(this);
  }

  @Override
  public void prepare(MediaPeriodCallback callback, long positionUs) {
    this.callback = callback;
    // The pending list is filled before any child starts, so a child that reports onPrepared
    // synchronously is still found and removed.
    Collections.addAll(pendingPeriods, periods);
    for (MediaPeriod period : periods) {
      period.prepare(this, positionUs);
    }
  }

  @Override
  public boolean continueLoading(LoadInfo loadingInfo) {
    // While children are preparing, each pending child is asked to load directly and false is
    // returned, because the composite loader has no children yet.
    if (!pendingPeriods.isEmpty()) {
      int periodCount = pendingPeriods.size();
      for (int i = 0; i < periodCount; i++) {
        pendingPeriods.get(i).continueLoading(loadingInfo);
      }
      return false;
    }
    return compositeLoader.continueLoading(loadingInfo);
  }

  @Override
  public long seekToUs(long positionUs) {
    // Needs at least one enabled child. The first enabled child may adjust the position, and every
    // other child must land exactly on the adjusted value.
    positionUs = enabledPeriods[0].seekToUs(positionUs);
    for (int i = 1; i < enabledPeriods.length; i++) {
      if (enabledPeriods[i].seekToUs(positionUs) != positionUs) {
        throw new IllegalStateException("Unexpected child seekToUs result.");
      }
    }
    return positionUs;
  }

  @Override
  public void discardBuffer(long positionUs) {
    for (MediaPeriod period : enabledPeriods) {
      period.discardBuffer(positionUs);
    }
  }

  @Override
  public long selectTracks(
      TrackPicker[] selections,
      boolean[] mayRetainStreamFlags,
      SampleStream[] streams,
      boolean[] streamResetFlags,
      long positionUs) {
    // For each slot, record which child owned the old stream and which child the new selection
    // belongs to; -1 means none.
    int[] streamPeriodIndices = new int[selections.length];
    int[] selectionPeriodIndices = new int[selections.length];
    for (int i = 0; i < selections.length; i++) {
      SampleStream stream = streams[i];
      Integer streamIndexMaybe = (stream == null) ? null : periodIndexByStream.get(stream);
      streamPeriodIndices[i] = streamIndexMaybe == null ? -1 : streamIndexMaybe.intValue();
      if (selections[i] != null) {
        String trackGroupId = selections[i].getTrackGroup().id;
        // A group id such as "2:audio" yields period index 2.
        selectionPeriodIndices[i] =
            Integer.parseInt(trackGroupId.substring(0, trackGroupId.indexOf(":")));
      } else {
        selectionPeriodIndices[i] = -1;
      }
    }
    // Ownership is rebuilt below from what each child returns.
    periodIndexByStream.clear();

    SampleStream[] newStreams = new SampleStream[selections.length];
    SampleStream[] childStreams = new SampleStream[selections.length];
    TrackPicker[] childSelections = new TrackPicker[selections.length];
    ArrayList<MediaPeriod> enabledPeriodsList = new ArrayList<>(periods.length);
    for (int i = 0; i < periods.length; i++) {
      for (int j = 0; j < selections.length; j++) {
        // Each child sees only its own old streams and only selections on its own groups; every
        // other slot is null.
        childStreams[j] = streamPeriodIndices[j] == i ? streams[j] : null;
        if (selectionPeriodIndices[j] == i) {
          TrackPicker selection = selections[j];
          Objects.requireNonNull(selection);
          TrackGroup trackGroup = selection.getTrackGroup();
          TrackGroup unmergedTrackGroup = trackGroupOrigins.get(trackGroup);
          Objects.requireNonNull(unmergedTrackGroup);
          // The wrapper presents the child's unprefixed group in place of the merged one.
          childSelections[j] = new TrackSelectionWrapper(selection, unmergedTrackGroup);
        } else {
          childSelections[j] = null;
        }
      }
      long selectPositionUs =
          periods[i].selectTracks(
              childSelections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs);
      // The first child's returned position becomes the target, and every later child must return
      // the same value.
      if (i == 0) {
        positionUs = selectPositionUs;
      } else if (selectPositionUs != positionUs) {
        throw new IllegalStateException("Children enabled at different positions.");
      }
      boolean periodEnabled = false;
      for (int j = 0; j < selections.length; j++) {
        if (selectionPeriodIndices[j] == i) {
          // The stream is exposed by the period for which it was selected.
          SampleStream childStream = childStreams[j];
          Objects.requireNonNull(childStream);
          // The child's stream is exposed in the caller's slot and recorded as owned by child i.
          newStreams[j] = childStreams[j];
          periodIndexByStream.put(childStream, i);
          periodEnabled = true;
        } else if (streamPeriodIndices[j] == i) {
          // The stream is enabled by the period, but exposed by a period for which it wasn't
          // selected. It should be released.
          Checks.checkState(childStreams[j] == null);
        }
      }
      // Children with no selection are left out, so they take no part in later seeks or loading.
      if (periodEnabled) {
        enabledPeriodsList.add(periods[i]);
      }
    }
    // Results are copied into the caller's streams array, which is how the new streams are
    // returned.
    System.arraycopy(newStreams, 0, streams, 0, newStreams.length);
    enabledPeriods = enabledPeriodsList.toArray(new MediaPeriod[0]);
    compositeLoader =
        new CompositeMediaPeriod(enabledPeriodsList, ArgChecker.wrap(enabledPeriodsList, LogUtils::isPlayingLoading));
    return positionUs;
  }

  @Override
  public long getNextLoadPositionUs() {
    // -9223372036854775807L marks an unset position.
    long bufferedPositionUs = -9223372036854775807L;
    // Returns the first value that is not unset among the enabled children, in order. Earlier
    // children that reported unset are sought back to it, later unset children are moved the same
    // way, and two differing values throw. For example, reports of unset, 3000 and unset return
    // 3000 and seek children 0 and 2 to 3000.
    for (MediaPeriod enabledPeriod : enabledPeriods) {
      long rendererNextLoadPositionUs = enabledPeriod.getNextLoadPositionUs();
      if (rendererNextLoadPositionUs != -9223372036854775807L) {
        if (bufferedPositionUs == -9223372036854775807L) {
          bufferedPositionUs = rendererNextLoadPositionUs;
          for (MediaPeriod otherEnabledPeriod : enabledPeriods) {
            if (otherEnabledPeriod == enabledPeriod) {
              break;
            }
            // Periods before this one reported no discontinuity; move them to the new position.
            if (otherEnabledPeriod.seekToUs(bufferedPositionUs) != bufferedPositionUs) {
              throw new IllegalStateException("Unexpected child seekToUs result.");
            }
          }
        } else if (rendererNextLoadPositionUs != bufferedPositionUs) {
          throw new IllegalStateException("Conflicting discontinuities.");
        }
      } else if (bufferedPositionUs != -9223372036854775807L) {
        // This period has no discontinuity of its own; move it to the reported position.
        if (enabledPeriod.seekToUs(bufferedPositionUs) != bufferedPositionUs) {
          throw new IllegalStateException("Unexpected child seekToUs result.");
        }
      }
    }
    return bufferedPositionUs;
  }

  @Override
  public TrackGroupArray getTrackGroups() {
    return Objects.requireNonNull(trackGroups);
  }
}
