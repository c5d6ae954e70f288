/*
 * Walks an ImmutableList forward or backward with a cursor that sits between elements and reads
 * through the list's get. The size is captured once at construction, and every mutating
 * ListIterator method throws UnsupportedOperationException.
 */
package games.internal;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator implements ListIterator, Iterator {
    public final int size;
    /**
     * The cursor runs from 0, before the first element, to size, after the last.
     */
    public int position;
    public final ImmutableList list;

    public ReadOnlyListIterator(ImmutableList list, int index) {
        int size = list.size();
        // Starting positions 0 through size are allowed, the same range as List.listIterator(int).
        if (index >= 0 && index <= size) {
            this.size = size;
            this.position = index;
            this.list = list;
            return;
        }
        throw new IndexOutOfBoundsException(GamesPreconditions.badPositionIndex(index, size, "index"));
    }

    public final Object elementAt(int i) {
        return this.list.get(i);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final boolean hasNext() {
        if (this.position < this.size) {
            return true;
        }
        return false;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        if (this.position > 0) {
            return true;
        }
        return false;
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final Object next() {
        if (hasNext()) {
            // Returns the element at the cursor and then advances; on a two-element list at
            // position 0, next() gives element 0 and leaves the cursor at 1.
            int i = this.position;
            this.position = i + 1;
            return elementAt(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.position;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            // Moves back first and then reads, so previous() right after next() returns the same
            // element.
            int i = this.position - 1;
            this.position = i;
            return elementAt(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Is -1 at the start of the list, as ListIterator specifies.
        return this.position - 1;
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
