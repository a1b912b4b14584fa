package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * An utility class designed to be used to search and cache views for a given view
 * defined by an its id.
 */
public final class ViewCache {

  /**
   * Search a view by its id from cache before performing the <code>findViewById</code>
   * method on the provided view.
   *
   * <p>If no view is cached for the id, a <code>findViewById</code> call is performed
   * on the root view and its result is stored in the cache, which is kept as the
   * root view's tag.</p>
   *
   * @param view The root view to find the view by its id
   * @param id   The id of the view to search for
   * @param <T>  The kind of view we are looking for
   * @return The view corresponding to the provided <code>id</code> or <code>null</code>
   * if no view was found.
   */
  public static <T extends View> T findCachedView(View view, int id) {
    // The cache takes over the root's tag; if any other object is stored as the tag, this cast
    // throws ClassCastException.
    SparseArray<View> childViews = (SparseArray<View>) view.getTag();

    if (childViews == null) {
      childViews = new SparseArray<>();
      view.setTag(childViews);
    }

    View childView = childViews.get(id);
    if (childView == null) {
      childView = view.findViewById(id);
      // A null result is stored too, but it still reads as a cache miss, so the lookup is repeated
      // next time.
      childViews.put(id, childView);
    }
    // Unchecked cast: a wrong T throws ClassCastException at the caller.
    return (T) childView;
  }

}
