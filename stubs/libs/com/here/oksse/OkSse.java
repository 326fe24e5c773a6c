/*
 * Stand-in for com.here.oksse:oksse, which is not served. It hands the stream on to okhttp-sse
 * (okhttp3.sse.EventSources), which the build serves, and adds OkSse's retry on failure.
 */
package com.here.oksse;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

/** Opens server-sent event streams over an OkHttpClient that waits on a quiet stream for as long as it takes. */
public class OkSse {
  private static final long RETRY_DELAY_MILLIS = 3000;

  private static ScheduledExecutorService retryScheduler;

  private final EventSource.Factory factory;

  public OkSse() {
    factory = EventSources.createFactory(new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build());
  }

  /** Opens the stream for the request at once; the listener hears what happens on it. */
  @NonNull
  public ServerSentEvent newServerSentEvent(@NonNull Request request, @NonNull ServerSentEvent.Listener listener) {
    Stream stream = new Stream(factory, listener);
    stream.connect(request);
    return stream;
  }

  private static synchronized ScheduledExecutorService retryScheduler() {
    if (retryScheduler == null) {
      retryScheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "OkSse retry");
        thread.setDaemon(true);
        return thread;
      });
    }
    return retryScheduler;
  }

  /** One logical stream: an okhttp-sse EventSource, replaced by a new one on each retry. */
  private static final class Stream extends EventSourceListener implements ServerSentEvent {
    private final EventSource.Factory factory;
    private final ServerSentEvent.Listener listener;
    private Request originalRequest;
    private EventSource source;
    private boolean closing;
    private boolean closed;

    Stream(EventSource.Factory factory, ServerSentEvent.Listener listener) {
      this.factory = factory;
      this.listener = listener;
    }

    synchronized void connect(Request request) {
      if (closing) {
        return;
      }
      if (originalRequest == null) {
        originalRequest = request;
      }
      source = factory.newEventSource(request, this);
    }

    @Override
    public void close() {
      EventSource current;
      synchronized (this) {
        if (closing) {
          return;
        }
        closing = true;
        current = source;
      }
      // okhttp-sse then reports the cancelled stream as failed; closing makes that report dropped.
      if (current != null) {
        current.cancel();
      }
      finish();
    }

    @Override
    public void onOpen(@NonNull EventSource eventSource, @NonNull Response response) {
      if (isCurrent(eventSource)) {
        listener.onOpen(this, response);
      }
    }

    @Override
    public void onEvent(@NonNull EventSource eventSource, String id, String type, @NonNull String data) {
      if (isCurrent(eventSource)) {
        listener.onMessage(this, id, type, data);
      }
    }

    @Override
    public void onClosed(@NonNull EventSource eventSource) {
      if (isCurrent(eventSource)) {
        finish();
      }
    }

    @Override
    public void onFailure(@NonNull EventSource eventSource, Throwable t, Response response) {
      if (!isCurrent(eventSource)) {
        return;
      }
      // t is null when the server answered with an error status; the response tells which.
      if (!listener.onRetryError(this, t, response)) {
        finish();
        return;
      }
      retryScheduler().schedule(() -> {
        Request retryRequest;
        synchronized (this) {
          if (closing) {
            return;
          }
          retryRequest = originalRequest;
        }
        connect(listener.onPreRetry(this, retryRequest));
      }, RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS);
    }

    /** Events of an EventSource that a retry replaced, or of a stream being closed, are dropped. */
    private synchronized boolean isCurrent(EventSource eventSource) {
      return eventSource == source && !closing;
    }

    /** Ends the stream: onClosed, once. */
    private void finish() {
      synchronized (this) {
        if (closed) {
          return;
        }
        closed = true;
        closing = true;
      }
      listener.onClosed(this);
    }
  }
}
