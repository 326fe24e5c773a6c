/*
 * Builds the Moshi used for JSON in the app. Currency, date-time, URL and URI values, ID classes,
 * social tokens and session data get custom adapters, and any other Kotlin class falls back to
 * reflection. The ID adapters are registered through EntityIdJsonAdapterFactory. Each one is given
 * the ID class as a type argument and a lambda that creates the matching adapter.
 */
package jp.jalronix.sugar

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.jalronix.sugar.adapter.EntityIdJsonAdapterFactory
import jp.jalronix.sugar.adapter.ParticipantSessionTokenJsonAdapter
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.front.artist.ArtistIdImpl
import jp.jalronix.sugar.adapter.front.follow.FollowIdImpl
import jp.jalronix.sugar.adapter.front.follow.FollowIdJsonAdapter
import jp.jalronix.sugar.adapter.front.profile.FacebookSocialTokenJsonAdapter
import jp.jalronix.sugar.adapter.front.profile.LineSocialTokenJsonAdapter
import jp.jalronix.sugar.adapter.front.profile.SocialTokenJsonAdapter
import jp.jalronix.sugar.adapter.front.topContents.ArticleLinkIdImpl
import jp.jalronix.sugar.adapter.local.announcement.AnnouncementEntryIdImpl
import jp.jalronix.sugar.adapter.local.announcement.AnnouncementEntryIdImplJsonAdapter
import jp.jalronix.sugar.adapter.player.Base64ThumbnailImplJsonAdapter
import jp.jalronix.sugar.adapter.player.ChatEntryIdImpl
import jp.jalronix.sugar.adapter.player.connection.EndpointPurposeJsonAdapter
import jp.jalronix.sugar.adapter.player.connection.IceCandidateJsonAdapter
import jp.jalronix.sugar.adapter.player.connection.TierThresholdJsonAdapter
import jp.jalronix.sugar.adapter.purchase.candy.CandyMenuIdImpl
import jp.jalronix.sugar.infrastructure.PrefectureJsonAdapter
import jp.jalronix.sugar.infrastructure.json.CurrencyJsonAdapter
import jp.jalronix.sugar.infrastructure.net.AndroidURIJsonAdapter
import jp.jalronix.sugar.infrastructure.net.URLJsonAdapter
import jp.jalronix.sugar.infrastructure.time.LocalDateTimeJsonAdapter
import jp.jalronix.sugar.infrastructure.time.YearMonthDayJsonAdapter
import jp.jalronix.sugar.viewSupport.json.AnnouncementEntryIdJsonAdapter
import jp.jalronix.sugar.viewSupport.json.ArtistIdJsonAdapter
import jp.jalronix.sugar.viewSupport.json.ArticleLinkIdImplJsonAdapter
import jp.jalronix.sugar.viewSupport.json.CandyMenuIdJsonAdapter
import jp.jalronix.sugar.viewSupport.json.ChatEntryIdImplJsonAdapter
import jp.jalronix.sugar.viewSupport.json.SessionIdJsonAdapter
import jp.jalronix.sugar.viewSupport.json.SessionStateJsonAdapter
import jp.jalronix.sugar.viewSupport.json.SessionSummaryImplJsonAdapter
import jp.jalronix.sugar.viewSupport.json.UserIdJsonAdapter
import org.koin.core.definition.Definition

/**
 * Moshi asks factories in the order they were added and uses the first one that returns an
 * adapter, so the order of these calls matters. The custom adapters come first and
 * KotlinJsonAdapterFactory comes last, because that reflective factory could otherwise claim a
 * Kotlin class before its custom adapter is asked. For example, FollowIdImpl is served by
 * FollowIdJsonAdapter only because that factory comes before the reflective one. When two
 * factories can handle the same type, the earlier one wins, so a replacement adapter has to go
 * ahead of the current one. The built Moshi cannot be changed, and each run of this lambda builds
 * a new one.
 */
internal val MoshiDefinition: Definition<Moshi> = {
    Moshi.Builder()
        .add(CurrencyJsonAdapter.Companion.factory)
        .add(IceCandidateJsonAdapter.factory)
        .add(TierThresholdJsonAdapter.factory)
        .add(LocalDateTimeJsonAdapter.factory)
        .add(YearMonthDayJsonAdapter.factory)
        .add(PrefectureJsonAdapter.factory)
        .add(ParticipantSessionTokenJsonAdapter.factory)
        .add(Base64ThumbnailImplJsonAdapter.factory)
        .add(URLJsonAdapter.factory)
        .add(AndroidURIJsonAdapter.factory)
        .add(EndpointPurposeJsonAdapter.factory)
        // ID型ごとに専用アダプタを返すファクトリ
        .add(EntityIdJsonAdapterFactory<FollowIdImpl> { FollowIdJsonAdapter() })
        .add(EntityIdJsonAdapterFactory<UserIdImpl> { UserIdJsonAdapter() })
        .add(EntityIdJsonAdapterFactory<ArtistIdImpl> { ArtistIdJsonAdapter() })
        .add(EntityIdJsonAdapterFactory<SessionIdImpl> { SessionIdJsonAdapter() })
        .add(EntityIdJsonAdapterFactory<ChatEntryIdImpl> { ChatEntryIdImplJsonAdapter() })
        .add(EntityIdJsonAdapterFactory<AnnouncementEntryIdImpl> { AnnouncementEntryIdJsonAdapter() })
        .add(EntityIdJsonAdapterFactory<CandyMenuIdImpl> { CandyMenuIdJsonAdapter() })
        .add(EntityIdJsonAdapterFactory<ArticleLinkIdImpl> { ArticleLinkIdImplJsonAdapter() })
        .add(EntityIdJsonAdapterFactory<AnnouncementEntryIdImpl> { AnnouncementEntryIdImplJsonAdapter() })
        .add(FacebookSocialTokenJsonAdapter.factory)
        .add(LineSocialTokenJsonAdapter.factory)
        .add(SocialTokenJsonAdapter.factory)
        .add(SessionSummaryImplJsonAdapter.factory)
        .add(SessionStateJsonAdapter.factory)
        .add(KotlinJsonAdapterFactory())
        .build()
}
