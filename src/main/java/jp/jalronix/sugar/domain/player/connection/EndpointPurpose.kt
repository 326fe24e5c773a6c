/*
 * Names what an endpoint is for: the single Selecting and Owner objects, or a Collaborator holding
 * an index; toString gives labels such as collaborator(2).
 */
package jp.jalronix.sugar.domain.player.connection

sealed class EndpointPurpose {

    object Selecting: EndpointPurpose() {

        override fun toString(): String = "selecting"
    }

    object Owner: EndpointPurpose() {

        override fun toString(): String = "owner"
    }

    data class Collaborator(val index: Int): EndpointPurpose() {

        override fun toString(): String = "collaborator($index)"
    }
}
