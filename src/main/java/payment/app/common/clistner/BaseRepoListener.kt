/*
 * Defines the callback for failed network calls and its logging implementation.
 */
package payment.app.common.clistner

import javax.inject.Inject
import payment.app.common.cutils.Print

/**
 * Told of every failed network call: the Retrofit clients report non-2xx replies, the
 * repositories report calls that got no reply at all.
 */
interface BaseRepoListener {
    fun onError(message: String)
}

class LogRepoListener @Inject constructor() : BaseRepoListener {
    /**
     * Only writes to the debug log; nothing reaches the user from here.
     */
    override fun onError(message: String) = Print.log("Network error: $message")
}
