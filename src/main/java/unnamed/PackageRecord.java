/*
 * Wraps a package name so that records compare and hash by that name alone, letting a HashSet keep
 * one record per package.
 */
package unnamed;

public class PackageRecord
{
  private String packageName;
  
  public PackageRecord(String packageName)
  {
    this.packageName = packageName;
  }
  
  public String getPackageName()
  {
    return this.packageName;
  }
  
  public boolean equals(Object other)
  {
    if (other == null) {
      return false;
    }
    return this.packageName.equals(((PackageRecord)other).packageName);
  }
  
  public int hashCode()
  {
    return this.packageName.hashCode();
  }
}
