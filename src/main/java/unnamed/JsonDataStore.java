/*
 * Keeps a set of JSON-serializable problems in memory, backed by a file in the app data directory
 * that holds one "data" array. The constructor loads the file if it exists and otherwise writes an
 * empty one. add, addAll and removeItem change only memory and notify the listener; save must be
 * called to write the set back.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for a Json-based data store
 */
public abstract class JsonDataStore<T extends JsonSerializable> implements ProblemCollection
{
  private ChangeListener changeListener = null;
  private Context context = null;
  private String filePath = null;
  private ProblemFactory<T> factory = null;
  /**
   * A HashSet, so items equal by their own equals are kept once, and order is not preserved across
   * save and load.
   */
  private Set<T> items;
  
  public JsonDataStore(Context appContext, String fileName, ProblemFactory<T> factory)
  {
    this.context = appContext;
    this.factory = factory;
    this.items = new HashSet<>();
    filePath = AppUtils.getDataPath(this.context) + File.separatorChar + fileName;
    if (FileUtils.exists(filePath))
    {
      //Load the existing Json file
      load();
      return;
    }
    try
    {
      FileUtils.writeText(filePath, "{\n  \"data\": [  ]\n}\n");
    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }
  
  public int size()
  {
    return this.items.size();
  }
  
  public boolean remove(Object object) 
  {
    return removeItem((T)object);

  }


  public boolean addAll(Collection<? extends T> collection) 
  {
    boolean result = false;

    result = items.addAll(collection);

    // The listener fires only when the set actually changed; adding an item that is already
    // present returns false and notifies nothing.
    if(result && changeListener != null)
    {
    	changeListener.onChanged();
    }
    
    return result;
  }

  public boolean add(T item) 
  {
    boolean result = false;

    result = items.add(item);

    if(result && changeListener != null)
    {
    	changeListener.onChanged();
    }

    return result;

  }


  @Override
  public Set<T> getItems() 
  {
    return items;
  }
  
  public boolean removeItem(T item) 
  {
    boolean result = false;
    result = items.remove(item);
    if (result) 
    {
    	if(changeListener != null)
    	{
    		changeListener.onChanged();
    	}
    }
    return result;
  } 

  public void load()
  {
	  try
	  {
		  JSONObject jsonData = new JSONObject(FileUtils.readText(context, filePath));
		  JSONArray jsonArray = jsonData.getJSONArray("data");
		  for (int i = 0; i < jsonArray.length(); i++)
		  {
			  JSONObject itemJson = jsonArray.getJSONObject(i);
			  // The "type" field picks the concrete class through the factory, and the item then
			  // fills itself from the same object. A JSON error stops loading and keeps the items
			  // read so far.
			  T item = factory.create(itemJson.getString("type"));
			  item.fromJson(itemJson);
			  items.add(item);	    	
		  }
	  }
	  catch (JSONException e)
	  {
		  e.printStackTrace();
	  }	  
  }
  
  
  /**
   * Rewrites the whole file from the current set on each call; errors are only printed.
   */
  public synchronized void save()
  {
	  try
	  {
		  JSONArray array = new JSONArray();
		  Iterator<T> iterator = items.iterator();
		  while (iterator.hasNext())
		  {
			  T item = iterator.next();
			  array.put(item.toJson());
		  }
	    
		  JSONObject json = new JSONObject();
		  json.put("data", array);
		  FileUtils.writeText(filePath, json.toString());
	  }
	  catch (Exception e)
	  {
		  e.printStackTrace();
	  }
  }
}
