/*
 * Supplies Dagger 1 bindings for app-wide objects, built from the CasinoApplication passed to the
 * constructor. Every provider except provideNativeService is @Singleton, so the graph calls it
 * once and shares the result; provideNativeService runs again for each injection.
 * provideMemberSystemService receives the OkHttpClient built by provideHttpClient, and
 * provideClient hands out the graph's WebSocketClient under the Client type.
 */
package gameplay.casinomobile.core

import android.content.Context
import android.content.pm.ApplicationInfo

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.squareup.otto.Bus

import dagger.Module
import dagger.Provides

import gameplay.casinomobile.analytics.AnalyticsAdapter
import gameplay.casinomobile.data.remote.NativeService
import gameplay.casinomobile.domains.User
import gameplay.casinomobile.navigation.Router
import gameplay.casinomobile.net.Client
import gameplay.casinomobile.net.WebSocketClient
import gameplay.casinomobile.net.memberSystem.MemberSystemService

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Suppress("unused")
@Module(library = true)
class AndroidModule(private val application: CasinoApplication) {

    @Provides @ForApplication @Singleton
    internal fun provideApplicationContext() =
            application as Context

    @Provides @Singleton
    internal fun provideUser() = User()

    @Provides @Singleton
    internal fun provideBus(): Bus =
            EventBusProvider.getInstance()

    /**
     * Whatever WebSocketClient the graph supplies is returned unchanged, so asking for Client
     * yields that same object.
     */
    @Provides
    @Singleton
    internal fun provideClient(client: WebSocketClient): Client =
            client

    @Provides
    @Singleton
    internal fun provideAnalyticAdapter(): AnalyticsAdapter =
            AnalyticsAdapter()

    @Provides
    @Singleton
    internal fun provideHttpClient(): OkHttpClient {

        // The Stetho network interceptor is added in every build, not only debuggable ones.
        var builder = OkHttpClient.Builder().addNetworkInterceptor(

                StethoInterceptor()
        )

        // BODY level logs full request and response bodies, headers included, for every call made
        // through this client; only a debuggable build logs them.
        val loggingInterceptor = HttpLoggingInterceptor()
        if (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        // The interceptor is added in every build, but HttpLoggingInterceptor's default level is
        // NONE, so it logs nothing unless the debuggable branch raised it.
        builder = builder.addInterceptor(loggingInterceptor)

        // A slow read waits up to 30 seconds, while connecting gives up after 5.
        return builder
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
    }


    @Provides
    @Singleton
    internal fun provideRouter() = Router()

    @Provides
    @Singleton
    internal fun provideMemberSystemService(client: OkHttpClient) =
            MemberSystemService(client)

    @Provides
    internal fun provideNativeService() =
            NativeService.MakeNativeService.create(application)

}
