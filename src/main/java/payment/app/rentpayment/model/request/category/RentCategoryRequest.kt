/*
 * Carries only apiType, which is "RENT_CATEGORY" unless another value is passed.
 */
package payment.app.rentpayment.model.request.category

data class RentCategoryRequest(
    val apiType: String = "RENT_CATEGORY",
)
