/*
 * Keys and ids are parallel arrays indexed by heap position, while slots maps each handle to its
 * current heap position. The unused entries of slots form a free list headed by freeHead. insert
 * appends at the end, takes a handle from the free list and sifts up. remove swaps the entry with
 * the last one, shrinks the heap, sifts in both directions and returns the handle to the free
 * list. swap rewrites slots on every move, which keeps handles pointing at the right position.
 */
package collections;

// Binary min-heap of int keys; insert returns a handle that stays valid until the entry is removed.
public final class IndexedMinHeap {
    /**
     * Index of the first free handle. A value equal to slots.length means every handle is in use.
     */
    public int freeHead;
    public int size;
    public int[] keys = new int[16];
    public int[] ids = new int[16];
    /**
     * For a live handle this holds the heap position; for a free handle it holds the next free
     * handle.
     */
    public int[] slots;

    public IndexedMinHeap() {
        // Each free slot points at the next free slot
        int[] newSlots = new int[16];
        // The last entry links to 16, which equals the length and marks the end of the free list.
        for (int i = 0; i < 16; i++) {
            newSlots[i] = i + 1;
        }
        this.slots = newSlots;
    }

    public final int insert(int key) {
        // Grows keys and ids before index size is written. One doubling is enough because insert
        // only ever needs one more entry.
        ensureCapacity(this.size + 1);
        int k = this.size++;
        int slot = allocate();
        this.keys[k] = key;
        this.ids[k] = slot;
        // Records where the new handle sits, so siftUp's swaps can keep it current.
        this.slots[slot] = k;
        siftUp(k);
        return slot;
    }

    public final int allocate() {
        int length = this.slots.length;
        // For example, after 16 inserts with no removals freeHead is 16, so slots doubles to 32.
        if (this.freeHead >= length) {
            int newLength = length * 2;
            int[] newSlots = new int[newLength];
            for (int i = 0; i < newLength; i++) {
                // The i + 1 links written into the first half are overwritten by the copy below,
                // which keeps live positions and old free links. Handles 16 to 31 are chained to
                // 17 to 32.
                newSlots[i] = i + 1;
            }
            kotlin.collections.ArraysKt.copyInto(this.slots, newSlots, 0, 0, this.slots.length);
            this.slots = newSlots;
        }
        int head = this.freeHead;
        // Pops the head of the free list.
        this.freeHead = this.slots[head];
        return head;
    }

    public final void ensureCapacity(int requiredCapacity) {
        int length = this.keys.length;
        if (requiredCapacity <= length) {
            return;
        }
        int newLength = length * 2;
        int[] newKeys = new int[newLength];
        int[] newIds = new int[newLength];
        kotlin.collections.ArraysKt.copyInto(this.keys, newKeys, 0, 0, this.keys.length);
        kotlin.collections.ArraysKt.copyInto(this.ids, newIds, 0, 0, this.ids.length);
        this.keys = newKeys;
        this.ids = newIds;
    }

    /**
     * Pushes the handle onto the free list. The handle must no longer be in the heap, because its
     * slot now holds a link rather than a position.
     */
    public final void free(int id) {
        this.slots[id] = this.freeHead;
        this.freeHead = id;
    }

    /**
     * The minimum is at the root; an empty heap yields defaultValue.
     */
    public final int peek(int defaultValue) {
        return this.size > 0 ? this.keys[0] : defaultValue;
    }

    /**
     * Id must be a live handle. If the entry was already last, index equals the new size and both
     * sifts return without moving anything.
     */
    public final void remove(int id) {
        int index = this.slots[id];
        swap(index, this.size - 1);
        this.size--;
        siftUp(index);
        // Only one of the two sifts can move the swapped-in entry, depending on whether it is
        // smaller than its parent or larger than a child.
        siftDown(index);
        free(id);
    }

    public final void siftDown(int i) {
        // Positions below size / 2 have at least the child at index 2i + 1, which the else
        // branches read without a bounds check.
        int half = this.size >> 1;
        while (i < half) {
            int index = i;
            // For i = 1, left is 4 and leftIndex is 3. The smaller child is chosen, and ties go to
            // leftIndex.
            int left = (i + 1) << 1;
            int leftIndex = left - 1;
            if (left < this.size && this.keys[left] < this.keys[leftIndex]) {
                if (this.keys[left] >= this.keys[index]) {
                    return;
                }
                swap(left, index);
                i = left;
            } else if (this.keys[leftIndex] >= this.keys[index]) {
                return;
            } else {
                swap(leftIndex, index);
                i = leftIndex;
            }
        }
    }

    public final void siftUp(int index) {
        for (int key = this.keys[index]; index > 0; key = this.keys[index]) {
            // This equals (index - 1) / 2; for example, index 3 and index 4 both give parent 1.
            int parent = ((index + 1) >> 1) - 1;
            // Equal keys stop the climb, so ties are not swapped.
            if (this.keys[parent] <= key) {
                return;
            }
            swap(parent, index);
            index = parent;
        }
    }

    public final void swap(int i, int j) {
        int tempKey = this.keys[i];
        this.keys[i] = this.keys[j];
        this.keys[j] = tempKey;
        int tempId = this.ids[i];
        this.ids[i] = this.ids[j];
        this.ids[j] = tempId;
        // Runs after the ids swap so that each handle maps to its new position.
        this.slots[this.ids[i]] = i;
        this.slots[this.ids[j]] = j;
    }
}
