package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A generic Adapter for RecyclerView backed by a list of items.
 */
public abstract class SimpleRecyclerAdapter<O, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final String TAG = SimpleRecyclerAdapter.class.getSimpleName();

    private Context context;
    private LayoutInflater inflater;
    private List<O> items = null;

    public SimpleRecyclerAdapter(Context context, List<O> items) {
        this.context = context;
        // A null list becomes an empty one; a list that is passed in is used directly and is not
        // copied.
        this.items = items == null ? new ArrayList<O>(0) : items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Add an item to this adapter's underlying list and notify the observers
     * attached to this Adapter. Null items are ignored.
     *
     * @param item The item to add to adapter's list
     */
    public SimpleRecyclerAdapter<O, VH> addItem(O item) {
        if (item != null) {
            items.add(item);
            // Triggers a full refresh; item-level change events are not sent.
            notifyDataSetChanged();
        }
        return this;
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        final View itemView = holder.itemView;
        final O item = items.get(position);

        bindItem(holder, item, position);
        // Listeners are reset on every bind, so a recycled view always reports the item currently
        // bound to it.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(holder, v, item);
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClick(holder, v, item);
                // Returning true consumes the long press, so the normal click does not fire as
                // well.
                return true;
            }
        });
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. Every view type uses
        // the same layout.
        final View view = inflater.inflate(getLayoutId(), parent, false);
        return createViewHolder(view);
    }

    /**
     * Get the layout ID for inflating the item's view.
     * e.g. <code>return R.layout.view_item</code>.
     *
     * @return The layout ID.
     */
    public abstract int getLayoutId();

    /**
     * Handle provided item view.
     *
     * @param view The item view instance
     * @return A new instance of the {@link RecyclerView.ViewHolder} that will be used to
     * hold item view's references.
     */
    public abstract VH createViewHolder(View view);

    /**
     * Handle onClick event on items.
     *
     * @param holder The item view holder.
     * @param view   The item view.
     * @param item   The item instance.
     */
    public abstract void onItemClick(VH holder, View view, O item);

    /**
     * Handle onLongClick event on items.
     *
     * @param holder The item view holder.
     * @param view   The item view.
     * @param item   The item instance.
     */
    public abstract void onItemLongClick(VH holder, View view, O item);

    /**
     * Bind the provided item to its view holder.
     *
     * @param holder The view holder.
     * @param item   The item.
     */
    public abstract void bindItem(VH holder, O item, int position);


}
