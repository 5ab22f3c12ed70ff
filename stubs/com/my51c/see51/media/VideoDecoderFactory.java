// Stand-in for the see51 camera SDK (com.my51c.see51), which can not be had: plain types with the members this app
// calls; the decoder decodes nothing and the surface shows nothing.
package com.my51c.see51.media;

public final class VideoDecoderFactory {
    private VideoDecoderFactory() {
    }

    /** A decoder without a codec: it never yields a picture. */
    public static VideoDecoder createDecoder() {
        return new VideoDecoder() {
            @Override
            public void initGlobal() {
            }

            @Override
            public void initDecoder(String codec) {
            }

            @Override
            public int decoderNal(byte[] nal, byte[] pictureOut, int[] size) {
                return 0;
            }
        };
    }
}
