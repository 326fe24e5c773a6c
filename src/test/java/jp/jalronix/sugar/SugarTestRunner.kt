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
 * - the app's files stay out of the project: Realm's JVM library keeps its files in the working directory that it
 *   finds on first use (on Android, in the app's files directory), here a temporary one (AppDriver.close empties the
 *   Realm between runs of the app).
 */
class SugarTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private val workingDirectory = System.getProperty("user.dir")

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        System.setProperty("robolectric.bindRealServices", "true")
        System.setProperty("user.dir", Files.createTempDirectory("sugar-app-files").toString())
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
