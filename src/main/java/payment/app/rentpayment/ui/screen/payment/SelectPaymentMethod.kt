/*
 * Copies a chosen payment option's title, slug and max amount into three shared Compose states
 * when called.
 */
package payment.app.rentpayment.ui.screen.payment

import androidx.compose.runtime.MutableState
import payment.app.rentpayment.model.response.paymentopt.PaymentOptionModel

internal class SelectPaymentMethod(
    private val item: PaymentOptionModel,
    private val selectedMethod: MutableState<String>,
    private val selectedMethodSlug: MutableState<String>,
    private val maxAmount: MutableState<String>,
) : (String) -> Unit {
    /**
     * The incoming text is ignored; values come from the captured option.
     */
    override fun invoke(text: String) {
        selectedMethod.value = item.title
        selectedMethodSlug.value = item.slug
        maxAmount.value = item.maxAmount
    }
}
