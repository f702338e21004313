// Stand-in for Google Mobile Ads (AdMob) AdActivity, the activity the SDK shows full-screen ads in. The
// app only tests activities against it; the stand-ins never start it.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
