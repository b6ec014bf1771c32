/*
 * The three states a request passes through in NetworkBoundRepository.asFlow: Loading, then
 * Success or Error.
 */
package payment.app.common.cmodel

sealed class BaseState<out T> {
    object Loading : BaseState<Nothing>()
    data class Success<T>(val data: T) : BaseState<T>()
    data class Error(val message: String) : BaseState<Nothing>()
}
