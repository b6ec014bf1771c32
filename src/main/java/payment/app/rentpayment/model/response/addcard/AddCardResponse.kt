/*
 * Carries the id of the card that was just added.
 */
package payment.app.rentpayment.model.response.addcard

data class AddCardResponse(val cardId: Int)
