/*
 * Supplies the rent module's ApiService, built through provideRetrofit and provideOkHttpClient
 * against a fixed base URL.
 */
package payment.app.rentpayment.network

import javax.inject.Inject

import payment.app.common.clistner.BaseRepoListener
import payment.app.common.cnetwork.BaseRetrofitClient
import payment.app.common.cutils.Print

class RentRetrofitClient @Inject constructor(repoListener: BaseRepoListener) :
    BaseRetrofitClient(repoListener) {

    /**
     * Computed on each read, which logs and rebuilds the Retrofit proxy; keep the returned value
     * to reuse one instance.
     */
    val apiService: ApiService
        get() {
            Print.log("BaseUrl https://api.payments.example/")
            return provideRetrofit(provideOkHttpClient(), "https://api.payments.example/")
                .create(ApiService::class.java)
        }

}
