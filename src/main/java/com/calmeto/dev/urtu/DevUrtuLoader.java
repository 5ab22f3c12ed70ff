/*
 * Builds a DevUrtu device description from a dom4j device element. parseDev reads the <vendor>
 * attributes and i18n texts and looks up the device and data classes named on <urtu> in DevMgr's
 * registries. It then creates the device instance and fills in its readable segments and its
 * optional write-only segments. parseDevProtype and loadWriteOnly turn each <field> into a Field
 * via DevLoader.parseField, giving it a byte offset (seek) and a register index taken from a
 * running bit count. Failures are logged and reported as null or false, so parseDev returns either
 * a populated device or null.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevLoader;
import com.calmeto.dev.core.DevMgr;
import com.calmeto.dev.core.DevProtocol;
import com.calmeto.dev.core.Field;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import misc.Log;
import misc.Misc;

import org.dom4j.Element;

public class DevUrtuLoader
{
	/**
	 * Returns null when a required node or attribute is missing or an implementation class is not
	 * registered; the vendor name, the vendor <i18n> and <vendor><desc><i18n> are all mandatory.
	 * Any exception thrown while reading nodes or creating the instance ends in the catch below,
	 * which logs the stack trace and also returns null. devcode and protype are copied onto the
	 * result unchanged.
	 */
	@SuppressWarnings("unchecked")
	public static final DevUrtu parseDev(Element dev, int devcode, DevProtocol.ProType protype)
	{
		DevUrtu  devinfo;
		Element  urtu;
		Element  vendor;
		String   vendor_str;
		String[] vendor_arr_i18n;
		String[] vendor_desc_arr_i18n;
		String   vcode_str;
		String[] vcode_arr_str;
		Class<DevUrtu>     devcls;
		Class<DevDataUrtu> datcls;
		
		try {
			if((vendor = dev.element("vendor")) == null)
			{
				if(Log.isError()) Log.error("not found <vendor> node: %s", dev.asXML());
				return null;
			}
			
			vendor_str = Misc.trim(vendor.attributeValue("name"));
			if(vendor_str == null)
			{
				if(Log.isError()) Log.error("missing required field(name) for <vendor> node: %s", vendor.asXML());
				return null;
			}
			
			vendor_arr_i18n = DevLoader.parseI18n(vendor.element("i18n"));
			if(vendor_arr_i18n == null)
			{
				if(Log.isError()) Log.error("missing required node(<i18n>) for <vendor> node: %s", vendor.asXML());
				return null;
			}
			
			vendor_desc_arr_i18n = DevLoader.parseI18n(vendor.element("desc").element("i18n"));
			if(vendor_desc_arr_i18n == null)
			{
				if(Log.isError()) Log.error("missing required node(<i18n>) for <vendor><desc> node: %s", vendor.asXML());
				return null;
			}
			
			//解析<urtu>
			urtu = dev.element("urtu");
			
			//调用Java类实例化urtu对象
			devcls = DevMgr.devurtu    .get(urtu.attributeValue("dev"));
			datcls = DevMgr.devdataurtu.get(urtu.attributeValue("dat"));
			if(devcls == null)
			{
				if(Log.isError()) Log.error("can not found DevUrtu implement class, element: %s", urtu.asXML());
				return null;
			}
			
			if(datcls == null)
			{
				if(Log.isError()) Log.error("can not found DevDataUrtu implement class, element: %s", urtu.asXML());
				return null;
			}
			
			// Reflective creation needs the registered class to have an accessible no-argument
			// constructor; if creation fails, the exception goes to the catch and null is
			// returned.
			devinfo = devcls.newInstance();
			
			// Multi-register writes stay enabled unless the attribute is exactly "false", so a
			// missing attribute means true; this one is read from the device element, while phase,
			// dynamic and vcode come from <vendor>.
			devinfo.writeMultiReg = !"false".equals(dev.attributeValue("writeMultiReg"));
			
			//设备阶段, 缺省为"none"
			devinfo.phase = Misc.trim(vendor.attributeValue("phase"));
			devinfo.phase = devinfo.phase==null? "none": devinfo.phase;
			
			// Unlike writeMultiReg, dynamic is true only for the exact value "true".
			devinfo.dynamic = "true".equals(vendor.attributeValue("dynamic"));
			
			//解析<vcode>
			vcode_str = Misc.trim(vendor.attributeValue("vcode"));
			// A missing vcode leaves the array null, and the loop's null guard then adds nothing,
			// so the vcode list keeps whatever it already holds.
			vcode_arr_str = Misc.parseStrArr(vcode_str);
			for(int vcode_arr_str_idx = 0; vcode_arr_str != null && vcode_arr_str_idx < vcode_arr_str.length; ++ vcode_arr_str_idx)
				devinfo.vcode.add(vcode_arr_str[vcode_arr_str_idx]);
			
			devinfo.devcode          = devcode;
			devinfo.vendor           = vendor_str;
			devinfo.vendor_i18n      = vendor_arr_i18n;
			devinfo.vendor_desc_i18n = vendor_desc_arr_i18n;
			devinfo.protype          = protype;
			
			devinfo.devcls = urtu.attributeValue("dev");
			devinfo.datcls = urtu.attributeValue("dat");
			
			// A fresh counter starting at 0 gives the readable segments byte offsets counted from
			// the start of their joined payload; write-only segments get their own counter inside
			// loadWriteOnly.
			if(!parseDevProtype(devinfo, new AtomicInteger(0), urtu)) return null;
			if(!loadWriteOnly(devinfo, dev.element("writeonly"))) return null;
		}catch(Exception e) {
			if(Log.isError()) Log.error("%s", Log.trace(e));
			return null;
		}
		
		return devinfo;
	}
	
	/**
	 * Builds one UrtuSegment per <segment> in document order, each needing at least one <field>.
	 * seek is carried across all segments, so it is a byte offset into the segments laid end to
	 * end. bit_cur restarts at 0 for each segment, and bit_cur/16 is passed as the 16-bit register
	 * index inside that segment.
	 */
	private static final boolean parseDevProtype(DevUrtu devinfo, AtomicInteger seek, Element urtu)
	{
		final List<Element>  segment_sel;
		Element              segment;
		
		//<segment>
		if((segment_sel = urtu.elements("segment")) == null || segment_sel.size() < 1)
		{
			if(Log.isError()) Log.error("no segment in node: %s", urtu.asXML());
			return false;
		}
		
		devinfo.seg = new UrtuSegment[segment_sel.size()];
		
		for(int segment_sel_idx = 0; segment_sel_idx < segment_sel.size(); ++ segment_sel_idx)
		{
			segment = segment_sel.get(segment_sel_idx);
			devinfo.seg[segment_sel_idx] = new UrtuSegment();
			
			final List<Element> field_sel;
			int bit_cur = 0;
			
			if((field_sel = segment.elements("field")) == null || field_sel.size() < 1)
			{
				if(Log.isError()) Log.error("no fields in <segment> node: %s", segment.asXML());
				return false;
			}
			
			devinfo.seg[segment_sel_idx].field = new Field[field_sel.size()];
			
			for(int field_sel_idx = 0; field_sel_idx < field_sel.size(); ++ field_sel_idx)
			{
				if((devinfo.seg[segment_sel_idx].field[field_sel_idx] = DevLoader.parseField(devinfo, field_sel.get(field_sel_idx), DevProtocol.RegsArea.URTU, segment_sel_idx, field_sel_idx, bit_cur/16)) == null)
					return false;
				
				int    bit_cur_old = bit_cur;
				
				devinfo.seg[segment_sel_idx].field[field_sel_idx].seek = seek.get();
				bit_cur += devinfo.seg[segment_sel_idx].field[field_sel_idx].struct.bits();
				// seek grows by the number of byte boundaries crossed, so bit fields packed into
				// one byte share its offset. Example: a 4-bit field followed by a 12-bit field.
				// The first gets seek 0, and bit_cur 0→4 adds 4/8 - 0/8 = 0. The second also gets
				// seek 0, and bit_cur 4→16 adds 2 - 0 = 2, so the next field starts at seek 2.
				seek.addAndGet(bit_cur/8 - bit_cur_old/8);
			}
		}
		
		return true;
	}
	
	/**
	 * Walks the optional <writeonly> node the same way parseDevProtype walks <urtu>, using the
	 * WRITEONLY register area. A missing node is not an error, but a present node needs segments
	 * and fields. Offsets restart at 0, apart from the readable segments.
	 */
	private static final boolean loadWriteOnly(DevUrtu devinfo, Element writeonly)
	{
		if(writeonly == null) return true;
		
		final List<Element>  segment_sel;
		Element              segment;
		
		//<segment>
		if((segment_sel = writeonly.elements("segment")) == null || segment_sel.size() < 1)
		{
			if(Log.isError()) Log.error("no segment in <writeonly> node: %s", writeonly.asXML());
			return false;
		}
		
		devinfo.wo = new UrtuSegment[segment_sel.size()];
		AtomicInteger seek = new AtomicInteger(0);
		
		for(int segment_sel_idx = 0; segment_sel_idx < segment_sel.size(); ++ segment_sel_idx)
		{
			segment = segment_sel.get(segment_sel_idx);
			devinfo.wo[segment_sel_idx] = new UrtuSegment();
			
			final List<Element> field_sel;
			int bit_cur = 0;
			
			if((field_sel = segment.elements("field")) == null || field_sel.size() < 1)
			{
				if(Log.isError()) Log.error("no fields in <segment> node: %s", segment.asXML());
				return false;
			}
			
			devinfo.wo[segment_sel_idx].field = new Field[field_sel.size()];
			
			for(int field_sel_idx = 0; field_sel_idx < field_sel.size(); ++ field_sel_idx)
			{
				if((devinfo.wo[segment_sel_idx].field[field_sel_idx] = DevLoader.parseField(devinfo, field_sel.get(field_sel_idx), DevProtocol.RegsArea.WRITEONLY, segment_sel_idx, field_sel_idx, bit_cur/16)) == null)
					return false;
				
				int    bit_cur_old = bit_cur;
				
				devinfo.wo[segment_sel_idx].field[field_sel_idx].seek = seek.get();
				bit_cur += devinfo.wo[segment_sel_idx].field[field_sel_idx].struct.bits();
				seek.addAndGet(bit_cur/8 - bit_cur_old/8);
				// Only fields with an id are flagged rw; fields without one keep whatever rw
				// parseField set.
				if(devinfo.wo[segment_sel_idx].field[field_sel_idx].id!=null)
				{
					devinfo.wo[segment_sel_idx].field[field_sel_idx].rw = true;
				}
			}
		}
		
		return true;
	}
}
