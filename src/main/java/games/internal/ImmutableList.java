/*
 * Implements a read-only random-access List on top of ImmutableCollection and derives everything
 * from the subclass's size() and get(int). Every mutator throws UnsupportedOperationException,
 * while searching, equality and hashing scan by index. Iteration goes through
 * ReadOnlyListIterator, and subList returns this list, the shared empty list or an
 * ImmutableSubList view that reads through to this one.
 */
package games.internal;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    /**
     * Every empty list shares this instance: with size 0 its position can never move, so one
     * iterator serves all callers.
     */
    public static final ReadOnlyListIterator EMPTY_ITERATOR =
            new ReadOnlyListIterator(EmptyImmutableList.INSTANCE, 0);

    @Override // java.util.List
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        // Because indexOf never matches null, contains(null) is always false.
        if (indexOf(obj) >= 0) {
            return true;
        }
        return false;
    }

    @Override // games.internal.ImmutableCollection
    public int copyTo(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }

    @Override // java.util.List
    public ImmutableList subList(int i, int i2) {
        // The range is checked first, so the shortcuts below only see valid bounds; for a list of
        // 5, subList(0, 5) returns this, subList(2, 2) the empty list, and subList(1, 4) a view of
        // 3 elements starting at 1.
        GamesPreconditions.checkPositionIndexes(i, i2, size());
        int i3 = i2 - i;
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return EmptyImmutableList.INSTANCE;
        }
        return new ImmutableSubList(this, i, i3);
    }

    @Override // java.util.Collection, java.util.List
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equal means the same size and pairwise equal elements in order, for any List
        // implementation, as the List contract requires.
        if (obj instanceof List) {
            List list = (List) obj;
            int size = size();
            if (size == list.size()) {
                // Random-access lists are compared by index; other lists are walked with two
                // iterators in step.
                if (list instanceof RandomAccess) {
                    for (int i = 0; i < size; i++) {
                        Object objObj = get(i);
                        Object objObj2 = list.get(i);
                        if (objObj != objObj2) {
                            if (objObj == null || !objObj.equals(objObj2)) {
                                return false;
                            }
                        }
                    }
                    return true;
                }
                ReadOnlyListIterator readOnlyListIterator = listIterator(0);
                Iterator it = list.iterator();
                while (true) {
                    if (!readOnlyListIterator.hasNext()) {
                        // Returns true only if the other list's iterator is exhausted at the same
                        // point.
                        return !it.hasNext();
                    }
                    if (!it.hasNext()) {
                        return false;
                    }
                    Object next = readOnlyListIterator.next();
                    Object next2 = it.next();
                    if (next != next2) {
                        if (next == null || !next.equals(next2)) {
                            break;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override // java.util.List
    public final ReadOnlyListIterator listIterator(int i) {
        int size = size();
        // Positions 0 through size are valid, since an iterator may start after the last element.
        if (i < 0 || i > size) {
            throw new IndexOutOfBoundsException(GamesPreconditions.badPositionIndex(i, size, "index"));
        }
        if (isEmpty()) {
            return EMPTY_ITERATOR;
        }
        return new ReadOnlyListIterator(this, i);
    }

    @Override // java.util.Collection, java.util.List
    public final int hashCode() {
        // Uses the List hash formula: starting from 1, each element is folded in as hash * 31 +
        // element hash, so [a] hashes to 31 + a.hashCode(); elements are assumed non-null here.
        int iHashCode = 1;
        int size = size();
        int i = 0;
        while (i < size) {
            iHashCode = (iHashCode * 31) + get(i).hashCode();
            i++;
        }
        return iHashCode;
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.util.Collection
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the end, so the highest matching index is found first.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }
}
