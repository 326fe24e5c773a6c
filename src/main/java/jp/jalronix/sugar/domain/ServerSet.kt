/*
 * Communication and room server locations, each given in a plain form and an SSE form.
 */
package jp.jalronix.sugar.domain

interface ServerSet {
    val communicationServerLocation: String
    val communicationServerSseLocation: String
    val roomServerLocation: String
    val roomServerSseLocation: String
}
