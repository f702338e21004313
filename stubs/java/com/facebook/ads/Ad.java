// Stand-in for Meta Audience Network's Ad, the type its listeners are handed: the app calls none of
// its members.
package com.facebook.ads;

public interface Ad {
}
