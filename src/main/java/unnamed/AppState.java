/*
 * Keeps one process-wide settings object that is loaded from the serialized file "state.data" on
 * first access and written back by save. Callers get it through getInstance, change it, then call
 * save to persist the change.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.Serializable;

import org.joda.time.DateTime;

public class AppState implements Serializable
{
  static transient AppState instance = null;
  public static transient DateTime DEFAULT_DATE = new DateTime(1973, 1, 1, 0, 0);
  
  private boolean dismissed = false;
  private boolean enabled = false;
  private DateTime firstLaunch = new DateTime(1973, 1, 1, 0, 0);
  private DateTime lastShown = new DateTime(1973, 1, 1, 0, 0);
  
  /**
   * Synchronized so concurrent first calls read the file only once. If reading yields null, a
   * fresh default object is used, and it is not written until save is called.
   */
  public static synchronized AppState getInstance(Context context)
  {
    if (instance != null) {
      return instance;
    }
    instance = (AppState)AppUtils.readObject(context, "state.data");
    if (instance == null) {
      instance = new AppState();
    }
    return instance;
  }
  
  public void setLastShown(DateTime lastShown)
  {
    this.lastShown = lastShown;
  }
  
  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }
  
  public boolean isEnabled()
  {
    return this.enabled;
  }
  
  public synchronized void save(Context context)
  {
    try
    {
      AppUtils.writeObject(context, this, "state.data");
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
