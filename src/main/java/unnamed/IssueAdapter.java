package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvomex.securityantivirus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the optimization screen: icon, value, title, description and count of each issue.
 */
public class IssueAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<Item> items = new ArrayList<>();

    public IssueAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_issue, parent, false);
        Item item = items.get(position);
        ((ImageView) view.findViewById(R.id.issue_icon)).setImageResource(item.icon);
        ((TextView) view.findViewById(R.id.issue_value)).setText(item.value);
        ((TextView) view.findViewById(R.id.issue_title)).setText(item.title);
        ((TextView) view.findViewById(R.id.issue_description)).setText(item.description);
        ((TextView) view.findViewById(R.id.issue_count)).setText(item.count);
        return view;
    }

    public static class Item {
        public int icon;
        public String value;
        public String title;
        public String description;
        public String count;
    }
}
