package jp.jalronix.sugar

import java.lang.reflect.Method
import java.nio.file.Files
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as the app's host, with three things more that Android does for an app:
 * - the content providers that the manifest declares (Firebase's start-up provider, androidx.startup) are created
 *   before Application.onCreate; Robolectric can do this but leaves it off by default;
 * - a service of the app that is bound (Firebase's session lifecycle service) is created and its binder handed to the
 *   client; Robolectric otherwise hands over a null binder;
 * - each run of the app has files of its own: Realm's JVM library keeps its files in the working directory (on
 *   Android, in the app's files directory), so each test gets a new, empty one.
 */
class SugarTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private val workingDirectory = System.getProperty("user.dir")

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        System.setProperty("user.dir", Files.createTempDirectory("sugar-app-files").toString())
        System.setProperty("robolectric.bindRealServices", "true")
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
