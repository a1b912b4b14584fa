/*
 * Contract for objects that both send intents and handle received ones.
 */
package unnamed;

import android.content.Intent;

public interface IntentHandler {

	void sendIntent(Intent intent);

	void handleIntent(Intent intent);
}
