#!/bin/sh
# Regenerates the <dependency> lines between BEGIN/END closure in pom.xml (dev-time; needs python3 + network).
# Edit ROOTS/PINS, run, review the diff.
K=2.2.21   # = kotlin.version in pom.xml
C=1.10.2   # kotlinx-coroutines
ROOTS="com.google.android.material:material:1.12.0 androidx.appcompat:appcompat:1.7.0
 androidx.constraintlayout:constraintlayout:2.1.4 androidx.recyclerview:recyclerview:1.3.2
 androidx.activity:activity-ktx:1.9.3 androidx.fragment:fragment-ktx:1.8.5
 androidx.lifecycle:lifecycle-runtime-ktx:2.8.7 androidx.lifecycle:lifecycle-viewmodel-ktx:2.8.7
 androidx.lifecycle:lifecycle-livedata-ktx:2.8.7 androidx.core:core-ktx:1.13.1
 org.jetbrains.kotlinx:kotlinx-coroutines-android:$C
 androidx.work:work-runtime-ktx:2.10.0 androidx.room:room-runtime:2.6.1 androidx.room:room-ktx:2.6.1
 androidx.media3:media3-exoplayer:1.4.1 androidx.media3:media3-ui:1.4.1 androidx.viewpager2:viewpager2:1.1.0
 androidx.datastore:datastore-preferences:1.1.1 androidx.webkit:webkit:1.15.0 androidx.biometric:biometric:1.1.0
 androidx.preference:preference:1.2.1 androidx.preference:preference-ktx:1.2.1
 com.github.bumptech.glide:glide:4.16.0 com.airbnb.android:lottie:6.6.7 com.journeyapps:zxing-android-embedded:4.3.0
 com.google.code.gson:gson:2.11.0 com.google.guava:guava:33.0.0-android com.google.protobuf:protobuf-javalite:3.25.8
 com.google.crypto.tink:tink-android:1.15.0 commons-io:commons-io:2.16.1 commons-codec:commons-codec:1.17.1
 com.google.apis:google-api-services-drive:v3-rev20251210-2.0.0 com.google.api-client:google-api-client-android:2.7.0
 com.google.http-client:google-http-client-gson:1.45.0 io.socket:socket.io-client:2.1.1
 com.liulishuo.filedownloader:library:1.7.7 com.jakewharton.timber:timber:5.0.1 com.github.skydoves:balloon:1.6.12
 jp.co.cyberagent.android:gpuimage:2.1.0 me.saket:better-link-movement-method:2.2.0 io.netty:netty-all:5.0.0.Alpha2
 com.google.http-client:google-http-client:1.45.0 com.google.http-client:google-http-client-android:1.45.0
 com.google.oauth-client:google-oauth-client:1.36.0 com.google.zxing:core:3.4.1
 androidx.legacy:legacy-support-core-ui:1.0.0 com.alexvasilkov:gesture-views:2.8.3
 com.google.android.gms:play-services-tasks:18.2.0
 androidx.compose.runtime:runtime-android:1.7.6 androidx.compose.ui:ui-android:1.7.6
 androidx.compose.animation:animation-android:1.7.6 androidx.compose.foundation:foundation-android:1.7.6
 androidx.compose.material:material-android:1.7.6
 com.google.android.play:app-update:2.1.0
 com.google.auth:google-auth-library-oauth2-http:1.30.0
 com.guolindev.permissionx:permissionx:1.8.1"
PINS="--pin org.jetbrains.kotlin:kotlin-stdlib:$K --pin org.jetbrains.kotlin:kotlin-stdlib-jdk7:$K
 --pin org.jetbrains.kotlin:kotlin-stdlib-jdk8:$K --pin org.jetbrains.kotlin:kotlin-parcelize-runtime:$K
 --pin org.jetbrains.kotlin:kotlin-android-extensions-runtime:$K
 --pin org.jetbrains.kotlinx:kotlinx-coroutines-core:$C --pin org.jetbrains.kotlinx:kotlinx-coroutines-core-jvm:$C
 --pin org.jetbrains.kotlinx:kotlinx-coroutines-android:$C"
cd "$(dirname "$0")/.." || exit 1
python3 tools/closure.py --xml $PINS $ROOTS > target-closure.xml || exit 1
python3 - <<'PY'
s = open("pom.xml").read()
a, b = s.index("    <!-- BEGIN closure -->\n"), s.index("    <!-- END closure -->")
s = s[:a] + "    <!-- BEGIN closure -->\n" + open("target-closure.xml").read() + s[b:]
open("pom.xml", "w").write(s)
PY
rm -f target-closure.xml
