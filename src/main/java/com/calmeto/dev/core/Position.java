package com.calmeto.dev.core;

/**
 * Where a field stands in a device protocol: its register area, segment index and field index.
 */
public class Position {

	public DevProtocol.RegsArea area;
	public int segment;
	public int indx;

	public Position(DevProtocol.RegsArea area, int segment, int indx) {
		this.area = area;
		this.segment = segment;
		this.indx = indx;
	}

	public final boolean compare(Position p) {
		return p != null && area == p.area && segment == p.segment && indx == p.indx;
	}

	@Override
	public String toString() {
		return area + "," + segment + "," + indx;
	}
}
