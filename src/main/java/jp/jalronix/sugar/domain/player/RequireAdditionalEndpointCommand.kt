/*
 * A Command stating, through an EndpointPurpose, what the additional endpoint is for.
 */
package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.domain.player.connection.EndpointPurpose

interface RequireAdditionalEndpointCommand : Command {
    val purpose: EndpointPurpose
}
