/*
 * Carries the customer id returned by registration.
 */
package payment.app.rentpayment.model.response.registration

data class RentUserRegResponse(val customerId: String)
