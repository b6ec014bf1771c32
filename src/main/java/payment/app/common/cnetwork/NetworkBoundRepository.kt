/*
 * Turns one Retrofit call, supplied by a subclass's fetchData, into a flow of BaseState that runs
 * on the IO dispatcher.
 */
package payment.app.common.cnetwork

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import payment.app.common.clistner.BaseRepoListener
import payment.app.common.cmodel.BaseState
import retrofit2.Response

/**
 * asFlow emits Loading, then Success with the body of a 2xx reply, or Error. With isRepeat a call
 * that gets no reply is sent once more before the error is emitted.
 */
abstract class NetworkBoundRepository<T>(
    private val baseRepoListener: BaseRepoListener,
    private val isRepeat: Boolean,
) {
    abstract suspend fun fetchData(): Response<T>

    fun asFlow(): Flow<BaseState<T>> = flow {
        emit(BaseState.Loading)
        val response = try {
            // With isRepeat false there is one attempt and with true there are two; for example, a
            // first timeout followed by a reply yields that reply.
            fetch(if (isRepeat) 2 else 1)
        } catch (e: Exception) {
            val message = e.message ?: e.toString()
            // Only thrown exceptions reach the listener here; non-2xx replies are reported by the
            // interceptor when the client comes from BaseRetrofitClient.
            baseRepoListener.onError(message)
            emit(BaseState.Error(message))
            return@flow
        }
        val body = response.body()
        // A 2xx reply with a null body also counts as an error, carrying the code and the HTTP
        // message.
        emit(
            if (response.isSuccessful && body != null) BaseState.Success(body)
            else BaseState.Error("${response.code()} ${response.message()}")
        )
    }.flowOn(Dispatchers.IO)

    private suspend fun fetch(tries: Int): Response<T> = try {
        fetchData()
    } catch (e: Exception) {
        // Earlier failures are dropped and only the last one is rethrown.
        if (tries > 1) fetch(tries - 1) else throw e
    }
}
