/*
 * Retrofit description of the server calls, each returning an RxJava Observable that NetManager
 * runs. Paths are relative, so the base URL they are resolved against has to end in a slash.
 */
package com.selrivia.frame10.frame;

import com.selrivia.datalibrary.AbleDownLoadInfo;
import com.selrivia.datalibrary.AllDeviceTypeInfo;
import com.selrivia.datalibrary.BaseInfo;
import com.selrivia.datalibrary.DeviceBrandInfo;
import com.selrivia.datalibrary.ProtocolInfo;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/** The protocol library server's requests: collectors, device types and brands, protocols and their files. */
public interface IService {

    /**
     * pn fills the last path segment of the request.
     */
    @GET("collector/{pn}")
    Observable<BaseInfo<Object>> Collector(@Path("pn") String pn);

    @GET("device/type/list")
    Observable<AllDeviceTypeInfo> AllCollecotrType();

    /**
     * Each map entry becomes one query parameter of the request.
     */
    @GET("device/brand/list")
    Observable<DeviceBrandInfo> CollecotrBrand(@QueryMap Map<String, Object> params);

    @GET("protocol/list")
    Observable<ProtocolInfo> CollecotrProtocol(@QueryMap Map<String, Object> params);

    /**
     * The body is sent exactly as the caller built it, content type included.
     */
    @POST("collector/add")
    Observable<BaseInfo<Object>> AddCollector(@Body RequestBody body);

    @GET("protocol/download")
    Observable<BaseInfo<AbleDownLoadInfo>> AbleDownLoad(@QueryMap Map<String, Object> params);
}
