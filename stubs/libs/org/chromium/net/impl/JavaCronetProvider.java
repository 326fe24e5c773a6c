// Stand-in for Cronet's fallback provider (org.chromium.net.impl.JavaCronetProvider, the class the
// served cronet-api's CronetProvider.getAllProviders looks up by name). No native Cronet runs on
// the JVM, so this provider builds engines that do their HTTP over the platform's
// HttpURLConnection (JavaCronetEngine, JavaUrlRequest). Being the fallback, any other enabled
// provider is preferred to it.
package org.chromium.net.impl;

import android.content.Context;
import org.chromium.net.ApiVersion;
import org.chromium.net.CronetEngine;
import org.chromium.net.CronetProvider;
import org.chromium.net.ExperimentalCronetEngine;

public class JavaCronetProvider extends CronetProvider {
  public JavaCronetProvider(Context context) {
    super(context);
  }

  @Override
  public CronetEngine.Builder createBuilder() {
    return new ExperimentalCronetEngine.Builder(new JavaCronetEngineBuilder(mContext));
  }

  @Override
  public String getName() {
    return PROVIDER_NAME_FALLBACK;
  }

  @Override
  public String getVersion() {
    return ApiVersion.getCronetVersion();
  }

  @Override
  public boolean isEnabled() {
    return true;
  }
}
