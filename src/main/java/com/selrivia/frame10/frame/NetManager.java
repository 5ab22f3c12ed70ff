/*
 * Builds the Retrofit service for the protocol library server and runs its calls. netWork
 * subscribes to a call on an IO thread, hands the Disposable to the presenter so the screen can
 * cancel it, and delivers the single answer or the error on the main thread as a one-element array
 * tagged with the request number.
 */
package com.selrivia.frame10.frame;

import com.selrivia.frame10.constants.Constants;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * Makes the requests of the protocol library server and hands each answer, or failure, to the presenter
 * on the main thread. The system property smartclient.ppr.url, when set, takes the place of every server
 * address given here.
 */
public class NetManager {

    /**
     * Read on every getNetService call, so setting it before this class loads also changes the
     * shared mIService.
     */
    public static final String URL_PROPERTY = "smartclient.ppr.url";

    /**
     * Built once, when the class loads, from the default server address unless the property is
     * set; later property changes do not touch this instance.
     */
    public static IService mIService = getNetService(Constants.PPR);

    private static final NetManager NET_MANAGER = new NetManager();

    public static NetManager getNetManager() {
        return NET_MANAGER;
    }

    public static IService getNetService(String baseUrl) {
        // The property, when set, wins over the address that is passed in.
        String url = System.getProperty(URL_PROPERTY, baseUrl);
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        // Connect and read each time out after 20 seconds, and a timeout reaches onError like any
        // other failure.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(IService.class);
    }

    /**
     * Only onSuccess is called here, never onSuccessWithLoadType, so a load-type request needs its
     * own path to reach the screen.
     */
    public <T> void netWork(Observable<T> observable, ICommonPresenter presenter, int whichApi) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the Disposable over at subscribe time means finishConnected can
                        // cancel the call even before its first answer arrives.
                        presenter.addObserver(d);
                    }

                    @Override
                    public void onNext(T t) {
                        // The answer is wrapped as a one-element array, so the screen reads
                        // object[0] and casts it to the response type of the call.
                        presenter.onSuccess(whichApi, new Object[]{t});
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors include timeouts, failed connections, HTTP error codes and parse
                        // failures, all reported under the same request number.
                        presenter.onFailed(whichApi, e);
                    }

                    // Retrofit calls emit once and then complete, so there is nothing left to do
                    // here.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
