/*
 * Creates an ApiService proxy on a fixed base URL through the inherited provideOkHttpClient and
 * provideRetrofit.
 */
package payment.app.lic.network

import javax.inject.Inject
import payment.app.common.clistner.BaseRepoListener
import payment.app.common.cnetwork.BaseRetrofitClient
import payment.app.common.cutils.Print

class RetrofitClient @Inject constructor(repoListener: BaseRepoListener) :
    BaseRetrofitClient(repoListener) {

    fun getApiService(): ApiService {
        // The logged text repeats the URL literal, so keep both strings in step.
        Print.log("BaseUrl https://login.payments.example/")
        return provideRetrofit(
            provideOkHttpClient(),
            "https://login.payments.example/"
        ).create(ApiService::class.java)
    }
}
