/*
 * Names the card to delete by its id, for a mobile number.
 */
package payment.app.rentpayment.model.request.deletecard

data class DeleteCardRequest(
    val mobileNo: String,
    val cardId: Int,
    val apiType: String = "DELETE_CARD",
)
