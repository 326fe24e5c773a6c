/*
 * Holds the app's Realm schema and its two Koin modules. The schema set feeds a Realm
 * configuration builder that is left unbuilt, so callers can add options before calling build().
 * The infrastructure and adapter modules take their definitions from InfrastructureDeclaration and
 * AdapterDeclaration.
 */
package jp.jalronix.sugar

import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.types.RealmObject
import jp.jalronix.sugar.adapter.front.follow.FollowingRealmInitializedMarkingObject
import jp.jalronix.sugar.adapter.front.follow.SessionTokenResultRealmEntry
import jp.jalronix.sugar.adapter.local.history.DisplayStateRealmData
import jp.jalronix.sugar.adapter.player.ChatMuteRealmData
import jp.jalronix.sugar.adapter.purchase.candy.NotFoundWageredTokenRealmEntry
import jp.jalronix.sugar.adapter.purchase.candy.WageredTokenRealmEntry
import kotlin.reflect.KClass
import org.koin.dsl.module

/**
 * A Realm opened from realmBuilder can only hold the classes listed in realmScheme, so any new
 * stored class must be added there. Both modules set createdAtStart to false, so their instances
 * are not built eagerly when Koin starts.
 */
object Modules {
    /**
     * Realm用のスキーマ
     */
    private val realmScheme = setOf<KClass<out RealmObject>>(
        FollowingRealmInitializedMarkingObject::class,
        SessionTokenResultRealmEntry::class,
        DisplayStateRealmData::class,
        ChatMuteRealmData::class,
        NotFoundWageredTokenRealmEntry::class,
        WageredTokenRealmEntry::class,
    )

    /**
     * Realmの設定ビルダ
     */
    val realmBuilder = RealmConfiguration.Builder(realmScheme)

    /**
     * インフラストラクチャ層で使用するクラスのモジュール
     */
    val infrastructure = module(createdAtStart = false, moduleDeclaration = InfrastructureDeclaration)

    /**
     * アダプタ層で使用するクラスのモジュール
     */
    val adapter = module(createdAtStart = false, moduleDeclaration = AdapterDeclaration)
}
