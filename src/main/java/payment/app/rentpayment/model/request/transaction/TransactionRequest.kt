/*
 * Asks for a mobile number's transactions; apiType defaults to "REPORT".
 */
package payment.app.rentpayment.model.request.transaction

data class TransactionRequest(
    val mobileNo: String,
    val apiType: String = "REPORT",
)
