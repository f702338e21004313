// Stand-in for Meta Audience Network's AudienceNetworkActivity, the activity the SDK shows full-screen
// ads in. The app only tests activities against it; the stand-ins never start it.
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
}
