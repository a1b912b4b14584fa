/*
 * Describes one installed package flagged as a problem: whether it came from Google Play, the
 * activity records and the permission key/value pairs found for it. fromJson fills it from an
 * object shaped like the one toJson writes, so items can round-trip through a JSON store.
 * isApplicable, needsReport and isIgnorable then judge whether the entry still matters.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppThreat
  extends PackageEntry
  implements Problem
{
  /**
   * PackageRecord hashes by package name, so activities with the same name are stored once.
   */
  private Set<PackageRecord> activities = new HashSet<>();
  private boolean gplayInstalled = false;
  private Set<KeyedValue> permissions = new HashSet<>();
  
  public AppThreat(String packageName)
  {
    super(packageName);
  }
  
  /**
   * Any JSON error, such as a missing "activities" array, is printed and stops the loop; entries
   * added before it are kept.
   */
  private void parseActivities(JSONObject json)
  {
    try
    {
      JSONArray array = json.getJSONArray("activities");
      for (int i = 0; i < array.length(); i++)
      {
        JSONObject activityJson = array.getJSONObject(i);
        addActivity(new PackageRecord(activityJson.getString("packageName")));
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  private void parsePermissions(JSONObject json)
  {
    try
    {
      JSONArray array = json.getJSONArray("permissions");
      for (int i = 0; i < array.length(); i++)
      {
        JSONObject permissionJson = array.getJSONObject(i);
        // "dangerous" is read as an int, and isIgnorable treats the value 1 as its marker.
        addPermission(new KeyedValue(permissionJson.getString("permissionName"), permissionJson.getInt("dangerous")));
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  public Problem.ProblemType getType()
  {
    return Problem.ProblemType.AppProblem;
  }
  
  public void addActivity(PackageRecord activity)
  {
    this.activities.add(activity);
  }
  
  public void addPermission(KeyedValue permission)
  {
    this.permissions.add(permission);
  }
  
  /**
   * A failure reading packageName or gplayinstalled skips both lists. The parse helpers catch
   * their own errors, so a bad activities array still lets the permissions load.
   */
  public void fromJson(JSONObject json)
  {
    try
    {
      setPackageName(json.getString("packageName"));
      setGplayInstalled(json.getBoolean("gplayinstalled"));
      parseActivities(json);
      parsePermissions(json);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public void setGplayInstalled(boolean gplayInstalled)
  {
    this.gplayInstalled = gplayInstalled;
  }
  
  public boolean isApplicable(Context context)
  {
    return AppUtils.isPackageInstalled(context, getPackageName());
  }
  
  public Set<PackageRecord> getActivities()
  {
    return this.activities;
  }
  
  public Set<KeyedValue> getPermissions()
  {
    return this.permissions;
  }
  
  public boolean isGplayInstalled()
  {
    return this.gplayInstalled;
  }
  
  /**
   * True when the app was not installed from Play or has at least one activity or permission. For
   * example, a Play install with both lists empty gives false.
   */
  public boolean needsReport()
  {
    return (!isGplayInstalled()) || (getActivities().size() > 0) || (getPermissions().size() > 0);
  }
  
  /**
   * Returns true at the first permission whose value is 1; an empty set gives false.
   */
  public boolean isIgnorable()
  {
    Iterator<KeyedValue> iterator = this.permissions.iterator();
    while (iterator.hasNext()) {
      if (iterator.next().getValue() == 1) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Writes the keys fromJson reads, plus "type" set to "app", which JsonDataStore.load passes to
   * its factory to choose what to create.
   */
  public JSONObject toJson()
    throws JSONException
  {
    JSONObject json = new JSONObject();
    json.put("type", "app");
    json.put("packageName", getPackageName());
    json.put("gplayinstalled", isGplayInstalled());
    JSONArray array = new JSONArray();
    Iterator<PackageRecord> iterator = this.activities.iterator();
    while (iterator.hasNext())
    {
      PackageRecord activity = iterator.next();
      JSONObject activityJson = new JSONObject();
      activityJson.put("packageName", activity.getPackageName());
      array.put(activityJson);
    }
    json.put("activities", array);
    array = new JSONArray();
    Iterator<KeyedValue> permissionIterator = this.permissions.iterator();
    while (permissionIterator.hasNext())
    {
      KeyedValue permission = permissionIterator.next();
      JSONObject permissionJson = new JSONObject();
      permissionJson.put("permissionName", permission.getKey());
      permissionJson.put("dangerous", permission.getValue());
      array.put(permissionJson);
    }
    json.put("permissions", array);
    return json;
  }
}
