package unnamed;

/**
 * An item left out of an optimization, with its size in bytes.
 */
public class ScanItem {
    private long size;

    public long getSize() {
        return size;
    }
}
