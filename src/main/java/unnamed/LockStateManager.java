package unnamed;

import android.content.Context;

/**
 * Keeps the lock screens' saved lock mode. The lock screens set it when they apply a theme of
 * another package: 0 once the pattern screen has applied one, 1 when the PIN screen could not.
 */
public class LockStateManager {
    private static final String KEY_LOCK_MODE = "lockMode";

    private static LockStateManager instance;

    private final Context context;

    private LockStateManager(Context context) {
        this.context = context;
    }

    public static synchronized LockStateManager getInstance(Context context) {
        if (instance == null) {
            instance = new LockStateManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setLockMode(int mode) {
        IntPrefs.saveInt(context, KEY_LOCK_MODE, mode);
    }

    public void setState(int mode) {
        setLockMode(mode);
    }
}
