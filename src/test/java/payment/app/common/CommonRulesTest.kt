/*
 * Unit tests for shared helpers. They cover NetworkBoundRepository's states and retry, the
 * then/otherwise, equalIgnore and checkStatus helpers, and SingleStateFlowEffect acting once per
 * triggered event. states() builds a repository whose fetchData plays back the given replies in
 * order and reports how many it used, so each case checks both the state list and the number of
 * attempts. Messages sent to the listener pile up in errors across a whole test method.
 */
package payment.app.common

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import payment.app.Ui
import payment.app.common.cevent.SingleStateFlowEffect
import payment.app.common.cevent.StateEventWithContent
import payment.app.common.cevent.consumed
import payment.app.common.cevent.triggered
import payment.app.common.clistner.BaseRepoListener
import payment.app.common.cmodel.BaseState
import payment.app.common.cnetwork.NetworkBoundRepository
import payment.app.common.cutils.checkStatus
import payment.app.common.cutils.equalIgnore
import payment.app.common.cutils.otherwise
import payment.app.common.cutils.then
import retrofit2.Response
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class CommonRulesTest {
    private val errors = mutableListOf<String>()
    private val listener = object : BaseRepoListener {
        override fun onError(message: String) { errors += message }
    }

    /** The states of one fetch; calls counts how often fetchData ran. */
    private fun states(isRepeat: Boolean, vararg replies: () -> Response<String>): Pair<List<BaseState<String>>, Int> {
        // Indexes the replies; a fetch past the last reply throws.
        var calls = 0
        val repository = object : NetworkBoundRepository<String>(listener, isRepeat) {
            override suspend fun fetchData() = replies[calls++]()
        }
        // toList waits for the flow to complete, so the repository must end after its final state.
        return runBlocking { repository.asFlow().toList() } to calls
    }

    @Test
    fun networkBoundRepositoryEmitsLoadingThenBodyOrError() {
        assertEquals(listOf(BaseState.Loading, BaseState.Success("ok")) to 1, states(true, { Response.success("ok") }))
        val notFound = states(true, { Response.error(404, "".toResponseBody()) })
        // A non-2xx reply becomes Error with the code and Retrofit's message. It is fetched once,
        // not retried, and never reaches the listener.
        assertEquals(listOf(BaseState.Loading, BaseState.Error("404 Response.error()")) to 1, notFound)
        assertEquals(emptyList<String>(), errors)

        val fail = { throw IOException("offline") }
        // With isRepeat false, one thrown exception gives one attempt, then Error.
        assertEquals(listOf(BaseState.Loading, BaseState.Error("offline")) to 1, states(false, fail))
        // With isRepeat true, a second failure ends in Error after two attempts, while a success
        // on the second attempt ends in Success.
        assertEquals(listOf(BaseState.Loading, BaseState.Error("offline")) to 2, states(true, fail, fail))
        assertEquals(listOf(BaseState.Loading, BaseState.Success("ok")) to 2, states(true, fail, { Response.success("ok") }))
        // Four exceptions were thrown across the three cases, but only two messages reached the
        // listener.
        assertEquals(listOf("offline", "offline"), errors)
    }

    @Test
    fun conditionsAndStatus() {
        // true.then("a").otherwise("b") gives "a"; false gives "b".
        assertEquals(listOf("a", "b"), listOf(true, false).map { it.then("a").otherwise("b") })
        // equalIgnore compares without case: "CCPAYMENT" matches and "ccloadwallet" does not.
        assertEquals(listOf(true, false), listOf("CCPAYMENT", "ccloadwallet").map { equalIgnore(it, "ccpayment") })
        assertEquals(listOf(true, false), listOf(200, 400).map(::checkStatus))
    }

    @Test
    fun singleStateFlowEffectActsOnceForEachEvent() {
        // Starts consumed, so the first composition acts on nothing.
        val event = mutableStateOf<StateEventWithContent<String>>(consumed())
        val acted = mutableListOf<String>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            SingleStateFlowEffect(event.value, onConsumed = { event.value = consumed() }) { acted += it }
        }
        Ui.idle()
        event.value = triggered("paid")
        Ui.idle()
        // The same content triggered again still acts, because onConsumed reset the event in
        // between; exactly two entries also show that no event fired twice across idles.
        event.value = triggered("paid")
        Ui.idle()
        assertEquals(listOf("paid", "paid"), acted)
    }
}
