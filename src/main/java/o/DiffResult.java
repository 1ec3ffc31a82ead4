/*
 * Turns matching diagonal runs between an old and a new list into two status tables, then replays
 * them as remove, insert, move and change calls. The constructor first marks items inside runs. It
 * then pairs leftover old and new items that itemsMatch reports as the same item. dispatchUpdatesTo walks the runs
 * from the end toward the start and emits updates through a batching callback. One side of each
 * move waits in a deque until its partner is reached.
 */
package o;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import androidx.recyclerview.widget.ListUpdateCallback;

import app.core.BatchingCallback;
import app.core.ConfigFactory;
import app.core.PendingMove;
import app.core.Segment;

// Result of a list diff. Each status entry keeps the matching position above the low 4 bits;
// the low bits are 1 (same content), 2 (changed), 4 (moved and changed) or 8 (moved).
public final class DiffResult {

    public final ConfigFactory comparator;
    public final boolean detectMoves;
    public final int[] newToOld;
    public final int newLength;
    public final int[] oldToNew;
    public final int oldLength;
    /**
     * Diagonal runs, each starting at old index x and new index y, expected in increasing order;
     * the constructor adds boundary runs to this list.
     */
    public final ArrayList snakes;


    /**
     * Removes and returns the first queued entry with this position and direction, or null when
     * none exists. Entries queued after the match get currentPosition shifted by one: down when
     * looking for a removal, up when looking for an insertion. Entries before it are left as they
     * are.
     */
    public static PendingMove popMatch(ArrayDeque deque, int position, boolean removal) {
        Iterator it = deque.iterator();
        PendingMove match;
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            match = (PendingMove) it.next();
            if (match.position == position && match.removal == removal) {
                it.remove();
                break;
            }
        }
        while (it.hasNext()) {
            PendingMove other = (PendingMove) it.next();
            if (removal) {
                other.currentPosition--;
            } else {
                other.currentPosition++;
            }
        }
        return match;
    }


    public DiffResult(ConfigFactory diffCallback, ArrayList snakeList, int[] oldStatus, int[] newStatus) {
        this.snakes = snakeList;
        this.oldToNew = oldStatus;
        this.newToOld = newStatus;
        // Both arrays are cleared first because 0 means unmatched; every matched entry carries a
        // nonzero flag in its low bits.
        Arrays.fill(oldStatus, 0);
        Arrays.fill(newStatus, 0);
        this.comparator = diffCallback;
        int oldSize = diffCallback.oldSize();
        this.oldLength = oldSize;
        int newSize = diffCallback.newSize();
        this.newLength = newSize;
        this.detectMoves = true;
        Segment first = snakeList.isEmpty() ? null : (Segment) snakeList.get(0);
        // A zero-size run at (0,0) is added only when no run starts there, and one at
        // (oldSize,newSize) is always appended. This way the gaps before the first real run and
        // after the last one are scanned like any other gap.
        if (first == null || first.x != 0 || first.y != 0) {
            snakeList.add(0, new Segment(0, 0, 0));
        }
        snakeList.add(new Segment(oldSize, newSize, 0));
        Iterator it = snakeList.iterator();
        while (it.hasNext()) {
            Segment next = (Segment) it.next();
            for (int i = 0; i < next.size; i++) {
                int oldPos = next.x + i;
                int newPos = next.y + i;
                int flag = this.comparator.contentsMatch(oldPos, newPos) ? 1 : 2;
                // Example: a run (x=1, y=0, size=2) with equal contents stores oldToNew[1] =
                // (0<<4)|1 = 1 and oldToNew[2] = (1<<4)|1 = 17.
                this.oldToNew[oldPos] = (newPos << 4) | flag;
                this.newToOld[newPos] = (oldPos << 4) | flag;
            }
        }
        if (this.detectMoves) {
            // Pair each unmatched old item with the first unmatched new item that is the same item.
            Iterator it2 = this.snakes.iterator();
            int oldPos = 0;
            while (it2.hasNext()) {
                Segment next2 = (Segment) it2.next();
                while (true) {
                    int endX = next2.x;
                    if (oldPos < endX) {
                        if (this.oldToNew[oldPos] == 0) {
                            Iterator it3 = this.snakes.iterator();
                            int newPos = 0;
                            search:
                            while (true) {
                                if (!it3.hasNext()) {
                                    break;
                                }
                                Segment next3 = (Segment) it3.next();
                                while (true) {
                                    int endY = next3.y;
                                    if (newPos < endY) {
                                        // Only new slots still at 0 are candidates, so each new
                                        // item pairs with at most one old item, and the first
                                        // match in new order wins. Example: old [A,B,C], new
                                        // [B,C,A], run (1,0,2). Old 0 pairs with new 2, giving
                                        // oldToNew[0] = (2<<4)|8 = 40 and newToOld[2] = 8.
                                        if (this.newToOld[newPos] == 0 && this.comparator.itemsMatch(oldPos, newPos)) {
                                            boolean sameContents = this.comparator.contentsMatch(oldPos, newPos);
                                            int flag = sameContents ? 8 : 4;
                                            this.oldToNew[oldPos] = (newPos << 4) | flag;
                                            this.newToOld[newPos] = flag | (oldPos << 4);
                                            break search;
                                        } else {
                                            newPos++;
                                        }
                                    } else {
                                        newPos = endY + next3.size;
                                        break;
                                    }
                                }
                            }
                        }
                        oldPos++;
                    } else {
                        oldPos = endX + next2.size;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Works from the ends of both lists backwards, so indices before the current point are still
     * old indices. currentSize tracks the live length as removals and insertions are reported.
     */
    public void dispatchUpdatesTo(ListUpdateCallback updateCallback) {
        BatchingCallback batching;
        if (updateCallback instanceof BatchingCallback) {
            batching = (BatchingCallback) updateCallback;
        } else {
            batching = new BatchingCallback(updateCallback);
        }
        int currentSize = this.oldLength;
        int newSize = this.newLength;
        ArrayDeque postponed = new ArrayDeque();
        int snakeIndex = this.snakes.size() - 1;
        int oldPos = currentSize;
        int newPos = newSize;
        while (snakeIndex >= 0) {
            Segment segment = (Segment) this.snakes.get(snakeIndex);
            int startX = segment.x;
            int length = segment.size;
            int endY = segment.y + length;
            int endX = length + segment.x;
            while (true) {
                if (oldPos <= endX) {
                    break;
                }
                oldPos--;
                int status = this.oldToNew[oldPos];
                if ((status & 12) != 0) {
                    int matchedPos = status >> 4;
                    PendingMove move = popMatch(postponed, matchedPos, false);
                    if (move != null) {
                        // Queued positions count from the list end, and target converts back. In
                        // the example above, new 2 is queued as an insertion with currentPosition
                        // 3 - 3 = 0. Old 0 then pops it and moves to 3 - 0 - 1 = 2.
                        int target = (currentSize - move.currentPosition) - 1;
                        batching.move(oldPos, target);
                        if ((status & 4) != 0) {
                            batching.change(target, 1, this.comparator.changePayload(oldPos, matchedPos));
                        }
                    } else {
                        postponed.add(new PendingMove(oldPos, currentSize - oldPos - 1, true));
                    }
                } else {
                    batching.remove(oldPos, 1);
                    currentSize--;
                }
            }
            // Insertions and move targets in the new-side gap use oldPos, where the gap now ends
            // in the partly updated list.
            while (newPos > endY) {
                newPos--;
                int status = this.newToOld[newPos];
                if ((status & 12) != 0) {
                    int matchedPos = status >> 4;
                    PendingMove move = popMatch(postponed, matchedPos, true);
                    if (move == null) {
                        postponed.add(new PendingMove(newPos, currentSize - oldPos, false));
                    } else {
                        batching.move((currentSize - move.currentPosition) - 1, oldPos);
                        if ((status & 4) != 0) {
                            batching.change(oldPos, 1, this.comparator.changePayload(matchedPos, newPos));
                        }
                    }
                } else {
                    batching.insert(oldPos, 1);
                    currentSize++;
                }
            }
            int oldIndex = segment.x;
            int newIndex = segment.y;
            while (true) {
                if (oldIndex < segment.size + startX) {
                    // Items inside a run stay in place, so only a content change (low bits 2) is
                    // reported, at the old index.
                    if ((this.oldToNew[oldIndex] & 15) == 2) {
                        batching.change(oldIndex, 1, this.comparator.changePayload(oldIndex, newIndex));
                    }
                    oldIndex++;
                    newIndex++;
                } else {
                    break;
                }
            }
            oldPos = segment.x;
            newPos = segment.y;
            snakeIndex--;
        }
        batching.flushPending();
    }
}
