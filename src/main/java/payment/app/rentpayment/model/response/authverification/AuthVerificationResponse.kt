/*
 * A customer's saved cards; the empty-list default applies when the object is built from Kotlin
 * code.
 */
package payment.app.rentpayment.model.response.authverification

data class AuthVerificationResponse(val carddata: List<CardDataModel> = emptyList())

data class CardDataModel(
    val cardId: Int,
    val accountNo: String,
    val isVerify: Boolean,
    val expireDate: String,
    val isActive: Boolean,
)
