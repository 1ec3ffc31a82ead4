/*
 * Keeps a singly linked chain of media period holders, linked through next and starting at
 * playingPeriod, with readingPeriod, loadingPeriod and lastPeriodChecked pointing into it and
 * length counting it. Clock3 queries build StreamWindow infos for the next stretch of content or
 * the next ad. The update methods compare the queued holders with a changed timeline and cut the
 * chain at the first mismatch through removeAfter. Every chain change ends in notifyQueueUpdate,
 * which posts a snapshot of the ids. The period and window fields are scratch objects that each
 * timeline call overwrites, so a value read from them holds only until the next lookup.
 */
package app.core;

import android.util.Pair;

import java.util.ArrayList;

public final class PeriodQueue {
	
	public final AnalyticsDispatcher playbackInfo;
	/**
	 * Receives the snapshots posted by notifyQueueUpdate.
	 */
	public final MessagePool eventHandler;
	/**
	 * Scratch period filled by getPeriodByUid and getPeriod and shared by every method, so no
	 * method may rely on its contents surviving another lookup.
	 */
	public final PlaybackPosition period;
	/**
	 * Scratch window filled by getWindow and shared in the same way as period.
	 */
	public final PlaybackState2 window;
	public final SwitchCallback allocator;
	/**
	 * Next window sequence to hand out when neither a queued holder nor periodHolders knows the
	 * period; each use increments it by one.
	 */
	public long nextId;
	
	/**
	 * Separate holder list, searched by uid in getCachedStartPosition and scanned in order by
	 * updateLoadingPeriod.
	 */
	public ArrayList periodHolders;
	
	/**
	 * Repeat mode and shuffle flag are passed to every getNextPeriodIndex call, so together they
	 * decide which period follows which.
	 */
	public int repeatMode;
	public boolean shuffleEnabled;
	
	/**
	 * Number of holders in the chain; it drops by one for each released holder.
	 */
	public int length;
	public Nullable playingPeriod;
	public Nullable readingPeriod;
	public Nullable loadingPeriod;
	/**
	 * Its removal is what makes removeAfter report flags 3, and its id is sent in every snapshot.
	 */
	public Nullable lastPeriodChecked;
	/**
	 * Cached first entry of periodHolders that is not fully buffered, refreshed by
	 * updateLoadingPeriod.
	 */
	public Nullable nextPeriod;
	
	/**
	 * Uid and window sequence of the front holder, saved when the chain empties or when a sequence
	 * is allocated while it is empty, so resolvePeriodIdForPosition can give a later period in the
	 * same window the same sequence.
	 */
	public Object oldFrontPeriodUid;
	public long oldFrontPeriodSequence;
	
	public PeriodQueue(AnalyticsDispatcher playbackInfo, MessagePool eventHandler, SwitchCallback allocator, ConfigHolder handleState) {
		this.playbackInfo = playbackInfo;
		this.eventHandler = eventHandler;
		this.allocator = allocator;
		// The scratch objects are created once and reused by every timeline lookup.
		this.period = new PlaybackPosition();
		this.window = new PlaybackState2();
		this.periodHolders = new ArrayList();
	}
	
	/**
	 * Releases every holder starting from the front and empties all chain pointers; does nothing
	 * when length is 0 and requires a front holder otherwise.
	 */
	public final void clear() {
		if (this.length == 0) return;
		Nullable front = this.playingPeriod;
		MediaUtil.checkStateNotNull(front);
		// The front's uid and sequence are saved before release, so a later seek into the same
		// window keeps that sequence.
		this.oldFrontPeriodUid = front.uid;
		this.oldFrontPeriodSequence = front.info.source.sequence;
		for (; front != null; front = front.next) {
			front.release();
		}
		this.playingPeriod = null;
		this.lastPeriodChecked = null;
		this.readingPeriod = null;
		this.loadingPeriod = null;
		this.length = 0;
		
		this.notifyQueueUpdate();
	}
	
	/**
	 * Builds the id for positionUs in periodUid with windowSequenceUs. When findAdGroupBefore
	 * returns -1 the result is a content id carrying the next ad group index; otherwise it is an
	 * ad id for that group and its next ad index. Fills window and period as a side effect.
	 */
	public static PositionedValue resolvePeriodId(Clock3 timeline, Object periodUid, long positionUs, long windowSequenceUs, PlaybackState2 window, PlaybackPosition period) {
		timeline.getPeriodByUid(periodUid, period);
		timeline.getWindow(period.windowIndex, window);
		int indexOfPeriod = timeline.getIndexOfPeriod(periodUid);
		int adState = period.timeline.groupCount;
		if (adState != 0) {
			if (adState == 1) {
				period.hasPlayedAdGroup(0);
			}
			period.timeline.getClass();
			period.hasAdGroupAt(0);
		}
		// Refills period for periodUid so the ad lookups below read this period.
		timeline.getPeriodByUid(periodUid, period);
		int before = period.findAdGroupBefore(positionUs);
		if (before == -1) {
			int next = period.findAdGroupIndex(positionUs);
			return new PositionedValue(periodUid, windowSequenceUs, next);
		} else {
			int nextAdIndex = period.getNextAdIndex(before);
			return new PositionedValue(periodUid, before, nextAdIndex, windowSequenceUs, -1);
		}
	}
	
	/**
	 * Makes holder the reading period and releases every holder after it. Returns 0 when holder
	 * already is the reading period. Otherwise it returns 3 when lastPeriodChecked is dropped
	 * (both pointers move back to playingPeriod), or 2 when only loadingPeriod is dropped (it
	 * moves to lastPeriodChecked). Example: in chain A-B-C with C checked and loading,
	 * removeAfter(A) releases B and C, leaves length 1 and returns 3.
	 */
	public final int removeAfter(Nullable holder) {
		MediaUtil.checkStateNotNull(holder);
		int result = 0;
		if (holder.equals(this.readingPeriod)) return 0;
		this.readingPeriod = holder;
		while (true) {
			holder = holder.next;
			if (holder == null) {
				break;
			}
			if (holder == this.lastPeriodChecked) {
				this.lastPeriodChecked = this.playingPeriod;
				this.loadingPeriod = this.lastPeriodChecked;
				result = 3;
			}
			if (holder == this.loadingPeriod) {
				this.loadingPeriod = this.lastPeriodChecked;
				result |= 2;
			}
			// Holders are released while still linked; the cut from the chain happens once, after
			// the loop.
			holder.release();
			this.length -= 1;
		}
		this.readingPeriod.getClass();
		// Only when something followed is the reading period disabled, unlinked and released of
		// its leftovers, which leaves it as the tail.
		if (this.readingPeriod.next != null) {
			this.readingPeriod.disable();
			this.readingPeriod.next = null;
			this.readingPeriod.releaseAll();
		}

		this.notifyQueueUpdate();
		return result;
	}
	
	/**
	 * Builds info for the content of periodUid starting at positionUs. The id carries the next ad
	 * group index from findAdGroupIndex. The end position is 0 when an ad group follows and
	 * -9223372036854775807L (Long.MIN_VALUE + 1) when none does. The duration is that end
	 * position, or the period's positionInWindowUs when the end is that sentinel or
	 * Long.MIN_VALUE.
	 */
	public final StreamWindow resolveSeekPosition(Clock3 timeline, Object periodUid, long positionUs, long contentPositionUs, long windowSequenceUs, boolean isDynamic) {
		PlaybackPosition p = this.period;
		timeline.getPeriodByUid(periodUid, p);
		int nextAdGroupIndex = p.findAdGroupIndex(positionUs);
		if (nextAdGroupIndex != -1) {
			p.hasPlayedAdGroup(nextAdGroupIndex);
		}
		boolean isTrackType = false;
		if (nextAdGroupIndex == -1) {
			if (p.timeline.groupCount > 0) {
				p.hasAdGroupAt(0);
			}
		} else {
			p.hasAdGroupAt(nextAdGroupIndex);
		}
		PositionedValue id = new PositionedValue(periodUid, windowSequenceUs, nextAdGroupIndex);
		// Set only for a content id with no following ad group; it feeds isAtEndOfWindow and the
		// resulting info.
		if (!id.hasIndex() && nextAdGroupIndex == -1) {
			isTrackType = true;
		}
		boolean isLastInWindow = this.isLastInWindow(timeline, id);
		boolean isAtEndOfWindow = this.isAtEndOfWindow(timeline, id, isTrackType);
		if (nextAdGroupIndex != -1) {
			p.hasAdGroupAt(nextAdGroupIndex);
		}
		long endPositionUs;
		if (nextAdGroupIndex != -1) {
			p.getAdGroupOffset(nextAdGroupIndex);
			endPositionUs = 0L;
		} else {
			endPositionUs = -9223372036854775807L;
		}
		long adDurationUs;
		if (endPositionUs != -9223372036854775807L && endPositionUs != Long.MIN_VALUE) {
			adDurationUs = endPositionUs;
		} else {
			adDurationUs = p.positionInWindowUs;
		}
		// Clamps the start to just inside a known duration: duration 10_000 with position 12_000
		// gives 9_999, and duration 0 gives 0.
		if (adDurationUs != -9223372036854775807L && positionUs >= adDurationUs) {
			positionUs = Math.max(0, adDurationUs - 1);
		}
		return new StreamWindow(id, positionUs, contentPositionUs, endPositionUs, adDurationUs, isDynamic, false, isTrackType, isLastInWindow, isAtEndOfWindow);
	}
	
	/**
	 * Builds info for ad adIndex of group adGroupIndex, taking the duration from getAdDurationUs,
	 * with a sentinel end and every end flag false. The start position is 0 on both branches,
	 * because the clamp runs only for durations of 0 or less, where max(0, d - 1) is 0.
	 */
	public final StreamWindow resolveAdPosition(Clock3 timeline, Object uid, int adGroupIndex, int adIndex, long contentPositionUs, long windowSequenceUs, boolean isDynamic) {
		PositionedValue id = new PositionedValue(uid, adGroupIndex, adIndex, windowSequenceUs, -1);
		PlaybackPosition p = this.period;
		long adDurationUs = timeline.getPeriodByUid(uid, p).getAdDurationUs(adGroupIndex, adIndex);
		if (adIndex == p.getNextAdIndex(adGroupIndex)) {
			p.timeline.getClass();
		}
		p.hasAdGroupAt(adGroupIndex);
		long positionInWindowUs;
		if (adDurationUs != -9223372036854775807L && 0 >= adDurationUs) {
			positionInWindowUs = Math.max(0, adDurationUs - 1);
		} else {
			positionInWindowUs = 0;
		}
		return new StreamWindow(id, positionInWindowUs, contentPositionUs, -9223372036854775807L, adDurationUs, isDynamic, false, false, false, false);
	}
	
	/**
	 * Searches periodHolders by uid and returns the first match's window sequence
	 * (info.source.sequence), or -1 when nothing matches; callers then allocate a sequence from
	 * nextId.
	 */
	public final long getCachedStartPosition(Object uid) {
		for (int i = 0; i < this.periodHolders.size(); i++) {
			Nullable holder = (Nullable) this.periodHolders.get(i);
			if (holder.uid.equals(uid)) return holder.info.source.sequence;
		}
		return -1;
	}
	
	/**
	 * Recomputes an existing info against a possibly changed timeline. It keeps the id, startUs,
	 * durationUs and isDynamic, and derives the durations and end flags again.
	 */
	public final StreamWindow getUpdatedPeriodInfo(Clock3 timeline, StreamWindow u) {
		PositionedValue id = u.source;
		boolean isTrackType = !id.hasIndex() && id.nextIndex == -1;
		boolean isLastInWindow = isLastInWindow(timeline, id);
		boolean isAtEndOfWindow = isAtEndOfWindow(timeline, id, isTrackType);
		Object uid = id.value;
		PlaybackPosition p = this.period;
		timeline.getPeriodByUid(uid, p);
		long adDurationUs;
		// Content followed by an ad group ends at 0; any other content keeps the sentinel end.
		if (!id.hasIndex() && id.nextIndex != -1) {
			p.getAdGroupOffset(id.nextIndex);
			adDurationUs = 0;
		} else {
			adDurationUs = -9223372036854775807L;
		}
		long positionInWindowUs;
		// The duration is the ad's own length for an ad id, the end position when that is set, and
		// otherwise the period's positionInWindowUs.
		if (id.hasIndex()) {
			positionInWindowUs = p.getAdDurationUs(id.index, id.subIndex);
		} else if (adDurationUs == -9223372036854775807L || adDurationUs == Long.MIN_VALUE) {
			positionInWindowUs = p.positionInWindowUs;
		} else {
			positionInWindowUs = adDurationUs;
		}
		if (id.hasIndex()) {
			p.hasAdGroupAt(id.index);
		} else if (id.nextIndex != -1) {
			p.hasAdGroupAt(id.nextIndex);
		}
		return new StreamWindow(id, u.startUs, u.durationUs, adDurationUs, positionInWindowUs, u.isDynamic, false, isTrackType, isLastInWindow, isAtEndOfWindow);
	}
	
	/**
	 * True only for a content id with no following ad group whose timeline period index equals its
	 * window's periodCount; ad ids and content before an ad group always give false.
	 */
	public final boolean isLastInWindow(Clock3 timeline, PositionedValue x) {
		boolean hasPeriodIndex = !x.hasIndex() && x.nextIndex == -1;
		Object uid = x.value;
		if (hasPeriodIndex) {
			int windowIndex = timeline.getPeriodByUid(uid, this.period).windowIndex;
			int indexOfPeriod = timeline.getIndexOfPeriod(uid);
			if (timeline.getWindow(windowIndex, this.window, 0L).periodCount == indexOfPeriod) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * True only when the window is not live, getNextPeriodIndex finds no successor under the
	 * current repeat and shuffle settings, and the caller's flag is set.
	 */
	public final boolean isAtEndOfWindow(Clock3 timeline, PositionedValue x, boolean hasUnplayedAds) {
		int indexOfPeriod = timeline.getIndexOfPeriod(x.value);
		if (!timeline.getWindow(timeline.getPeriod(indexOfPeriod, this.period, false).windowIndex, this.window, 0L).isLive) {
			int nextPeriodIndex = timeline.getNextPeriodIndex(indexOfPeriod, this.period, this.window, this.repeatMode, this.shuffleEnabled);
			if (nextPeriodIndex == -1 && hasUnplayedAds) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Drops the front holder and returns the new front, or null when there was no front.
	 * lastPeriodChecked and loadingPeriod move on with it if they pointed at the front.
	 */
	public final Nullable advanceReadingPeriod() {
		Nullable front = this.playingPeriod;
		if (front == null) return null;
		if (front == lastPeriodChecked) {
			lastPeriodChecked = front.next;
		}
		if (front == loadingPeriod) {
			loadingPeriod = front.next;
		}
		front.release();
		length -= 1;
		if (length == 0) {
			readingPeriod = null;
			// playingPeriod still refers to the released front at this point, so its uid and
			// sequence can be saved for a later seek into the same window.
			Nullable oldFront = this.playingPeriod;
			this.oldFrontPeriodUid = oldFront.uid;
			this.oldFrontPeriodSequence = oldFront.info.source.sequence;
		}
		
		this.playingPeriod = this.playingPeriod.next;
		this.notifyQueueUpdate();
		return this.playingPeriod;
	}
	
	public final Nullable getLoadingPeriod() {
		return loadingPeriod;
	}
	
	/**
	 * Returns the info for whatever follows holder, or null when nothing follows or a position
	 * cannot be resolved. The queue crosses into the next period only when holder's info is last
	 * in its period. Otherwise it picks the next ad in the same group or the content after it.
	 */
	public final StreamWindow getFollowingPeriodInfo(Clock3 timeline, Nullable holder, long rendererPositionUs) {
		StreamWindow info = holder.info;
		// Buffered data ahead of the renderer: offset 1_000_000 plus total 5_000_000 minus
		// renderer position 4_000_000 gives 2_000_000, which is later used to project a default
		// start position.
		long bufferedDurationUs = holder.rendererPositionOffset + info.totalDurationUs - rendererPositionUs;
		if (info.isLastInPeriod) {
			StreamWindow current = holder.info;
			PositionedValue id = current.source;
			long contentPositionUs = current.durationUs;
			int indexOfPeriod = timeline.getIndexOfPeriod(id.value);
			int nextPeriodIndex = timeline.getNextPeriodIndex(indexOfPeriod, this.period, this.window, this.repeatMode, this.shuffleEnabled);
			if (nextPeriodIndex != -1) {
				PlaybackPosition p = this.period;
				int windowIndex = timeline.getPeriod(nextPeriodIndex, p, true).windowIndex;
				Object uid = p.periodUid;
				uid.getClass();
				long windowSequenceUs = id.sequence;
				long startPositionUs;
				long nextContentPositionUs;
				if (timeline.getWindow(windowIndex, this.window, 0L).firstWindowIndex == nextPeriodIndex) {
					// The next period starts a new window: resolve its default start position.
					long defaultPositionUs = Math.max(0L, bufferedDurationUs);
					// The non-negative buffered duration is passed as the projection; a null Pair
					// means no position can be resolved, so nothing is returned.
					Pair position = timeline.getPeriodPositionUs(this.window, this.period, windowIndex, -9223372036854775807L, defaultPositionUs);
					if (position == null) return null;
					uid = position.first;
					startPositionUs = (Long) position.second;
					Nullable next = holder.next;
					// The sequence comes first from the already queued next holder with this uid,
					// then from periodHolders, and finally from nextId.
					if (next != null && next.uid.equals(uid)) {
						windowSequenceUs = next.info.source.sequence;
					} else {
						windowSequenceUs = this.getCachedStartPosition(uid);
						if (windowSequenceUs == -1L) {
							windowSequenceUs = this.nextId;
							this.nextId = 1L + windowSequenceUs;
						}
					}
					nextContentPositionUs = -9223372036854775807L;
				} else {
					// A period inside the same window continues from 0 with content position 0 and
					// keeps the window sequence.
					startPositionUs = 0L;
					nextContentPositionUs = 0L;
				}
				PositionedValue followingId = resolvePeriodId(timeline, uid, startPositionUs, windowSequenceUs, this.window, this.period);
				if (nextContentPositionUs != -9223372036854775807L && contentPositionUs != -9223372036854775807L) {
					int adGroupCount = timeline.getPeriodByUid(id.value, p).timeline.groupCount;
					p.timeline.getClass();
					if (adGroupCount > 0) {
						p.hasAdGroupAt(0);
					}
				}
				return this.getNextPeriodInfo(timeline, followingId, nextContentPositionUs, startPositionUs);
			}
			return null;
		}
		PositionedValue id = info.source;
		Object uid = id.value;
		int sequence = id.nextIndex;
		PlaybackPosition p = this.period;
		timeline.getPeriodByUid(uid, p);
		boolean isEndOfStream = info.isEndOfStream;
		// For an ad id, an ad count of -1 ends the look-ahead with null. A later ad in the same
		// group plays next; otherwise content resumes.
		if (id.hasIndex()) {
			int index = id.index;
			int adCount = p.timeline.getGroup(index).count;
			if (adCount == -1) return null;
			int adIndex = p.timeline.getGroup(index).nextIndexAfter(id.subIndex);
			if (adIndex < adCount) return this.resolveAdPosition(timeline, id.value, index, adIndex, info.durationUs, id.sequence, isEndOfStream);
			long startPositionUs = info.durationUs;
			// Content resumes at the recorded content position, or at the window's default
			// position when that position is the sentinel.
			if (startPositionUs == -9223372036854775807L) {
				int windowIndex = p.windowIndex;
				long defaultPositionUs = Math.max(0, bufferedDurationUs);
				Pair pos = timeline.getPeriodPositionUs(this.window, p, windowIndex, -9223372036854775807L, defaultPositionUs);
				if (pos == null) return null;
				startPositionUs = (Long) pos.second;
			}
			index = id.index;
			timeline.getPeriodByUid(uid, p);
			p.getAdGroupOffset(index);
			p.timeline.getGroup(index).getClass();
			return this.resolveSeekPosition(timeline, id.value, Math.max(0, startPositionUs), info.durationUs, id.sequence, isEndOfStream);
		}
		// For a content id the next ad group is id.nextIndex. When that group's next ad index
		// differs from its ad count, that ad comes next; otherwise content of the same period is
		// resolved from position 0.
		if (sequence != -1) {
			p.hasPlayedAdGroup(sequence);
		}
		int adIndex = p.getNextAdIndex(sequence);
		p.hasAdGroupAt(sequence);

		if (adIndex != p.timeline.getGroup(sequence).count) return this.resolveAdPosition(timeline, id.value, id.nextIndex, adIndex, info.totalDurationUs, id.sequence, isEndOfStream);
		timeline.getPeriodByUid(uid, p);
		p.getAdGroupOffset(sequence);
		p.timeline.getGroup(sequence).getClass();
		return this.resolveSeekPosition(timeline, id.value, 0, info.totalDurationUs, id.sequence, false);
	}
	
	/**
	 * Keeps nextPeriod on the first periodHolders entry that is not fully buffered. It rescans
	 * only when nextPeriod is null or fully buffered, and leaves it null when every entry is
	 * buffered. Example: entries [full, partial, empty] give partial.
	 */
	public final void updateLoadingPeriod() {
		if (this.nextPeriod == null || this.nextPeriod.isFullyBuffered()) {
			this.nextPeriod = null;
			for (int i = 0; i < this.periodHolders.size(); i++) {
				Nullable holder = (Nullable) this.periodHolders.get(i);
				if (!holder.isFullyBuffered()) {
					this.nextPeriod = holder;
					return;
				}
			}
		}
	}
	
	/**
	 * Walks the chain period by period along the timeline's successor order. At the first queued
	 * period that no longer matches, or at the end of the chain, it cuts after the last matching
	 * holder, refreshes that holder's info and returns removeAfter's flags. Returns 0 when the
	 * chain is empty.
	 */
	public final int updateQueuedPeriods(Clock3 timeline) {
		Nullable holder = this.playingPeriod;
		if (holder == null) return 0;
		int indexOfPeriod = timeline.getIndexOfPeriod(holder.uid);
		while (true) {
			indexOfPeriod = timeline.getNextPeriodIndex(indexOfPeriod, this.period, this.window, this.repeatMode, this.shuffleEnabled);
			
			Nullable next;
			// Skips the holders of one period until reaching the one marked last in its period, or
			// the tail.
			while (true) {
				next = holder.next;
				if (next == null || holder.info.isLastInPeriod) {
					break;
				}
				holder = next;
			}
			
			// Example: queued periods 0 then 1 while the timeline now puts 2 after 0; index 2
			// differs from the next holder's index 1, so everything after period 0's last holder
			// is removed.
			if (indexOfPeriod == -1 || next == null || timeline.getIndexOfPeriod(next.uid) != indexOfPeriod) {
				int removed = this.removeAfter(holder);
				holder.info = this.getUpdatedPeriodInfo(timeline, holder.info);
				return removed;
			}
			holder = next;
		}
	}
	
	/**
	 * Checks every holder against the timeline: the front through getUpdatedPeriodInfo, and each
	 * later holder against the info derived from its predecessor. Returns removeAfter's flags when
	 * holders are cut, otherwise the flags for the first holder whose total duration changed,
	 * otherwise 0.
	 */
	public final int updatePlayingPeriods(Clock3 timeline, long rendererPositionUs, long maxReadPositionUs, long maxLoadingPositionUs) {
		Nullable holder = this.playingPeriod;
		for (Nullable previous = null; holder != null; holder = holder.next) {
			StreamWindow oldInfo = holder.info;
			StreamWindow newInfo;
			if (previous == null) {
				newInfo = this.getUpdatedPeriodInfo(timeline, oldInfo);
			} else {
				newInfo = this.getFollowingPeriodInfo(timeline, previous, rendererPositionUs);
				// A follower whose recomputed info is missing, or differs in startUs or id, no
				// longer belongs after previous, so the chain is cut there.
				if (newInfo == null || oldInfo.startUs != newInfo.startUs || !oldInfo.source.equals(newInfo.source)) return this.removeAfter(previous);
			}
			long newDurationUs = newInfo.totalDurationUs;
			// Keeps the old durationUs and takes every other field from the new info.
			holder.info = newInfo.withDurationUs(oldInfo.durationUs);
			long oldDurationUs = oldInfo.totalDurationUs;
			// Only a change from a known total duration counts; a sentinel old duration is simply
			// filled in.
			if (oldDurationUs != -9223372036854775807L && oldDurationUs != newDurationUs) {
				holder.updateTrackSelection();
				long endUs;
				// An unknown new duration puts the end at Long.MAX_VALUE, so no position passes
				// it. Otherwise, for example, offset 1_000_000 plus 3_000_000 gives an end of
				// 4_000_000.
				if (newDurationUs == -9223372036854775807L) {
					endUs = Long.MAX_VALUE;
				} else {
					endUs = holder.rendererPositionOffset + newDurationUs;
				}

				int result;
				// Bit 1 means the checked holder has been read up to or past the new end, for
				// example read position 4_500_000 against end 4_000_000; Long.MIN_VALUE also
				// counts. Bit 2 is set in the same way for loading.
				if (holder == this.lastPeriodChecked && !holder.info.isEndOfStream && (maxReadPositionUs == Long.MIN_VALUE || maxReadPositionUs >= endUs)) {
					result = 1;
				} else {
					result = 0;
				}
				boolean loadedBeyondEnd = holder == this.loadingPeriod && (maxLoadingPositionUs == Long.MIN_VALUE || maxLoadingPositionUs >= endUs);
				int removed = this.removeAfter(holder);
				if (removed != 0) {
					return removed;
				}
				return loadedBeyondEnd ? result | 2 : result;
			}
			previous = holder;
			
		}
		
		return 0;
	}
	
	/**
	 * Chooses the window sequence for a seek into periodUid, then resolves the id at positionUs.
	 * The sequence comes from, in order: the saved old front if its period still exists in the
	 * same window, a queued holder with this uid, any queued holder in the same window,
	 * periodHolders, and finally a fresh value from nextId.
	 */
	public final PositionedValue resolvePeriodIdForPosition(Clock3 timeline, Object periodUid, long positionUs) {
		Object uid = periodUid;
		PlaybackPosition p = this.period;
		int windowIndex = timeline.getPeriodByUid(periodUid, p).windowIndex;
		Object oldUid = this.oldFrontPeriodUid;
		int oldIndex;
		long windowSequenceUs;
		if (oldUid != null && (oldIndex = timeline.getIndexOfPeriod(oldUid)) != -1 && timeline.getPeriod(oldIndex, p, false).windowIndex == windowIndex) {
			windowSequenceUs = this.oldFrontPeriodSequence;
		} else {
			Nullable holder = this.playingPeriod;
			search: while (true) {
				if (holder == null) {
					// No queued holder has this uid: reuse the sequence of one in the same window, else allocate a new one.
					for (Nullable other = this.playingPeriod; other != null; other = other.next) {
						int index = timeline.getIndexOfPeriod(other.uid);
						if (index != -1 && timeline.getPeriod(index, p, false).windowIndex == windowIndex) {
							windowSequenceUs = other.info.source.sequence;
							break search;
						}
					}
					windowSequenceUs = this.getCachedStartPosition(periodUid);
					if (windowSequenceUs != -1L) {
						break;
					}
					windowSequenceUs = this.nextId;
					this.nextId = 1L + windowSequenceUs;
					// While the chain is empty the new sequence is saved as the old front, so
					// another seek into this window reuses it.
					if (this.playingPeriod == null) {
						this.oldFrontPeriodUid = periodUid;
						this.oldFrontPeriodSequence = windowSequenceUs;
					}
					break;
				}
				if (holder.uid.equals(periodUid)) {
					windowSequenceUs = holder.info.source.sequence;
					break;
				}
				holder = holder.next;
			}
		}
		timeline.getPeriodByUid(periodUid, p);
		PlaybackState2 w = this.window;
		timeline.getWindow(p.windowIndex, w);
		boolean anyAds = false;
		// Walks back from this period toward the window's first period. Any period whose ad lookup
		// at its window offset finds a group becomes the uid to resolve. The walk stops once ads
		// have been seen and it reaches a period with no ads or a non-zero window offset.
		for (int index = timeline.getIndexOfPeriod(periodUid); index >= w.firstWindowIndex; index--) {
			timeline.getPeriod(index, p, true);
			boolean hasAds = p.timeline.groupCount > 0;
			anyAds |= hasAds;
			if (p.findAdGroupBefore(p.positionInWindowUs) != -1) {
				uid = p.periodUid;
				uid.getClass();
			}
			if (anyAds && (!hasAds || p.positionInWindowUs != 0L)) {
				break;
			}
		}
		return resolvePeriodId(timeline, uid, positionUs, windowSequenceUs, this.window, this.period);
	}
	
	/**
	 * Ad ids go to resolveAdPosition, with index and group used as ad group and ad index; content
	 * ids go to resolveSeekPosition at startPositionUs.
	 */
	public final StreamWindow getNextPeriodInfo(Clock3 timeline, PositionedValue x, long contentPositionUs, long startPositionUs) {
		timeline.getPeriodByUid(x.value, this.period);
		if (x.hasIndex()) {
			return this.resolveAdPosition(timeline, x.value, x.index, x.subIndex, contentPositionUs, x.sequence, false);
		}
		return this.resolveSeekPosition(timeline, x.value, startPositionUs, contentPositionUs, x.sequence, false);
	}
	
	/**
	 * Collects the id of every holder from the front, plus lastPeriodChecked's id (null when
	 * unset), and posts them to eventHandler in one task.
	 */
	public final void notifyQueueUpdate() {
		ArrayBuilder ids = core.ImmutableList.builder();
		for (Nullable front = this.playingPeriod; front != null; front = front.next) {
			ids.add(front.info.source);
		}
		PositionedValue positionedValue;
		if (this.lastPeriodChecked == null) {
			positionedValue = null;
		} else {
			positionedValue = this.lastPeriodChecked.info.source;
		}
		BackgroundTask scheduledFuture = new BackgroundTask(this, ids, positionedValue, 10);
		this.eventHandler.post(scheduledFuture);
	}
	
	/**
	 * Forwards a renderer-time position to the reading period's media period in period time:
	 * 5_000_000 with offset 2_000_000 gives 3_000_000. Requires the reading period to be the tail
	 * and skips holders without enabled tracks.
	 */
	public final void reevaluateBuffer(long l) {
		Nullable holder = this.readingPeriod;
		if (holder != null) {
			MediaUtil.checkState(holder.next == null);
			if (holder.hasEnabledTracks) {
				((MediaPeriod) holder.mediaPeriod).reevaluateBuffer(l - holder.rendererPositionOffset);
			}
		}
	}
}
