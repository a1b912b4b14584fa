/*
 * Problem store persisted in menacescache.json, with ProblemFactoryImpl creating the items.
 */
package unnamed;

import android.content.Context;

public class MenaceStore extends JsonDataStore<Problem> {

    public MenaceStore(Context context) {
        super(context, "menacescache.json", new ProblemFactoryImpl());
    }
}
