/*
 * One payment option; maxAmount is kept as text, not as a number.
 */
package payment.app.rentpayment.model.response.paymentopt

data class PaymentOptionModel(
    val title: String,
    val slug: String,
    val maxAmount: String,
    val type: String,
)
