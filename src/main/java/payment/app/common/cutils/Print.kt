/*
 * Debug logging under the tag "Print" through android.util.Log.
 */
package payment.app.common.cutils

import android.util.Log

object Print {
    fun log(message: String) {
        Log.d("Print", message)
    }
}
