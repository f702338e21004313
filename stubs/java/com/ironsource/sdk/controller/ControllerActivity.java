// Stand-in for the ironSource SDK's ControllerActivity, an activity the SDK shows ads or pages in. The app only
// tests activities against it; the stand-ins never start it.
package com.ironsource.sdk.controller;

import android.app.Activity;

public class ControllerActivity extends Activity {
}
