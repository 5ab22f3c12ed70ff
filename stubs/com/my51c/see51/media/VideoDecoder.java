// Stand-in for the see51 camera SDK (com.my51c.see51), which can not be had: plain types with the members this app
// calls; the decoder decodes nothing and the surface shows nothing.
package com.my51c.see51.media;

/** A video decoder. decoderNal returns the number of pictures decoded (0: none). */
public interface VideoDecoder {
    void initGlobal();

    void initDecoder(String codec);

    int decoderNal(byte[] nal, byte[] pictureOut, int[] size);
}
