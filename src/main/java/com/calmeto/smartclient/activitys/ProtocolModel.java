/*
 * Turns a numeric request type into a network call for a presenter: each case builds its arguments
 * from the varargs and hands the service call to NetManager.netWork with the presenter and the
 * same type, so the presenter can tell the responses apart. Types 17, 24 and 25 go through the
 * shared NetManager service; type 26 uses a second service built for a fixed host. Any other type
 * does nothing, and getDataWithLoadType has an empty body.
 */
package com.calmeto.smartclient.activitys;

import com.selrivia.frame10.frame.ICommonModel;
import com.selrivia.frame10.frame.ICommonPresenter;
import com.selrivia.frame10.frame.IService;
import com.selrivia.frame10.frame.NetManager;
import com.selrivia.frame10.localApi.ParamMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolModel implements ICommonModel {

    private NetManager netManager;
    private IService service;
    /**
     * Service bound to a fixed host address; only type 26 uses it.
     */
    private IService TestPPe;

    /**
     * Kept as a field between calls: if building the JSON throws, no new body is assigned and
     * whatever body the field already holds (null on the first call) is sent.
     */
    private RequestBody body;

    public ProtocolModel() {
        netManager = NetManager.getNetManager();
        service = NetManager.mIService;
        TestPPe = NetManager.getNetService("http://203.0.113.10:9188");
    }

    @Override
    public void getData(int type, ICommonPresenter iCommonPresenter, Object... objects) {
        switch (type) {
            case 17:
                netManager.netWork(service.Collector((String) objects[0]),iCommonPresenter,type);
                break;
            // Expects objects[0] as the device brand and objects[1] as the device type.
            case 24:
                ParamMap.add("devbrand",objects[0]);
                ParamMap args = ParamMap.add("devtype",objects[1]);
                netManager.netWork(service.CollecotrProtocol(args),iCommonPresenter,type);
                break;
            // Expects at least 11 arguments: 0 pn, 1 pid, 2 alias, 3 address, 4 timezone, 5
            // devcode, 6 baudrate, 7 devaddr, 8 lon, 9 lat, 10 imgUrl; baudrate and devcode are
            // sent as strings through + "", so a null becomes "null".
            case 25:
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonObjt = new JSONObject();
                try {
                    jsonObject.put("pn",objects[0]);
                    jsonObject.put("baudrate",objects[6]+"");
                    jsonObject.put("devcode",objects[5]+"");
                    jsonObject.put("devaddr",objects[7]);
                    jsonObject.put("devcodeBind",true);

                    jsonObjt.put("alias",objects[2]);
                    jsonObjt.put("address",objects[3]);
                    jsonObjt.put("lon",objects[8]);
                    jsonObjt.put("lat",objects[9]);
                    jsonObjt.put("pid",objects[1]);
                    jsonObjt.put("timezone",objects[4]);
                    jsonObjt.put("imgUrl",objects[10]);
                    jsonObject.put("extra",jsonObjt);

                    body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                netManager.netWork(service.AddCollector(body),iCommonPresenter,type);
                break;
            // Expects objects[0] as the device code.
            case 26:
                ParamMap args1 = ParamMap.add("devcode",objects[0]);
                netManager.netWork(TestPPe.AbleDownLoad(args1),iCommonPresenter,type);
                break;
        }
    }

    @Override
    public void getDataWithLoadType(int type, int loadType, ICommonPresenter iCommonPresenter, Object... objects) {

    }
}
