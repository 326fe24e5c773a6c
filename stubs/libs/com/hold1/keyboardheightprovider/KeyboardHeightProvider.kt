// Stand-in for com.hold1:keyboardheightprovider, which is not served: tells listeners the soft keyboard's height.
package com.hold1.keyboardheightprovider

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import kotlin.math.max

/**
 * Measures the soft keyboard's height from the activity window's visible frame: the part of the window below the
 * visible frame, less the navigation bar. It measures on every layout pass between onResume and onPause and calls the
 * listeners when the height changes (the keyboard counts as hidden, height 0, at first).
 */
class KeyboardHeightProvider(private val activity: Activity) {
    interface KeyboardListener {
        fun onHeightChanged(height: Int)
    }

    private val listeners = mutableListOf<KeyboardListener>()
    private val visibleFrame = Rect()
    private var keyboardHeight = 0
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { measure() }

    fun addKeyboardListener(listener: KeyboardListener) {
        listeners.add(listener)
    }

    fun onResume() {
        val decorView = activity.window?.decorView ?: return
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        measure()
    }

    fun onPause() {
        activity.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    private fun measure() {
        val decorView = activity.window?.decorView ?: return
        val rootView = decorView.rootView
        if (rootView.height == 0) return
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val navigationBar = ViewCompat.getRootWindowInsets(rootView)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        val height = max(0, rootView.height - visibleFrame.bottom - navigationBar)
        if (height != keyboardHeight) {
            keyboardHeight = height
            listeners.toList().forEach { it.onHeightChanged(height) }
        }
    }
}
