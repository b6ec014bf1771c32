/*
 * Application start-up and app-wide dependency wiring for Hilt.
 */
package payment.app

import android.app.Application
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.components.SingletonComponent
import payment.app.common.clistner.BaseRepoListener
import payment.app.common.clistner.LogRepoListener
import payment.app.common.sharepref.BaseSharePref

@HiltAndroidApp(Application::class)
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()
        // Runs before any activity, so BaseSharePref reads never meet an unset preferences field.
        BaseSharePref.init(this)
    }
}

@Module
@InstallIn(SingletonComponent::class)
interface AppModule {
    /**
     * Every BaseRepoListener injection gets a LogRepoListener, so failed calls are only logged.
     */
    @Binds
    fun bindRepoListener(listener: LogRepoListener): BaseRepoListener
}
