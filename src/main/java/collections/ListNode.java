/*
 * Base for singly linked nodes stamped with an int id. The constructor takes the id of the current
 * Compose snapshot. Subclasses implement copy and linkTo, and id and next stay freely settable.
 */
package collections;

public abstract class ListNode {
    public int id;
    public ListNode next;

    public ListNode() {
        this.id = androidx.compose.runtime.snapshots.SnapshotKt.currentSnapshot().getId();
    }

    public abstract ListNode copy();
    public abstract void linkTo(ListNode prev);

    public final ListNode getNext() {
        return this.next;
    }

    public final int getId() {
        return this.id;
    }

    public final void setNext(ListNode next) {
        this.next = next;
    }

    public final void setId(int id) {
        this.id = id;
    }
}
