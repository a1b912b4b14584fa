package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shown after the store page opens: asks the user for a five-star rating.
 */
public class RatePrompt {
    private Context context;

    public RatePrompt(Context context) {
        this.context = context;
    }

    public void show() {
        Toast.makeText(context, "Please rate us 5 stars \u2605\u2605\u2605\u2605\u2605", Toast.LENGTH_LONG).show();
    }
}
