/*
 * A source that also offers take and drop, each returning another source for a given count.
 */
package sequence;

public interface SliceableSource extends ElementSource {
    public ElementSource take(int count);
    public ElementSource drop(int count);
}
