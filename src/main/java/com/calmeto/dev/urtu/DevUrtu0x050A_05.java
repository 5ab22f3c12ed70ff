/*
 * Builds the single poll request for one device type, then checks and unpacks its reply.
 * datFetchCmds makes an 8-byte frame, and crcQuery fills in that frame's checksum. The reply
 * arrives as segment 0. checkFormat4Segment checks its 50-byte length and its checksum, cuts out
 * the 45 payload bytes that start at index 2, and test-parses them. format extracts the same
 * payload, and parse wraps it in DevDataUrtu0x050A. Requests and replies share one private
 * table-driven crc routine over indexes 1 to length-4, and the two bytes just before the final
 * byte hold the result. The class keeps no instance state; its fields are constants.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.DevData;

import java.util.ArrayList;

import misc.Log;
import misc.Net;

/**
 * @brief: urtu-0x050A-05 inverter
 */
public class DevUrtu0x050A_05 extends DevUrtu
{
    /**
     * Added to the 4 body bytes to size the request, giving 8 bytes in total. Index 0 and index 7
     * are fixed start and end bytes, and indexes 5 and 6 receive the checksum, so changing this
     * constant shifts where crcQuery writes.
     */
    private static final int REQUEST_PREFIX_AND_SUFFIX_BYTE_LENGTH = 4;
    /**
     * Reply bytes outside the payload: indexes 0 and 1 before it, then the two checksum bytes and
     * the final byte after it. A valid reply is therefore 5 + 45 = 50 bytes long, which is the
     * only length checkFormat4Segment accepts.
     */
    private static final int RESPONSE_PREFIX_AND_SUFFIX_BYTE_LENGTH = 5;
    /**
     * Payload size, copied from index 2 of the reply. parse checks against the literal 45 rather
     * than this constant, so both must change together.
     */
    private static final int RESPONSE_DATA_BYTE_LENGTH = 45;


    /**
     * Returns a list holding exactly one request frame. The frame is filled byte by byte and then
     * finished by crcQuery, which computes the checksum over indexes 1 to 4 and writes it into
     * indexes 5 and 6.
     */
    @Override
    public ArrayList<byte[]> datFetchCmds(String pn, byte ia)
    {
        ArrayList<byte[]> cmds = new ArrayList<byte[]>();

        // Size is 4 + 4 = 8. Java zero-fills new arrays, so index 4 stays 0 and is still covered
        // by the checksum. Indexes 5 and 6 stay 0 only until crcQuery overwrites them.
        byte[] cmd = new byte[REQUEST_PREFIX_AND_SUFFIX_BYTE_LENGTH+4];
        cmd[0] = 0x7b;
        cmd[1] = 6;
        cmd[2] = (byte)0x81;
        cmd[3] = ia; /* ais */
        // The end byte sits outside the checksum range (indexes 1 to 4), so it may be set before
        // or after crcQuery without changing the result.
        cmd[7] = 0x7d;
        // Must run after indexes 1 to 4 are filled, because they feed the checksum. Running it
        // earlier would freeze a checksum of the wrong bytes into indexes 5 and 6.
        crcQuery(cmd);
        cmds.add(cmd);
        return cmds;
    }


    /**
     * Only segment 0 is handled; any other segment index returns false at once. The checks run in
     * order: exact length, then checksum, then a full parse of the payload. A segment counts as
     * valid only if all three pass, and the parsed object built here is discarded.
     */
    @Override
    public boolean checkFormat4Segment(String pn, int nSegn, byte[] seg)
    {
        if (0 == nSegn)
        {
            // The exact-length check comes first so that checkCrc below works on a known 50-byte
            // array. There the checksum covers indexes 1 to 46 and is compared against indexes 47
            // and 48, so no index can fall outside the array.
            if (seg.length != RESPONSE_PREFIX_AND_SUFFIX_BYTE_LENGTH + RESPONSE_DATA_BYTE_LENGTH)
            {
                Log.error("sn segment length not match, pn: %s, need: %d, recv: %d, dat: %s",
                        pn, RESPONSE_PREFIX_AND_SUFFIX_BYTE_LENGTH + RESPONSE_DATA_BYTE_LENGTH, seg.length, Net.byte2HexStrSpace(seg));
                return false;
            }

            // A failed checksum ends the check before any parsing, so damaged payload bytes never
            // reach DevDataUrtu0x050A.
            if (!checkCrc(seg))
            {
                Log.error("pdu crc check error, we will discard it, pn: %s, dat: %s",
                        pn, Net.byte2HexStrSpace(seg));
                return false;
            }

            byte[] dat = new byte[RESPONSE_DATA_BYTE_LENGTH];
            // Copies indexes 2 to 46, the bytes between the two leading bytes and the checksum at
            // 47 and 48. The result is exactly the 45 bytes parse requires.
            System.arraycopy(seg, 2, dat, 0, RESPONSE_DATA_BYTE_LENGTH);

            // parse returns null both for a wrong length and for a failed parseUrtuSegments.
            // Either case makes the segment invalid here.
            return parse(dat) == null ? false : true;
        }
        return false;
    }


    /**
     * Uses only the first segment. The array is sized as segment length minus 5, but the copy
     * always moves 45 bytes from index 2. The two agree only for the 50-byte segment that
     * checkFormat4Segment accepts: 50 - 5 = 45. With a shorter segment, arraycopy throws
     * IndexOutOfBoundsException, and an empty list makes get(0) throw.
     */
    @Override
    public byte[] format(ArrayList<byte[]> segs)
    {
        byte[] dat = new byte[segs.get(0).length - RESPONSE_PREFIX_AND_SUFFIX_BYTE_LENGTH];
        System.arraycopy(segs.get(0), 2, dat, 0, RESPONSE_DATA_BYTE_LENGTH);
        return dat;
    }


    /**
     * Accepts only a 45-byte payload and returns null for any other length. Otherwise it builds
     * DevDataUrtu0x050A from this device and the payload. The object is returned only when
     * parseUrtuSegments on the same bytes reports success; on false the caller gets null, as for a
     * bad length.
     */
    @Override
    public DevData parse(byte[] dat)
    {
        if (dat.length != 45)
        {
            Log.error("sn segment length not match, src size: %d, target size: %d, dat: %s",
                    45, dat.length, Net.byte2HexStrSpace(dat));
            return null;
        }

        DevDataUrtu0x050A devData = new DevDataUrtu0x050A(this, dat);
        return devData.parseUrtuSegments(dat) ? devData : null;
    }


    /**
     * @brief : checks the two crc bytes in front of the end byte against the crc of bytes [1, length-4]
     * @return: true(crc pass) or false(crc error)
     */
    public static boolean checkCrc(byte[] seg)
    {
        // For a 50-byte reply this is crc(seg, 1, 46), a 46-byte range. The array needs at least 4
        // bytes: with 3, the computed buffer length is -1 and crc throws
        // NegativeArraySizeException. With exactly 4, the range is empty.
        byte[] crc = crc(seg, 1, seg.length-4);

        // crcQuery copies crc[0] then crc[1] into these same two positions. Requests and replies
        // therefore use the same byte order, whatever order Net.short2byte produces.
        return crc[0] == seg[seg.length-3] && crc[1] == seg[seg.length-2];
    }


    /**
     * Computes a 16-bit table-driven checksum over src[start..end], with end inclusive. The
     * register is held as two 8-bit halves, each starting at 0xFF. The result comes back as two
     * bytes from Net.short2byte.
     */
    private static byte[] crc(byte[] src, int start, int end)
    {
        /* 0xff, 保留低8位, 兼容src扩展字节 */
        final int crcWidth = 8, crcMask = (1<<crcWidth)-1;

        // Both bounds are inclusive. For example, start 1 and end 46 give a 46-byte buffer, and
        // start 1 and end 4 give 4 bytes for the request frame.
        int length = end-start + 1;
        char wInputBuffer[] = new char[length];
        for (int i = start; i <= end; i++)
        {
            // Masking with 0xFF turns a signed byte into 0 to 255. For example, (byte)0x81 is -127
            // and becomes 129. Without the mask, the char cast would give 0xFF81, and the XOR
            // below would index far past the 256-entry tables.
            wInputBuffer[i-start] = (char)(crcMask & src[i]);
        }

        // Both tables are local and rebuilt on every call. Nothing is shared between calls or
        // threads, at the cost of filling 512 entries per checksum.
        char[] aShiftRegisterHi = new char[256];
        char[] aShiftRegisterLo = new char[256];
        // Both halves start at the mask value 0xFF. Changing either start value changes every
        // checksum, and checkCrc would then reject replies whose checksums were made from the old
        // start value.
        char wCRCLo = (char)crcMask;
        char wCRCHi = (char)crcMask;
        char wIndex;

        // Entries are assigned one by one. Changing any of them alters the checksum of every frame
        // this class builds or checks. Despite its name, this table feeds wCRCLo in the loop
        // below.
        aShiftRegisterHi[0] = 0x00;
        aShiftRegisterHi[1] = 0xC1;
        aShiftRegisterHi[2] = 0x81;
        aShiftRegisterHi[3] = 0x40;
        aShiftRegisterHi[4] = 0x01;
        aShiftRegisterHi[5] = 0xC0;
        aShiftRegisterHi[6] = 0x80;
        aShiftRegisterHi[7] = 0x41;
        aShiftRegisterHi[8] = 0x01;
        aShiftRegisterHi[9] = 0xC0;
        aShiftRegisterHi[10] = 0x80;
        aShiftRegisterHi[11] = 0x41;
        aShiftRegisterHi[12] = 0x00;
        aShiftRegisterHi[13] = 0xC1;
        aShiftRegisterHi[14] = 0x81;
        aShiftRegisterHi[15] = 0x40;
        aShiftRegisterHi[16] = 0x01;
        aShiftRegisterHi[17] = 0xC0;
        aShiftRegisterHi[18] = 0x80;
        aShiftRegisterHi[19] = 0x41;
        aShiftRegisterHi[20] = 0x00;
        aShiftRegisterHi[21] = 0xC1;
        aShiftRegisterHi[22] = 0x81;
        aShiftRegisterHi[23] = 0x40;
        aShiftRegisterHi[24] = 0x00;
        aShiftRegisterHi[25] = 0xC1;
        aShiftRegisterHi[26] = 0x81;
        aShiftRegisterHi[27] = 0x40;
        aShiftRegisterHi[28] = 0x01;
        aShiftRegisterHi[29] = 0xC0;
        aShiftRegisterHi[30] = 0x80;
        aShiftRegisterHi[31] = 0x41;
        aShiftRegisterHi[32] = 0x01;
        aShiftRegisterHi[33] = 0xC0;
        aShiftRegisterHi[34] = 0x80;
        aShiftRegisterHi[35] = 0x41;
        aShiftRegisterHi[36] = 0x00;
        aShiftRegisterHi[37] = 0xC1;
        aShiftRegisterHi[38] = 0x81;
        aShiftRegisterHi[39] = 0x40;
        aShiftRegisterHi[40] = 0x00;
        aShiftRegisterHi[41] = 0xC1;
        aShiftRegisterHi[42] = 0x81;
        aShiftRegisterHi[43] = 0x40;
        aShiftRegisterHi[44] = 0x01;
        aShiftRegisterHi[45] = 0xC0;
        aShiftRegisterHi[46] = 0x80;
        aShiftRegisterHi[47] = 0x41;
        aShiftRegisterHi[48] = 0x00;
        aShiftRegisterHi[49] = 0xC1;
        aShiftRegisterHi[50] = 0x81;
        aShiftRegisterHi[51] = 0x40;
        aShiftRegisterHi[52] = 0x01;
        aShiftRegisterHi[53] = 0xC0;
        aShiftRegisterHi[54] = 0x80;
        aShiftRegisterHi[55] = 0x41;
        aShiftRegisterHi[56] = 0x01;
        aShiftRegisterHi[57] = 0xC0;
        aShiftRegisterHi[58] = 0x80;
        aShiftRegisterHi[59] = 0x41;
        aShiftRegisterHi[60] = 0x00;
        aShiftRegisterHi[61] = 0xC1;
        aShiftRegisterHi[62] = 0x81;
        aShiftRegisterHi[63] = 0x40;
        aShiftRegisterHi[64] = 0x01;
        aShiftRegisterHi[65] = 0xC0;
        aShiftRegisterHi[66] = 0x80;
        aShiftRegisterHi[67] = 0x41;
        aShiftRegisterHi[68] = 0x00;
        aShiftRegisterHi[69] = 0xC1;
        aShiftRegisterHi[70] = 0x81;
        aShiftRegisterHi[71] = 0x40;
        aShiftRegisterHi[72] = 0x00;
        aShiftRegisterHi[73] = 0xC1;
        aShiftRegisterHi[74] = 0x81;
        aShiftRegisterHi[75] = 0x40;
        aShiftRegisterHi[76] = 0x01;
        aShiftRegisterHi[77] = 0xC0;
        aShiftRegisterHi[78] = 0x80;
        aShiftRegisterHi[79] = 0x41;
        aShiftRegisterHi[80] = 0x00;
        aShiftRegisterHi[81] = 0xC1;
        aShiftRegisterHi[82] = 0x81;
        aShiftRegisterHi[83] = 0x40;
        aShiftRegisterHi[84] = 0x01;
        aShiftRegisterHi[85] = 0xC0;
        aShiftRegisterHi[86] = 0x80;
        aShiftRegisterHi[87] = 0x41;
        aShiftRegisterHi[88] = 0x01;
        aShiftRegisterHi[89] = 0xC0;
        aShiftRegisterHi[90] = 0x80;
        aShiftRegisterHi[91] = 0x41;
        aShiftRegisterHi[92] = 0x00;
        aShiftRegisterHi[93] = 0xC1;
        aShiftRegisterHi[94] = 0x81;
        aShiftRegisterHi[95] = 0x40;
        aShiftRegisterHi[96] = 0x00;
        aShiftRegisterHi[97] = 0xC1;
        aShiftRegisterHi[98] = 0x81;
        aShiftRegisterHi[99] = 0x40;
        aShiftRegisterHi[100] = 0x01;
        aShiftRegisterHi[101] = 0xC0;
        aShiftRegisterHi[102] = 0x80;
        aShiftRegisterHi[103] = 0x41;
        aShiftRegisterHi[104] = 0x01;
        aShiftRegisterHi[105] = 0xC0;
        aShiftRegisterHi[106] = 0x80;
        aShiftRegisterHi[107] = 0x41;
        aShiftRegisterHi[108] = 0x00;
        aShiftRegisterHi[109] = 0xC1;
        aShiftRegisterHi[110] = 0x81;
        aShiftRegisterHi[111] = 0x40;
        aShiftRegisterHi[112] = 0x01;
        aShiftRegisterHi[113] = 0xC0;
        aShiftRegisterHi[114] = 0x80;
        aShiftRegisterHi[115] = 0x41;
        aShiftRegisterHi[116] = 0x00;
        aShiftRegisterHi[117] = 0xC1;
        aShiftRegisterHi[118] = 0x81;
        aShiftRegisterHi[119] = 0x40;
        aShiftRegisterHi[120] = 0x00;
        aShiftRegisterHi[121] = 0xC1;
        aShiftRegisterHi[122] = 0x81;
        aShiftRegisterHi[123] = 0x40;
        aShiftRegisterHi[124] = 0x01;
        aShiftRegisterHi[125] = 0xC0;
        aShiftRegisterHi[126] = 0x80;
        aShiftRegisterHi[127] = 0x41;
        aShiftRegisterHi[128] = 0x01;
        aShiftRegisterHi[129] = 0xC0;
        aShiftRegisterHi[130] = 0x80;
        aShiftRegisterHi[131] = 0x41;
        aShiftRegisterHi[132] = 0x00;
        aShiftRegisterHi[133] = 0xC1;
        aShiftRegisterHi[134] = 0x81;
        aShiftRegisterHi[135] = 0x40;
        aShiftRegisterHi[136] = 0x00;
        aShiftRegisterHi[137] = 0xC1;
        aShiftRegisterHi[138] = 0x81;
        aShiftRegisterHi[139] = 0x40;
        aShiftRegisterHi[140] = 0x01;
        aShiftRegisterHi[141] = 0xC0;
        aShiftRegisterHi[142] = 0x80;
        aShiftRegisterHi[143] = 0x41;
        aShiftRegisterHi[144] = 0x00;
        aShiftRegisterHi[145] = 0xC1;
        aShiftRegisterHi[146] = 0x81;
        aShiftRegisterHi[147] = 0x40;
        aShiftRegisterHi[148] = 0x01;
        aShiftRegisterHi[149] = 0xC0;
        aShiftRegisterHi[150] = 0x80;
        aShiftRegisterHi[151] = 0x41;
        aShiftRegisterHi[152] = 0x01;
        aShiftRegisterHi[153] = 0xC0;
        aShiftRegisterHi[154] = 0x80;
        aShiftRegisterHi[155] = 0x41;
        aShiftRegisterHi[156] = 0x00;
        aShiftRegisterHi[157] = 0xC1;
        aShiftRegisterHi[158] = 0x81;
        aShiftRegisterHi[159] = 0x40;
        aShiftRegisterHi[160] = 0x00;
        aShiftRegisterHi[161] = 0xC1;
        aShiftRegisterHi[162] = 0x81;
        aShiftRegisterHi[163] = 0x40;
        aShiftRegisterHi[164] = 0x01;
        aShiftRegisterHi[165] = 0xC0;
        aShiftRegisterHi[166] = 0x80;
        aShiftRegisterHi[167] = 0x41;
        aShiftRegisterHi[168] = 0x01;
        aShiftRegisterHi[169] = 0xC0;
        aShiftRegisterHi[170] = 0x80;
        aShiftRegisterHi[171] = 0x41;
        aShiftRegisterHi[172] = 0x00;
        aShiftRegisterHi[173] = 0xC1;
        aShiftRegisterHi[174] = 0x81;
        aShiftRegisterHi[175] = 0x40;
        aShiftRegisterHi[176] = 0x01;
        aShiftRegisterHi[177] = 0xC0;
        aShiftRegisterHi[178] = 0x80;
        aShiftRegisterHi[179] = 0x41;
        aShiftRegisterHi[180] = 0x00;
        aShiftRegisterHi[181] = 0xC1;
        aShiftRegisterHi[182] = 0x81;
        aShiftRegisterHi[183] = 0x40;
        aShiftRegisterHi[184] = 0x00;
        aShiftRegisterHi[185] = 0xC1;
        aShiftRegisterHi[186] = 0x81;
        aShiftRegisterHi[187] = 0x40;
        aShiftRegisterHi[188] = 0x01;
        aShiftRegisterHi[189] = 0xC0;
        aShiftRegisterHi[190] = 0x80;
        aShiftRegisterHi[191] = 0x41;
        aShiftRegisterHi[192] = 0x00;
        aShiftRegisterHi[193] = 0xC1;
        aShiftRegisterHi[194] = 0x81;
        aShiftRegisterHi[195] = 0x40;
        aShiftRegisterHi[196] = 0x01;
        aShiftRegisterHi[197] = 0xC0;
        aShiftRegisterHi[198] = 0x80;
        aShiftRegisterHi[199] = 0x41;
        aShiftRegisterHi[200] = 0x01;
        aShiftRegisterHi[201] = 0xC0;
        aShiftRegisterHi[202] = 0x80;
        aShiftRegisterHi[203] = 0x41;
        aShiftRegisterHi[204] = 0x00;
        aShiftRegisterHi[205] = 0xC1;
        aShiftRegisterHi[206] = 0x81;
        aShiftRegisterHi[207] = 0x40;
        aShiftRegisterHi[208] = 0x01;
        aShiftRegisterHi[209] = 0xC0;
        aShiftRegisterHi[210] = 0x80;
        aShiftRegisterHi[211] = 0x41;
        aShiftRegisterHi[212] = 0x00;
        aShiftRegisterHi[213] = 0xC1;
        aShiftRegisterHi[214] = 0x81;
        aShiftRegisterHi[215] = 0x40;
        aShiftRegisterHi[216] = 0x00;
        aShiftRegisterHi[217] = 0xC1;
        aShiftRegisterHi[218] = 0x81;
        aShiftRegisterHi[219] = 0x40;
        aShiftRegisterHi[220] = 0x01;
        aShiftRegisterHi[221] = 0xC0;
        aShiftRegisterHi[222] = 0x80;
        aShiftRegisterHi[223] = 0x41;
        aShiftRegisterHi[224] = 0x01;
        aShiftRegisterHi[225] = 0xC0;
        aShiftRegisterHi[226] = 0x80;
        aShiftRegisterHi[227] = 0x41;
        aShiftRegisterHi[228] = 0x00;
        aShiftRegisterHi[229] = 0xC1;
        aShiftRegisterHi[230] = 0x81;
        aShiftRegisterHi[231] = 0x40;
        aShiftRegisterHi[232] = 0x00;
        aShiftRegisterHi[233] = 0xC1;
        aShiftRegisterHi[234] = 0x81;
        aShiftRegisterHi[235] = 0x40;
        aShiftRegisterHi[236] = 0x01;
        aShiftRegisterHi[237] = 0xC0;
        aShiftRegisterHi[238] = 0x80;
        aShiftRegisterHi[239] = 0x41;
        aShiftRegisterHi[240] = 0x00;
        aShiftRegisterHi[241] = 0xC1;
        aShiftRegisterHi[242] = 0x81;
        aShiftRegisterHi[243] = 0x40;
        aShiftRegisterHi[244] = 0x01;
        aShiftRegisterHi[245] = 0xC0;
        aShiftRegisterHi[246] = 0x80;
        aShiftRegisterHi[247] = 0x41;
        aShiftRegisterHi[248] = 0x01;
        aShiftRegisterHi[249] = 0xC0;
        aShiftRegisterHi[250] = 0x80;
        aShiftRegisterHi[251] = 0x41;
        aShiftRegisterHi[252] = 0x00;
        aShiftRegisterHi[253] = 0xC1;
        aShiftRegisterHi[254] = 0x81;
        aShiftRegisterHi[255] = 0x40;
        //
        // Low byte lookup table
        //
        aShiftRegisterLo[0] = 0x00;
        // Despite the labels, this second table feeds wCRCHi in the loop below. Its index 0 entry
        // is set just above this line.
        aShiftRegisterLo[1] = 0xC0;
        aShiftRegisterLo[2] = 0xC1;
        aShiftRegisterLo[3] = 0x01;
        aShiftRegisterLo[4] = 0xC3;
        aShiftRegisterLo[5] = 0x03;
        aShiftRegisterLo[6] = 0x02;
        aShiftRegisterLo[7] = 0xC2;
        aShiftRegisterLo[8] = 0xC6;
        aShiftRegisterLo[9] = 0x06;
        aShiftRegisterLo[10] = 0x07;
        aShiftRegisterLo[11] = 0xC7;
        aShiftRegisterLo[12] = 0x05;
        aShiftRegisterLo[13] = 0xC5;
        aShiftRegisterLo[14] = 0xC4;
        aShiftRegisterLo[15] = 0x04;
        aShiftRegisterLo[16] = 0xCC;
        aShiftRegisterLo[17] = 0x0C;
        aShiftRegisterLo[18] = 0x0D;
        aShiftRegisterLo[19] = 0xCD;
        aShiftRegisterLo[20] = 0x0F;
        aShiftRegisterLo[21] = 0xCF;
        aShiftRegisterLo[22] = 0xCE;
        aShiftRegisterLo[23] = 0x0E;
        aShiftRegisterLo[24] = 0x0A;
        aShiftRegisterLo[25] = 0xCA;
        aShiftRegisterLo[26] = 0xCB;
        aShiftRegisterLo[27] = 0x0B;
        aShiftRegisterLo[28] = 0xC9;
        aShiftRegisterLo[29] = 0x09;
        aShiftRegisterLo[30] = 0x08;
        aShiftRegisterLo[31] = 0xC8;
        aShiftRegisterLo[32] = 0xD8;
        aShiftRegisterLo[33] = 0x18;
        aShiftRegisterLo[34] = 0x19;
        aShiftRegisterLo[35] = 0xD9;
        aShiftRegisterLo[36] = 0x1B;
        aShiftRegisterLo[37] = 0xDB;
        aShiftRegisterLo[38] = 0xDA;
        aShiftRegisterLo[39] = 0x1A;
        aShiftRegisterLo[40] = 0x1E;
        aShiftRegisterLo[41] = 0xDE;
        aShiftRegisterLo[42] = 0xDF;
        aShiftRegisterLo[43] = 0x1F;
        aShiftRegisterLo[44] = 0xDD;
        aShiftRegisterLo[45] = 0x1D;
        aShiftRegisterLo[46] = 0x1C;
        aShiftRegisterLo[47] = 0xDC;
        aShiftRegisterLo[48] = 0x14;
        aShiftRegisterLo[49] = 0xD4;
        aShiftRegisterLo[50] = 0xD5;
        aShiftRegisterLo[51] = 0x15;
        aShiftRegisterLo[52] = 0xD7;
        aShiftRegisterLo[53] = 0x17;
        aShiftRegisterLo[54] = 0x16;
        aShiftRegisterLo[55] = 0xD6;
        aShiftRegisterLo[56] = 0xD2;
        aShiftRegisterLo[57] = 0x12;
        aShiftRegisterLo[58] = 0x13;
        aShiftRegisterLo[59] = 0xD3;
        aShiftRegisterLo[60] = 0x11;
        aShiftRegisterLo[61] = 0xD1;
        aShiftRegisterLo[62] = 0xD0;
        aShiftRegisterLo[63] = 0x10;
        aShiftRegisterLo[64] = 0xF0;
        aShiftRegisterLo[65] = 0x30;
        aShiftRegisterLo[66] = 0x31;
        aShiftRegisterLo[67] = 0xF1;
        aShiftRegisterLo[68] = 0x33;
        aShiftRegisterLo[69] = 0xF3;
        aShiftRegisterLo[70] = 0xF2;
        aShiftRegisterLo[71] = 0x32;
        aShiftRegisterLo[72] = 0x36;
        aShiftRegisterLo[73] = 0xF6;
        aShiftRegisterLo[74] = 0xF7;
        aShiftRegisterLo[75] = 0x37;
        aShiftRegisterLo[76] = 0xF5;
        aShiftRegisterLo[77] = 0x35;
        aShiftRegisterLo[78] = 0x34;
        aShiftRegisterLo[79] = 0xF4;
        aShiftRegisterLo[80] = 0x3C;
        aShiftRegisterLo[81] = 0xFC;
        aShiftRegisterLo[82] = 0xFD;
        aShiftRegisterLo[83] = 0x3D;
        aShiftRegisterLo[84] = 0xFF;
        aShiftRegisterLo[85] = 0x3F;
        aShiftRegisterLo[86] = 0x3E;
        aShiftRegisterLo[87] = 0xFE;
        aShiftRegisterLo[88] = 0xFA;
        aShiftRegisterLo[89] = 0x3A;
        aShiftRegisterLo[90] = 0x3B;
        aShiftRegisterLo[91] = 0xFB;
        aShiftRegisterLo[92] = 0x39;
        aShiftRegisterLo[93] = 0xF9;
        aShiftRegisterLo[94] = 0xF8;
        aShiftRegisterLo[95] = 0x38;
        aShiftRegisterLo[96] = 0x28;
        aShiftRegisterLo[97] = 0xE8;
        aShiftRegisterLo[98] = 0xE9;
        aShiftRegisterLo[99] = 0x29;
        aShiftRegisterLo[100] = 0xEB;
        aShiftRegisterLo[101] = 0x2B;
        aShiftRegisterLo[102] = 0x2A;
        aShiftRegisterLo[103] = 0xEA;
        aShiftRegisterLo[104] = 0xEE;
        aShiftRegisterLo[105] = 0x2E;
        aShiftRegisterLo[106] = 0x2F;
        aShiftRegisterLo[107] = 0xEF;
        aShiftRegisterLo[108] = 0x2D;
        aShiftRegisterLo[109] = 0xED;
        aShiftRegisterLo[110] = 0xEC;
        aShiftRegisterLo[111] = 0x2C;
        aShiftRegisterLo[112] = 0xE4;
        aShiftRegisterLo[113] = 0x24;
        aShiftRegisterLo[114] = 0x25;
        aShiftRegisterLo[115] = 0xE5;
        aShiftRegisterLo[116] = 0x27;
        aShiftRegisterLo[117] = 0xE7;
        aShiftRegisterLo[118] = 0xE6;
        aShiftRegisterLo[119] = 0x26;
        aShiftRegisterLo[120] = 0x22;
        aShiftRegisterLo[121] = 0xE2;
        aShiftRegisterLo[122] = 0xE3;
        aShiftRegisterLo[123] = 0x23;
        aShiftRegisterLo[124] = 0xE1;
        aShiftRegisterLo[125] = 0x21;
        aShiftRegisterLo[126] = 0x20;
        aShiftRegisterLo[127] = 0xE0;
        aShiftRegisterLo[128] = 0xA0;
        aShiftRegisterLo[129] = 0x60;
        aShiftRegisterLo[130] = 0x61;
        aShiftRegisterLo[131] = 0xA1;
        aShiftRegisterLo[132] = 0x63;
        aShiftRegisterLo[133] = 0xA3;
        aShiftRegisterLo[134] = 0xA2;
        aShiftRegisterLo[135] = 0x62;
        aShiftRegisterLo[136] = 0x66;
        aShiftRegisterLo[137] = 0xA6;
        aShiftRegisterLo[138] = 0xA7;
        aShiftRegisterLo[139] = 0x67;
        aShiftRegisterLo[140] = 0xA5;
        aShiftRegisterLo[141] = 0x65;
        aShiftRegisterLo[142] = 0x64;
        aShiftRegisterLo[143] = 0xA4;
        aShiftRegisterLo[144] = 0x6C;
        aShiftRegisterLo[145] = 0xAC;
        aShiftRegisterLo[146] = 0xAD;
        aShiftRegisterLo[147] = 0x6D;
        aShiftRegisterLo[148] = 0xAF;
        aShiftRegisterLo[149] = 0x6F;
        aShiftRegisterLo[150] = 0x6E;
        aShiftRegisterLo[151] = 0xAE;
        aShiftRegisterLo[152] = 0xAA;
        aShiftRegisterLo[153] = 0x6A;
        aShiftRegisterLo[154] = 0x6B;
        aShiftRegisterLo[155] = 0xAB;
        aShiftRegisterLo[156] = 0x69;
        aShiftRegisterLo[157] = 0xA9;
        aShiftRegisterLo[158] = 0xA8;
        aShiftRegisterLo[159] = 0x68;
        aShiftRegisterLo[160] = 0x78;
        aShiftRegisterLo[161] = 0xB8;
        aShiftRegisterLo[162] = 0xB9;
        aShiftRegisterLo[163] = 0x79;
        aShiftRegisterLo[164] = 0xBB;
        aShiftRegisterLo[165] = 0x7B;
        aShiftRegisterLo[166] = 0x7A;
        aShiftRegisterLo[167] = 0xBA;
        aShiftRegisterLo[168] = 0xBE;
        aShiftRegisterLo[169] = 0x7E;
        aShiftRegisterLo[170] = 0x7F;
        aShiftRegisterLo[171] = 0xBF;
        aShiftRegisterLo[172] = 0x7D;
        aShiftRegisterLo[173] = 0xBD;
        aShiftRegisterLo[174] = 0xBC;
        aShiftRegisterLo[175] = 0x7C;
        aShiftRegisterLo[176] = 0xB4;
        aShiftRegisterLo[177] = 0x74;
        aShiftRegisterLo[178] = 0x75;
        aShiftRegisterLo[179] = 0xB5;
        aShiftRegisterLo[180] = 0x77;
        aShiftRegisterLo[181] = 0xB7;
        aShiftRegisterLo[182] = 0xB6;
        aShiftRegisterLo[183] = 0x76;
        aShiftRegisterLo[184] = 0x72;
        aShiftRegisterLo[185] = 0xB2;
        aShiftRegisterLo[186] = 0xB3;
        aShiftRegisterLo[187] = 0x73;
        aShiftRegisterLo[188] = 0xB1;
        aShiftRegisterLo[189] = 0x71;
        aShiftRegisterLo[190] = 0x70;
        aShiftRegisterLo[191] = 0xB0;
        aShiftRegisterLo[192] = 0x50;
        aShiftRegisterLo[193] = 0x90;
        aShiftRegisterLo[194] = 0x91;
        aShiftRegisterLo[195] = 0x51;
        aShiftRegisterLo[196] = 0x93;
        aShiftRegisterLo[197] = 0x53;
        aShiftRegisterLo[198] = 0x52;
        aShiftRegisterLo[199] = 0x92;
        aShiftRegisterLo[200] = 0x96;
        aShiftRegisterLo[201] = 0x56;
        aShiftRegisterLo[202] = 0x57;
        aShiftRegisterLo[203] = 0x97;
        aShiftRegisterLo[204] = 0x55;
        aShiftRegisterLo[205] = 0x95;
        aShiftRegisterLo[206] = 0x94;
        aShiftRegisterLo[207] = 0x54;
        aShiftRegisterLo[208] = 0x9C;
        aShiftRegisterLo[209] = 0x5C;
        aShiftRegisterLo[210] = 0x5D;
        aShiftRegisterLo[211] = 0x9D;
        aShiftRegisterLo[212] = 0x5F;
        aShiftRegisterLo[213] = 0x9F;
        aShiftRegisterLo[214] = 0x9E;
        aShiftRegisterLo[215] = 0x5E;
        aShiftRegisterLo[216] = 0x5A;
        aShiftRegisterLo[217] = 0x9A;
        aShiftRegisterLo[218] = 0x9B;
        aShiftRegisterLo[219] = 0x5B;
        aShiftRegisterLo[220] = 0x99;
        aShiftRegisterLo[221] = 0x59;
        aShiftRegisterLo[222] = 0x58;
        aShiftRegisterLo[223] = 0x98;
        aShiftRegisterLo[224] = 0x88;
        aShiftRegisterLo[225] = 0x48;
        aShiftRegisterLo[226] = 0x49;
        aShiftRegisterLo[227] = 0x89;
        aShiftRegisterLo[228] = 0x4B;
        aShiftRegisterLo[229] = 0x8B;
        aShiftRegisterLo[230] = 0x8A;
        aShiftRegisterLo[231] = 0x4A;
        aShiftRegisterLo[232] = 0x4E;
        aShiftRegisterLo[233] = 0x8E;
        aShiftRegisterLo[234] = 0x8F;
        aShiftRegisterLo[235] = 0x4F;
        aShiftRegisterLo[236] = 0x8D;
        aShiftRegisterLo[237] = 0x4D;
        aShiftRegisterLo[238] = 0x4C;
        aShiftRegisterLo[239] = 0x8C;
        aShiftRegisterLo[240] = 0x44;
        aShiftRegisterLo[241] = 0x84;
        aShiftRegisterLo[242] = 0x85;
        aShiftRegisterLo[243] = 0x45;
        aShiftRegisterLo[244] = 0x87;
        aShiftRegisterLo[245] = 0x47;
        aShiftRegisterLo[246] = 0x46;
        aShiftRegisterLo[247] = 0x86;
        aShiftRegisterLo[248] = 0x82;
        aShiftRegisterLo[249] = 0x42;
        aShiftRegisterLo[250] = 0x43;
        aShiftRegisterLo[251] = 0x83;
        aShiftRegisterLo[252] = 0x41;
        aShiftRegisterLo[253] = 0x81;
        aShiftRegisterLo[254] = 0x80;
        aShiftRegisterLo[255] = 0x40;


        // Each input byte is combined with the low half to form a table index, and both halves are
        // then replaced from the tables. Every value involved is at most 0xFF, so the index always
        // stays within 0 to 255.
        for (int i = 0; i < wInputBuffer.length; i++)
        {
          //calculate the CRC
          //
          wIndex = (char)(wCRCLo ^ wInputBuffer[i]);
          // Reads the old wCRCHi before the next line overwrites it. Swapping these two lines
          // would feed the new high half into the low half and change the result.
          wCRCLo = (char)(wCRCHi ^ aShiftRegisterHi[wIndex]);
          wCRCHi = aShiftRegisterLo[wIndex];
        }

        // Places wCRCLo in the upper 8 bits and wCRCHi in the lower 8. For example, low 0x12 and
        // high 0x34 pack to 0x1234 before Net.short2byte splits the value into crc[0] and crc[1].
        return Net.short2byte((short)(wCRCLo << 8 | wCRCHi));
    }


    /**
     * Writes, in place, the checksum of indexes 1 to length-4 into indexes length-3 and length-2,
     * leaving the last byte and all other bytes unchanged. For the 8-byte request, it covers
     * indexes 1 to 4 and fills indexes 5 and 6.
     */
    private static void crcQuery(byte[] src)
    {
        byte[] crc = crc(src, 1, src.length-4);
        System.arraycopy(crc, 0, src, src.length-3, 2);
    }
}
