/*
 * A BaseItem that adds nothing, built empty or with a package name.
 */
package unnamed;

public class MenaceItem extends BaseItem {

    public MenaceItem() {
    }

    public MenaceItem(String packageName) {
        super(packageName);
    }

}
