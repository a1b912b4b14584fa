/*
 * Builds the list once, in initView, from a copy of the store's items, so the adapter and the
 * store hold separate lists that onActivityResult must cut in step. A problem goes to the detail
 * screen as JSON and comes back the same way, read with DetailAppProblemActivity.readProblem; the
 * removal is then saved.
 */
package com.selvomex.securityantivirus.ac;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.selvomex.securityantivirus.R;

import java.util.ArrayList;

import org.json.JSONException;

import unnamed.AppManagerAdapter;
import unnamed.BaseActivity;
import unnamed.MenaceStore;
import unnamed.Problem;

/**
 * Lists the problems of the last scan (kept in MenaceStore) and opens the detail of one; a problem
 * the detail resolved leaves the list and the store.
 */
public class AppManagerActivity extends BaseActivity implements AppManagerAdapter.ItemClickListener {
    /**
     * Request code of the detail screen; results of any other request are ignored.
     */
    private static final int REQUEST_DETAIL = 1;

    public RecyclerView mRecyclerView;
    public Toolbar mToolbar;

    private MenaceStore menaceStore;
    private AppManagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_app_manager;
    }

    @Override
    protected void initView() {
        super.initView();
        setupToolbar(mToolbar, null);
        menaceStore = new MenaceStore(this);
        adapter = new AppManagerAdapter(this, new ArrayList<>(menaceStore.getItems()));
        adapter.setItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(Problem problem, ImageView v, Context context) {
        try {
            Intent intent = new Intent(this, DetailAppProblemActivity.class);
            // The detail screen rebuilds the problem from this string with readProblem.
            intent.putExtra(DetailAppProblemActivity.EXTRA_PROBLEM, problem.toJson().toString());
            startActivityForResult(intent, REQUEST_DETAIL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK: the problem in data was uninstalled or whitelisted.
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            // A new object rebuilt from the JSON, not the instance held by the list or the store.
            Problem resolved = DetailAppProblemActivity.readProblem(data);
            adapter.removeProblem(resolved);
            menaceStore.remove(resolved);
            menaceStore.save();
        }
    }
}
