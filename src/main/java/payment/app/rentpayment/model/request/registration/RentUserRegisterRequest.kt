/*
 * Registration details for a mobile number; apiType defaults to "REGISTER".
 */
package payment.app.rentpayment.model.request.registration

data class RentUserRegisterRequest(
    val mobileNo: String,
    val name: String,
    val email: String,
    val apiType: String = "REGISTER",
)
