/*
 * An int value tagged by a string key; equality and hash use the key only, so entries with the
 * same key but different values are equal.
 */
package unnamed;

public class KeyedValue {

	private String key;
	private int value;

	public KeyedValue(String key, int value) {
		this.key = key;
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public String getKey() {
		return key;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == null)
			return false;
		return key.equals(((KeyedValue)obj).key);
	}

	@Override
	public int hashCode() {
		return key.hashCode();
	}
}
