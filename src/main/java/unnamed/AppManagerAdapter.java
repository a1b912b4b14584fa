/*
 * Shows scan problems in a sectioned list with two groups: application problems in group 0 and
 * system problems in group 1. The constructor sorts the incoming list once into two private lists
 * through ProblemUtils. The count, bind and remove methods all address rows by group and child
 * position in those lists. Clicks on a row are passed, with the row's problem and icon, to an
 * optional ItemClickListener that can be set at any time. removeProblem keeps the lists and the
 * displayed rows in step by notifying each removal.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvomex.securityantivirus.R;

import java.util.ArrayList;

public class AppManagerAdapter extends SectionAdapter {
    /**
     * Rows of group 0; a row's childPosition is its index here, so order in this list is display
     * order.
     */
    private ArrayList<Problem> appProblems;
    /**
     * Rows of group 1, indexed by childPosition in the same way.
     */
    private ArrayList<Problem> systemProblems;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Stays null until setItemClickListener is called; row clicks do nothing while it is null.
     */
    private AppManagerAdapter.ItemClickListener listener = null;

    /**
     * Only the split made here is displayed: the adapter fills its own new lists, so adding to the
     * caller's list afterwards does not add rows.
     */
    public AppManagerAdapter(Context context, ArrayList<Problem> problems) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        appProblems = new ArrayList<>();
        systemProblems = new ArrayList<>();
        ProblemUtils.filterAppProblems(problems,this.appProblems);
        ProblemUtils.filterSystemProblems(problems,this.systemProblems);
    }

    /*
        Creating header holder
     */
    @Override
    public AppManagerAdapter.HeaderViewHolder onCreateHeaderHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the list attaches the returned view itself.
        View view = inflater.inflate(R.layout.item_app_manager_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public AppManagerAdapter.ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_app_manager, parent, false);
        return new AppItemHolder(view);
    }

    @Override
    public boolean isChildSelectable(int section) {
        return true;
    }

    @Override
    public int getGroupCount() {
        // Two groups: application problems and system problems
        return 2;
    }

    /**
     * Group positions other than 0 and 1 have no rows; for example, with 3 app problems and 1
     * system problem, group 0 reports 3, group 1 reports 1 and group 2 reports 0.
     */
    @Override
    public int getChildCount(int groupPosition) {
        switch(groupPosition){
            case 0:
                return appProblems.size();
            case 1:
                return systemProblems.size();
        }
        return 0;
    }


    /*
        Binding header holder with data
     */
    @Override
    public void onBindHeaderHolder(AppManagerAdapter.HeaderViewHolder holder, int groupPosition, int childPosition) {
        // The cast holds because every header holder comes from onCreateHeaderHolder; a group
        // other than 0 or 1 leaves the recycled title text as it was.
        final HeaderHolder headerHolder = (HeaderHolder) holder;
        switch(groupPosition) {
            case 0:
                headerHolder.title.setText(context.getString(R.string.application));
                break;
            case 1:
                headerHolder.title.setText(context.getString(R.string.system));
                break;
        }
    }

    public void setItemClickListener(AppManagerAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    /*
        Binding item holder with data
     */
    @Override
    public void onBindItemHolder(AppManagerAdapter.ItemViewHolder holder, int groupPosition, int childPosition, int position) {
        // Item holders all come from onCreateItemHolder, so the cast holds; childPosition must be
        // below the matching getChildCount value or get() throws.
        final AppItemHolder itemHolder = (AppItemHolder) holder;
        switch(groupPosition) {
            case 0:
                // App rows take their label and icon from the threat's package name rather than
                // from the problem itself.
                final AppThreat threat = new ProblemWrapper(appProblems.get(childPosition)).asAppThreat();
                itemHolder.title.setText(ProblemResources.getLabel(threat.getPackageName()));
                itemHolder.icon.setImageDrawable(ProblemResources.getIcon(threat.getPackageName()));
                // The detail line shows high risk in red when isIgnorable() is true and medium
                // risk in orange otherwise; both branches set colour and text because holders are
                // reused.
                if (threat.isIgnorable()){
                    itemHolder.detail.setTextColor(ContextCompat.getColor(context,R.color.colorRed));
                    itemHolder.detail.setText(R.string.high_risk);
                }
                else
                {
                    itemHolder.detail.setTextColor(ContextCompat.getColor(context,R.color.orange));
                    itemHolder.detail.setText(R.string.medium_risk);
                }
                // A new listener is set on every bind so a recycled row reports the problem it now
                // shows; listener is read at click time, so one set after binding still gets
                // clicks.
                itemHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null)
                            listener.onItemClick(threat,itemHolder.icon,context);
                    }
                });
                break;
            case 1:
                // System rows get their summary text and icon from the problem itself, resolved
                // through the context.
                final BaseSystemProblem systemProblem = new ProblemWrapper(systemProblems.get(childPosition)).asSystemProblem();
                itemHolder.title.setText(systemProblem.getSummary(context));
                itemHolder.icon.setImageDrawable(systemProblem.getIcon(context));
                if (systemProblem.isIgnorable()){
                    itemHolder.detail.setTextColor(ContextCompat.getColor(context,R.color.colorRed));
                    itemHolder.detail.setText(R.string.high_risk);
                }
                else
                {
                    itemHolder.detail.setTextColor(ContextCompat.getColor(context,R.color.orange));
                    itemHolder.detail.setText(R.string.medium_risk);
                }
                // Same rebinding rule as for app rows: the click reports this bind's
                // systemProblem.
                itemHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null)
                            listener.onItemClick(systemProblem,itemHolder.icon,context);
                    }
                });
                break;
        }
    }

    /*
        Item holder definition
     */
    class AppItemHolder extends SectionAdapter.ItemViewHolder {
        ImageView icon;
        TextView title;
        TextView detail;
        LinearLayout container;

        /**
         * The view ids must exist in item_app_manager and match these view types, or the casts
         * fail when the holder is created.
         */
        AppItemHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_item_icon_app);
            title = (TextView) itemView.findViewById(R.id.tv_item_result_title);
            detail = (TextView) itemView.findViewById(R.id.tv_item_result_detail);
            // container is the part of the row that takes the click listener set in
            // onBindItemHolder.
            container = (LinearLayout) itemView.findViewById(R.id.rl_item_view);
        }
    }

    /*
        Header holder definition
     */
    class HeaderHolder extends SectionAdapter.HeaderViewHolder {
        TextView title;
        HeaderHolder(View itemView) {
            super(itemView);
            // tv_header must be a TextView in item_app_manager_header.
            title = (TextView) itemView.findViewById(R.id.tv_header);
        }
    }

    /*
        Listener for item clicks
     */
    public interface ItemClickListener {
        /**
         * threat is the bound AppThreat or BaseSystemProblem, v is that row's icon view, and
         * context is the adapter's context.
         */
        void onItemClick(Problem threat, ImageView v, final Context context);
    }


    /*
        removing problem case
     */
    public void removeProblem(Problem problem) {
        // The problem's type picks the group; the index is read before remove() because the
        // element is gone afterwards, e.g. app list [a, b, c] minus b gives idx 1, list [a, c] and
        // notifyChildRemoved(0, 1).
        if (problem.getType() == Problem.ProblemType.AppProblem) {
            int idx = appProblems.indexOf(problem);
            appProblems.remove(problem);
            notifyChildRemoved(0, idx);
        }
        // System problems follow the same steps against group 1.
        if (problem.getType() == Problem.ProblemType.SystemProblem) {
            int idx = systemProblems.indexOf(problem);
            systemProblems.remove(problem);
            notifyChildRemoved(1, idx);
        }

    }
}
