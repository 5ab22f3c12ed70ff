// Stand-in for the PLDroid video player (pili), which no registry here serves: plain types with the members
// this app calls; it plays nothing.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    void onInfo(int what, int extra);
}
