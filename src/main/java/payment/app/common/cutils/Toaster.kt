/*
 * Shows text briefly in a system toast of length Toast.LENGTH_SHORT.
 */
package payment.app.common.cutils

import android.content.Context
import android.widget.Toast

object Toaster {
    fun show(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
