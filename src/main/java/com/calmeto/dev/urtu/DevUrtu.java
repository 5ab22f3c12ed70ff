/*
 * Base for point devices whose data is read as a series of reply segments. A subclass returns one
 * request per segment from datFetchCmds and validates each reply with checkFormat4Segment. It then
 * joins the validated replies' data areas with format, and its parse turns that joined array into
 * device data. The seg array holds the ordered field layouts for each segment index, and
 * parseUrtuSegment, parseSegment and proLen walk those layouts. wo holds the layouts for
 * write-only points, and getField picks between seg and wo by the position's area. The
 * field-control methods return null unless overridden.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.Dev;
import com.calmeto.dev.core.DevProtocol;
import com.calmeto.dev.core.Field;
import com.calmeto.dev.core.Position;

import java.util.ArrayList;
import java.util.List;

import misc.Log;
import misc.Misc;
import misc.Net;

/**
 * 并联协议单点抽象类
 */
public abstract class DevUrtu extends Dev {

    /** Indexes of the reply segments, in the order of datFetchCmds. */
    public static final int SEG_INDEX_0 = 0;
    public static final int SEG_INDEX_1 = 1;
    public static final int SEG_INDEX_2 = 2;
    public static final int SEG_INDEX_3 = 3;
    public static final int SEG_INDEX_4 = 4;
    public static final int SEG_INDEX_5 = 5;
    public static final int SEG_INDEX_6 = 6;

    /** ASCII bytes of the letters and the carriage return that ASCII commands are made of. */
    protected static final byte A = 'A';
    protected static final byte B = 'B';
    protected static final byte C = 'C';
    protected static final byte D = 'D';
    protected static final byte E = 'E';
    protected static final byte F = 'F';
    protected static final byte G = 'G';
    protected static final byte H = 'H';
    protected static final byte I = 'I';
    protected static final byte L = 'L';
    protected static final byte M = 'M';
    protected static final byte N = 'N';
    protected static final byte O = 'O';
    protected static final byte P = 'P';
    protected static final byte Q = 'Q';
    protected static final byte R = 'R';
    protected static final byte S = 'S';
    protected static final byte T = 'T';
    protected static final byte U = 'U';
    protected static final byte V = 'V';
    protected static final byte W = 'W';
    protected static final byte CR = 0x0D;

    public String devcls;
    public String datcls;

    /**
     * 默认回参报文数据分段配置
     */
    public UrtuSegment[] seg = null;

    /**
     * 只写测点报文数据分段配置
     */
    public UrtuSegment[] wo = null;

    /**
     * 获取 寄存器 数据的命令集合（option : 默认请求本段寄存器数据）
     *
     * @param pdn 设备唯一ID [SN]
     * @param dstaddr 点位地址[并联编号]
     * @return 命令集合
     */
    public abstract ArrayList<byte[]> datFetchCmds(String pdn, byte dstaddr);

    /**
     * 指定寄存器区间是否是报文的增量
     *
     * @param pn 报文来源设备的ID
     * @param seg 寄存器区间
     * @param dat 分段报文
     * @return 有效=true
     */
    public abstract boolean checkFormat4Segment(String pn, int seg, byte[] dat);

    /**
     * 指定寄存器区间是否是报文的增量
     *
     * @param pn 报文来源设备的ID
     * @param seg 寄存器区间
     * @param dat 分段报文
     * @return 有效=true
     */
    public boolean checkFormat4Segment(String pn, int seg, byte[] dat, int devaddr) {
        // Wraps the three-argument check so that an exception thrown while validating a reply,
        // such as an index past a short array, is logged and treated as an invalid segment instead
        // of propagating.
        try {
            return checkFormat4Segment(pn, seg, dat);
        } catch (Exception e) {
            Log.debug("it`s a bug, DevUrtu error checkFormat4Segment pn: %s, segment :%d", pn, seg);
            return false;
        }
    }

    /**
     * 将寄存器区间的原始报文组合成完成的数据
     *
     * @param segdat 各寄存器区间的原始报文
     * @return 完整的点位数据
     */
    public abstract byte[] format(ArrayList<byte[]> segdat);

    @Override
    public final Field getField(Position pos) {
        // pos.segment picks the segment and pos.indx the field inside it, and an index outside the
        // configured arrays throws ArrayIndexOutOfBoundsException; any other area is logged and
        // yields null.
        if (pos.area == DevProtocol.RegsArea.URTU) {
            return seg[pos.segment].field[pos.indx];
        } else if (pos.area == DevProtocol.RegsArea.WRITEONLY) {
            return wo[pos.segment].field[pos.indx];
        } else {
            Log.fault("it`s a bug, devcode: %04X, pos: %s", devcode, pos.area);
        }
        return null;
    }

    public final UrtuSegmentVal parseUrtuSegment(int segindx, byte[] dat) {
        UrtuSegment seg = this.seg[segindx];
        UrtuSegmentVal val = new UrtuSegmentVal();
        val.field = new Object[seg.field.length];
        // Offsets accumulate in bits but decode receives a byte offset, so each field is read from
        // the byte holding its first bit; for example, fields of 16 and 32 bits are decoded at
        // bytes 0 and 2.
        int seekbit = 0;
        for (int i = 0; i < seg.field.length; i++) {
            Field f = seg.field[i];
            Object o = f.struct.decode(dat, seekbit / 8);
            // One field that fails to decode makes the whole segment result null, which the
            // subclass checks treat as an invalid reply.
            if (o == null) {
                return null;
            }
            val.field[i] = o;
            seekbit += f.struct.bits();
        }
        return val;
    }

    public final UrtuSegmentVal parseUrtuSegmentField(int segindx, byte[] dat, byte chaFie) {
        UrtuSegment seg = this.seg[segindx];
        UrtuSegmentVal val = new UrtuSegmentVal();
        val.field = new Object[seg.field.length];
        // Here dat is separator-delimited: each piece becomes the hex text of its bytes and is
        // decoded on its own, so seekbit stays 0 for every field.
        List<String> listFie = stringSplit(dat, chaFie);
        int seekbit = 0;
        // The loop runs over the split pieces and stops at the last field, so pieces beyond the
        // field list are ignored.
        for (int i = 0; i < listFie.size() && i < seg.field.length; i++) {
            // Fields with no matching piece remain null, while an empty piece, as between two
            // adjacent separators, is stored as the placeholder "-".
            if (listFie.get(i) == null || listFie.get(i).length() <= 0) {
                val.field[i] = "-";
            } else {
                // A missing layout entry falls back to a default Field.
                Field f = seg.field[i] == null?new Field():seg.field[i];
                Object o = f.struct.decode(Net.hex2bytes(listFie.get(i)), seekbit);
                val.field[i] = o;
            }
        }
        return val;
    }

    /**
     * Each non-separator byte is appended using the %02X pattern and each separator closes a
     * piece; the final piece is added on the last byte, so {0x31, sep, 0x32} gives ["31", "32"],
     * {sep} gives ["", ""] and empty input gives an empty list.
     */
    private List<String> stringSplit(byte[] dat, byte chaSeg) {
        StringBuilder strb = new StringBuilder();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < dat.length; i++) {
            if (chaSeg == dat[i]) {
                list.add(strb.toString());
                strb = new StringBuilder();
            } else {
                strb.append(Misc.printf2Str("%02X", dat[i]));
            }
            if (i == dat.length - 1) {
                list.add(strb.toString());
            }
        }
        return list;
    }

    /**
     * 字段控制--写报文
     *
     * @param pdn 设备唯一ID [SN]
     * @param dstaddr 点位地址
     * @param id 测点ID
     * @param data 地址数据
     * @return 报文
     */
    public byte[] fieldCtrl(String pdn, byte dstaddr, String id, byte[] data) {
        // No write command exists unless a subclass overrides this.
        return null;
    }

    /**
     * 字段控制--写报文集合
     *
     * @param pdn 设备唯一ID [SN]
     * @param dstaddr 点位地址
     * @param id 测点ID
     * @param data 地址数据
     * @return 报文
     */
    public List<byte[]> fieldCtrls(String pdn, byte dstaddr, String id, byte[] data) {
        return null;
    }

    /**
     * 字段控制--读报文
     *
     * @param pdn 设备唯一ID [SN]
     * @param dstaddr 点位地址
     * @param id 测点ID
     * @return 报文
     */
    public byte[] ctrlRead(String pdn, byte dstaddr, String id) {
        return null;
    }

    /**
     * 字段控制--读报文
     *
     * @param pdn 设备唯一ID [SN]
     * @param dstaddr 点位地址
     * @param id 测点ID
     * @return 报文
     */
    public List<byte[]> ctrlReads(String pdn, byte dstaddr, String id) {
        return null;
    }

    /**
     * 去掉报文头部和校验位, 只保留数据区
     */
    public byte[] segmentIntercep(int segindx, byte[] dat) {
        // Strips getheadVal bytes from the front and getCrcVal bytes from the end, both 0 in this
        // class, so the base returns a full copy; if head plus trailer exceed dat.length the
        // negative size makes the allocation throw NegativeArraySizeException.
        int exd = getCrcVal();
        int head = getheadVal();
        int len = dat.length - (exd + head);
        byte[] bate = new byte[len];
        System.arraycopy(dat, head, bate, 0, bate.length);
        return bate;
    }

    public List<UrtuSegmentField> parseSegment(int segindx, byte[] data) {
        byte[] dat = segmentIntercep(segindx, data);
        List<UrtuSegmentField> lst = new ArrayList<>();
        UrtuSegment seg = this.seg[segindx];
        UrtuSegmentVal val = new UrtuSegmentVal();
        val.field = new Object[seg.field.length];
        int seekbit = 0;
        for (int i = 0; i < seg.field.length; i++) {
            UrtuSegmentField usf = new UrtuSegmentField();
            Field f = seg.field[i];
            Object o = null;
            // A decode failure is swallowed and leaves the value null, so the field's raw bytes
            // are still reported.
            try {
                o = f.struct.decode(dat, seekbit / 8);
            } catch (Exception e) {
            }
            // Stops at the first field whose bytes would run past the data, so a short reply
            // yields only the fields that fit.
            if (dat.length < seekbit / 8 + f.struct.bits() / 8) {
                break;
            }
            byte[] bat = new byte[f.struct.bits() / 8];
            System.arraycopy(dat, seekbit / 8, bat, 0, bat.length);

            val.field[i] = o;
            seekbit += f.struct.bits();
            // The struct's toString serves as the entry id, and date keeps the raw bytes the value
            // came from.
            usf.id = seg.field[i].struct.toString();
            usf.val = o;
            usf.date = bat;
            lst.add(usf);
        }
        // exce on the last entry counts the fields not reached; for example, with three 16-bit
        // fields over 5 data bytes, the third would need bytes 4 and 5, so two entries are
        // returned with exce = 1.
        if (!lst.isEmpty() && seg.field.length > lst.size()) {
            lst.get(lst.size() - 1).exce = seg.field.length - lst.size();
        }
        // les on the last entry counts data bytes left over after every field was read; three
        // 16-bit fields over 8 bytes give les = 2. An empty list gets neither marker.
        if (!lst.isEmpty() && seg.field.length == lst.size() && dat.length > seekbit / 8) {
            lst.get(lst.size() - 1).les = dat.length - seekbit / 8;
        }
        return lst;
    }

    /**
     * Count of header bytes segmentIntercep removes; 0 unless overridden.
     */
    public int getheadVal() {
        return 0;
    }

    /**
     * Count of trailing check bytes segmentIntercep removes; 0 unless overridden.
     */
    public int getCrcVal() {
        return 0;
    }

    /**
     * Adds bits / 8 for every field in every segment, giving the joined data length when fields
     * are whole bytes; a field under 8 bits adds nothing.
     */
    public final int proLen() {
        int len = 0;
        for (int i = 0; i < seg.length; i++) {
            for (int j = 0; j < seg[i].field.length; j++) {
                len += seg[i].field[j].struct.bits() / 8;
            }
        }
        return len;
    }
}
