package stubserver

import com.github.kittinunf.fuel.core.Method
import com.squareup.moshi.Types
import jp.jalronix.sugar.adapter.purchase.candy.CandyBalanceImpl
import jp.jalronix.sugar.adapter.purchase.candy.CandyMenuImpl
import jp.jalronix.sugar.adapter.purchase.candy.PurchaseCandyBalanceResult
import jp.jalronix.sugar.adapter.purchase.candy.WagerCandyResponse
import jp.jalronix.sugar.adapter.purchase.coin.CoinBalanceImpl
import jp.jalronix.sugar.adapter.purchase.coin.CoinMenuApiResult
import jp.jalronix.sugar.adapter.purchase.coin.PurchaseHistoryImpl
import jp.jalronix.sugar.domain.subscription.Subscription
import jp.jalronix.sugar.infrastructure.sugar.SugarTokenCodec
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppSide.call
import stubserver.AppSide.front
import stubserver.AppSide.purchase
import stubserver.AppSide.subscription

/** The PURCHASE and SUBSCRIPTION servers, read into the app's own response classes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PurchaseServerTest {
    @Before
    fun start() {
        StubServer.start()
    }

    /** A Play purchase's original JSON, as InAppBillingPurchaseDataImpl.receipt carries it. */
    private fun receipt(productId: String, token: String) =
        """{"orderId":"GPA.0000-$token","packageName":"jp.jalronix.sugar","productId":"$productId","purchaseTime":${System.currentTimeMillis()},"purchaseState":0,"purchaseToken":"$token","quantity":1,"acknowledged":false}"""

    @Test
    fun coinsFromAPlayPurchaseOnceThenCandyBoughtAndWagered() {
        val (userId, token) = AppSide.newAccount()
        val menuType = Types.newParameterizedType(List::class.java, CoinMenuApiResult::class.java)
        val menu = AppSide.moshi.adapter<List<CoinMenuApiResult>>(menuType).fromJson(call(Method.GET, "$purchase/1.0/coin/menu/android", token).body)!!
        val item = menu.first { it.amount == 610 }
        val productId = item.productIdTemplate.replace("\${applicationId}", "jp.jalronix.sugar")

        // P3 as CoinStoreImpl sends it; the same purchase again is "purchaseConsumed"
        val body = Json.write(mapOf("token" to receipt(productId, "tok-$userId"), "signature" to "sig", "price" to 610_000_000L, "currency" to "JPY"))
        val bought = call(Method.POST, "$purchase/1.0/coin/purchase/android", token, json = body, params = listOf("clientBuildSymbol" to "test"))
        assertEquals(610, AppSide.read<CoinBalanceImpl>(bought.body).amount)
        assertEquals("purchaseConsumed", call(Method.POST, "$purchase/1.0/coin/purchase/android", token, json = body).code)
        assertEquals(610, AppSide.read<CoinBalanceImpl>(call(Method.GET, "$purchase/1.0/coin/balance/", token).body).amount)
        assertEquals(610, AppSide.read<PurchaseHistoryImpl>(call(Method.GET, "$purchase/1.0/coin/purchaseHistory", token).body).amount)

        // candy for coins, then a wager whose token names amount, target and investor
        val candyType = Types.newParameterizedType(List::class.java, CandyMenuImpl::class.java)
        val candy = AppSide.moshi.adapter<List<CandyMenuImpl>>(candyType).fromJson(call(Method.GET, "$purchase/1.0/candy/menu", token).body)!!
        val pack = candy.first { it.price == 500 }
        val after = AppSide.read<PurchaseCandyBalanceResult>(
            call(Method.POST, "$purchase/1.0/candy/purchase", token, json = """{"menuId":"${pack.id.rawValue}"}""").body)
        assertEquals(PurchaseCandyBalanceResult(pack.amount, 110), after)
        val wager = AppSide.read<WagerCandyResponse>(call(Method.POST, "$purchase/1.0/candy/wager", token, json = """{"to":"1001","amount":20}""").body)
        assertEquals(mapOf("amount" to "20", "target" to "1001", "investor" to userId), SugarTokenCodec.decodeWithoutValidate(wager.wageredToken))
        assertEquals(pack.amount - 20, AppSide.read<CandyBalanceImpl>(call(Method.GET, "$purchase/1.0/candy/balance/", token).body).amount)
        assertEquals(wager.wageredToken, call(Method.GET, "$purchase/1.0/candy/wageredBalance/1001", token).json["wageredToken"])
        assertEquals(404, call(Method.GET, "$purchase/1.0/candy/wageredBalance/1002", token).status)

        // more than held: 400 candyNotEnough; candy for more coins than held: coinNotEnough
        val tooMuch = call(Method.POST, "$purchase/1.0/candy/wager", token, json = """{"to":"1001","amount":1000}""")
        assertEquals(400, tooMuch.status)
        assertEquals("candyNotEnough", tooMuch.code)
        assertEquals("coinNotEnough", call(Method.POST, "$purchase/1.0/candy/purchase", token, json = """{"menuId":"candy120"}""").code)
    }

    @Test
    fun aSubscriptionGivesOnePremiumFollowPerTokenThenMaxPremiumFollow() {
        val (_, token) = AppSide.newAccount()
        assertEquals(404, call(Method.GET, "$subscription/1.0/subscription", token).status)
        listOf("1001", "1002").forEach { call(Method.POST, "$front/1.0/followings", token, json = """{"userId":"$it","password":""}""") }
        // without a premium follow, the premium session answers 402
        assertEquals(402, call(Method.GET, "$front/1.1/sessions/5002", token).status)

        val purchases = Json.write(mapOf("purchases" to listOf(mapOf("purchase" to receipt("jp.jalronix.sugar.premium1", "sub-$token".hashCode().toString()), "signature" to "sig"))))
        val submitted = AppSide.read<Subscription>(call(Method.POST, "$subscription/1.0/subscription/android", token, json = purchases).body)
        assertEquals(1, submitted.token.size)
        assertEquals(submitted, AppSide.read<Subscription>(call(Method.GET, "$subscription/1.0/subscription", token).body))

        val upgrade = { artist: String -> call(Method.PUT, "$front/1.0/followings", token, json = Json.write(mapOf("userId" to artist, "subscriptionToken" to submitted.token.toList()))) }
        val premium = upgrade("1002")
        assertEquals(200, premium.status)
        assertEquals(submitted.expireDate.toDateTime().millis / 1000,
            SugarTokenCodec.decodeWithoutValidate(premium.json["token"] as String).getValue("premiumUntil").toLong())
        assertEquals(200, call(Method.GET, "$front/1.1/sessions/5002", token).status)
        val second = upgrade("1001")
        assertEquals(409, second.status)
        assertEquals("maxPremiumFollow", second.code)
    }
}
