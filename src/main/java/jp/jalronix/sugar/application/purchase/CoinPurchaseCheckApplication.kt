/*
 * Gathers the inputs for a monthly coin purchase limit check and bundles them into a
 * CoinPurchaseChecker. It reads the remote purchase history, the locally stored previous history,
 * the limit settings from remote config and the user's birthday. It then stamps the checker with
 * today's local date.
 */
package jp.jalronix.sugar.application.purchase

import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfig
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfigRepository
import jp.jalronix.sugar.domain.purchase.coin.PurchaseHistoryLocalRepository
import jp.jalronix.sugar.domain.purchase.coin.PurchaseHistoryRepository
import jp.jalronix.sugar.infrastructure.time.YearMonthDay
import org.joda.time.LocalDate

class CoinPurchaseCheckApplication(
    private val purchaseHistoryRepository: PurchaseHistoryRepository,
    private val purchaseHistoryLocalRepository: PurchaseHistoryLocalRepository,
    private val profileRepository: ProfileRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
) {
    suspend fun getChecker(): CoinPurchaseChecker {
        val history = purchaseHistoryRepository.get()
        val previousHistory = purchaseHistoryLocalRepository.get()
        val now = LocalDate.now()
        val config = remoteConfigRepository.get(RemoteConfig.FETCH_INTERVAL_SEC).monthlyPurchaseLimit
        // A missing birthday throws UnregisteredBirthdayException, so no checker is built without
        // an age to pick the limit tier.
        val userBirthday = profileRepository.getMyself().additionalInfo.birthday ?: throw UnregisteredBirthdayException()

        return CoinPurchaseChecker(
            history,
            previousHistory,
            config,
            YearMonthDay(now.year, now.monthOfYear, now.dayOfMonth),
            userBirthday,
        )
    }
}
