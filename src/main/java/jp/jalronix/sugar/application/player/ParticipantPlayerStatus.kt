/*
 * Holds one participant's view of a player, built either field by field or from a
 * ParticipantPlayerSetting, and derives behaviour from it. The mode getter forces WatchOnly when
 * there is no own profile and otherwise uses the inherited default. enableCamera, enableMic and
 * canJoinWager all read mode, so viewing without a profile switches off camera, mic and wagering
 * together. Collaboration state comes from matching the own profile id against the collaborator
 * list.
 */
package jp.jalronix.sugar.application.player

import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.player.Collaborator
import jp.jalronix.sugar.domain.player.DevicePermission
import jp.jalronix.sugar.domain.player.MuteReason
import jp.jalronix.sugar.domain.player.ParticipantPlayerMode
import jp.jalronix.sugar.domain.player.ParticipantPlayerSetting
import jp.jalronix.sugar.infrastructure.hls.HttpLiveStreamingQuality

data class ParticipantPlayerStatus(
    // 自分のプロフィール 閲覧モードの場合はnull
    val myself: Profile?,
    // 選択しているプレーヤーのプロフィール
    val owner: Profile,
    // 選択しているプレーヤーのユーザーID
    val selecting: UserId?,

    override val useBackCamera: Boolean,

    override val devicePermission: DevicePermission,
    override val preferMode: ParticipantPlayerMode,
    // プレーヤーに表示するHLSの画質
    val hlsQuality: HttpLiveStreamingQuality,
    // プレーヤーに表示するHLSのミュート状態
    val hlsMute: MuteReason?,
    // 自分のロット状況
    val lotStatus: LotStatus,
    // オリジナルのwageredSession
    private val originalWageredSessionFlag: Boolean,
    // コラボレーション参加者
    val collaborators: List<Collaborator>,

    override val serverNotSupportCollaborationMode: Boolean
) : NotOwnerPlayerStatus {
    /**
     * Takes useBackCamera, preferMode and hlsQuality from the setting and passes every other
     * argument unchanged to the primary constructor.
     */
    constructor(
        myself: Profile?,
        owner: Profile,
        selecting: UserId?,
        playerSetting: ParticipantPlayerSetting,
        devicePermission: DevicePermission,
        hlsMute: MuteReason?,
        lotStatus: LotStatus,
        originalWageredSessionFlag: Boolean,
        collaborators: List<Collaborator>,
        serverNotSupportCollaborationMode: Boolean
    ) : this(
        myself = myself,
        owner = owner,
        selecting = selecting,
        useBackCamera = playerSetting.useBackCamera,
        devicePermission = devicePermission,
        preferMode = playerSetting.preferMode,
        hlsQuality = playerSetting.hlsQuality,
        hlsMute = hlsMute,
        lotStatus = lotStatus,
        originalWageredSessionFlag = originalWageredSessionFlag,
        collaborators = collaborators,
        serverNotSupportCollaborationMode = serverNotSupportCollaborationMode
    )

    /**
     * The checks run in order and the first match wins. No own profile, no original wagered
     * session, or an effective WatchOnly mode each give false. For example, a profile and a true
     * flag still give false if the inherited mode is WatchOnly.
     */
    val canJoinWager: Boolean
        get() = when {
            myself == null -> false
            !originalWageredSessionFlag -> false
            mode == ParticipantPlayerMode.WatchOnly -> false
            else -> true
        }

    override val enableCamera: Boolean
        get() = mode.enableCamera

    override val enableMic: Boolean
        get() = mode.enableMic

    override val mode: ParticipantPlayerMode
        get() = when {
            // 自分のプロフィールがない場合は閲覧のみ
            myself == null -> ParticipantPlayerMode.WatchOnly
            else -> super.mode
        }

    val wageredSession: Boolean = originalWageredSessionFlag

    /**
     * False when there is no own profile or when its id is not among the collaborators, which
     * includes an empty list.
     */
    val collaborating: Boolean
        get() = myself?.let { myself -> collaborators.map { it.id }.contains(myself.id) } ?: false

    /**
     * If ids repeat, the first matching collaborator wins. The value is null without an own
     * profile or when not collaborating.
     */
    val collaboratingId: Int?
        get() = myself?.let { myself -> collaborators.firstOrNull { it.id == myself.id }?.collaborationId }
}
