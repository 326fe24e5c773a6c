/*
 * Read-only view of held candy and of candy wagered in the current session, with listeners told of
 * count changes. The total wagered defaults to buffered plus committed, so 3 buffered and 5
 * committed give 8.
 */
package jp.jalronix.sugar.application.player

/**
 * 所持キャンディと、参加中のセッションに賭けているキャンディの状況
 */
interface WageredCandyDataSource {
    fun addOnUpdateListener(listener: Listener)

    /**
     * 自分に表示されるキャンディの個数
     */
    val myCandyAmount: Int

    /**
     * まだ確定していない賭けたキャンディ数
     */
    val bufferedWageredCandyCount: Int

    /**
     * 確定した賭けたキャンディの数
     */
    val committedWageredCandyCount: Int

    /**
     * 賭けたキャンディの数の合計
     */
    val wageredCandyCount: Int
        get() = this.bufferedWageredCandyCount + this.committedWageredCandyCount


    interface Listener{
        fun onUpdateCandyCount()
    }
}
