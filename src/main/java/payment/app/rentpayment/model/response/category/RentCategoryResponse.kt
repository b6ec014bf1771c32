/*
 * One rent category; the home screen shows its name and reports its id.
 */
package payment.app.rentpayment.model.response.category

data class RentCategoryResponse(val id: String, val name: String)
