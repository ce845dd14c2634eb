/*
 * An IntentService whose handler takes no action for any delivered intent.
 */
package unnamed

import android.app.IntentService
import android.content.Intent

class DataInsertionService : IntentService("DataInsertionService") {

    override fun onHandleIntent(intent: Intent?) {
    }
}
