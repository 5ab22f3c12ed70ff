// Stand-in for the HMS Scan Kit, which no registry here serves (the scanner is a device): a camera view that
// sees nothing and a decoder that finds no code, with only the members this app calls.
package com.huawei.hms.ml.scan;

/** How a picture is scanned. */
public class HmsScanAnalyzerOptions {
    private final boolean photoMode;

    private HmsScanAnalyzerOptions(boolean photoMode) {
        this.photoMode = photoMode;
    }

    public static class Creator {
        private boolean photoMode;

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(photoMode);
        }
    }
}
