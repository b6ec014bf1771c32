/*
 * Holds a payment transaction request with every field, including amount and flags, typed as
 * String.
 */
package payment.app.rentpayment.model.request.payment

data class PaymentTransactionRequest(
    val user_id: String,
    val categoryId: String,
    val bankId: String,
    val customerId: String,
    val cardId: String,
    val amount: String,
    val accountNo: String,
    val isVerify: String,
    val expireDate: String,
    val isActive: String,

    val mobile: String,
    val name: String,
    val email: String,
    val cardno: String,
    val setelment: String = "t1",
    val type: String = "payment",
    val route: String = "razorpay",
)
