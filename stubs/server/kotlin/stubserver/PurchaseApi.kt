// Stand-in for the app's PURCHASE server (coins bought on Google Play, candy bought with coins and wagered on artists)
// and SUBSCRIPTION server (premium-follow plans): shared/notes/api.md sections 3 and 4, answered from State.
package stubserver

import java.time.Instant
import java.time.ZoneId

/**
 * Answers the coin, candy and wager endpoints from State under one lock: each call authenticates
 * the X-Sugar-Token, then dispatches on method and joined path. A coin purchase parses the Play
 * receipt held in the body's token field, rejects canceled or already-counted purchase tokens, and
 * matches the productId against each coin menu template with the package name filled in. Candy is
 * bought with coins and then wagered on an artist into state.wagers. The wager returns the
 * investor and target so that handle can call sessions.onWagered after the lock is released.
 * SubscriptionApi, in the same file, takes the newest readable purchase and uses its index in the
 * product list to pick the token count. It refuses purchase tokens held by another user, and
 * returns the current subscription unchanged when the product and tokens repeat.
 */
class PurchaseApi(private val state: State, private val sessions: SessionServers) {

    fun handle(ex: Exchange, path: List<String>) {
        val wageredTarget = synchronized(state) {
            val me = state.authenticate(ex.header("X-Sugar-Token"))
            val m = ex.method
            val p = path.joinToString("/")
            when {
                m == "GET" && p == "1.0/coin/balance" -> ex.json(Json.obj("amount" to me.coin))
                m == "GET" && p == "1.0/coin/menu/android" -> ex.json(state.coinMenu.map {
                    Json.obj("productIdTemplate" to it.productIdTemplate, "imageUrl" to state.imageUrl("coins/${it.amount}.png"), "amount" to it.amount)
                })
                m == "POST" && p == "1.0/coin/purchase/android" -> coinPurchase(ex, me)
                m == "GET" && p == "1.0/coin/purchaseHistory" -> purchaseHistory(ex, me)
                m == "GET" && p == "1.0/candy/menu" -> ex.json(state.candyMenu.map {
                    Json.obj("id" to it.id, "price" to it.price, "amount" to it.amount, "imageUrl" to state.imageUrl("candy/${it.id}.png"))
                })
                m == "GET" && p == "1.0/candy/balance" -> ex.json(Json.obj("amount" to me.candy))
                m == "POST" && p == "1.0/candy/purchase" -> candyPurchase(ex, me)
                m == "POST" && p == "1.0/candy/wager" -> return@synchronized wager(ex, me)
                m == "GET" && path.size == 4 && p.startsWith("1.0/candy/wageredBalance/") -> {
                    if (state.wageredAmount(me.id, path[3]) == 0) throw HttpError(404, "notWagered", "nothing wagered on ${path[3]}")
                    ex.json(Json.obj("wageredToken" to state.wageredToken(me.id, path[3])))
                }
                else -> throw HttpError(404, "notFound", "no such endpoint: $m /purchase/$p")
            }
            null
        }
        // A wager changes the investor's lane tier in the artist's live session.
        wageredTarget?.let { (investor, target) -> sessions.onWagered(investor, target) }
    }

    /** A Play purchase (its original JSON) is counted once; a repeat answers `purchaseConsumed`. */
    private fun coinPurchase(ex: Exchange, me: Account) {
        val body = ex.bodyJson()
        val receipt = try {
            Json.parse(body.str("token") ?: "").map()
        } catch (e: Exception) {
            throw HttpError(400, "invalidReceipt", "the token is not a Play purchase")
        }
        val purchaseToken = receipt.str("purchaseToken") ?: throw HttpError(400, "invalidReceipt", "no purchaseToken")
        val productId = receipt.str("productId") ?: (receipt["productIds"] as List<*>?)?.firstOrNull() as String?
        if ((receipt.num("purchaseState")?.toInt() ?: 0) == 1) throw HttpError(400, "purchaseCanceled", "the purchase was canceled")
        if (state.coinPurchases.any { it.purchaseToken == purchaseToken }) {
            throw HttpError(409, "purchaseConsumed", "this purchase has already been counted")
        }
        val packageName = receipt.str("packageName") ?: state.packageName
        val item = state.coinMenu.firstOrNull { it.productIdTemplate.replace("\${applicationId}", packageName) == productId }
            ?: throw HttpError(400, "unknownProduct", "no coin product $productId")
        me.coin += item.amount
        state.coinPurchases += CoinPurchase(purchaseToken, me.id, productId!!, item.amount, body.num("price")?.toLong() ?: 0,
            body.str("currency") ?: "JPY", receipt.num("purchaseTime")?.toLong() ?: System.currentTimeMillis())
        ex.json(Json.obj("amount" to me.coin))
    }

    /** P4: the money spent on coins this month (in currency units, from the prices the app sent). */
    private fun purchaseHistory(ex: Exchange, me: Account) {
        val now = Instant.now().atZone(ZoneId.systemDefault())
        val spent = state.coinPurchases.filter { it.userId == me.id }.filter {
            val t = Instant.ofEpochMilli(it.time).atZone(ZoneId.systemDefault())
            t.year == now.year && t.monthValue == now.monthValue
        }.sumOf { it.priceMicros } / 1_000_000
        ex.json(Json.obj("amount" to spent.toInt(), "year" to now.year, "month" to now.monthValue))
    }

    private fun candyPurchase(ex: Exchange, me: Account) {
        val menuId = ex.bodyJson().str("menuId")
        val item = state.candyMenu.firstOrNull { it.id == menuId } ?: throw HttpError(404, "menuNotFound", "no candy menu $menuId")
        if (me.coin < item.price) throw HttpError(400, "coinNotEnough", "${item.price} coins needed, ${me.coin} held")
        me.coin -= item.price
        me.candy += item.amount
        ex.json(Json.obj("updatedCandyBalance" to me.candy, "updatedCoinBalance" to me.coin))
    }

    private fun wager(ex: Exchange, me: Account): Pair<String, String> {
        val body = ex.bodyJson()
        val target = body.str("to") ?: throw HttpError(400, "badRequest", "no target")
        val amount = body.num("amount")?.toInt() ?: 0
        val artist = state.artists[target] ?: throw HttpError(404, "artistNotFound", "no artist $target")
        if (!artist.wager) throw HttpError(403, "wagerDisabled", "this artist takes no candy")
        if (amount <= 0) throw HttpError(400, "invalidAmount", "the amount must be positive")
        if (me.candy < amount) throw HttpError(400, "candyNotEnough", "$amount candies needed, ${me.candy} held")
        me.candy -= amount
        state.wagers[me.id to target] = state.wageredAmount(me.id, target) + amount
        ex.json(Json.obj("wageredToken" to state.wageredToken(me.id, target)))
        return me.id to target
    }
}

class SubscriptionApi(private val state: State) {

    fun handle(ex: Exchange, path: List<String>): Unit = synchronized(state) {
        val me = state.authenticate(ex.header("X-Sugar-Token"))
        val p = path.joinToString("/")
        when {
            ex.method == "POST" && p == "1.0/subscription/android" -> submit(ex, me)
            ex.method == "GET" && p == "1.0/subscription" ->
                ex.json(json(state.currentSubscription(me.id) ?: throw HttpError(404, "noSubscription", "no current subscription")))
            else -> throw HttpError(404, "notFound", "no such endpoint: ${ex.method} /subscription/$p")
        }
    }

    private fun json(s: Subscription) = Json.obj("expireDate" to s.expire, "token" to s.tokens)

    /**
     * S1: the newest of the purchases decides the plan; its place in the product list decides the tier, that is the
     * number of tokens (1, 2, 3, 4, 5, then 99). The same purchase again gives back the same subscription.
     */
    private fun submit(ex: Exchange, me: Account) {
        val purchases = ex.bodyJson().list("purchases").map { it.map() }.mapNotNull { p ->
            try { Json.parse(p.str("purchase") ?: "")?.map() } catch (e: Exception) { null }
        }
        if (purchases.isEmpty()) throw HttpError(400, "invalidPurchase", "no readable purchase")
        val latest = purchases.maxBy { it.num("purchaseTime")?.toLong() ?: 0 }
        val productId = latest.str("productId") ?: (latest["productIds"] as List<*>?)?.firstOrNull() as String?
        val index = state.subscriptionProducts.indexOf(productId)
        if (index < 0) throw HttpError(400, "unknownProduct", "no subscription product $productId")
        val purchaseTokens = purchases.mapNotNull { it.str("purchaseToken") }.toSet()
        if (state.subscriptions.values.any { it.userId != me.id && it.purchaseTokens.intersect(purchaseTokens).isNotEmpty() }) {
            throw HttpError(409, "purchaseUsedByOtherUser", "this purchase belongs to another account")
        }
        val current = state.subscriptions[me.id]
        val subscription = if (current != null && current.productId == productId && current.purchaseTokens.containsAll(purchaseTokens)) {
            current
        } else {
            val tier = listOf(1, 2, 3, 4, 5, 99)[minOf(index, 5)]
            val start = (latest.num("purchaseTime")?.toLong() ?: System.currentTimeMillis()) / 1000
            val expire = maxOf(start, state.nowSeconds()) + state.subscriptionDays * 86400
            Subscription(me.id, productId!!, expire, (1..tier).map { state.sign("subscriber" to me.id, "slot" to it, "expire" to expire) },
                purchaseTokens + (current?.purchaseTokens ?: emptySet()))
        }
        state.subscriptions[me.id] = subscription
        ex.json(json(subscription))
    }
}
