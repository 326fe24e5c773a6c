/*
 * Stand-in for play-services-oss-licenses (com.google.android.gms:play-services-oss-licenses), which is not served.
 * The real activity lists licences that a Gradle plugin gathers at build time; this one lists the libraries that the
 * build's pom declares, by project, with their licences.
 */
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** A plain list of the open source libraries the app is built with and their licences. */
public class OssLicensesMenuActivity extends Activity {
  private static final String APACHE_2 = "Apache License 2.0";
  private static final String ANDROID_SDK = "Android Software Development Kit License";

  private static final String[][] LIBRARIES = {
      {"AndroidX (Jetpack) libraries", APACHE_2},
      {"Material Components for Android", APACHE_2},
      {"FlexboxLayout", APACHE_2},
      {"Kotlin standard library, kotlinx.coroutines, kotlinx.serialization, atomicfu", APACHE_2},
      {"JetBrains annotations", APACHE_2},
      {"Firebase Android SDK", APACHE_2},
      {"Google Play services", ANDROID_SDK},
      {"Google Play Billing Library", ANDROID_SDK},
      {"Play Install Referrer Library", ANDROID_SDK},
      {"Cronet API", "BSD 3-Clause License"},
      {"Facebook SDK for Android", "Facebook Platform License"},
      {"Glide", "BSD, part MIT and Apache License 2.0"},
      {"Lottie", APACHE_2},
      {"OkHttp, Okio, Moshi", APACHE_2},
      {"Timber", APACHE_2},
      {"Guava", APACHE_2},
      {"Koin", APACHE_2},
      {"Realm Kotlin, KBSON", APACHE_2},
      {"Stately", APACHE_2},
      {"Fuel, Result", "MIT License"},
      {"Ok2Curl", APACHE_2},
      {"Better-Link-Movement-Method", APACHE_2},
      {"Confetti", APACHE_2},
      {"ZXing", APACHE_2},
      {"Joda-Time", APACHE_2},
      {"ROME", APACHE_2},
      {"JDOM", "JDOM License"},
      {"SLF4J", "MIT License"},
      {"Typesafe Config", APACHE_2},
      {"javax.inject", APACHE_2},
      {"Error Prone annotations", APACHE_2},
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle("Open source licenses");
    String[] rows = new String[LIBRARIES.length];
    for (int i = 0; i < LIBRARIES.length; i++) {
      rows[i] = LIBRARIES[i][0] + "\n" + LIBRARIES[i][1];
    }
    ListView list = new ListView(this);
    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    setContentView(list);
  }
}
