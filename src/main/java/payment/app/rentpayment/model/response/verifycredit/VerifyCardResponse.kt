/*
 * Reports a card's id and whether it is verified.
 */
package payment.app.rentpayment.model.response.verifycredit

data class VerifyCardResponse(val cardId: Int, val isVerify: Boolean)
