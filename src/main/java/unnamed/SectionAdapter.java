/*
 * Maps a RecyclerView's flat positions onto groups, each made of one header and then its children,
 * which subclasses supply through the abstract count, create and bind methods. getItemCount,
 * locate and positionOf each walk the groups from the first, counting one header plus
 * getChildCount for each, so all three must see the same counts at any moment. locate reports
 * child -1 for a header, and that choice drives both the view type and which bind method runs.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView adapter of sections: each group is one header row followed by its children, all
 * flattened into adapter positions.
 */
public abstract class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract HeaderViewHolder onCreateHeaderHolder(ViewGroup parent, int viewType);

    public abstract ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType);

    public abstract void onBindHeaderHolder(HeaderViewHolder holder, int groupPosition, int childPosition);

    public abstract void onBindItemHolder(ItemViewHolder holder, int groupPosition, int childPosition, int position);

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract boolean isChildSelectable(int section);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += 1 + getChildCount(group);
        }
        return count;
    }

    /**
     * Returns {group, child} for a flat position; child is -1 for the group's header.
     */
    private int[] locate(int position) {
        for (int group = 0; group < getGroupCount(); group++) {
            int size = 1 + getChildCount(group);
            // Example: with groups of 2 and 3 children, position 4 is past group 0's 3 rows, so it
            // becomes 1 inside group 1 and yields {1, 0}.
            if (position < size) return new int[]{group, position - 1};
            position -= size;
        }
        // Reached for a position at or past getItemCount.
        throw new IndexOutOfBoundsException();
    }

    private int positionOf(int groupPosition, int childPosition) {
        int position = 0;
        for (int group = 0; group < groupPosition; group++) {
            position += 1 + getChildCount(group);
        }
        // The 1 skips the group's own header, so childPosition -1 gives the header's position.
        return position + 1 + childPosition;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is passed through unchanged to the subclass factory.
        return viewType == TYPE_HEADER ? onCreateHeaderHolder(parent, viewType) : onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        if (location[1] < 0) {
            // location[1] is always -1 here, so a header is bound with child -1.
            onBindHeaderHolder((HeaderViewHolder) holder, location[0], location[1]);
        } else {
            // Only items are also given their flat adapter position.
            onBindItemHolder((ItemViewHolder) holder, location[0], location[1], position);
        }
    }

    /**
     * Called after the child was taken out of its group, so positions are counted without it.
     */
    public void notifyChildRemoved(int groupPosition, int childPosition) {
        // Only the counts of earlier groups enter positionOf, so the removed child's own index
        // still yields the row it occupied.
        notifyItemRemoved(positionOf(groupPosition, childPosition));
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
