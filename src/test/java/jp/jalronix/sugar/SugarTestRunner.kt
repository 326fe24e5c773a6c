package jp.jalronix.sugar

import java.lang.reflect.Method
import java.nio.file.Files
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as the app's host, with what Android does for an app besides:
 * - the content providers that the manifest declares (Firebase's start-up provider, androidx.startup) are created
 *   before Application.onCreate; Robolectric can do this but leaves it off by default;
 * - binding a service that the manifest declares creates that service and hands its binder to the caller (Firebase
 *   binds its sessions service); Robolectric otherwise connects every binding to a null binder;
 * - each run of the app has files of its own: Realm's JVM library keeps its files in the working directory (on
 *   Android, in the app's files directory), so each test gets a new, empty one, and the app's Realm builder
 *   (`Modules.realmBuilder`, which took its directory when the sandbox first loaded it) is pointed at it;
 * - an exception that no one catches on a background thread ends the app: here it is printed and kept for
 *   AppDriver, which fails the test with it (Crashlytics would end the test JVM);
 * - each run of the app is a new process for androidx.startup and the process lifecycle: both are one object for the
 *   sandbox, which outlives a test, so the next run's manifest provider would initialize nothing (ProcessLifecycleOwner
 *   would keep watching the last run's Application, with its observers and activity counts); after each test the
 *   process lifecycle ends, and both start anew with the next run's Application;
 * - likewise Firebase: FirebaseApp keeps its apps for the sandbox, with the first run's context (and the settings
 *   files read through it); after each test they go, and the next run's FirebaseInitProvider starts its own.
 */
class SugarTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private val workingDirectory = System.getProperty("user.dir")

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        System.setProperty("robolectric.bindRealServices", "true")
        val files = Files.createTempDirectory("sugar-app-files").toString()
        System.setProperty("user.dir", files)
        // the app's one Realm configuration builder is made once per sandbox, which outlives a test: point it there too
        val modules = sandbox.getRobolectricClassLoader().loadClass("jp.jalronix.sugar.Modules")
        val realmBuilder = modules.getMethod("getRealmBuilder").invoke(modules.getField("INSTANCE").get(null))
        realmBuilder.javaClass.getMethod("directory", String::class.java).invoke(realmBuilder, files)
        System.getProperties().remove(UNCAUGHT)
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("uncaught exception in $thread:")
            e.printStackTrace()
            System.getProperties().putIfAbsent(UNCAUGHT, e)
        }
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    companion object {
        /** The system property under which the first uncaught exception of a test is kept (any class loader sees it). */
        const val UNCAUGHT = "sugar.uncaught"
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        val loader = bootstrappedMethod.declaringClass.classLoader
        endProcessLifecycle(loader)
        Class.forName("com.google.firebase.FirebaseApp", true, loader).getMethod("clearInstancesForTest").invoke(null)
        super.afterTest(method, bootstrappedMethod)
    }

    /**
     * Takes the process lifecycle to DESTROYED (its observers hear it), gives its owner a new one at rest, and lets
     * androidx.startup initialize again (ProcessLifecycleInitializer attaches the owner to the next Application).
     */
    private fun endProcessLifecycle(loader: ClassLoader) {
        val ownerClass = Class.forName("androidx.lifecycle.ProcessLifecycleOwner", true, loader)
        val owner = ownerClass.getMethod("get").invoke(null)
        val registryClass = Class.forName("androidx.lifecycle.LifecycleRegistry", true, loader)
        val registry = ownerClass.getMethod("getLifecycle").invoke(owner)
        val states = Class.forName("androidx.lifecycle.Lifecycle\$State", true, loader)
        val state = registryClass.getMethod("getCurrentState").invoke(registry) as Enum<*>
        if (state.name != "INITIALIZED" && state.name != "DESTROYED") {
            registryClass.getMethod("setCurrentState", states).invoke(registry, states.getField("DESTROYED").get(null))
        }
        val fresh = mapOf(
            "startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true,
            "registry" to registryClass.getConstructor(Class.forName("androidx.lifecycle.LifecycleOwner", true, loader))
                .newInstance(owner),
        )
        fresh.forEach { (name, value) -> ownerClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value) }
        Class.forName("androidx.startup.AppInitializer", true, loader).getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    override fun finallyAfterTest(method: FrameworkMethod) {
        super.finallyAfterTest(method)
        System.setProperty("user.dir", workingDirectory)
    }
}
