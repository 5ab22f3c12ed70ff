// Stand-in for the PLDroid video player (pili), which no registry here serves: plain types with the members
// this app calls; it plays nothing.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
