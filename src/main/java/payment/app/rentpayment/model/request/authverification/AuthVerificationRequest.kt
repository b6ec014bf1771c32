/*
 * Identifies the customer and the app; apiType has no default and must be passed.
 */
package payment.app.rentpayment.model.request.authverification

data class AuthVerificationRequest(
    val id: String,
    val appName: String,
    val appVersionCode: String,
    val mobileNo: String,
    val apiType: String,
)
