/*
 * Holds one app's package name, label and icon, fixed at construction with no setters.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class AppEntry 
{
  private Drawable icon;
  private String label;
  private String packageName;
  
  public AppEntry(String packageName, String label, Drawable icon)
  {
    this.packageName = packageName;
    this.label = label;
    this.icon = icon;
  }
  
  public String getPackageName()
  {
    return this.packageName;
  }
  
  public String getLabel()
  {
    return this.label;
  }
  
  /**
   * Entries match when package name and label are both equal, and the icon is ignored; a null name
   * or label on this side throws.
   */
  public boolean equals(Object other)
  {
    if (!(other instanceof AppEntry)) {
      return false;
    }
    AppEntry entry = (AppEntry)other;
    return (this.packageName.equals(entry.getPackageName())) && (this.label.equals(entry.getLabel()));
  }
}
