package unnamed;

/**
 * An item named by its package.
 */
public class BaseItem {
    private String packageName;

    public BaseItem() {
    }

    public BaseItem(String packageName) {
        this.packageName = packageName;
    }
}
