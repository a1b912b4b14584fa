/*
 * Mutable record for one app in a category list. The category and package name are fixed at
 * construction, while title, icon and size are filled in afterwards through setters.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class AppItem {
	private String title;
	private Drawable icon;
	/**
	 * Stays zero until setSize is called.
	 */
	private long size;
	private int category;
	private String packageName;
	private boolean selected;

	public AppItem(int category, String packageName) {
		this.category = category;
		this.packageName = packageName;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setTitle(String label) {
		this.title = label;
	}

	public long getSize() {
		return size;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean isSelected() {
		return selected;
	}
}
