/*
 * Checks, assembles and parses a configuration block made of eight segments for one device type.
 * checkFormat4Segment requires a received segment to be exactly one prefix byte, plus its body,
 * plus its suffix bytes. It then passes the body to the inherited parseUrtuSegment through the
 * matching parseSegN helper. format drops each prefix and suffix and joins the eight bodies into
 * one 250-byte array, and parse accepts only an array of that size. The PREFIX, SUFFIX and
 * SEGn_LEN constants feed all three paths, so changing one changes the expected wire length, the
 * body offset and the assembled layout together.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;

public class DevUrtu194E_01 extends DevUrtu {
	
	/**
	 * Bytes around each segment body in a received frame. The prefix is skipped by both
	 * checkFormat4Segment and format; the suffix only counts toward the exact length. Segment 7
	 * has no suffix.
	 */
	private static final int PREFIX_SEGMENT_0 = 1;	private static final int SUFFIX_SEGMENT_0 = 2;
	private static final int PREFIX_SEGMENT_1 = 1;	private static final int SUFFIX_SEGMENT_1 = 3;
	private static final int PREFIX_SEGMENT_2 = 1;	private static final int SUFFIX_SEGMENT_2 = 3;
	private static final int PREFIX_SEGMENT_3 = 1;	private static final int SUFFIX_SEGMENT_3 = 3;
	private static final int PREFIX_SEGMENT_4 = 1;	private static final int SUFFIX_SEGMENT_4 = 3;
	private static final int PREFIX_SEGMENT_5 = 1;	private static final int SUFFIX_SEGMENT_5 = 1;
	private static final int PREFIX_SEGMENT_6 = 1;	private static final int SUFFIX_SEGMENT_6 = 2;
	private static final int PREFIX_SEGMENT_7 = 1;	private static final int SUFFIX_SEGMENT_7 = 0;

	/**
	 * Body length of each segment. Their sum, 14 + 18 + 106 + 1 + 32 + 18 + 18 + 43 = 250, is the
	 * size format builds and parse demands.
	 */
	private static final int SEG0_LEN = 14;
	private static final int SEG1_LEN = 18;
	private static final int SEG2_LEN = 106;
	private static final int SEG3_LEN = 1;
	private static final int SEG4_LEN = 32;
	private static final int SEG5_LEN = 18;
	private static final int SEG6_LEN = 18;
	private static final int SEG7_LEN = 43;
		
	
	/**
	 * Returns eight empty byte arrays, one for each segment index 0 to 7, without reading pn or
	 * fc.
	 */
	@Override
	public ArrayList<byte[]> datFetchCmds(String pn, byte fc) {
		ArrayList<byte[]> segs = new ArrayList<>();
		segs.add(new byte[0]);
		segs.add(new byte[0]);
		segs.add(new byte[0]);
		segs.add(new byte[0]);
		segs.add(new byte[0]);
		segs.add(new byte[0]);
		segs.add(new byte[0]);
		segs.add(new byte[0]);
		return segs;
	}
	
	/**
	 * True only when value has exactly prefix + body + suffix bytes for that index and the body
	 * parses to a non-null value; any index outside 0 to 7 gives false. Example: segment 0 needs 1
	 * + 14 + 2 = 17 bytes and segment 7 needs 1 + 43 + 0 = 44.
	 */
	@Override
	public boolean checkFormat4Segment(String pn, int segment, byte[] value) {
		if(segment == 0) {
			// The exact length also guarantees that the body copy in parseSeg0, bytes 1 to 14,
			// stays inside value, so no index exception reaches the caller.
			if(value.length != (PREFIX_SEGMENT_0 + SEG0_LEN + SUFFIX_SEGMENT_0)) {
				// The message is only formatted when debug logging is enabled.
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", 
							pn, (PREFIX_SEGMENT_0 + SEG0_LEN + SUFFIX_SEGMENT_0), value.length);
				}
				return false;
			}
			return parseSeg0(value, PREFIX_SEGMENT_0, SEG0_LEN) != null;
					
		} else if(segment == 1) {
			if(value.length != (PREFIX_SEGMENT_1 + SEG1_LEN + SUFFIX_SEGMENT_1)) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", 
							pn, (PREFIX_SEGMENT_1 + SEG1_LEN + SUFFIX_SEGMENT_1), value.length);
				}
				return false;
			}
			return parseSeg1(value, PREFIX_SEGMENT_1, SEG1_LEN) != null;
			
		} else if(segment == 2) {
			// Segment 2 is the longest: 1 + 106 + 3 = 110 bytes, of which bytes 1 to 106 are
			// parsed.
			if(value.length != (PREFIX_SEGMENT_2 + SEG2_LEN + SUFFIX_SEGMENT_2)) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", 
							pn, (PREFIX_SEGMENT_2 + SEG2_LEN + SUFFIX_SEGMENT_2), value.length);
				}
				return false;
			}
			return parseSeg2(value, PREFIX_SEGMENT_2, SEG2_LEN) != null;
			
		} else if(segment == 3) {
			if(value.length != (PREFIX_SEGMENT_3 + SEG3_LEN + SUFFIX_SEGMENT_3)) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", 
							pn, (PREFIX_SEGMENT_3 + SEG3_LEN + SUFFIX_SEGMENT_3), value.length);
				}
				return false;
			}
			return parseSeg3(value, PREFIX_SEGMENT_3, SEG3_LEN) != null;
			
		} else if(segment == 4) {
			if(value.length != (PREFIX_SEGMENT_4 + SEG4_LEN + SUFFIX_SEGMENT_4)) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", 
							pn, (PREFIX_SEGMENT_4 + SEG4_LEN + SUFFIX_SEGMENT_4), value.length);
				}
				return false;
			}
			return parseSeg4(value, PREFIX_SEGMENT_4, SEG4_LEN) != null;
			
		} else if(segment == 5) {
			if(value.length != (PREFIX_SEGMENT_5 + SEG5_LEN + SUFFIX_SEGMENT_5)) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", 
							pn, (PREFIX_SEGMENT_5 + SEG5_LEN + SUFFIX_SEGMENT_5), value.length);
				}
				return false;
			}
			return parseSeg5(value, PREFIX_SEGMENT_5, SEG5_LEN) != null;
			
		} else if(segment == 6) {
			if(value.length != (PREFIX_SEGMENT_6 + SEG6_LEN + SUFFIX_SEGMENT_6)) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", 
							pn, (PREFIX_SEGMENT_6 + SEG6_LEN + SUFFIX_SEGMENT_6), value.length);
				}
				return false;
			}
			return parseSeg6(value, PREFIX_SEGMENT_6, SEG6_LEN) != null;
			
		} else if(segment == 7) {
			if(value.length != (PREFIX_SEGMENT_7 + SEG7_LEN + SUFFIX_SEGMENT_7)) {
				if(Log.isDebug()) {
					Log.debug("cfg segment length not match, pn: %s, need: %d, recv: %d", 
							pn, (PREFIX_SEGMENT_7 + SEG7_LEN + SUFFIX_SEGMENT_7), value.length);
				}
				return false;
			}
			return parseSeg7(value, PREFIX_SEGMENT_7, SEG7_LEN) != null;
			
		} else {
			return false;
		}
	}
	
	/**
	 * Copies len bytes starting at off into a new array and returns what parseUrtuSegment gives
	 * for segment 0. The other parseSegN helpers differ only in their length constant and the
	 * index they pass.
	 */
	private final UrtuSegmentVal parseSeg0(byte[] bs, int off, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(bs, off, seg, 0, len);
		// seg was allocated with len bytes, so this returns null only when a caller passes a len
		// other than SEG0_LEN.
		if(seg.length != SEG0_LEN) {
			return null;
		}
		return parseUrtuSegment(0, seg);
	}
	
	private final UrtuSegmentVal parseSeg1(byte[] bs, int off, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(bs, off, seg, 0, len);
		if(seg.length != SEG1_LEN) {
			return null;
		}
		return parseUrtuSegment(1, seg);
	}
	
	private final UrtuSegmentVal parseSeg2(byte[] bs, int off, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(bs, off, seg, 0, len);
		if(seg.length != SEG2_LEN) {
			return null;
		}
		return parseUrtuSegment(2, seg);
	}
	
	private final UrtuSegmentVal parseSeg3(byte[] bs, int off, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(bs, off, seg, 0, len);
		if(seg.length != SEG3_LEN) {
			return null;
		}
		return parseUrtuSegment(3, seg);
	}
	
	private final UrtuSegmentVal parseSeg4(byte[] bs, int off, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(bs, off, seg, 0, len);
		if(seg.length != SEG4_LEN) {
			return null;
		}
		return parseUrtuSegment(4, seg);
	}
	
	private final UrtuSegmentVal parseSeg5(byte[] bs, int off, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(bs, off, seg, 0, len);
		if(seg.length != SEG5_LEN) {
			return null;
		}
		return parseUrtuSegment(5, seg);
	}
	
	private final UrtuSegmentVal parseSeg6(byte[] bs, int off, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(bs, off, seg, 0, len);
		if(seg.length != SEG6_LEN) {
			return null;
		}
		return parseUrtuSegment(6, seg);
	}
	
	private final UrtuSegmentVal parseSeg7(byte[] bs, int off, int len) {
		byte[] seg = new byte[len];
		System.arraycopy(bs, off, seg, 0, len);
		if(seg.length != SEG7_LEN) {
			return null;
		}
		return parseUrtuSegment(7, seg);
	}
	
	/**
	 * Joins the eight bodies in index order, skipping each prefix byte and leaving out each
	 * suffix. The bodies land at offsets 0, 14, 32, 138, 139, 171, 189 and 207. The list needs
	 * eight entries, each with at least prefix + body bytes; otherwise get or arraycopy throws.
	 */
	@Override
	public byte[] format(ArrayList<byte[]> segments) {
		byte[] cfg = new byte[SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN +
		                       SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN];
		int offset = 0;
		System.arraycopy(segments.get(0), PREFIX_SEGMENT_0, cfg, offset, SEG0_LEN);  offset += SEG0_LEN;
		System.arraycopy(segments.get(1), PREFIX_SEGMENT_1, cfg, offset, SEG1_LEN);  offset += SEG1_LEN;
		System.arraycopy(segments.get(2), PREFIX_SEGMENT_2, cfg, offset, SEG2_LEN);  offset += SEG2_LEN;
		System.arraycopy(segments.get(3), PREFIX_SEGMENT_3, cfg, offset, SEG3_LEN);  offset += SEG3_LEN;
		System.arraycopy(segments.get(4), PREFIX_SEGMENT_4, cfg, offset, SEG4_LEN);  offset += SEG4_LEN;
		System.arraycopy(segments.get(5), PREFIX_SEGMENT_5, cfg, offset, SEG5_LEN);  offset += SEG5_LEN;
		System.arraycopy(segments.get(6), PREFIX_SEGMENT_6, cfg, offset, SEG6_LEN);  offset += SEG6_LEN;
		// No offset update after the last copy, which fills bytes 207 to 249.
		System.arraycopy(segments.get(7), PREFIX_SEGMENT_7, cfg, offset, SEG7_LEN);
		return cfg;
	}
	
	/**
	 * Any array that is not exactly 250 bytes gives null. Otherwise the DevDataUrtu1927_04 is
	 * returned only when its parseUrtuSegments reports success.
	 */
	@Override
	public DevData parse(byte[] cfg) {
		if(cfg.length != SEG0_LEN + SEG1_LEN + SEG2_LEN + SEG3_LEN +
	                     SEG4_LEN + SEG5_LEN + SEG6_LEN + SEG7_LEN) {
			return null;
		}
	
		DevDataUrtu1927_04 data = new DevDataUrtu1927_04(this, cfg);
		return data.parseUrtuSegments(cfg)? data : null;
	}
}
