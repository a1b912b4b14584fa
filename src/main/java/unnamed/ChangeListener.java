package unnamed;

/**
 * Told by JsonDataStore when its set of items changes.
 */
public interface ChangeListener {
    void onChanged();
}
