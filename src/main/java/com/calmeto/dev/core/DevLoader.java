/*
 * Reads device protocol definitions from a directory of XML files with dom4j and turns each into a
 * Dev. load walks the directory and hands each file to parseDev, which takes the device code from
 * the file name and picks the URTU or RTU loader from the root element's protype attribute.
 * parseField and the methods after it check a single <field> element and fill a Field. They also
 * record the Position of optional, chart and error-code fields in the Dev's tables. Each step
 * reports failure by logging and returning null or false, and one bad file fails the whole load.
 */
package com.calmeto.dev.core;

import static com.calmeto.dev.core.DevProtocol.standp;

import com.calmeto.dev.core.DevProtocol.ErrLevel;
import com.calmeto.dev.core.DevProtocol.I18nSupport;
import com.calmeto.dev.core.DevProtocol.ProType;
import com.calmeto.dev.core.DevProtocol.RegsArea;
import com.calmeto.dev.core.Field.EnumFieldDesc;
import com.calmeto.dev.core.Field.ErrCodeVal;
import com.calmeto.dev.fs.FieldStruct;
import com.calmeto.dev.fs.Fs_ascii_string;
import com.calmeto.dev.fs.Fs_bcd_string;
import com.calmeto.dev.fs.Fs_bit;
import com.calmeto.dev.fs.Fs_double_string;
import com.calmeto.dev.fs.Fs_enum_bit;
import com.calmeto.dev.fs.Fs_int_string;
import com.calmeto.dev.fs.Fs_string;
import com.calmeto.dev.fs.Fs_string_hex;
import com.calmeto.dev.rtu.DevRtuLoader;
import com.calmeto.dev.urtu.DevUrtuLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import misc.Log;
import misc.Misc;
import misc.Net;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class DevLoader {
    /**
     * Returns the devices of every file whose name contains ".xml" after its first character. It
     * returns null when the directory can't be listed, holds no such file, or any single file
     * fails to parse. A partial list is never returned, so one broken protocol file stops all
     * devices from loading. Exceptions are logged and also give null.
     */
    public static final ArrayList<Dev> load(String path) {
        try {
            File dir = new File(path);
            File[] xmls;
            // The filter needs ".xml" at an index above zero, so a file named just ".xml" is
            // skipped; the text need not be at the end of the name.
            if ((xmls = dir.listFiles((f) -> {
                return f.getName().indexOf(".xml") > 0;
            })) == null || xmls.length < 1) {
                return null;
            }
            ArrayList<Dev> devs = new ArrayList<>();
            for (int i = 0; i < xmls.length; i++) {
                Dev dev;
                if ((dev = parseDev(xmls[i])) == null) {
                    if (Log.isError()) {
                        Log.error("parse device protocol failed: %s", xmls[i].getAbsolutePath());
                    }
                    return null;
                }
                devs.add(dev);
            }
            return devs.size() >= 1 ? devs : null;
        } catch (final Exception e) {
            if (Log.isError()) {
                Log.error("%s", Log.trace(e));
            }
            return null;
        }
    }

    public static final Dev parseDev(String xmlPath) {
        return parseDev(new File(xmlPath));
    }

    /**
     * Errors while reading or parsing are caught, logged and give null. This includes a file name
     * that doesn't yield a device code.
     */
    public static final Dev parseDev(File xml) {
        try {
            Element e;
            SAXReader reader = new SAXReader();
            Document doc = reader.read(xml);
            e = doc.getRootElement();
            // The last four characters of the name are dropped and the rest goes through
            // Net.hex2short and then Net.short2int; for "0A01.xml" the text passed on is "0A01".
            int devcode = Net.short2int(Net.hex2short(xml.getName().substring(0, xml.getName().length() - 4)));
            ProType protype;
            // An absent or unknown protype ends parsing here with null, before any device-specific
            // loader runs.
            if ((protype = ProType.parse(e.attributeValue("protype"))) == null) {
                if (Log.isError()) {
                    Log.error("it`s an unexpected protype: %s", e.attributeValue("protype"));
                }
                return null;
            }

            // URTU devices go to DevUrtuLoader and every other protocol type to DevRtuLoader, each
            // given the root element, the device code and the type.
            return protype == ProType.URTU ? DevUrtuLoader.parseDev(e, devcode, protype) : DevRtuLoader.parseDev(e, devcode, protype);
        } catch (final Exception e) {
            if (Log.isError()) {
                Log.error("%s", Log.trace(e));
            }
            return null;
        }
    }

    /**
     * Builds a Field for one <field> element at register index regidx and offset ofst. pos and
     * regs are stored with regidx in Position records, so the Dev's optional, chart and error-code
     * tables can find the field later. Returns null after logging on the first broken rule.
     */
    public static final Field parseField(Dev dev, Element x, RegsArea pos, int regs, int regidx, int ofst) {
        Field field;
        String optional, s;
        int val;
        field = new Field();
        field.indx = regidx;
        field.ofst = ofst;
        // Only the exact text "true" makes the field writable; any other value, or none, gives
        // false.
        field.rw = "true".equals(x.attributeValue("rw"));
        optional = Misc.trim(x.attributeValue("optional"));
        // optional is the field's key: it must be unique across the Dev, and the same text becomes
        // field.id.
        if (optional != null) {
            if (dev.optional.containsKey(optional)) {
                if (Log.isError()) {
                    Log.error("<field> format error, duplicate optional field: %s, e: %s", optional, x.asXML());
                }
                return null;
            }
            dev.optional.put(optional, new Position(pos, regs, regidx));
            field.id = optional;
        }
        // A writable field needs an id, and an id only comes from optional.
        if (field.rw && field.id == null) {
            if (Log.isError()) {
                Log.error("<field> format error, rw field must be have a optional e: %s", x.asXML());
            }
            return null;
        }
        s = x.attributeValue("struct");
        if (s == null) {
            if (Log.isError()) {
                Log.error("<field> format error, unexpected struct attribute: %s", x.asXML());
            }
            return null;
        }
        // The struct text is matched by substring in this order. Every string variant contains
        // "string(", and enum_bit also contains "bit(", so the inner checks pick the variant.
        // Anything else goes to FieldStruct.parse.
        if (s.indexOf("string_hex(") >= 0) {
            // The size is the text between the parentheses: "string_hex(8)" splits into
            // "string_hex" and "8", giving 8; sizes below 1 are rejected.
            if ((val = Misc.forceInt0(s.split("[()]")[1])) < 1) {
                if (Log.isError()) {
                    Log.error("<field> format error, unexpected struct attribute: %s", x.asXML());
                }
                return null;
            }
            field.struct = new Fs_string_hex(val);
        } else if (s.indexOf("string(") >= 0) {
            if ((val = Misc.forceInt0(s.split("[()]")[1])) < 1) {
                if (Log.isError()) {
                    Log.error("<field> format error, unexpected struct attribute: %s", x.asXML());
                }
                return null;
            }
            if (s.indexOf("double_string(") >= 0) {
                field.struct = new Fs_double_string(val);
            } else if (s.indexOf("bcd_string(") >= 0) {
                field.struct = new Fs_bcd_string(val);
            } else if (s.indexOf("int_string(") >= 0) {
                field.struct = new Fs_int_string(val);
            } else if (s.indexOf("ascii_string(") >= 0) {
                field.struct = new Fs_ascii_string(val);
            } else {
                field.struct = new Fs_string(val);
            }
        } else if (s.indexOf("bit(") >= 0) {
            int grp, off;
            // Group and offset come from the comma-separated pair, so "enum_bit(2,5)" gives grp 2
            // and off 5; only grp is range-checked.
            grp = Misc.forceInt0((s.split("[()]")[1]).split(",")[0]);
            off = Misc.forceInt0((s.split("[()]")[1]).split(",")[1]);
            if (grp < 1) {
                if (Log.isError()) {
                    Log.error("<field> format error, unexpected struct attribute: %s", x.asXML());
                }
                return null;
            }
            if (s.indexOf("enum") >= 0) {
                field.struct = new Fs_enum_bit(grp, off);
            } else {
                field.struct = new Fs_bit(grp, off);
            }
        } else {
            field.struct = FieldStruct.parse(s);
            if (field.struct == null) {
                if (Log.isError()) {
                    Log.error("<field> format error, unexpected struct(%s) attribute: %s", s, x.asXML());
                }
                return null;
            }
        }
        field.unit = Misc.trim(x.attributeValue("unit"));
        field.view = Misc.forceFloat0(x.attributeValue("view"));
        // A view scale of zero or below becomes 1.
        field.view = field.view <= 0 ? 1 : field.view;
        field.viewp = Misc.forceInt0(x.attributeValue("viewp"));
        // viewp is capped at 4; values below zero are left as they are.
        field.viewp = field.viewp <= 4 ? field.viewp : 4;
        boolean charts = "true".equals(x.attributeValue("charts"));
        // Chart fields need an optional key, and their Position is also stored under that key in
        // dev.charts.
        if (charts) {
            if (optional == null) {
                if (Log.isError()) {
                    Log.error("<field> format error, charts field need 'optional' or 'required' att: %s", x.asXML());
                }
                return null;
            }
            dev.charts.put(optional, new Position(pos, regs, regidx));
        }
        field.standunit = Misc.trim(x.attributeValue("standunit"));
        // A standunit, when given, must be a key of DevProtocol.standp.
        if (field.standunit != null && !standp.containsKey(field.standunit)) {
            if (Log.isError()) {
                Log.error("unexpected standunit: %s, xml: %s", field.standunit, x.asXML());
            }
            return null;
        }
        // For chart fields the unit checked is standunit when present, otherwise unit, and it must
        // be a standp key. A chart field with only unit set passes only when that unit is itself a
        // standp key.
        if (charts) {
            String us = field.standunit == null ? field.unit : field.standunit;
            if (us == null || !standp.containsKey(us)) {
                if (Log.isError()) {
                    Log.error("charts-field must have a standard-unit: %s, xml: %s", us, x.asXML());
                }
                return null;
            }
        }

        field.disp = Misc.forceInt0(x.attributeValue("disp"));
        // order is overwritten only by a value of at least 1; otherwise the Field's initial value
        // stays.
        field.order = Misc.forceInt0(x.attributeValue("order")) < 1 ? field.order : Misc.forceInt0(x.attributeValue("order"));
        field.hint = Misc.trim(x.attributeValue("hint"));
        field.multiply = Misc.forceFloat_1(x.attributeValue("multiply"));
        // Only a negative multiply becomes 1, so 0 is kept as given.
        field.multiply = field.multiply < 0 ? 1 : field.multiply;
        // Names are required: a missing or invalid <i18n> child fails the field.
        field.i18n = parseI18n(x.element("i18n"));
        if (field.i18n == null) {
            if (Log.isError()) {
                Log.error("i18n node format error, xml: %s", x.asXML());
            }
            return null;
        }
        // Enum structs must carry <option> children. parseEnum fills the value table and, for
        // errcode="enum", the error-code table as well.
        if (field.struct.isEnum() && !parseEnum(dev, pos, regs, regidx, x, field)) {
            return null;
        }
        // A bit-mapped error code can't be an enum. The field's errlevel becomes the default level
        // for bits that give none.
        if ("bitx".equals(x.attributeValue("errcode"))) {
            if (field.struct.isEnum()) {
                if (Log.isError()) {
                    Log.error("bitx errocode should not be enum type, xml: %s", x.asXML());
                }
                return null;
            }
            if (!parseErrcodeBitx(dev, pos, regs, regidx, x, field, ErrLevel.parse(x.attributeValue("errlevel")))) {
                return null;
            }
        }
        return field;
    }

    /**
     * Fills field.enumval from the <option> children, keyed by the value as text. Values starting
     * with 0x or 0X are stored in decimal form, so "0x1A" becomes "26", while a decimal value is
     * kept as written after trimming. An optional <unexpect> child sets field.enumunexpect.
     * Returns false on any bad option, or when there is no <option> at all.
     */
    private static final boolean parseEnum(Dev dev, RegsArea pos, int regs, int regidx, Element x, Field field) {
        List<Element> els;
        els = x.elements("option");
        if (els != null && els.size() >= 1) {
            String[] is;
            field.enumval = new HashMap<>();
            for (Element e : els) {
                String enumval = Misc.trim(e.attributeValue("val"));
                if (enumval == null) {
                    if (Log.isError()) {
                        Log.error("<option> format error, val exception: %s", e.asXML());
                    }
                    return false;
                }
                if (enumval.startsWith("0x") || enumval.startsWith("0X")) {
                    Integer hex = Net.hexOrInt(enumval);
                    if (hex == null) {
                        if (Log.isError()) {
                            Log.error("<option> format error, val exception: %s", e.asXML());
                        }
                        return false;
                    }
                    enumval = hex + "";
                }
                // A missing <i18n> child fails here with no log line of its own; other i18n errors
                // are logged by parseI18n.
                if ((is = parseI18n(e.element("i18n"))) == null) {
                    return false;
                }
                // A repeated value replaces the earlier option.
                field.enumval.put(enumval, new Field.EnumFieldDesc(Misc.trim(e.attributeValue("desc")), is));
            }
            Element ux = x.element("unexpect");
            if (ux != null) {
                if ((is = parseI18n(ux.element("i18n"))) == null) {
                    if (Log.isError()) {
                        Log.error("<unexpect> format error, val exception: %s", ux.asXML());
                    }
                    return false;
                }
                field.enumunexpect = new EnumFieldDesc(ux.attributeValue("desc"), is);
            }
            // Enum error codes reuse the same <option> list, which parseErrcodeEnum reads again.
            if ("enum".equals(x.attributeValue("errcode"))) {
                return parseErrcodeEnum(dev, pos, regs, regidx, x, field);
            }
            return true;
        }
        if (Log.isError()) {
            Log.error("<field> format error, enum-type no <option> node: %s", x.asXML());
        }
        return false;
    }

    /**
     * Reads the <bit> children of a bit-mapped error-code field into field.ecbit, indexed by bit
     * number. The first loop checks every bit before anything is stored, so a rejected element
     * leaves field.ecbit unset; the second loop then builds the table. lev is the field-level
     * default for bits without a valid level attribute.
     */
    public static final boolean parseErrcodeBitx(Dev dev, RegsArea pos, int regs, int regidx, Element x, Field field, ErrLevel lev) {

        List<Element> els;
        int val;
        els = x.elements("bit");
        if (els != null && els.size() >= 1) {
            for (Element e : els) {
                // A bit number must be non-negative and below the struct's bit count; with a
                // 16-bit struct, val 15 passes and 16 is rejected.
                if ((val = Misc.forceInt_1(e.attributeValue("val"))) < 0) {
                    if (Log.isError()) {
                        Log.error("<bit> format error, it`s an unexpected val: %d, node: %s", val, x.asXML());
                    }
                    return false;
                }
                if (val >= field.struct.bits()) {
                    if (Log.isError()) {
                        Log.error("<bit> format error, val over max-value(%d) val: %d, node: %s", field.struct.bits() - 1, val, x.asXML());
                    }
                    return false;
                }
                ErrLevel blev;
                if ((blev = ErrLevel.parse(e.attributeValue("level"))) == null) {
                    blev = lev;
                }
                // Fails when neither the bit nor the field supplies a level.
                if (blev == null) {
                    if (Log.isError()) {
                        Log.error("<bit> format error, level exception: %s", x.asXML());
                    }
                    return false;
                }
                if (parseI18n(e.element("i18n")) == null) {
                    if (Log.isError()) {
                        Log.error("<bit> format error, i18n exception: %s", x.asXML());
                    }
                    return false;
                }
            }
            Position position = new Position(pos, regs, regidx);
            // The table has a fixed size of 32. Slots with no <bit> stay null, and a bit number
            // given twice keeps the later element.
            field.ecbit = new ErrCodeVal[32];
            Element bit;
            for (val = 0; val < els.size(); val++) {
                bit = els.get(val);
                // pval has already passed the range checks of the first loop.
                int pval = Misc.forceInt_1(bit.attributeValue("val"));
                field.ecbit[pval] = new ErrCodeVal();
                field.ecbit[pval].ignore = "true".equals(bit.attributeValue("ignore"));
                field.ecbit[pval].lev = ErrLevel.parse(bit.attributeValue("level"));
                field.ecbit[pval].lev = field.ecbit[pval].lev == null ? lev : field.ecbit[pval].lev;
                field.ecbit[pval].i18n = parseI18n(bit.element("i18n"));
                field.ecbit[pval].viewcode = bit.attributeValue("viewcode");
            }
            // Records the field among the device's bit-mapped error codes.
            dev.errcodeBitx.add(position);
            return true;
        }
        if (Log.isError()) {
            Log.error("<field> format error, errcode-type no <bit> node: %s", x.asXML());
        }
        return false;
    }

    /**
     * Builds field.ecenum, keyed by Integer, from the same <option> children used for enumval;
     * Net.hexOrInt reads both hex and decimal vals. Each option's level overrides the field's
     * errlevel, and at least one of the two must be set. Fails on the first option lacking a level
     * or valid names. On success the field's Position is added to dev.errcodeEnum.
     */
    public static final boolean parseErrcodeEnum(Dev dev, RegsArea pos, int regs, int regidx, Element x, Field field) {
        List<Element> els;
        ErrLevel lev;
        Integer enumval;
        lev = ErrLevel.parse(x.attributeValue("errlevel"));
        els = x.elements("option");
        if (els != null && els.size() >= 1) {
            String viewcode;
            ErrCodeVal ecval;
            field.ecenum = new HashMap<>();
            for (Element e : els) {
                enumval = Net.hexOrInt(e.attributeValue("val"));
                enumval.intValue();
                ErrLevel oplev = ErrLevel.parse(e.attributeValue("level"));
                String[] is = parseI18n(e.element("i18n"));
                viewcode = e.attributeValue("viewcode");
                if (lev == null && oplev == null) {
                    if (Log.isError()) {
                        // field.i18n[0] puts the field's first-language name in the log.
                        Log.error("<field> format error, must be have ErrLevel, devcode: %04X, filed: %s, e: %s", dev.devcode, field.i18n[0], x.asXML());
                    }
                    return false;
                }
                if (is == null) {
                    if (Log.isError()) {
                        Log.error("<field> format error, i18n error, devcode: %04X, filed: %s, e: %s", dev.devcode, field.i18n[0], x.asXML());
                    }
                    return false;
                }
                ecval = new ErrCodeVal();
                ecval.ignore = "true".equals(e.attributeValue("ignore"));
                ecval.lev = oplev == null ? lev : oplev;
                ecval.i18n = is;
                ecval.viewcode = viewcode;
                // A repeated val replaces the earlier entry.
                field.ecenum.put(enumval, ecval);
            }
            dev.errcodeEnum.add(new Position(pos, regs, regidx));
            return true;
        }
        if (Log.isError()) {
            Log.error("<field> format error, errcode-enum-type no <option> node: %s", x.asXML());
        }
        return false;
    }

    /**
     * Turns an <i18n> element into an array with one slot per I18nSupport value, indexed by
     * ordinal. At least two <lang> children are needed, and both ZH_CN and EN_US must end up set.
     * Returns null for a missing element or any broken rule.
     */
    public static final String[] parseI18n(Element i18n) {
        List<Element> els;
        if (i18n == null) {
            return null;
        }
        if ((els = i18n.elements("lang")) == null || els.size() < 2) {
            if (Log.isError()) {
                Log.error("<i18n> format error, missing required language support: %s", i18n.asXML());
            }
            return null;
        }
        String[] i18ns = new String[I18nSupport.values().length];
        String key;
        for (Element elang : els) {
            // Unknown language keys are logged and skipped, not fatal.
            I18nSupport supt = I18nSupport.parse(elang.attributeValue("key"));
            if (supt == null) {
                if (Log.isError()) {
                    Log.error("<lang> format error, unsupported language: %s", elang.asXML());
                }
                continue;
            }
            key = elang.attributeValue("val");
            // An empty val copies the EN_US text, or else the ZH_CN text, if it was already read,
            // so element order matters. With ZH_CN filled first, an empty EN_US entry copies it,
            // while an empty first entry fails.
            if ("".equals(key)) {
                if (i18ns[I18nSupport.EN_US.ordinal()] != null) {
                    i18ns[supt.ordinal()] = i18ns[I18nSupport.EN_US.ordinal()];
                } else if (i18ns[I18nSupport.ZH_CN.ordinal()] != null) {
                    i18ns[supt.ordinal()] = i18ns[I18nSupport.ZH_CN.ordinal()];
                } else {
                    if (Log.isError()) {
                        Log.error("<lang> format error, missing required fields: %s", elang.asXML());
                    }
                    return null;
                }
            } else {
                i18ns[supt.ordinal()] = key;
            }
        }
        if (i18ns[I18nSupport.ZH_CN.ordinal()] == null || i18ns[I18nSupport.EN_US.ordinal()] == null) {
            if (Log.isError()) {
                Log.error("<lang> format error, missing required fields: %s", i18n.asXML());
            }
            return null;
        }
        // Slots from index 2 up that no <lang> filled take the EN_US text, which is known to be
        // non-null at this point.
        for (int i = 2; i < i18ns.length; i++) {
            if (i18ns[i] == null) {
                if (i18ns[I18nSupport.EN_US.ordinal()] != null) {
                    i18ns[i] = i18ns[I18nSupport.EN_US.ordinal()];
                } else if (i18ns[I18nSupport.ZH_CN.ordinal()] != null) {
                    i18ns[i] = i18ns[I18nSupport.ZH_CN.ordinal()];
                }
            }
        }
        return i18ns;
    }
}
