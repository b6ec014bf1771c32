/*
 * One-shot UI events carried inside state objects. A screen's state holds triggered(content) until
 * SingleStateFlowEffect has acted on it and the screen's callback puts consumed() back.
 */
package payment.app.common.cevent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * A one-time event in a UI state: triggered(content) until the screen handles it, then consumed().
 * Each triggered() is a new event, even with equal content.
 */
sealed interface StateEventWithContent<out T>

/**
 * A plain class, not a data class, so equality is by identity; that is what lets two triggers with
 * equal content restart the effect.
 */
class StateEventWithContentTriggered<T>(val content: T) : StateEventWithContent<T>

object StateEventWithContentConsumed : StateEventWithContent<Nothing>

fun <T> consumed(): StateEventWithContent<T> = StateEventWithContentConsumed

fun <T> triggered(content: T): StateEventWithContent<T> = StateEventWithContentTriggered(content)

/**
 * Runs action once for each triggered event, then onConsumed.
 */
@Composable
fun <T> SingleStateFlowEffect(
    stateFlow: StateEventWithContent<T>,
    onConsumed: () -> Unit,
    action: suspend (T) -> Unit,
) {
    // Keyed on the event object. Reaching consumed() also restarts the block, but it then does
    // nothing.
    LaunchedEffect(stateFlow) {
        if (stateFlow is StateEventWithContentTriggered<T>) {
            action(stateFlow.content)
            // Called only after action returns; if the effect is cancelled first, the event stays
            // triggered.
            onConsumed()
        }
    }
}
