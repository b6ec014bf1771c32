/*
 * A string key-value store on the private "rent_pay_pref" file, looked up again from the context
 * on every call.
 */
package payment.app.rentpayment.sharepref

import android.content.Context

/**
 * The customer's details that the rent-pay screens share; a missing key reads as "".
 */
object RentPaySharePref {
    private fun preferences(context: Context) =
        context.getSharedPreferences("rent_pay_pref", Context.MODE_PRIVATE)

    fun getValue(context: Context, key: String): String =
        preferences(context).getString(key, "").orEmpty()

    fun setValue(context: Context, key: String, value: String) {
        // apply() writes to disk in the background but updates memory at once, so an immediate
        // getValue sees the new value.
        preferences(context).edit().putString(key, value).apply()
    }
}
