// Stand-in for Unity Ads' AdUnitActivity, the activity that SDK shows ads in. The app only tests
// activities against it; the stand-ins never start it.
package com.unity3d.services.ads.adunit;

import android.app.Activity;

public class AdUnitActivity extends Activity {
}
