/*
 * Anything that can hand out an untyped iterator over its elements.
 */
package sequence;

import java.util.Iterator;

public interface ElementSource {
	public Iterator iterator();
}
