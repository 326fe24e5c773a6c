/*
 * Sets an initial value and returns the same MutableLiveData, so it can be chained onto
 * construction.
 */
package jp.jalronix.sugar.infrastructure.livedata

import androidx.lifecycle.MutableLiveData

/**
 * 通常のMutableLiveDataと同じだが、初期値が設定済みの値を返す
 */
fun <T> MutableLiveData<T>.default_(initialValue: T): MutableLiveData<T> {
    this.value = initialValue
    return this
}
