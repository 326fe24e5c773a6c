// Stand-in for Cronet's fallback provider: the builder behind CronetEngine.Builder. It keeps the
// user agent and builds a JavaCronetEngine. QUIC, HTTP/2, SDCH, the HTTP cache and QUIC hints are
// features of the native network stack; HttpURLConnection speaks HTTP/1.1 without them, so those
// settings are accepted and have no effect. Public key pins can't be checked here and are refused.
package org.chromium.net.impl;

import android.content.Context;
import android.os.Build;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import org.chromium.net.ApiVersion;
import org.chromium.net.CronetEngine;
import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ICronetEngineBuilder;

final class JavaCronetEngineBuilder extends ICronetEngineBuilder {
  private final Context context;
  private String userAgent;

  JavaCronetEngineBuilder(Context context) {
    this.context = context;
  }

  @Override
  public String getDefaultUserAgent() {
    return context.getPackageName()
        + " (Linux; U; Android "
        + Build.VERSION.RELEASE
        + "; "
        + Locale.getDefault().toLanguageTag()
        + "; "
        + Build.MODEL
        + ") Cronet/"
        + ApiVersion.getCronetVersion();
  }

  @Override
  public ICronetEngineBuilder setUserAgent(String userAgent) {
    this.userAgent = userAgent;
    return this;
  }

  @Override
  public ICronetEngineBuilder setStoragePath(String value) {
    return this;
  }

  @Override
  public ICronetEngineBuilder setLibraryLoader(CronetEngine.Builder.LibraryLoader loader) {
    return this;
  }

  @Override
  public ICronetEngineBuilder enableQuic(boolean value) {
    return this;
  }

  @Override
  public ICronetEngineBuilder enableSdch(boolean value) {
    return this;
  }

  @Override
  public ICronetEngineBuilder enableHttp2(boolean value) {
    return this;
  }

  @Override
  public ICronetEngineBuilder enableHttpCache(int cacheMode, long maxSize) {
    return this;
  }

  @Override
  public ICronetEngineBuilder addQuicHint(String host, int port, int alternatePort) {
    return this;
  }

  @Override
  public ICronetEngineBuilder addPublicKeyPins(
      String hostName, Set<byte[]> pinsSha256, boolean includeSubdomains, Date expirationDate) {
    throw new UnsupportedOperationException("The fallback Cronet provider can't check public key pins");
  }

  @Override
  public ICronetEngineBuilder enablePublicKeyPinningBypassForLocalTrustAnchors(boolean value) {
    return this;
  }

  @Override
  public ICronetEngineBuilder setExperimentalOptions(String options) {
    return this;
  }

  @Override
  public ExperimentalCronetEngine build() {
    return new JavaCronetEngine(userAgent != null ? userAgent : getDefaultUserAgent());
  }
}
