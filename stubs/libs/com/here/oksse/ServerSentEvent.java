/*
 * Stand-in for com.here.oksse:oksse, which is not served: a server-sent event stream and its listener.
 * Written in Java so that Kotlin listeners may declare the parameters nullable or not.
 */
package com.here.oksse;

import okhttp3.Request;
import okhttp3.Response;

/** An open (or reconnecting) server-sent event stream; OkSse.newServerSentEvent makes one. */
public interface ServerSentEvent {
  /** Ends the stream for good: no retry follows; the listener's onClosed is called once. */
  void close();

  /** What happens on a stream; called on OkHttp's threads. */
  interface Listener {
    /** The server accepted the request and the event stream begins. */
    void onOpen(ServerSentEvent sse, Response response);

    /** An event: its id and type (null when the server sent none) and its data. */
    void onMessage(ServerSentEvent sse, String id, String event, String message);

    /**
     * A comment line of the stream. okhttp-sse, which reads the stream here, doesn't report comments, so this stand-in
     * never calls it.
     */
    void onComment(ServerSentEvent sse, String comment);

    /**
     * The server asked for a new reconnection delay; true accepts it. okhttp-sse, which reads the stream here, doesn't
     * report the retry field, so this stand-in never calls it and retries after its default delay.
     */
    boolean onRetryTime(ServerSentEvent sse, long milliseconds);

    /** The stream failed (throwable and/or the error response); true reconnects after the retry delay, false ends it. */
    boolean onRetryError(ServerSentEvent sse, Throwable throwable, Response response);

    /** The stream has ended: the server closed it, it failed with no retry, or close() was called. */
    void onClosed(ServerSentEvent sse);

    /** The request to reconnect with, given the one the stream was opened with. */
    Request onPreRetry(ServerSentEvent sse, Request originalRequest);
  }
}
