/*
 * Rebuilds the problem from its intent in initView and shows one of two layouts: for an app
 * problem, the app's icon, label and permission list; otherwise, the system problem's icon and
 * text. The four buttons share onClick. Uninstall hands off to the system, and onResume checks the
 * outcome, while trust and ignore go through whitelistAndFinish. Either way the result carries the
 * starting intent back, so the caller rereads the problem with readProblem.
 */
package com.selvomex.securityantivirus.ac;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvomex.securityantivirus.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppThreat;
import unnamed.BaseActivity;
import unnamed.BaseSystemProblem;
import unnamed.KeyedValue;
import unnamed.Problem;
import unnamed.ProblemFactoryImpl;
import unnamed.ProblemResources;
import unnamed.ProblemWrapper;
import unnamed.SimpleRecyclerAdapter;
import unnamed.UserWhitelist;

/**
 * Detail of one problem, given as JSON in EXTRA_PROBLEM. Ends with RESULT_OK, handing its intent back,
 * once the problem is resolved: the app uninstalled or trusted, the system problem ignored.
 */
public class DetailAppProblemActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent key holding the problem as JSON text; both the caller and readProblem use it.
     */
    public static final String EXTRA_PROBLEM = "extra_problem";

    public RecyclerView mRecyclerView;
    public LinearLayout ll_layout_for_app;
    public LinearLayout ll_layout_for_system;
    public View bt_ignore_setting;
    public View bt_open_setting;
    public View bt_trust_app;
    public View bt_uninstall_app;
    public ImageView iv_icon_app;
    public TextView tv_app_name;
    public Toolbar mToolbar;

    /**
     * Set once in initView and used by onResume and every button.
     */
    private Problem problem;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_detail_app_problem;
    }

    @Override
    protected void initView() {
        super.initView();
        setupToolbar(mToolbar, null);
        problem = readProblem(getIntent());
        // Any type other than AppProblem is treated as a system problem.
        if (problem.getType() == Problem.ProblemType.AppProblem) {
            AppThreat threat = new ProblemWrapper(problem).asAppThreat();
            iv_icon_app.setImageDrawable(ProblemResources.getIcon(threat.getPackageName()));
            tv_app_name.setText(ProblemResources.getLabel(threat.getPackageName()));
            ll_layout_for_app.setVisibility(View.VISIBLE);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Copied into a new list, so the adapter does not share the threat's list.
            mRecyclerView.setAdapter(new PermissionAdapter(this, new ArrayList<>(threat.getPermissions())));
        } else {
            BaseSystemProblem systemProblem = new ProblemWrapper(problem).asSystemProblem();
            iv_icon_app.setImageDrawable(systemProblem.getIcon(this));
            // The layout has one text for both title and description.
            tv_app_name.setText(systemProblem.getTitle(this) + "\n\n" + systemProblem.getDescription(this));
            ll_layout_for_system.setVisibility(View.VISIBLE);
        }
        bt_uninstall_app.setOnClickListener(this);
        bt_trust_app.setOnClickListener(this);
        bt_open_setting.setOnClickListener(this);
        bt_ignore_setting.setOnClickListener(this);
    }

    // The problem that toJson wrote into the intent's EXTRA_PROBLEM.
    static Problem readProblem(Intent intent) {
        try {
            JSONObject json = new JSONObject(intent.getStringExtra(EXTRA_PROBLEM));
            // The type field picks the concrete class; fromJson then fills in the rest.
            Problem problem = new ProblemFactoryImpl().createProblem(json.getString("type"));
            problem.fromJson(json);
            return problem;
        } catch (JSONException e) {
            // The extra is always written by toJson.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the system uninstall: a package that is gone is resolved.
        if (problem.getType() == Problem.ProblemType.AppProblem && !problem.isApplicable(this)) {
            // Handing back the starting intent lets the caller read the problem again with
            // readProblem.
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The uninstall case converts the problem to an app threat and the open-setting case
        // converts it to a system problem, so each fits only its own problem type.
        switch (view.getId()) {
            case R.id.bt_uninstall_app:
                String packageName = new ProblemWrapper(problem).asAppThreat().getPackageName();
                // The system uninstall screen is started without waiting for a result; onResume
                // finds out whether the package went.
                startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
                break;
            case R.id.bt_open_setting:
                // The activity stays open and sets no result here.
                new ProblemWrapper(problem).asSystemProblem().performAction(this);
                break;
            case R.id.bt_ignore_setting:
                // Ignore and trust end the same way; ignore only adds a message.
                Toast.makeText(this, R.string.unknownApp_add_whitelist_message, Toast.LENGTH_SHORT).show();
                whitelistAndFinish();
                break;
            case R.id.bt_trust_app:
                whitelistAndFinish();
                break;
        }
    }

    /**
     * The caller removes the problem from its list on this RESULT_OK, so the result is set only
     * after the whitelist has been saved.
     */
    private void whitelistAndFinish() {
        UserWhitelist whitelist = new UserWhitelist(this);
        whitelist.add(problem);
        whitelist.save();
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * One permission name a row.
     */
    static class PermissionAdapter extends SimpleRecyclerAdapter<KeyedValue, RecyclerView.ViewHolder> {

        /**
         * The rows are the threat's permissions; only each key is shown.
         */
        PermissionAdapter(Context context, List<KeyedValue> permissions) {
            super(context, permissions);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_permission;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves as the
            // holder.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * Rows do nothing when clicked or long-clicked.
         */
        @Override
        public void onItemClick(RecyclerView.ViewHolder holder, View view, KeyedValue item) {
        }

        @Override
        public void onItemLongClick(RecyclerView.ViewHolder holder, View view, KeyedValue item) {
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, KeyedValue item, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_permission_name)).setText(item.getKey());
        }
    }
}
