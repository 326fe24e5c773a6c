// Stand-in for Cronet's fallback provider: the engine. Its URL requests (JavaUrlRequest) run over
// HttpURLConnection on the engine's own network threads and call back on the caller's executor.
// Bidirectional streams and net logs need the native stack and are not available.
package org.chromium.net.impl;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandlerFactory;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import org.chromium.net.ApiVersion;
import org.chromium.net.BidirectionalStream;
import org.chromium.net.ExperimentalBidirectionalStream;
import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.UrlRequest;

/**
 * Hands out URL request builders tied to this engine, whose user agent and daemon thread pool they
 * can reach, and keeps a count of running requests, moved by requestStarted and requestFinished,
 * which getActiveRequestCount reports and which makes shutdown throw instead of stopping the pool
 * while it is above zero.
 */
final class JavaCronetEngine extends ExperimentalCronetEngine {
  private static final AtomicInteger THREAD_COUNT = new AtomicInteger();

  private final String userAgent;
  private final AtomicInteger activeRequests = new AtomicInteger();
  private final ExecutorService networkExecutor =
      Executors.newCachedThreadPool(
          runnable -> {
            Thread thread = new Thread(runnable, "JavaCronetEngine-" + THREAD_COUNT.incrementAndGet());
            thread.setDaemon(true);
            return thread;
          });

  JavaCronetEngine(String userAgent) {
    this.userAgent = userAgent;
  }

  String userAgent() {
    return userAgent;
  }

  ExecutorService networkExecutor() {
    return networkExecutor;
  }

  void requestStarted() {
    activeRequests.incrementAndGet();
  }

  void requestFinished() {
    activeRequests.decrementAndGet();
  }

  @Override
  public ExperimentalUrlRequest.Builder newUrlRequestBuilder(
      String url, UrlRequest.Callback callback, Executor executor) {
    return new JavaUrlRequest.Builder(this, url, callback, executor);
  }

  @Override
  public ExperimentalBidirectionalStream.Builder newBidirectionalStreamBuilder(
      String url, BidirectionalStream.Callback callback, Executor executor) {
    throw new UnsupportedOperationException("Bidirectional streams need the native Cronet library");
  }

  @Override
  public String getVersionString() {
    return "CronetHttpURLConnection/" + ApiVersion.getCronetVersionWithLastChange();
  }

  @Override
  public int getActiveRequestCount() {
    return activeRequests.get();
  }

  @Override
  public void shutdown() {
    if (activeRequests.get() > 0) {
      throw new IllegalStateException("Cannot shutdown with running requests.");
    }
    networkExecutor.shutdown();
  }

  @Override
  public void startNetLogToFile(String fileName, boolean logAll) {}

  @Override
  public void stopNetLog() {}

  @Override
  public byte[] getGlobalMetricsDeltas() {
    return new byte[0];
  }

  @Override
  public URLConnection openConnection(URL url) throws IOException {
    return url.openConnection();
  }

  @Override
  public URLStreamHandlerFactory createURLStreamHandlerFactory() {
    // null from a factory lets java.net.URL use the platform's own handlers.
    return protocol -> null;
  }
}
