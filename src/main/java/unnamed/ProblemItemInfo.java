/*
 * Mutable holder for the icon, title and description shown for one problem; all start null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class ProblemItemInfo {
    public Drawable icon = null;
    public String title = null;
    public String description = null;
}
