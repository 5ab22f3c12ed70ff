// Replacement for TakePhoto (org.devio.takephoto), which no registry here serves: only the members the app calls.
package org.devio.takephoto.model;

/** A taken image: its file and, once compressed, the compressed file. */
public class TImage {
    private final String originalPath;
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
        this.compressPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
