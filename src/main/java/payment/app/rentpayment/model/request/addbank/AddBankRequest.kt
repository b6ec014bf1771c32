/*
 * Payload for adding a bank account; apiType defaults to "ADD_BANK".
 */
package payment.app.rentpayment.model.request.addbank

data class AddBankRequest(
    val mobileNo: String,
    val accountNo: String,
    val ifsc: String,
    val apiType: String = "ADD_BANK",
)
