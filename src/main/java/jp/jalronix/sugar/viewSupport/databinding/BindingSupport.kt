/*
 * Holds the application context through a weak reference, so binding code can look up strings
 * without a view. initialize must run before any lookup.
 */
package jp.jalronix.sugar.viewSupport.databinding

import android.content.Context
import androidx.annotation.StringRes
import com.karumi.weak.WeakReferenceDelegate

object BindingSupport {
  private var _context: Context? by WeakReferenceDelegate()
  /**
   * This getter and both getString overloads throw IllegalStateException if initialize was never
   * called or the weak reference has been cleared.
   */
  val context: Context get() = checkNotNull(_context) { "need call initialize() or context already released"}

  fun initialize(applicationContext: Context) {
    this._context = applicationContext
  }

  fun getString(@StringRes resId: Int) = checkNotNull(_context) { "need call initialize() or context already released"}.getString(resId)
  fun getString(@StringRes resId: Int, vararg formatArgs: Any) = checkNotNull(_context) { "need call initialize() or context already released"}.getString(resId, *formatArgs)
}
