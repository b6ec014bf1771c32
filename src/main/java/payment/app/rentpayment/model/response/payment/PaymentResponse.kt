/*
 * Carries the single URL from a payment reply.
 */
package payment.app.rentpayment.model.response.payment

data class PaymentResponse(val url: String)
