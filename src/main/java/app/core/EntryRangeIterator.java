/*
 * Walks one of three sources one item at a time, chosen by mode. Modes 0 and 1 return a map's
 * entries: first the ones in its indexed list part, by position, and then the ones in its backing
 * map, through an iterator that is created lazily and kept in cursor. remove() deletes the last
 * returned entry from whichever part it came from. Mode 2 walks a CharClassifier in runs of equal
 * class. It reuses one CharRangeResult in cursor, covering every code point first and then the
 * high surrogates as single chars. hasCurrent means "next() was called" in the map modes, and
 * "still in the code-point pass" in mode 2.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class EntryRangeIterator implements Iterator<Object> {
    /**
     * 0 and 1 read a TieredMap; any other value takes the character-range
     * branches of hasNext and next.
     */
    public final int mode;
    public final Object source;
    /**
     * In the map modes this is the index of the last returned list entry, starting at -1 so the
     * first next() reads index 0. In mode 2 it is the first code point of the next range.
     */
    public int position;
    public Object cursor;
    public boolean hasCurrent;

    /**
     * cursor stays null here, so entryIterator() creates the map iterator only when the list part
     * runs out.
     */
    public EntryRangeIterator(AbstractMap map, int mode) {
        this.mode = mode;
        this.source = map;
        this.position = -1;
    }

    /**
     * Starting at position 0 with hasCurrent true makes the first next() begin the code-point pass
     * at U+0000.
     */
    public EntryRangeIterator(CharClassifier charClassifier) {
        this.mode = 2;
        this.source = charClassifier;
        this.cursor = new CharRangeResult();
        this.hasCurrent = true;
        this.position = 0;
    }

    /**
     * Returns the last char, starting at c, that keeps c's class, capped at 0xDBFF. For example,
     * if c, c+1 and c+2 share a class and c+3 does not, it returns c+2. Any c at or past the cap
     * returns the cap at once, so the increment below never wraps the char.
     */
    public int findRangeEnd(char c) {
        CharClassifier charClassifier = (CharClassifier) this.source;
        if (c >= 56319) {
            return 56319;
        }
        int charClassOf = charClassifier.getFromBmp(c);
        while (true) {
            char codePoint = c;
            c = (char) (codePoint + 1);
            if (c > 56319) {
                return c - 1;
            }
            if (charClassifier.getFromBmp(c) != charClassOf) {
                return c - 1;
            }
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                // The isEmpty check keeps an empty lookup map from forcing the iterator to be
                // created. Note that hasNext() can itself create cursor as a side effect.
                if (this.position + 1 < ((TieredMap) this.source).listPart.size() || (!((TieredMap) this.source).treeMap.isEmpty() && entryIterator().hasNext())) {
                    return true;
                }
                return false;
            case 1:
                if (this.position + 1 < ((TieredMap) this.source).listPart.size() || (!((TieredMap) this.source).treeMap.isEmpty() && entryIterator().hasNext())) {
                    return true;
                }
                return false;
            default:
                // The code-point pass always reports more, because next() switches to the
                // surrogate pass once position reaches 0x110000. The surrogate pass ends when
                // position goes past 0xDBFF.
                return this.hasCurrent || this.position < 56320;
        }
    }

    /**
     * Both map modes keep their map iterator in cursor, so one iterator is reused across hasNext,
     * next and remove calls.
     */
    public Iterator entryIterator() {
        switch (this.mode) {
            case 0:
                if (((Iterator) this.cursor) == null) {
                    this.cursor = ((TieredMap) this.source).treeMap.entrySet().iterator();
                }
                return (Iterator) this.cursor;
            default:
                if (((Iterator) this.cursor) == null) {
                    this.cursor = ((TieredMap) this.source).treeMap.entrySet().iterator();
                }
                return (Iterator) this.cursor;
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                this.hasCurrent = true;
                this.position++;
                // position keeps rising after the list is used up, so from then on every call
                // falls through to the map iterator.
                if (this.position < ((TieredMap) this.source).listPart.size()) {
                    return (Map.Entry) ((TieredMap) this.source).listPart.get(this.position);
                }
                return (Map.Entry) entryIterator().next();
            case 1:
                this.hasCurrent = true;
                this.position++;
                if (this.position < ((TieredMap) this.source).listPart.size()) {
                    return (Map.Entry) ((TieredMap) this.source).listPart.get(this.position);
                }
                return (Map.Entry) entryIterator().next();
            default:
                CharClassifier charClassifier = (CharClassifier) this.source;
                if (hasNext()) {
                    int i;
                    int rangeEndOfClass;
                    // After all code points, walk the high surrogates (0xD800..0xDBFF) once more as single chars
                    if (this.position >= 1114112) {
                        this.hasCurrent = false;
                        this.position = 55296;
                    }
                    // Code-point pass: rangeEndOfClass gives the end of one run, and the loop
                    // keeps extending while the next code point has the same class, merging
                    // adjacent runs up to 0x10FFFF. For example, equal-class runs ending at 0x5A
                    // and 0x60 come out as one range.
                    if (this.hasCurrent) {
                        int classOfCodePoint = charClassifier.get(this.position);
                        int rangeEndOfClass2 = charClassifier.findRangeEnd(this.position, classOfCodePoint);
                        while (rangeEndOfClass2 < 1114111 && charClassifier.get(rangeEndOfClass2 + 1) == classOfCodePoint) {
                            rangeEndOfClass2 = charClassifier.findRangeEnd(rangeEndOfClass2 + 1, classOfCodePoint);
                        }
                        i = rangeEndOfClass2;
                        rangeEndOfClass = classOfCodePoint;
                    } else {
                        // Despite its name, rangeEndOfClass holds the class value here.
                        // findRangeEnd keeps each range within the high surrogates.
                        rangeEndOfClass = charClassifier.getFromBmp((char) this.position);
                        i = findRangeEnd((char) this.position);
                        while (i < 56319 && charClassifier.getFromBmp((char) (i + 1)) == rangeEndOfClass) {
                            i = findRangeEnd((char) (i + 1));
                        }
                    }
                    ((CharRangeResult) this.cursor).start = this.position;
                    ((CharRangeResult) this.cursor).end = i;
                    ((CharRangeResult) this.cursor).value = rangeEndOfClass;
                    ((CharRangeResult) this.cursor).negated = !this.hasCurrent;
                    // The next range starts right after this one ends.
                    this.position = i + 1;
                    return (CharRangeResult) this.cursor;
                }
                throw new NoSuchElementException();
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                // hasCurrent is reset first, so a second remove() without next() throws. removeAt
                // shifts later list entries down, so position is stepped back and the next call
                // returns the entry that moved into this slot.
                if (this.hasCurrent) {
                    this.hasCurrent = false;
                    int debug = TieredMap.DEBUG;
                    ((TieredMap) this.source).checkMutable();
                    if (this.position < ((TieredMap) this.source).listPart.size()) {
                        ((TieredMap) this.source).removeAt(this.position);
                        this.position--;
                        return;
                    }
                    entryIterator().remove();
                    return;
                }
                throw new IllegalStateException("remove() was called before next()");
            case 1:
                if (this.hasCurrent) {
                    this.hasCurrent = false;
                    int tieredDebug = TieredMap.DEBUG;
                    ((TieredMap) this.source).checkMutable();
                    if (this.position < ((TieredMap) this.source).listPart.size()) {
                        ((TieredMap) this.source).removeAt(this.position);
                        this.position--;
                        return;
                    }
                    entryIterator().remove();
                    return;
                }
                throw new IllegalStateException("remove() was called before next()");
            default:
                throw new UnsupportedOperationException();
        }
    }
}
