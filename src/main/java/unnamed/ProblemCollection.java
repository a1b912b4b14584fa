package unnamed;

import java.util.Set;

/**
 * A set of problems from which single items can be removed.
 */
public interface ProblemCollection<T> {
	Set<T> getItems();
	boolean remove(T item);
}
