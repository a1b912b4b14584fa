/*
 * Wraps one package name, compares and hashes by that name alone, and writes it as a JSON object
 * with a packageName field.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageEntry {

	private String packageName;

	public PackageEntry(String packageName) {
		setPackageName(packageName);
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	@Override
	public boolean equals(Object obj) {
		// The class check is exact, so a subclass instance never equals a plain PackageEntry with
		// the same name.
		if (obj == null || obj.getClass() != getClass())
			return false;
		return packageName.equals(((PackageEntry) obj).packageName);
	}

	public JSONObject toJson() throws JSONException {
		JSONObject object = new JSONObject();
		object.put("packageName", packageName);
		return object;
	}

	public String getPackageName() {
		return packageName;
	}

	@Override
	public int hashCode() {
		return packageName.hashCode();
	}
}
