/*
 * Common base for the app's screens. On create it inflates the subclass layout, binds its views,
 * gets the analytics instance and records the display size in pixels. It also launches other
 * screens, shows a toolbar whose back arrow finishes the screen, and holds one task until the
 * system permission dialog answers. getLayoutId is the only method a subclass must supply.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class BaseActivity extends AppCompatActivity {
    protected int screenWidth;
    protected int screenHeight;
    public FirebaseAnalytics analytics;
    private Runnable afterPermissions;

    protected abstract int getLayoutId();

    public void openActivity(Class<?> goToClass) {
        startActivity(new Intent(this, goToClass));
    }

    public void openActivity(Class<?> goToClass, Bundle bundle) {
        Intent intent = new Intent(this, goToClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void initView() {
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound view fields are ready for subclass code that runs after super.onCreate returns.
        initView();
        analytics = FirebaseAnalytics.getInstance(this);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
    }

    /**
     * Shows the toolbar as the action bar, with a back arrow that finishes the screen; a null
     * title keeps the toolbar's own.
     */
    protected void setupToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow reports android.R.id.home, which onOptionsItemSelected turns into finish.
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (title != null) actionBar.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for those of the permissions not granted yet, then runs the task, granted or not.
     */
    protected void withPermissions(Runnable task, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // Only one pending task is kept, so a second call before the answer replaces the
                // first. The request carries the whole permissions array under request code 1.
                afterPermissions = task;
                ActivityCompat.requestPermissions(this, permissions, 1);
                return;
            }
        }
        task.run();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The task runs whatever the request code or grant results are, so it must check the
        // permission itself.
        if (afterPermissions != null) {
            Runnable task = afterPermissions;
            // Cleared before running, so a later result cannot run the same task again.
            afterPermissions = null;
            task.run();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }
}
