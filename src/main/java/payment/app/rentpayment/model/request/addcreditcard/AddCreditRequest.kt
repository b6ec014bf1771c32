/*
 * Card details to add for a mobile number; apiType defaults to "ADD_CARD".
 */
package payment.app.rentpayment.model.request.addcreditcard

data class AddCreditRequest(
    val mobileNo: String,
    val cardNo: String,
    val expireDate: String,
    val name: String,
    val apiType: String = "ADD_CARD",
)
