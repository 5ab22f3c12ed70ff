/*
 * Network model for collector setup: getData maps a request type to an IService call and passes it
 * to the shared NetManager with the presenter, which gets the result. Type 22 fetches all
 * collector types. Type 23 sends a device type and brand taken from queryMap. Any other type sends
 * no request.
 */
package com.calmeto.smartclient.activitys;

import com.selrivia.frame10.frame.ICommonModel;
import com.selrivia.frame10.frame.ICommonPresenter;
import com.selrivia.frame10.frame.IService;
import com.selrivia.frame10.frame.NetManager;
import com.selrivia.frame10.localApi.ParamMap;

public class CollecotrConFigureModel implements ICommonModel {
    private NetManager netManager;
    private IService iService;
    public CollecotrConFigureModel() {
        // Both the NetManager and its static IService are taken once, at construction.
        netManager = NetManager.getNetManager();
        iService=NetManager.mIService;
    }
    @Override
    public void getData(int requestType, ICommonPresenter iCommonPresenter, Object[] queryMap) {

        switch (requestType){
            case 22:
                netManager.netWork(iService.AllCollecotrType(),iCommonPresenter,requestType);
                break;
            case 23:
                ParamMap.add("devtype",queryMap[0]);
                // queryMap must hold at least two entries. The map returned by the second static
                // add call is what gets passed to the brand request.
                ParamMap params= ParamMap.add("devbrand",queryMap[1]);
                netManager.netWork(iService.CollecotrBrand(params),iCommonPresenter,requestType);
                break;
        }
    }

    @Override
    public void getDataWithLoadType(int requestType, int loadType, ICommonPresenter iCommonPresenter, Object[] queryMap) {

    }
}
