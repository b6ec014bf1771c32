/*
 * Stores typed amount text, trimmed of outer whitespace, into the validation object held by the
 * state, without replacing that object.
 */
package payment.app.rentpayment.ui.screen.payment

import androidx.compose.runtime.MutableState
import payment.app.common.cutils.compose.validation.BasicValidationState

internal class SetAmountText(
    private val amountState: MutableState<BasicValidationState>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        amountState.value.text = text.trim()
    }
}
