// Stand-in for Cronet's fallback provider: one URL request, done over HttpURLConnection on the
// engine's network threads, with Cronet's callback sequence on the caller's executor:
// onRedirectReceived (then followRedirect or cancel), onResponseStarted, onReadCompleted after each
// read(ByteBuffer), and exactly one of onSucceeded (end of body), onFailed (network error, or an
// exception thrown by a callback) and onCanceled (cancel after start). HTTP error statuses are
// responses, not failures. A gzip or deflate body is decoded; upload data comes from an
// UploadDataProvider on its executor.
package org.chromium.net.impl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;
import org.chromium.net.CallbackException;
import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.NetworkException;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

final class JavaUrlRequest extends ExperimentalUrlRequest {
  private enum State {
    NOT_STARTED,
    CONNECTING,
    AWAITING_FOLLOW_REDIRECT,
    AWAITING_READ,
    READING,
    COMPLETE,
    FAILED,
    CANCELLED
  }

  /** Builds a JavaUrlRequest; upload data needs a Content-Type header, as in Cronet. */
  static final class Builder extends ExperimentalUrlRequest.Builder {
    private final JavaCronetEngine engine;
    private final String url;
    private final Callback callback;
    private final Executor executor;
    private String method;
    private final List<Map.Entry<String, String>> headers = new ArrayList<>();
    private boolean disableCache;
    private UploadDataProvider uploadDataProvider;
    private Executor uploadExecutor;

    Builder(JavaCronetEngine engine, String url, Callback callback, Executor executor) {
      if (url == null) throw new NullPointerException("URL is required.");
      if (callback == null) throw new NullPointerException("Callback is required.");
      if (executor == null) throw new NullPointerException("Executor is required.");
      this.engine = engine;
      this.url = url;
      this.callback = callback;
      this.executor = executor;
    }

    @Override
    public Builder setHttpMethod(String method) {
      if (method == null) throw new NullPointerException("Method is required.");
      this.method = method;
      return this;
    }

    @Override
    public Builder addHeader(String header, String value) {
      if (header == null) throw new NullPointerException("Invalid header name.");
      if (value == null) throw new NullPointerException("Invalid header value.");
      headers.add(new AbstractMap.SimpleImmutableEntry<>(header, value));
      return this;
    }

    @Override
    public Builder disableCache() {
      disableCache = true;
      return this;
    }

    /** HttpURLConnection has no request priorities; the value is checked and not used. */
    @Override
    public Builder setPriority(int priority) {
      if (priority < REQUEST_PRIORITY_IDLE || priority > REQUEST_PRIORITY_HIGHEST) {
        throw new IllegalArgumentException("Invalid priority: " + priority);
      }
      return this;
    }

    @Override
    public Builder setUploadDataProvider(UploadDataProvider provider, Executor executor) {
      if (provider == null) throw new NullPointerException("Invalid UploadDataProvider.");
      if (executor == null) throw new NullPointerException("Invalid UploadDataProvider Executor.");
      this.uploadDataProvider = provider;
      this.uploadExecutor = executor;
      return this;
    }

    /** Callbacks always come from a network thread via the executor, so direct ones are fine. */
    @Override
    public Builder allowDirectExecutor() {
      // The call is not recorded, so an executor that runs callbacks inline is never refused here;
      // Cronet, when this is not called, fails a request whose callbacks or upload calls run
      // inline on the calling thread, with an InlineExecutionProhibitedException.
      return this;
    }

    @Override
    public JavaUrlRequest build() {
      if (uploadDataProvider != null) {
        boolean hasContentType = false;
        for (Map.Entry<String, String> h : headers) {
          if (h.getKey().equalsIgnoreCase("Content-Type")) hasContentType = true;
        }
        if (!hasContentType) {
          throw new IllegalArgumentException("Requests with upload data must have a Content-Type.");
        }
      }
      String httpMethod = method != null ? method : uploadDataProvider != null ? "POST" : "GET";
      return new JavaUrlRequest(this, httpMethod);
    }
  }

  private final JavaCronetEngine engine;
  private final Callback callback;
  private final Executor executor;
  private final List<Map.Entry<String, String>> headers;
  private final boolean disableCache;
  private final Object lock = new Object();
  private final List<String> urlChain = new ArrayList<>();

  // Guarded by lock.
  private State state = State.NOT_STARTED;
  private int status = Status.INVALID;
  private String method;
  private UploadDataProvider uploadDataProvider;
  private Executor uploadExecutor;
  private boolean uploadStarted;
  private String pendingRedirectUrl;
  private HttpURLConnection connection;
  private InputStream body;
  private ResponseInfo responseInfo;

  private JavaUrlRequest(Builder builder, String method) {
    this.engine = builder.engine;
    this.callback = builder.callback;
    this.executor = builder.executor;
    this.headers = new ArrayList<>(builder.headers);
    this.disableCache = builder.disableCache;
    this.method = method;
    this.uploadDataProvider = builder.uploadDataProvider;
    this.uploadExecutor = builder.uploadExecutor;
    this.urlChain.add(builder.url);
  }

  // region UrlRequest

  @Override
  public void start() {
    String url;
    synchronized (lock) {
      if (state != State.NOT_STARTED) throw new IllegalStateException("Request is already started.");
      state = State.CONNECTING;
      url = urlChain.get(0);
    }
    engine.requestStarted();
    runOnNetworkThread(() -> connect(url));
  }

  @Override
  public void followRedirect() {
    String url;
    synchronized (lock) {
      if (state != State.AWAITING_FOLLOW_REDIRECT) throw new IllegalStateException("No redirect to follow.");
      state = State.CONNECTING;
      url = pendingRedirectUrl;
      pendingRedirectUrl = null;
      urlChain.add(url);
      int code = responseInfo.getHttpStatusCode();
      boolean toGet =
          (code == 303 && !method.equals("HEAD")) || ((code == 301 || code == 302) && method.equals("POST"));
      if (toGet) {
        method = "GET";
        uploadDataProvider = null;
        uploadExecutor = null;
      }
    }
    runOnNetworkThread(() -> connect(url));
  }

  @Override
  public void read(ByteBuffer buffer) {
    if (!buffer.hasRemaining()) throw new IllegalArgumentException("ByteBuffer is already full.");
    synchronized (lock) {
      if (state != State.AWAITING_READ) throw new IllegalStateException("Unexpected read attempt.");
      state = State.READING;
      status = Status.READING_RESPONSE;
    }
    runOnNetworkThread(() -> readBody(buffer));
  }

  @Override
  public void cancel() {
    UrlResponseInfo info;
    synchronized (lock) {
      if (state == State.NOT_STARTED || isFinished()) return;
      state = State.CANCELLED;
      status = Status.INVALID;
      info = responseInfo;
      closeConnection();
    }
    finish(() -> callback.onCanceled(this, info));
  }

  @Override
  public boolean isDone() {
    synchronized (lock) {
      return isFinished();
    }
  }

  @Override
  public void getStatus(StatusListener listener) {
    int current;
    synchronized (lock) {
      current = status;
    }
    try {
      executor.execute(() -> listener.onStatus(current));
    } catch (RejectedExecutionException e) {
      // The caller's executor is gone; nobody is left to hear the status.
    }
  }

  // endregion

  // region network thread

  private void connect(String url) {
    try {
      setStatus(Status.CONNECTING);
      URLConnection opened = new URL(url).openConnection();
      if (!(opened instanceof HttpURLConnection)) throw new IOException("Unsupported protocol: " + url);
      HttpURLConnection c = (HttpURLConnection) opened;
      UploadDataProvider upload;
      Executor uploadOn;
      boolean rewind;
      synchronized (lock) {
        if (state != State.CONNECTING) {
          c.disconnect();
          return;
        }
        connection = c;
        c.setRequestMethod(method);
        upload = uploadDataProvider;
        uploadOn = uploadExecutor;
        rewind = uploadStarted;
        uploadStarted |= upload != null;
      }
      c.setInstanceFollowRedirects(false);
      c.setUseCaches(!disableCache);
      boolean hasUserAgent = false;
      for (Map.Entry<String, String> h : headers) {
        c.addRequestProperty(h.getKey(), h.getValue());
        hasUserAgent |= h.getKey().equalsIgnoreCase("User-Agent");
      }
      if (!hasUserAgent) c.setRequestProperty("User-Agent", engine.userAgent());
      if (upload != null) {
        setStatus(Status.SENDING_REQUEST);
        sendUpload(c, upload, uploadOn, rewind);
      }
      setStatus(Status.WAITING_FOR_RESPONSE);
      int code = c.getResponseCode();
      if (code < 0) throw new IOException("Invalid HTTP response from " + url);
      ResponseInfo info = newResponseInfo(c, code);
      String location = c.getHeaderField("Location");
      if (code >= 300 && code < 400 && location != null) {
        String next = new URL(new URL(url), location).toString();
        drainAndClose(c);
        synchronized (lock) {
          if (state != State.CONNECTING) return;
          responseInfo = info;
          connection = null;
          pendingRedirectUrl = next;
          state = State.AWAITING_FOLLOW_REDIRECT;
          status = Status.IDLE;
        }
        deliver(() -> callback.onRedirectReceived(this, info, next));
        return;
      }
      InputStream stream = code >= 400 ? c.getErrorStream() : c.getInputStream();
      if (stream == null) stream = new ByteArrayInputStream(new byte[0]);
      String encoding = c.getContentEncoding();
      if (encoding != null) {
        switch (encoding.trim().toLowerCase(Locale.ROOT)) {
          case "gzip":
          case "x-gzip":
            stream = new GZIPInputStream(stream);
            break;
          case "deflate":
            stream = new InflaterInputStream(stream);
            break;
          default:
            break;
        }
      }
      synchronized (lock) {
        if (state != State.CONNECTING) {
          stream.close();
          return;
        }
        responseInfo = info;
        body = stream;
        state = State.AWAITING_READ;
        status = Status.IDLE;
      }
      deliver(() -> callback.onResponseStarted(this, info));
    } catch (IOException | RuntimeException e) {
      failWithNetworkError(e);
    }
  }

  private void readBody(ByteBuffer buffer) {
    InputStream stream;
    ResponseInfo info;
    synchronized (lock) {
      if (state != State.READING) return;
      stream = body;
      info = responseInfo;
    }
    try {
      int n;
      if (buffer.hasArray()) {
        n = stream.read(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining());
        if (n > 0) buffer.position(buffer.position() + n);
      } else {
        byte[] chunk = new byte[Math.min(buffer.remaining(), 64 * 1024)];
        n = stream.read(chunk);
        if (n > 0) buffer.put(chunk, 0, n);
      }
      if (n < 0) {
        synchronized (lock) {
          if (state != State.READING) return;
          state = State.COMPLETE;
          status = Status.INVALID;
          closeConnection();
        }
        finish(() -> callback.onSucceeded(this, info));
        return;
      }
      info.addReceivedBytes(n);
      synchronized (lock) {
        if (state != State.READING) return;
        state = State.AWAITING_READ;
        status = Status.IDLE;
      }
      deliver(() -> callback.onReadCompleted(this, info, buffer));
    } catch (IOException | RuntimeException e) {
      failWithNetworkError(e);
    }
  }

  private void sendUpload(
      HttpURLConnection c, UploadDataProvider provider, Executor uploadOn, boolean rewind)
      throws IOException {
    UploadSink sink = new UploadSink();
    if (rewind) {
      sink.await(uploadOn, () -> provider.rewind(sink));
    }
    long length = sink.call(uploadOn, provider::getLength);
    c.setDoOutput(true);
    if (length >= 0) c.setFixedLengthStreamingMode(length);
    else c.setChunkedStreamingMode(8192);
    ByteBuffer buffer = ByteBuffer.allocateDirect(8192);
    byte[] chunk = new byte[8192];
    long sent = 0;
    try (OutputStream out = c.getOutputStream()) {
      while (length < 0 || sent < length) {
        buffer.clear();
        boolean lastChunk = sink.await(uploadOn, () -> provider.read(sink, buffer));
        buffer.flip();
        int n = buffer.remaining();
        buffer.get(chunk, 0, n);
        out.write(chunk, 0, n);
        sent += n;
        if (length >= 0 && sent > length) throw new IOException("Read upload data length " + sent + " exceeds expected length " + length);
        if (length < 0 && lastChunk) break;
      }
    }
  }

  /** Waits on the network thread for what an UploadDataProvider reports to its sink. */
  private static final class UploadSink extends UploadDataSink {
    private CompletableFuture<Boolean> pending;

    interface UploadCall {
      void run() throws IOException;
    }

    interface UploadQuery<T> {
      T get() throws IOException;
    }

    <T> T call(Executor on, UploadQuery<T> query) throws IOException {
      CompletableFuture<T> result = new CompletableFuture<>();
      on.execute(
          () -> {
            try {
              result.complete(query.get());
            } catch (Exception e) {
              result.completeExceptionally(e);
            }
          });
      return join(result);
    }

    boolean await(Executor on, UploadCall call) throws IOException {
      CompletableFuture<Boolean> result = new CompletableFuture<>();
      synchronized (this) {
        pending = result;
      }
      on.execute(
          () -> {
            try {
              call.run();
            } catch (Exception e) {
              result.completeExceptionally(e);
            }
          });
      return join(result);
    }

    private static <T> T join(CompletableFuture<T> future) throws IOException {
      try {
        return future.get();
      } catch (ExecutionException e) {
        Throwable cause = e.getCause();
        if (cause instanceof IOException) throw (IOException) cause;
        throw new IOException("Exception received from UploadDataProvider", cause);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        throw new IOException(e);
      }
    }

    private synchronized CompletableFuture<Boolean> take() {
      CompletableFuture<Boolean> result = pending;
      pending = null;
      if (result == null) throw new IllegalStateException("No read or rewind is pending.");
      return result;
    }

    @Override
    public void onReadSucceeded(boolean finalChunk) {
      take().complete(finalChunk);
    }

    @Override
    public void onReadError(Exception exception) {
      take().completeExceptionally(exception);
    }

    @Override
    public void onRewindSucceeded() {
      take().complete(false);
    }

    @Override
    public void onRewindError(Exception exception) {
      take().completeExceptionally(exception);
    }
  }

  // endregion

  // region callbacks and endings

  /** One of the non-final callbacks; an exception from it fails the request. */
  private interface CallbackCall {
    void run() throws Exception;
  }

  private void deliver(CallbackCall call) {
    try {
      executor.execute(
          () -> {
            synchronized (lock) {
              if (isFinished()) return;
            }
            try {
              call.run();
            } catch (Exception e) {
              failWith(new CallbackExceptionImpl("Exception received from UrlRequest.Callback", e));
            }
          });
    } catch (RejectedExecutionException e) {
      failWith(new CallbackExceptionImpl("Exception posting task to executor", e));
    }
  }

  /** Posts a final callback, run exactly once by whoever moved the request to its end state. */
  private void finish(Runnable call) {
    engine.requestFinished();
    try {
      executor.execute(
          () -> {
            try {
              call.run();
            } catch (RuntimeException e) {
              // Cronet logs and drops exceptions thrown by the final callbacks.
            }
          });
    } catch (RejectedExecutionException e) {
      // The caller's executor is gone; nobody is left to tell.
    }
  }

  private void failWithNetworkError(Exception e) {
    failWith(NetworkExceptionImpl.from(e));
  }

  private void failWith(CronetException error) {
    UrlResponseInfo info;
    synchronized (lock) {
      if (isFinished() || state == State.NOT_STARTED) return;
      state = State.FAILED;
      status = Status.INVALID;
      info = responseInfo;
      closeConnection();
    }
    finish(() -> callback.onFailed(this, info, error));
  }

  private boolean isFinished() {
    return state == State.COMPLETE || state == State.FAILED || state == State.CANCELLED;
  }

  private void setStatus(int value) {
    synchronized (lock) {
      if (!isFinished()) status = value;
    }
  }

  /** Called with lock held. */
  private void closeConnection() {
    InputStream stream = body;
    HttpURLConnection c = connection;
    body = null;
    connection = null;
    if (stream != null) {
      try {
        stream.close();
      } catch (IOException ignored) {
        // Closing after the end or a failure; nothing more to do.
      }
    }
    if (c != null) c.disconnect();
  }

  private static void drainAndClose(HttpURLConnection c) {
    try {
      InputStream s = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
      if (s != null) s.close();
    } catch (IOException ignored) {
      // A redirect's body is not needed.
    }
  }

  private void runOnNetworkThread(Runnable task) {
    try {
      engine.networkExecutor().execute(task);
    } catch (RejectedExecutionException e) {
      failWithNetworkError(new IOException("The CronetEngine was shut down", e));
    }
  }

  private ResponseInfo newResponseInfo(HttpURLConnection c, int code) {
    List<Map.Entry<String, String>> headerList = new ArrayList<>();
    for (int i = 0; ; i++) {
      String value = c.getHeaderField(i);
      if (value == null) break;
      String key = c.getHeaderFieldKey(i);
      if (key != null) headerList.add(new AbstractMap.SimpleImmutableEntry<>(key, value));
    }
    String message;
    try {
      message = c.getResponseMessage();
    } catch (IOException e) {
      message = null;
    }
    List<String> chain;
    synchronized (lock) {
      chain = new ArrayList<>(urlChain);
    }
    return new ResponseInfo(chain, code, message != null ? message : "", headerList);
  }

  // endregion

  // region response info and errors

  private static final class ResponseInfo extends UrlResponseInfo {
    private final List<String> urlChain;
    private final int httpStatusCode;
    private final String httpStatusText;
    private final List<Map.Entry<String, String>> headers;
    private final Map<String, List<String>> headerMap;
    private volatile long receivedByteCount;

    ResponseInfo(List<String> urlChain, int code, String text, List<Map.Entry<String, String>> headers) {
      this.urlChain = Collections.unmodifiableList(urlChain);
      this.httpStatusCode = code;
      this.httpStatusText = text;
      this.headers = Collections.unmodifiableList(headers);
      TreeMap<String, List<String>> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
      for (Map.Entry<String, String> h : headers) {
        map.computeIfAbsent(h.getKey(), k -> new ArrayList<>()).add(h.getValue());
      }
      for (Map.Entry<String, List<String>> e : map.entrySet()) {
        e.setValue(Collections.unmodifiableList(e.getValue()));
      }
      this.headerMap = Collections.unmodifiableMap(map);
    }

    void addReceivedBytes(long n) {
      receivedByteCount += n;
    }

    @Override
    public String getUrl() {
      return urlChain.get(urlChain.size() - 1);
    }

    @Override
    public List<String> getUrlChain() {
      return urlChain;
    }

    @Override
    public int getHttpStatusCode() {
      return httpStatusCode;
    }

    @Override
    public String getHttpStatusText() {
      return httpStatusText;
    }

    @Override
    public List<Map.Entry<String, String>> getAllHeadersAsList() {
      return headers;
    }

    @Override
    public Map<String, List<String>> getAllHeaders() {
      return headerMap;
    }

    @Override
    public boolean wasCached() {
      return false;
    }

    @Override
    public String getNegotiatedProtocol() {
      return "http/1.1";
    }

    @Override
    public String getProxyServer() {
      return "";
    }

    @Override
    public long getReceivedByteCount() {
      return receivedByteCount;
    }

    @Override
    public String toString() {
      return "UrlResponseInfo[" + getUrl() + "]: status = " + httpStatusCode + " " + httpStatusText
          + ", headers = " + headers + ", received bytes = " + receivedByteCount;
    }
  }

  private static final class CallbackExceptionImpl extends CallbackException {
    CallbackExceptionImpl(String message, Throwable cause) {
      super(message, cause);
    }
  }

  /** A network error, with the Cronet error code that matches the platform's exception. */
  private static final class NetworkExceptionImpl extends NetworkException {
    private final int errorCode;
    private final int internalErrorCode;

    private NetworkExceptionImpl(String message, Throwable cause, int errorCode, int internalErrorCode) {
      super(message, cause);
      this.errorCode = errorCode;
      this.internalErrorCode = internalErrorCode;
    }

    static NetworkExceptionImpl from(Exception e) {
      int code;
      int internal;
      String name;
      String text = String.valueOf(e.getMessage()).toLowerCase(Locale.ROOT);
      if (e instanceof UnknownHostException) {
        code = ERROR_HOSTNAME_NOT_RESOLVED;
        internal = -105;
        name = "ERR_NAME_NOT_RESOLVED";
      } else if (e instanceof ConnectException) {
        code = ERROR_CONNECTION_REFUSED;
        internal = -102;
        name = "ERR_CONNECTION_REFUSED";
      } else if (e instanceof NoRouteToHostException) {
        code = ERROR_ADDRESS_UNREACHABLE;
        internal = -109;
        name = "ERR_ADDRESS_UNREACHABLE";
      } else if (e instanceof SocketTimeoutException) {
        boolean connecting = text.contains("connect");
        code = connecting ? ERROR_CONNECTION_TIMED_OUT : ERROR_TIMED_OUT;
        internal = connecting ? -118 : -7;
        name = connecting ? "ERR_CONNECTION_TIMED_OUT" : "ERR_TIMED_OUT";
      } else if (e instanceof SocketException && text.contains("reset")) {
        code = ERROR_CONNECTION_RESET;
        internal = -101;
        name = "ERR_CONNECTION_RESET";
      } else if (e instanceof SocketException || text.contains("unexpected end of stream")) {
        code = ERROR_CONNECTION_CLOSED;
        internal = -100;
        name = "ERR_CONNECTION_CLOSED";
      } else {
        code = ERROR_OTHER;
        internal = -2;
        name = "ERR_FAILED";
      }
      return new NetworkExceptionImpl(
          "Exception in JavaUrlRequest: net::" + name + " (" + e + ")", e, code, internal);
    }

    @Override
    public int getErrorCode() {
      return errorCode;
    }

    @Override
    public int getCronetInternalErrorCode() {
      return internalErrorCode;
    }

    @Override
    public boolean immediatelyRetryable() {
      return errorCode == ERROR_CONNECTION_RESET || errorCode == ERROR_CONNECTION_CLOSED;
    }
  }

  // endregion
}
