/*
 * Lists transactions, each typed as a PaymentTransactionRequest.
 */
package payment.app.rentpayment.model.response.transaction

import payment.app.rentpayment.model.request.payment.PaymentTransactionRequest

data class TransactionResponse(val transactions: List<PaymentTransactionRequest>)
