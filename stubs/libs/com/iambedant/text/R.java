/*
 * Stand-in for the R class of com.iambedant:OutlineTextView, which is not served. The library's styleable
 * outlineAttrs is {outlineColor (color), outlineWidth (float, in dp)}. The stand-in has no resources of its own, so
 * the two attributes are declared by the app (src/main/res/values/attrs.xml) and their ids are looked up here by name,
 * in the running application's resources, when the class is first used. Without them the ids are 0 and
 * obtainStyledAttributes gives the defaults.
 */
package com.iambedant.text;

import android.app.ActivityThread;
import android.app.Application;

public final class R {
  private R() {
  }

  public static final class styleable {
    private styleable() {
    }

    /** Index 0: outlineColor, index 1: outlineWidth. */
    public static final int[] outlineAttrs = attrIds("outlineColor", "outlineWidth");
  }

  private static int[] attrIds(String... names) {
    int[] ids = new int[names.length];
    Application application = ActivityThread.currentApplication();
    if (application != null) {
      for (int i = 0; i < names.length; i++) {
        ids[i] = application.getResources().getIdentifier(names[i], "attr", application.getPackageName());
      }
    }
    return ids;
  }
}
