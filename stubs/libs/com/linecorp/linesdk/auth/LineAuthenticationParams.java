/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which is not served: what a login asks for.
 */
package com.linecorp.linesdk.auth;

import androidx.annotation.NonNull;

import com.linecorp.linesdk.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The permissions a login asks the user for. */
public final class LineAuthenticationParams {
  private final List<Scope> scopes;

  private LineAuthenticationParams(List<Scope> scopes) {
    this.scopes = scopes;
  }

  @NonNull
  public List<Scope> getScopes() {
    return scopes;
  }

  public static final class Builder {
    private List<Scope> scopes = Collections.emptyList();

    @NonNull
    public Builder scopes(@NonNull List<Scope> scopes) {
      this.scopes = Collections.unmodifiableList(new ArrayList<>(scopes));
      return this;
    }

    @NonNull
    public LineAuthenticationParams build() {
      return new LineAuthenticationParams(scopes);
    }
  }
}
