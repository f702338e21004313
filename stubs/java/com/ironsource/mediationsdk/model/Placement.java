// Stand-in for the ironSource (LevelPlay) SDK's Placement, which its rewarded-video listener is handed:
// the app reads none of its members.
package com.ironsource.mediationsdk.model;

public class Placement {
}
