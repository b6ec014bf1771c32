/*
 * Builds the OkHttp and Retrofit clients that subclasses use for their API services; the OkHttp
 * client reports every non-2xx reply to the injected listener.
 */
package payment.app.common.cnetwork

import okhttp3.OkHttpClient
import payment.app.common.clistner.BaseRepoListener
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Set this system property to a URL to send every client's calls there instead of the URL in
 * the code.
 */
const val BASE_URL_PROPERTY = "payment.app.baseUrl"

open class BaseRetrofitClient(private val repoListener: BaseRepoListener) {

    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(chain.request()).also {
                // The reply is still returned, so callers also see it. The report is the code, a
                // space and the request URL.
                if (!it.isSuccessful) repoListener.onError("${it.code} ${chain.request().url}")
            }
        }
        .build()

    fun provideRetrofit(client: OkHttpClient, baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
