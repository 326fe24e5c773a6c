/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which is not served: a permission a login asks for.
 */
package com.linecorp.linesdk;

import androidx.annotation.NonNull;

/** A permission that a LINE login asks the user for, named by its code. */
public final class Scope {
  /** Read the user's display name and picture. */
  public static final Scope PROFILE = new Scope("profile");

  private final String code;

  private Scope(String code) {
    this.code = code;
  }

  @NonNull
  public String getCode() {
    return code;
  }

  @NonNull
  @Override
  public String toString() {
    return code;
  }
}
