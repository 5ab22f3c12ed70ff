/*
 * Builds the bytes of a Modbus RTU write request that sets one named field on a device, wrapped
 * for forwarding to that device address. ctrlDevice checks the field name and value against the
 * device model, scales and encodes the value, and then passes the bytes to ctrlDevice4Rtu.
 * ctrlDevice4Rtu chooses between a single-register and a multi-register write. Either method
 * returns null when it cannot build the request.
 */
package com.calmeto.smartclient.custom;

import android.util.Log;

import com.calmeto.dev.core.Field;
import com.calmeto.dev.core.Position;
import com.calmeto.dev.rtu.DevRtu;
import com.calmeto.modbus.ModBus;
import com.calmeto.modbus.ModBusRtuWriteMultiReg;
import com.calmeto.modbus.ModBusRtuWriteSingleReg;

import java.math.BigDecimal;

public class WriteAgreement {

    public static final byte[] ctrlDevice(int devaddr, String ctrFieldName, String ctrFieldValue, DevRtu rtuDev) throws Exception {
        Log.e("生成指令", "ctrlDevice: "+devaddr+","+ctrFieldName+","+ctrFieldValue);
        // A null name or value, an unknown field, a read-only field, or an enum value that is not
        // one of the field's keys all return null.
        if (ctrFieldName != null && ctrFieldValue != null) {
            Position fieldpos = rtuDev.getOptionalField(ctrFieldName);
            if (fieldpos == null) {
                return null;
            } else {
                Field field = rtuDev.getField(fieldpos);
                if (!field.rw) {
                    return null;
                } else if (field.struct.isEnum() && !field.enumval.containsKey(ctrFieldValue)) {
                    return null;
                } else {
                    // A scaled field is converted to raw units by dividing by its view factor and
                    // truncating: a value of "25" with view 0.1 gives 250. BigDecimal.divide
                    // throws ArithmeticException when the quotient has no exact decimal form, and
                    // that exception reaches the caller.
                    if (field.view != 1.0F) {
                        String view = "" + field.view;
                        String ctrFieldValue2 = "" + (new BigDecimal(ctrFieldValue)).divide(new BigDecimal(view)).intValue();
                        ctrFieldValue = ctrFieldValue2;
                    }

                    byte[] valdata = field.struct.encode(ctrFieldValue);
                    if (valdata == null) {
                        return null;
                    } else {
                        if (rtuDev instanceof DevRtu) {
                            return ctrlDevice4Rtu(devaddr, rtuDev, field, fieldpos, valdata);
                        }
                    }

                    return null;
                }
            }
        }
        return null;
    }

    public static final byte[] ctrlDevice4Rtu(int devaddr, DevRtu rtuDev, Field field, Position fieldpos, byte[] valdata) throws Exception {
        // Registers are 16 bits wide, so encoded data of odd length cannot be written and returns
        // null.
        if (valdata.length % 2 != 0) {
            return null;
        } else {
            if (valdata.length != 2) {
                if (rtuDev.writeMultiReg) {
                    // The register count is the field width in 16-bit registers; for example, a
                    // 32-bit field gives 2.
                    ModBusRtuWriteMultiReg mreq = new ModBusRtuWriteMultiReg((byte)devaddr, rtuDev.getWmfunc(fieldpos), rtuDev.getFiledWsreg(fieldpos), (short)(field.struct.bits() / 16), valdata);
                    return ModBus.encodeForward2DeviceReq((short)0, (short)1, (byte)devaddr, mreq.bytes());
                }

                // Without multi-register support, only the first two bytes (one register) are
                // sent; empty data skips this branch and returns null.
                if (valdata.length > 0) {
                    byte[] sdata = new byte[]{valdata[0], valdata[1]};
                    ModBusRtuWriteSingleReg sreq = new ModBusRtuWriteSingleReg((byte)devaddr, rtuDev.getWfunc(fieldpos), rtuDev.getFiledWsreg(fieldpos), sdata);
                    return ModBus.encodeForward2DeviceReq((short)0, (short)1, (byte)devaddr, sreq.bytes());
                }
            } else if (rtuDev.getWfunc(fieldpos) == 16) {
                ModBusRtuWriteMultiReg mreq = new ModBusRtuWriteMultiReg((byte)devaddr, rtuDev.getWmfunc(fieldpos), rtuDev.getFiledWsreg(fieldpos), (short)(field.struct.bits() / 16), valdata);
                return ModBus.encodeForward2DeviceReq((short)0, (short)1, (byte)devaddr, mreq.bytes());
            } else {
                ModBusRtuWriteSingleReg sreq = new ModBusRtuWriteSingleReg((byte)devaddr, rtuDev.getWfunc(fieldpos), rtuDev.getFiledWsreg(fieldpos), valdata);
                return ModBus.encodeForward2DeviceReq((short)0, (short)1, (byte)devaddr, sreq.bytes());
            }

            return null;
        }
    }
}
