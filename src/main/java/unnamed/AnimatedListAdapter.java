package unnamed;

import android.database.DataSetObserver;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Wraps a BaseAdapter and slides each row in, fading, the first time the list shows it.
 */
public class AnimatedListAdapter extends BaseAdapter {
    private final BaseAdapter adapter;
    private final SparseBooleanArray shown = new SparseBooleanArray();
    private ListView listView;

    public AnimatedListAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void attachTo(ListView listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = adapter.getView(position, convertView, parent);
        if (!shown.get(position)) {
            shown.put(position, true);
            AnimationSet animation = new AnimationSet(true);
            animation.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f));
            animation.addAnimation(new AlphaAnimation(0f, 1f));
            animation.setDuration(400);
            animation.setStartOffset(100L * (position - listView.getFirstVisiblePosition()));
            view.startAnimation(animation);
        }
        return view;
    }
}
