/*
 * Lets objects write their state to JSON and read it back.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSerializable {
	JSONObject toJson() throws JSONException;
	void fromJson(JSONObject object);
}
