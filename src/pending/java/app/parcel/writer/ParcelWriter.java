/*
 * Writes and reads keyed entries inside a region of an Android Parcel; each entry starts with a
 * size int and a key int. beginEntry records each key's start offset in keyPositions and
 * back-patches the previous entry's size. seekToKey walks entries from position toward end,
 * jumping by each stored size, and stops early once the current key sorts past the target.
 * createSubWriter nests a writer at the current data position that shares the three caches.
 */
package app.parcel.writer;

import android.os.Parcel;
import android.util.SparseIntArray;

import cache.CacheMap;

public final class ParcelWriter extends AbstractParcelWriter {
    public final int end;
    public final Parcel parcel;
    public int position;
    public final String prefix;
    public final int start;
    public final SparseIntArray keyPositions = new SparseIntArray();
    public int currentKey = -1;

    public ParcelWriter(Parcel parcel, int start, int end, String prefix, CacheMap readCache, CacheMap writeCache, CacheMap typeCache) {
        super(readCache, writeCache, typeCache);
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.position = start;
        this.prefix = prefix;
    }

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap(0), new CacheMap(0), new CacheMap(0));
    }

    @Override
    public final void beginEntry(int i) {
        int entryStart;
        int previousKey = this.currentKey;
        SparseIntArray sparseIntArray = this.keyPositions;
        if (previousKey >= 0) {
            // Back-patch the size of the previous entry.
            entryStart = sparseIntArray.get(previousKey);
            int entryEnd = this.parcel.dataPosition();
            this.parcel.setDataPosition(entryStart);
            this.parcel.writeInt(entryEnd - entryStart);
            this.parcel.setDataPosition(entryEnd);
        }
        this.currentKey = i;
        sparseIntArray.put(i, this.parcel.dataPosition());
        // Size placeholder, overwritten when the next entry begins: an entry starting at 100 with
        // the next at 140 stores 40, which includes these two header ints.
        this.parcel.writeInt(0);
        this.parcel.writeInt(i);
    }

    @Override
    public final ParcelWriter createSubWriter() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i = this.position;
        // If position has not moved from start, the sub-writer is bounded by end; otherwise it is
        // bounded by position.
        if (i == this.start) {
            i = this.end;
        }
        return new ParcelWriter(parcel, dataPosition, i, this.prefix + "  ", this.readCache, this.writeCache, this.typeCache);
    }

    public int readKey = -1;

    @Override
    public final boolean seekToKey(int i) {
        // readKey starts at -1, so the first pass reads the header at position before any real
        // comparison.
        while (this.position < this.end) {
            int key = this.readKey;
            if (key == i) {
                return true;
            }
            // Entries are ordered by the string form of their keys.
            if (String.valueOf(key).compareTo(String.valueOf(i)) > 0) {
                return false;
            }
            int offset = this.position;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(offset);
            int size = parcel.readInt();
            this.readKey = parcel.readInt();
            this.position += size;
        }
        return this.readKey == i;
    }
}
