/*
 * Creates a DmtApiService proxy on a fixed base URL by calling the inherited provideOkHttpClient
 * and provideRetrofit on every getApiService call.
 */
package payment.app.moneytransfer.network

import javax.inject.Inject
import payment.app.common.clistner.BaseRepoListener
import payment.app.common.cnetwork.BaseRetrofitClient

class DmtRetrofitClient @Inject constructor(private val repoListener: BaseRepoListener) :
    BaseRetrofitClient(repoListener) {

    fun getApiService(): DmtApiService {
        return provideRetrofit(
            provideOkHttpClient(),
            "https://login.payments.example/",
        ).create(DmtApiService::class.java)
    }

}
