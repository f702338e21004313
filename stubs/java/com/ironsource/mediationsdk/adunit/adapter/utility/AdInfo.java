// Stand-in for the ironSource (LevelPlay) SDK's AdInfo, which its listeners are handed: the app reads
// none of its members.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
