/*
 * Picks a VideoMode for each Target from fixed sizes and reads the device model only for
 * collaborators.
 */
package jp.jalronix.sugar.domain.player.connection

import android.util.Size

class VideoModeFactory(
    private val deviceInformationSource: DeviceInformationSource
) {
    enum class Target {

        COLLABORATOR, PARTICIPANT, PREVIEW
    }

    /**
     * The when is used as an expression, so adding a Target value without a branch here fails to
     * compile.
     */
    fun build(target: Target): VideoMode = when(target) {

        Target.PREVIEW -> VideoMode(
            resolution = Size(384, 512),
            enableDegradeResolution = null
        )

        // Only participants get a degrade resolution, which is half of 192x256 in each dimension.
        Target.PARTICIPANT -> VideoMode(
            resolution = Size(192, 256),
            enableDegradeResolution =  Size(96, 128)
        )

        // This is a case-sensitive substring test: a model containing Pixel gets 449x399, and any
        // other model gets 720x640.
        Target.COLLABORATOR -> if (this.deviceInformationSource.model.contains("Pixel"))
            VideoMode(
                resolution = Size(449, 399),
                enableDegradeResolution = null
            )
        else
            VideoMode(
                resolution = Size(720, 640),
                enableDegradeResolution = null
            )
    }
}
