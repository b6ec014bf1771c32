package payment.app.common.cmodel

/**
 * The envelope of every server reply; checkStatus(statuscode) tells success.
 */
data class BaseResponse<out T>(
    val statuscode: Int,
    val message: String,
    val data: T,
)
