/*
 * Converts player-connection commands between JSON text and CommandImpl objects by mapping each
 * command id to the class that holds its fields. The constructor fills an id-to-class registry
 * once, using each class's companion id plus one extra alias. After that, parse and write only
 * read the registry. parse reads the id first, picks a class and then decodes the whole text
 * again. write finds the class from the command's id and serializes the command with it.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.Moshi
import jp.jalronix.sugar.domain.player.Command
import timber.log.Timber
import kotlin.reflect.full.companionObjectInstance

class CommandJsonFormat(val moshi: Moshi) {
    /**
     * Keys are command ids. Registering an id a second time replaces the earlier class.
     */
    private val commands = mutableMapOf<String, Class<out CommandImpl>>()

    init {
        registration(StartCommandImpl::class.java)
        registration(JoinCommandImpl::class.java)
        registration(AddReceiveOnlyEndpointCommandImpl::class.java)
        registration(SdpOfferResponseCommandImpl::class.java)
        registration(OnIceCandidateCommandImpl::class.java)
        registration(StopCommandImpl::class.java)
        registration(PingCommandImpl::class.java)
        registration(PongCommandImpl::class.java)
        registration(ParticipantCommandImpl::class.java)
        registration(ParticipantListCommandImpl::class.java)
        registration(SelectCommandImpl::class.java)
        registration(LeaveCommandImpl::class.java)
        registration(ChatCommandImpl::class.java)
        registration(HeartCommandImpl::class.java)
        registration(ViewCountCommandImpl::class.java)
        registration(ThumbnailCommandImpl::class.java)
        registration(DisconnectCommandImpl::class.java)
        registration(DisconnectRTCCommandImpl::class.java)
        registration(AllowRTCCommandImpl::class.java)
        registration(WaitAllowRTCCommandImpl::class.java)
        registration(CompatAllowWebSocketCommandImpl::class.java)
        registration(AllowWebSocketCommandImpl::class.java)
        // "allowWebSocket3" is also parsed as AllowWebSocketCommandImpl
        alias(AllowWebSocketCommandImpl::class.java, "allowWebSocket3")
        registration(AllowWebSocketListCommandImpl::class.java)
        registration(ReLotteryCommandImpl::class.java)
        registration(InformationCommandImpl::class.java)
        registration(NextRotationCommandImpl::class.java)
        registration(PrepareEndCommandImpl::class.java)
        registration(StartTimeCommandImpl::class.java)
        registration(ResetStreamImpl::class.java)
        registration(ReloadWageredStatusCommandImpl::class.java)
        registration(TierCommandImpl::class.java)
        registration(ReloadPlayerCommandImpl::class.java)
        registration(ReloadPlayerIfCommandImpl::class.java)
        registration(ReloadTalkingPlayersCommandImpl::class.java)
        registration(RequireAdditionalEndpointCommandImpl::class.java)
        registration(RemoveCollaboratorCommandImpl::class.java)
        registration(CollaboratorCommandImpl::class.java)
        registration(CollaboratorLeaveCommandImpl::class.java)
        registration(CollaboratorListCommandImpl::class.java)
    }

    /**
     * The id comes from the class's companion object. A class whose companion is not a
     * CommandImpl.Companion, or whose id is null, is skipped without any log.
     */
    private inline fun <reified T : CommandImpl> registration(cls: Class<T>) {
        (T::class.companionObjectInstance as? CommandImpl.Companion)?.id?.let {
            commands[it] = cls
        }
    }

    /**
     * Maps the given id straight to cls without consulting the class's companion.
     */
    private inline fun <reified T : CommandImpl> alias(cls: Class<T>, id: String) {
        commands[id] = cls
    }

    /**
     * Decodes in two passes: the first reads only the id, and the second decodes the full text
     * with the registered class's adapter. It returns null for a null result, an unknown id or any
     * exception, and logs instead of throwing.
     */
    fun parse(json: String): CommandImpl? {
        try {
            val idOnly = moshi.adapter(IdOnlyJson::class.java).fromJson(json) ?: return null
            val command = commands[idOnly.id]
            if (command == null) {
                Timber.w("unknown command: $json")
                return null
            }
            return moshi.adapter<CommandImpl>(command).fromJson(json)
        } catch (e: Exception) {
            Timber.e(e, "parse error.")
            return null
        }
    }

    /**
     * An aliased class is found through its own companion id, because write looks up command.id.
     * Exceptions from toJson are not caught here, unlike in parse.
     */
    fun write(command: Command): String? {
        val cls = commands[command.id]
        if (cls == null) {
            Timber.w("unknown command: $command")
            return null
        }
        // The adapter is built for cls but typed as Command, so the command's runtime type is
        // expected to match cls.
        val adapter = moshi.adapter<Command>(cls)
        return adapter.toJson(command)
    }
}
