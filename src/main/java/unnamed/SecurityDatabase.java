/*
 * Keeps a list of package names in a single SQLite table, reached through one shared helper
 * instance. init creates that instance once. If init was not called first, getInstance reports a
 * non-fatal crash and then creates it from the application context. Rows can be added one at a
 * time, read all at once, or all deleted together.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.firebase.crash.FirebaseCrash;
import com.selvomex.securityantivirus.CoraApplication;

import java.util.ArrayList;
import java.util.List;

public class SecurityDatabase extends SQLiteOpenHelper {
    private Context context;
    private static SecurityDatabase instance = null;

    public SecurityDatabase(Context context) {
        // The database file name and schema version 1 are fixed. Raising the version makes
        // onUpgrade run.
        super(context, "cora_security.db", null, 1);
        this.context = context;
    }

    public static SecurityDatabase getInstance() {
        if (instance == null) {
            FirebaseCrash.report(new NullPointerException("Battery Database is null"));
            init(CoraApplication.getContext());
        }
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new SecurityDatabase(context);
        }
    }

    // Add a package name.
    public void insertPackage(String packageName) {
        try {
            final SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("package", packageName);
            // No uniqueness is enforced, so inserting the same name twice stores two rows and
            // getPackages returns it twice. A failed insert is ignored.
            sqLiteDatabase.insert("packages_table", null, contentValues);
            // The next getReadableDatabase or getWritableDatabase call reopens the closed
            // database.
            sqLiteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Get all stored package names.
    public List<String> getPackages() {
        Cursor cursor = null;
        List<String> packages = new ArrayList<>();
        // Opened outside the try, so a failure to open reaches the caller. A query error is only
        // printed, and the method returns the rows read so far, or an empty list.
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        try {
            cursor = sqLiteDatabase.rawQuery("SELECT * FROM packages_table", null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    packages.add(cursor.getString(cursor.getColumnIndex("package")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return packages;
    }

    // Delete all stored package names.
    public void clearPackages() {
        try {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            sqLiteDatabase.delete("packages_table", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS packages_table"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,package TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored package name instead of carrying it over.
        db.execSQL("DROP TABLE IF EXISTS packages_table");
        onCreate(db);
    }
}
