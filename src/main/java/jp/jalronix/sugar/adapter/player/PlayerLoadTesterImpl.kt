/*
 * Simulates a busy player by pushing generated commands into a PlayerCore, for load testing. start
 * keeps the core and launches three coroutines on Dispatchers.Default: random chat messages, a
 * heart command once a second, and a thumbnail for every generated participant every 200 ms. It
 * also sends one participant list built from generated users. Every command goes through
 * injectCommand, which drops it until start has set the core. merge adds the generated
 * participants to a real participant list, and stop cancels the three jobs.
 */
package jp.jalronix.sugar.adapter.player

import java.util.concurrent.CancellationException

import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.adapter.player.connection.ChatCommandImpl
import jp.jalronix.sugar.adapter.player.connection.HeartCommandImpl
import jp.jalronix.sugar.adapter.player.connection.ParticipantListCommandImpl
import jp.jalronix.sugar.adapter.player.connection.ThumbnailCommandImpl
import jp.jalronix.sugar.application.player.PlayerCore
import jp.jalronix.sugar.application.player.PlayerLoadTester
import jp.jalronix.sugar.domain.player.Command
import jp.jalronix.sugar.domain.player.ParticipantListCommand
import jp.jalronix.sugar.infrastructure.randomAlNum

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import kotlin.random.Random

import org.joda.time.LocalDateTime

import timber.log.Timber

class PlayerLoadTesterImpl(val coroutineScope: CoroutineScope) : PlayerLoadTester {
    private var chatTimer: Job? = null
    private var heartTimer: Job? = null
    /**
     * Heart tick counter, multiplied by 100 for the first HeartCommandImpl argument.
     */
    private var heartClock = 0L
    private var playerCore: PlayerCore? = null
    /**
     * The generated in-lane users that thumbnails are sent for and that merge appends. It stays
     * empty until start fills it.
     */
    private var participants = listOf<InLaneParticipantImpl>()
    private var participantsTimer: Job? = null
    /**
     * Shared by both participant generators, so names run user0, user1 and so on in the order they
     * are generated, across chat authors and list members.
     */
    private var counter: Int = 0

    /**
     * Base64 thumbnail strings. onParticipantsTimer picks one at random for each participant on
     * each tick.
     */
    private val thumbnail = listOf(
        "UklGRjYBAABXRUJQVlA4ICoBAADQBwCdASotAC0APxF4slYsJqQjqrVZWYAiCWUAzymMyJpE1A4NWWZQc/AjHvOtYUOyRQ1de0e4bOZ0YX/E7COSylpnvR2wAAD+8KtJdP5u+CdFuJXaLGxesqrNLWZw1ooSDsHExp11yEr174T+6KQXlylukfFxT5stbZYWKbjAAqXcl5zE5edSD/E1tcrt/mKQlBfVPkELqOL/jIv061InF4AHw26uqbMYwF4mzSXMUBrnhyeCFLIqabHGoGB1/bOhfAfgWC9FsHCNjUMyV5WvDYH+1uU9i+wI+xWiKYvzeZ5zt2MONCjO86w+IJjy5U2mLnoC8nPldoF+Vh8jHtmGEcZcw1jZQNIilDeCT2IvsMvifShGulgYGyw20u42YBGcfVid3m42YAAA",
        "UklGRgQBAABXRUJQVlA4IPgAAACQBgCdASotAC0APxF4tFOsJyS0rjgIApAiCWMA0YGMgGMV3fd126cf9wsnNOdikyIn6hN947SVSmTfO6zAAP7tQfeB49ZMJFnQxOFPD6vkPFvqw7duPcx+aN4u5zrA8I4iHCT/uEOT4wqxCEy8LPREU9ihqzAvlpoe6dz61IseYR/UfhDRaa1roQA+PcqPe5dG1eaEpAPDw0PKc1DpX4IWrDD0uzsNfNwaPb5Jfz9ubflkgn3Z9rr+Px9m6E/lr7k25P8nuE5mobsX5USAIVcZYph79roqSno5WD80KzCWMd6edTOX+KM/KYMt3Oa0refcyJUSytAAAA==",
        "UklGRiIBAABXRUJQVlA4IBYBAADwBgCdASotAC0APxF4uVWsJqW2pzgKStAiCWUAw3QJ1ZVOchaF7elG//CB1y5BwaYZ/QHtS1J0dk22vSYPx7WAAP7fPpnie+ayPlrGsEGxIGZ1OXgEmp2gFiQDTusp2a84Snu+17ZfT/1YTs+QVfIaw0WWIFf3rZY94yWlb5auafu7YRyc6uzWQ8OlMiJCa6NeHhwsnEssDoPcxLh2ip0G1WyGNkf2gfBJxf8ma6WtHriB5C6Mv1SnXsim/BMryRk/UIhw0T2kd8UphkulVMdtCZz4yPX1Lxnas3MaEkbERshs+qO0ZwP+cN0AUdMPlT8Nck2mzqS/amnwcOIMv6i3a2YyaqZwKhFYixhm2MRD5jK6BtYAAA",
        "UklGRtgAAABXRUJQVlA4IMwAAAAwBgCdASotAC0APxF6slKsJ6SirjQLMYAiCWUAAGkOsKD6VyD1WE3QSqqE0AHa0ytajGLiYUXTqA+AAP68hYCMrbZIrve23KJdpiOpNz1lEPEOJxgtmlZD3ga9e/Cc9SHdwI6q31PiUiu+vZaIjuGAN9C78265FlnQQ+kLSuoLWb+gMO/JwZrs1OPyicqasJqiHatjqsd4Hrgh/y1mgsD993LGFr8vbPbTjlW2JuKB4Aj6tFh3eXEeOM6xqSvJ6ZV5a8HKXxjE2YGAAAA="
    )

    override fun start(
        playerCore: PlayerCore
    ) {
        // Stored before the timers launch, so injectCommand can reach the core from their first
        // tick.
        this.playerCore = playerCore
        // Each timer restarts its loop after a failure until it is cancelled or inactive.
        chatTimer = coroutineScope.launch(Dispatchers.Default) {
            while (true) {
                try {
                    while (isActive) {
                        onChatTimer()
                        // The upper bound is exclusive, so the wait is 0 to 199 ms.
                        delay(Random.nextLong(0L, 200L))
                    }
                    break
                } catch (e: CancellationException) {
                    break
                } catch (e: Exception) {
                    Timber.e("chatTimer()")
                }
            }
        }
        heartTimer = coroutineScope.launch(Dispatchers.Default) {
            while (true) {
                try {
                    while (isActive) {
                        onHeartTimer()
                        delay(1000L)
                    }
                    break
                } catch (e: CancellationException) {
                    break
                } catch (e: Exception) {
                    Timber.e("heartTimer()")
                }
            }
        }
        participantsTimer = coroutineScope.launch(Dispatchers.Default) {
            while (true) {
                try {
                    while (isActive) {
                        onParticipantsTimer()
                        delay(200L)
                    }
                    break
                } catch (e: CancellationException) {
                    break
                } catch (e: Exception) {
                    Timber.e("participantsTimer()")
                }
            }
        }
        // The timers are already running, so an early participants tick may find the list empty
        // and send nothing.
        participants = generateParticipants(20)
        injectCommand(ParticipantListCommandImpl(participants))
    }

    private fun generateChat(): ChatEntryImpl {
        val author = generateParticipant()
        return ChatEntryImpl(
            ChatEntryIdImpl(Random.nextInt(10000000, 99999999).toString()),
            author,
            randomAlNum(Random.nextInt(1, 40)),
            LocalDateTime.now()
        )
    }

    private fun onChatTimer() {
        injectCommand(ChatCommandImpl(generateChat()))
    }

    private fun onHeartTimer() {
        // The tick number is sent times 100 and then advanced: the first command carries 0 and the
        // third carries 200.
        injectCommand(HeartCommandImpl(heartClock * 100, 0L, 0L))
        heartClock += 1L
    }

    /**
     * Only cancels the jobs. The stored core and participants are kept.
     */
    override fun stop() {
        chatTimer?.cancel()
        heartTimer?.cancel()
        participantsTimer?.cancel()
    }

    /**
     * Each incoming entry is wrapped as InLaneParticipantImpl and placed before the generated
     * participants. For example, 3 real entries give a list of 23.
     */
    override fun merge(command: ParticipantListCommand): ParticipantListCommand {
        return ParticipantListCommandImpl(command.list.map { p ->
            InLaneParticipantImpl(p)
        } + participants)
    }

    private fun injectCommand(command: Command) {
        // Commands raised before start are silently dropped.
        val playerCore = playerCore ?: return
        // The core's own connection property is passed back with the command to its connection
        // method.
        playerCore.connection(playerCore.connection, command)
    }

    override fun needSkip(command: Command): Boolean {
        // No command is ever skipped.
        return false
    }

    private fun generateParticipant(): ParticipantImpl {
        return ParticipantImpl(
            UserIdImpl(Random.nextInt(10000000, 99999999).toString()),
            "user${counter++}"
        )
    }

    private fun generateInLaneParticipant(): InLaneParticipantImpl {
        return InLaneParticipantImpl(
            UserIdImpl(Random.nextInt(10000000, 99999999).toString()),
            "user${counter++}",
            null,
            null
        )
    }

    private fun generateParticipants(num: Int): List<InLaneParticipantImpl> {
        return (0 until num).map {
            generateInLaneParticipant()
        }
    }

    /**
     * Sends one thumbnail command per participant on each tick. With 20 participants every 200 ms,
     * that is about 100 commands a second.
     */
    private fun onParticipantsTimer() {
        participants.forEach {
            val r = thumbnail[Random.nextInt(thumbnail.size)]
            val thumbnail = Base64ThumbnailImpl(r)
            val command = ThumbnailCommandImpl(
                it.id,
                thumbnail
            )
            injectCommand(command)
        }
    }
}
