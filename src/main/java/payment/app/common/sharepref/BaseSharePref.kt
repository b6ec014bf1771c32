/*
 * Process-wide access to the private "base_pref" preferences file.
 */
package payment.app.common.sharepref

import android.content.Context
import android.content.SharedPreferences

/**
 * The payments app's own preferences; the App opens them at start.
 */
object BaseSharePref {
    /**
     * lateinit, so any read before App.onCreate calls init throws.
     */
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("base_pref", Context.MODE_PRIVATE)
    }

    /**
     * A missing id reads as an empty string.
     */
    fun getBaseUserId(): String = preferences.getString("user_id", "").orEmpty()
}
