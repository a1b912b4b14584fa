package unnamed;

/**
 * Builds an item from its serialized type string.
 */
public interface ProblemFactory<T> {
	T create(String type);
}
