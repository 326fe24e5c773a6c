package jp.jalronix.sugar.viewSupport.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

// In edit mode (layout preview) the layout is inflated without data binding and null is returned.
fun <Binding : ViewDataBinding> ViewGroup.setupBinding(inflater: LayoutInflater, @LayoutRes layoutResId: Int, parent: ViewGroup = this, attachToParent: Boolean = true):Binding =
  if (isInEditMode) {
    // Preview inflation always adds to this view, ignoring parent and attachToParent.
    addView(inflater.inflate(layoutResId, null))
    null
  } else {
    // parent defaults to this view.
    DataBindingUtil.inflate(inflater, layoutResId, parent, attachToParent)
  } as Binding
