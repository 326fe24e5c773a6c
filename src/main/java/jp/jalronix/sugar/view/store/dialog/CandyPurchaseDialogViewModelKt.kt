/*
 * Returns a new Factory; JvmName fixes the Java class name.
 */
@file:JvmName("CandyPurchaseDialogViewModelKt")

package jp.jalronix.sugar.view.store.dialog

fun candyPurchaseViewModelFactory(): CandyPurchaseDialogViewModel.Factory =
    CandyPurchaseDialogViewModel.Factory()
