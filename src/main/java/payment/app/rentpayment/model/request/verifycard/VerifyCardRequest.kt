/*
 * Names the card to verify by its id, for a mobile number.
 */
package payment.app.rentpayment.model.request.verifycard

data class VerifyCardRequest(
    val mobileNo: String,
    val cardId: Int,
    val apiType: String = "VERIFY_CARD",
)
