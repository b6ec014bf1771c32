// Stand-in for the rent-pay payment server, which is not rebuilt: an in-memory HTTP server on
// 127.0.0.1 that answers ApiService's paths from what it is sent. It keeps the cards it is given
// for each mobile number and answers the auth call with them, a payment with a URL made from the
// request, and the report with the payments made; categories and payment methods are its own data.
package rentpayserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import payment.app.common.cmodel.BaseResponse
import payment.app.rentpayment.model.request.payment.PaymentTransactionRequest
import payment.app.rentpayment.model.response.addcard.AddCardResponse
import payment.app.rentpayment.model.response.authverification.AuthVerificationResponse
import payment.app.rentpayment.model.response.authverification.CardDataModel
import payment.app.rentpayment.model.response.category.RentCategoryResponse
import payment.app.rentpayment.model.response.payment.PaymentResponse
import payment.app.rentpayment.model.response.paymentopt.PaymentOptionModel
import payment.app.rentpayment.model.response.registration.RentUserRegResponse
import payment.app.rentpayment.model.response.transaction.TransactionResponse
import payment.app.rentpayment.model.response.verifycredit.VerifyCardResponse

class RentPayServer {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val cards = mutableMapOf<String, MutableList<CardDataModel>>()
    private val payments = mutableListOf<PaymentTransactionRequest>()
    private var lastCardId = 0

    val url get() = "http://127.0.0.1:${server.address.port}/"

    fun start() = apply {
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.reader().readText()
            val reply = synchronized(this) { answer(exchange.requestURI.path, body) }
            val bytes = gson.toJson(reply).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (reply == null) 404 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    /**
     * The reply for a call, a non-success one for a request that can't be served, or null for an
     * unknown call.
     */
    private fun answer(path: String, body: String): BaseResponse<Any?>? {
        val request = if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject
        fun text(key: String) = request[key]?.asString.orEmpty()
        val saved = cards.getOrPut(text("mobileNo").ifEmpty { text("mobile") }) { mutableListOf() }
        val card = saved.find { it.cardId.toString() == text("cardId") }
        val data: Any = when ("$path ${text("apiType")}".trim()) {
            "/api/ccpayment/routes" -> listOf(
                PaymentOptionModel("Razorpay", "razorpay", "200000", "Credit Card"),
                PaymentOptionModel("Card Route", "cardroute", "50000", "Credit Card"),
                PaymentOptionModel("Wallet", "wallet", "10000", "Load Wallet"),
            )
            "/api/android/user/reports REPORT" -> TransactionResponse(payments.filter { it.mobile == text("mobileNo") })
            "/api/android/cc/transaction AUTH_VERIFY" -> AuthVerificationResponse(saved)
            "/api/android/cc/transaction REGISTER" -> RentUserRegResponse("CUS${text("mobileNo")}")
            "/api/android/cc/transaction ADD_BANK" -> "Bank account ${text("accountNo")} added"
            "/api/android/cc/transaction RENT_CATEGORY" -> listOf(
                RentCategoryResponse("1", "House Rent"),
                RentCategoryResponse("2", "Office Rent"),
                RentCategoryResponse("3", "Shop Rent"),
            )
            "/api/android/cc/transaction ADD_CARD" -> {
                saved += CardDataModel(++lastCardId, text("cardNo"), false, text("expireDate"), true)
                AddCardResponse(lastCardId)
            }
            "/api/android/cc/transaction DELETE_CARD" -> {
                if (card == null) return BaseResponse(400, "Unknown card", null)
                saved.remove(card)
                "Card ${card.cardId} removed"
            }
            "/api/android/cc/transaction VERIFY_CARD" -> {
                if (card == null) return BaseResponse(400, "Unknown card", null)
                saved[saved.indexOf(card)] = card.copy(isVerify = true)
                VerifyCardResponse(card.cardId, true)
            }
            "/api/android/cc/transaction" -> {
                if (card == null) return BaseResponse(400, "Unknown card", null)
                val payment = gson.fromJson(body, PaymentTransactionRequest::class.java)
                payments += payment
                PaymentResponse(
                    "${url}checkout/${payments.size}?amount=${payment.amount}" +
                        "&card=${payment.cardId}&route=${payment.route}"
                )
            }
            else -> return null
        }
        return BaseResponse(200, "Success", data)
    }
}
