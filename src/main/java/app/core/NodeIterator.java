/*
 * Walks from head to tail through LinkedEntry links. Each next call returns the current head and
 * moves one step, and the walk ends once the entry just returned was the tail. handle lets a
 * caller report a dropped entry. It pulls tail back one step against the walking direction or
 * pushes head forward one step, and clears both when nothing is left, so the walk goes past the
 * dropped entry.
 */
package app.core;

import java.util.Iterator;

// Iterator over a chain of linked entries that stays valid when entries are removed.
// Direction 0 walks next links; any other direction walks prev links.
public final class NodeIterator extends ResultHandler2 implements Iterator {
    public final int direction;
    public LinkedEntry tail;
    public LinkedEntry head;

    public NodeIterator(LinkedEntry head, LinkedEntry tail, int direction) {
        this.direction = direction;
        this.tail = tail;
        this.head = head;
    }

    /**
     * Direction 0 follows next links, and any other value follows prev links.
     */
    public final LinkedEntry step(LinkedEntry pos) {
        switch(this.direction) {
            case 0:
                pos = pos.next;
                break;
            default:
                pos = pos.prev;
        }
        return pos;
    }

    @Override
    public final boolean hasNext() {
        return this.head != null;
    }

    @Override
    public final void handle(LinkedEntry entry) {
        LinkedEntry tailCpy = this.tail;
        // An entry that is both head and tail is the last one left, so iteration ends.
        if (tailCpy == entry) {
            LinkedEntry headCpy = this.head;
            if(headCpy == entry) {
                this.head = null;
                this.tail = null;
            }
        }
        LinkedEntry currentTail = this.tail;
        // Tail moves against the walking direction, so with direction 0 it takes prev.
        if(currentTail == entry) {
            LinkedEntry newTail = this.tail;
            switch (this.direction) {
                case 0:
                    newTail = newTail.prev;
                    break;
                default:
                    newTail = newTail.next;
            }
            this.tail = newTail;
        }
        // This check sees the tail already adjusted above. With head A, tail C and direction 0,
        // dropping A moves head to B; dropping the sole remaining entry ends the walk.
        LinkedEntry headCpy = this.head;
        if (headCpy == entry) {
            LinkedEntry latestTail = this.tail;
            if (headCpy != latestTail && latestTail != null) {
                headCpy = this.head;
                LinkedEntry stepped = this.step(headCpy);
                this.head = stepped;
            }
            else {
                this.head = null;
            }
        }
    }

    @Override
    public final Object next() {
        // With no head this returns null rather than throwing, so callers must check hasNext
        // first.
        LinkedEntry thisCpy = this.head;
        // Advance unless the tail has been reached.
        LinkedEntry headCpy = this.head;
        LinkedEntry tailCpy = this.tail;
        // A null tail also ends the walk after this entry.
        if (headCpy != tailCpy && tailCpy != null) {
            headCpy = this.head;
            LinkedEntry stepped = this.step(headCpy);
            this.head = stepped;
        }
        else this.head = null;
        return thisCpy;
    }
}
