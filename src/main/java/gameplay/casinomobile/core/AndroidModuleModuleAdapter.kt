/*
 * Registers each AndroidModule provider method with Dagger 1's binding graph under a string key,
 * wrapping each one in a nested ProvidesBinding. A key must equal the key a consumer requests, or
 * the binding is not found. Bindings that need another object take it from the Linker in attach,
 * report it in getDependencies and read it in get, so attach must run before get. The second
 * constructor argument of each ProvidesBinding marks it singleton; only the NativeService binding
 * passes false.
 */
package gameplay.casinomobile.core

import android.content.Context

import com.squareup.otto.Bus

import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

import gameplay.casinomobile.analytics.AnalyticsAdapter
import gameplay.casinomobile.data.remote.NativeService
import gameplay.casinomobile.domains.User
import gameplay.casinomobile.navigation.Router
import gameplay.casinomobile.net.Client
import gameplay.casinomobile.net.WebSocketClient
import gameplay.casinomobile.net.memberSystem.MemberSystemService

import okhttp3.OkHttpClient

// Dagger locates this adapter by the module's class name plus "$$ModuleAdapter".
@Suppress("unused")
class `AndroidModule$$ModuleAdapter` : ModuleAdapter<AndroidModule>(
        /*moduleClass=*/ AndroidModule::class.java,
        /*injects=*/ INJECTS,
        /*staticInjections=*/ STATIC_INJECTIONS,
        /*overrides=*/ false,
        /*includes=*/ INCLUDES,
        /*complete=*/ true,
        /*library=*/ true) {

    /**
     * Each key is the fully qualified type name. The Context key also carries the qualifier
     * prefix, so a request for plain Context does not match it.
     */
    override fun getBindings(group: BindingsGroup, module: AndroidModule) {
        group.contributeProvidesBinding("@gameplay.casinomobile.core.ForApplication()/android.content.Context", ProvideApplicationContextProvidesAdapter(module))
        group.contributeProvidesBinding("gameplay.casinomobile.domains.User", ProvideUserProvidesAdapter(module))
        group.contributeProvidesBinding("com.squareup.otto.Bus", ProvideBusProvidesAdapter(module))
        // The key is Client, but the value comes from the WebSocketClient binding resolved in
        // ProvideClientProvidesAdapter.
        group.contributeProvidesBinding("gameplay.casinomobile.net.Client", ProvideClientProvidesAdapter(module))
        group.contributeProvidesBinding("gameplay.casinomobile.analytics.AnalyticsAdapter", ProvideAnalyticAdapterProvidesAdapter(module))
        // MemberSystemService depends on this key, so because this binding is singleton, it gets
        // the same OkHttpClient as every other consumer.
        group.contributeProvidesBinding("okhttp3.OkHttpClient", ProvideHttpClientProvidesAdapter(module))
        group.contributeProvidesBinding("gameplay.casinomobile.navigation.Router", ProvideRouterProvidesAdapter(module))
        group.contributeProvidesBinding("gameplay.casinomobile.net.memberSystem.MemberSystemService", ProvideMemberSystemServiceProvidesAdapter(module))
        group.contributeProvidesBinding("gameplay.casinomobile.data.remote.NativeService", ProvideNativeServiceProvidesAdapter(module))
    }

    /**
     * The constructor takes the key, the singleton flag, and the names of the module class and of
     * the method that get calls.
     */
    class ProvideApplicationContextProvidesAdapter(
            private val module: AndroidModule): ProvidesBinding<Context>("@gameplay.casinomobile.core.ForApplication()/android.content.Context", true, "gameplay.casinomobile.core.AndroidModule", "provideApplicationContext\$app_bd8804Release") {
        init {
            // Marks the binding as belonging to a library module, matching library = true on the
            // adapter, so graph checks do not treat it as an unused binding.
            setLibrary(true)
        }
        override fun get(): Context {
            return module.provideApplicationContext()
        }
    }

    class ProvideUserProvidesAdapter(
            private val module: AndroidModule): ProvidesBinding<User>("gameplay.casinomobile.domains.User", true, "gameplay.casinomobile.core.AndroidModule", "provideUser\$app_bd8804Release") {
        init {
            setLibrary(true)
        }
        override fun get(): User {
            return module.provideUser()
        }
    }

    class ProvideBusProvidesAdapter(
            private val module: AndroidModule): ProvidesBinding<Bus>("com.squareup.otto.Bus", true, "gameplay.casinomobile.core.AndroidModule", "provideBus\$app_bd8804Release") {
        init {
            setLibrary(true)
        }
        override fun get(): Bus {
            return module.provideBus()
        }
    }

    class ProvideClientProvidesAdapter(
            private val module: AndroidModule): ProvidesBinding<Client>("gameplay.casinomobile.net.Client", true, "gameplay.casinomobile.core.AndroidModule", "provideClient\$app_bd8804Release") {
        /**
         * This stays null until attach resolves the WebSocketClient binding.
         */
        private var client: Binding<WebSocketClient>? = null
        init {
            setLibrary(true)
        }
        @Suppress("UNCHECKED_CAST")
        override fun attach(linker: Linker) {
            // The lookup names AndroidModule as the requester and uses this class's loader, so the
            // linker can find or create a binding for WebSocketClient.
            client = linker.requestBinding("gameplay.casinomobile.net.WebSocketClient", AndroidModule::class.java, javaClass.classLoader) as Binding<WebSocketClient>?
        }
        override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
            // Reporting the dependency lets Dagger include WebSocketClient when it validates and
            // links the graph.
            getBindings.add(client)
        }
        override fun get(): Client {
            // The !! throws if get is called before attach has set client.
            return module.provideClient(client!!.get())
        }
    }

    class ProvideAnalyticAdapterProvidesAdapter(
            private val module: AndroidModule): ProvidesBinding<AnalyticsAdapter>("gameplay.casinomobile.analytics.AnalyticsAdapter", true, "gameplay.casinomobile.core.AndroidModule", "provideAnalyticAdapter\$app_bd8804Release") {
        init {
            setLibrary(true)
        }
        override fun get(): AnalyticsAdapter {
            return module.provideAnalyticAdapter()
        }
    }

    class ProvideHttpClientProvidesAdapter(
            private val module: AndroidModule): ProvidesBinding<OkHttpClient>("okhttp3.OkHttpClient", true, "gameplay.casinomobile.core.AndroidModule", "provideHttpClient\$app_bd8804Release") {
        init {
            setLibrary(true)
        }
        override fun get(): OkHttpClient {
            return module.provideHttpClient()
        }
    }

    class ProvideRouterProvidesAdapter(
            private val module: AndroidModule): ProvidesBinding<Router>("gameplay.casinomobile.navigation.Router", true, "gameplay.casinomobile.core.AndroidModule", "provideRouter\$app_bd8804Release") {
        init {
            setLibrary(true)
        }
        override fun get(): Router {
            return module.provideRouter()
        }
    }

    class ProvideMemberSystemServiceProvidesAdapter(
            private val module: AndroidModule): ProvidesBinding<MemberSystemService>("gameplay.casinomobile.net.memberSystem.MemberSystemService", true, "gameplay.casinomobile.core.AndroidModule", "provideMemberSystemService\$app_bd8804Release") {
        /**
         * This stays null until attach resolves the OkHttpClient binding contributed in
         * getBindings.
         */
        private var client: Binding<OkHttpClient>? = null
        init {
            setLibrary(true)
        }
        @Suppress("UNCHECKED_CAST")
        override fun attach(linker: Linker) {
            // This requests the same "okhttp3.OkHttpClient" key that getBindings registers, so it
            // resolves to ProvideHttpClientProvidesAdapter.
            client = linker.requestBinding("okhttp3.OkHttpClient", AndroidModule::class.java, javaClass.classLoader) as Binding<OkHttpClient>?
        }
        override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
            // Listing client here makes the OkHttpClient binding a checked dependency of this one.
            getBindings.add(client)
        }
        override fun get(): MemberSystemService {
            // The !! throws if get runs before attach. Since this binding is singleton,
            // provideMemberSystemService runs once.
            return module.provideMemberSystemService(client!!.get())
        }
    }

    /**
     * The false singleton flag means every get calls provideNativeService and creates a new
     * NativeService.
     */
    class ProvideNativeServiceProvidesAdapter(
            private val module: AndroidModule): ProvidesBinding<NativeService>("gameplay.casinomobile.data.remote.NativeService", false, "gameplay.casinomobile.core.AndroidModule", "provideNativeService\$app_bd8804Release") {
        init {
            setLibrary(true)
        }
        override fun get(): NativeService {
            return module.provideNativeService()
        }
    }

    /**
     * With no injects, static injections or includes, the adapter contributes only the provides
     * bindings above.
     */
    companion object {
      private val INJECTS = arrayOf<String>()
      private val STATIC_INJECTIONS = arrayOf<Class<*>>()
      private val INCLUDES = arrayOf<Class<*>>()
    }
}
