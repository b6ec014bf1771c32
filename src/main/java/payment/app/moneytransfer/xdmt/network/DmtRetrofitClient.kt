/*
 * Creates a DmtApiService proxy on a fixed base URL through the inherited provideOkHttpClient and
 * provideRetrofit.
 */
package payment.app.moneytransfer.xdmt.network

import javax.inject.Inject
import payment.app.common.clistner.BaseRepoListener
import payment.app.common.cnetwork.BaseRetrofitClient

class DmtRetrofitClient @Inject constructor(private val repoListener: BaseRepoListener) :
    BaseRetrofitClient(repoListener) {

    /**
     * The unimported DmtApiService resolves to this xdmt package.
     */
    fun getApiService(): DmtApiService {
        return provideRetrofit(
            provideOkHttpClient(),
            "https://login.payments.example/",
        ).create(DmtApiService::class.java)
    }

}
