/*
 * Small shared helpers: the reply-status test, case-blind comparison, a Boolean-to-value pair, and
 * the composition's Context.
 */
package payment.app.common.cutils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * A reply's statuscode 200 means the server did what was asked.
 */
fun checkStatus(statuscode: Int): Boolean = statuscode == 200

/**
 * Case is ignored, so "ok" equals "OK".
 */
fun equalIgnore(first: String, second: String): Boolean = first.equals(second, ignoreCase = true)

/**
 * condition.then(a).otherwise(b) is a when true, b when false.
 */
fun <T> Boolean.then(value: T): T? = if (this) value else null

/**
 * Also replaces any other null, not only one produced by then.
 */
fun <T> T?.otherwise(value: T): T = this ?: value

@Composable
fun getContext(): Context = LocalContext.current
