/*
 * Date helpers: the current time, and formatting with the device locale.
 */
package payment.app.common.cutils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTimeUtils {
    const val DAY_FORMAT2 = "dd MMM yyyy"

    fun getCurrentDateTime(): Date = Date()
}

/**
 * A new SimpleDateFormat is made on each call, so concurrent calls share no formatter.
 */
fun formatDateTime(date: Date, format: String): String =
    SimpleDateFormat(format, Locale.getDefault()).format(date)
