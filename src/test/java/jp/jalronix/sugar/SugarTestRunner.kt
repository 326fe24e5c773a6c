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
 *   (`Modules.realmBuilder`, which took its directory when the sandbox first loaded it) is pointed at it.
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
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun finallyAfterTest(method: FrameworkMethod) {
        super.finallyAfterTest(method)
        System.setProperty("user.dir", workingDirectory)
    }
}
