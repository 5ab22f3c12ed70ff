// Replacement for XCL-Charts, which no registry here serves: only the members custom/chart/DialChart05View calls,
// drawing a dial gauge on a Canvas.
package org.xclcharts.renderer;

/** The choices the dial chart takes. */
public class XEnum {
    public enum PointerStyle {TRIANGLE, LINE}

    public enum Location {TOP, BOTTOM, LEFT, RIGHT}
}
