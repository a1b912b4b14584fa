package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for problems that concern the whole system rather than a single app.
 */
public abstract class BaseSystemProblem implements Problem {

    public abstract void performAction(Context context);

    /**
     * Returns the internal name for the problem type
     */
    public abstract String getName();

    @Override
    public ProblemType getType() {
        return ProblemType.SystemProblem;
    }

    /**
     * Returns the description of the problem in short form
     */
    public abstract String getDescription(Context context);

    public abstract Drawable getIcon(Context context);

    public abstract Drawable getActionIcon(Context context);

    public abstract String getTitle(Context context);

    public abstract String getSummary(Context context);

    /**
     * Nothing to restore, because the serialized form carries only the type.
     */
    @Override
    public void fromJson(JSONObject object) {

    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        // The "type" value is what ProblemFactoryImpl switches on to rebuild the problem.
        object.put("type", getName());
        return object;
    }


    /**
     * All instances of one concrete class are equal, so a set holds at most one problem per
     * subclass.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj != null && obj.getClass() == getClass());
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
