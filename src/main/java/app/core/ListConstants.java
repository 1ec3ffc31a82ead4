/*
 * Shared list constants: the cursor over an empty list.
 */
package app.core;

import java.util.NoSuchElementException;

public final class ListConstants {
    /**
     * The one shared cursor over no elements; it holds no state, so every caller can use this same
     * instance.
     */
    public static final ListCursor EMPTY_CURSOR = new ListCursor() {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            throw new NoSuchElementException();
        }

        @Override
        public boolean hasPrevious() {
            return false;
        }

        @Override
        public Object previous() {
            throw new NoSuchElementException();
        }

        // The values 0 and -1 are what a list iterator reports at the start of an empty list, so
        // callers that read indices still get valid numbers.
        @Override
        public int nextIndex() {
            return 0;
        }

        @Override
        public int previousIndex() {
            return -1;
        }
    };

    private ListConstants() {
    }
}
