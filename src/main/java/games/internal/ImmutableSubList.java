/*
 * Presents a window of another ImmutableList, given by a start offset and a length, without
 * copying elements. Reads shift indexes by the offset, and backing positions are derived from
 * those of the full list.
 */
package games.internal;

public final class ImmutableSubList extends ImmutableList {
    public final ImmutableList fullList;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(ImmutableList fullList, int i, int i2) {
        this.fullList = fullList;
        this.offset = i;
        this.length = i2;
    }

    @Override // games.internal.ImmutableCollection
    public final Object[] backingArray() {
        return this.fullList.backingArray();
    }

    @Override // games.internal.ImmutableCollection
    public final int backingStart() {
        return this.fullList.backingStart() + this.offset;
    }

    @Override // games.internal.ImmutableCollection
    public final int backingEnd() {
        // For example, a full list starting at backing position 4, with offset 2 and length 3,
        // spans backing positions 6 up to 9.
        return this.fullList.backingStart() + this.offset + this.length;
    }

    @Override // java.util.List
    public final ImmutableList subList(int i, int i2) {
        // Nested sublists are rebased onto the full list, so offset 2 with subList(1, 3) becomes
        // fullList.subList(3, 5) rather than a view of a view.
        GamesPreconditions.checkPositionIndexes(i, i2, this.length);
        int i3 = this.offset;
        return this.fullList.subList(i + i3, i2 + i3);
    }

    @Override // java.util.List
    public final Object get(int i) {
        GamesPreconditions.checkElementIndex(i, this.length);
        return this.fullList.get(i + this.offset);
    }

    @Override // java.util.Collection
    public final int size() {
        return this.length;
    }
}
