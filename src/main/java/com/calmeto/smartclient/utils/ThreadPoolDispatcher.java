/*
 * A lazily created singleton runs work on two pools and on the main looper. post and postDelay
 * schedule tasks on the business ScheduledThreadPoolExecutor, sized to the processor count. Each
 * task is wrapped in ThreadCenterRunnable and its Future is kept in taskCacheMap under the
 * caller's Runnable, so cancel can find it; the wrapper drops that entry once the task ends. The
 * rxjava pool is installed as RxJava's io scheduler through an RxJavaPlugins hook, and
 * postMainThreadTask uses a main-looper Handler. isInit guards every public call; the constructor
 * runs only once, so after shutDownAll each later call throws IllegalStateException.
 */
package com.calmeto.smartclient.utils;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 线程池dispatcher
 * - 提供两个线程池，一个用于比较cpu密集型任务，而另外一个线程池用于做阻塞性的网络请求，io等
 */

public class ThreadPoolDispatcher {

    /**
     * 线程池初始大小
     */
    private static final int CORE_SIZE = Runtime.getRuntime().availableProcessors();

    /**
     * 线程池空闲时的最大存活时间，秒为单位
     */
    private static final int KEEP_ALIVE_TIME = 60;


    // rxjava提供的IO池容量，用于做阻塞性请求等
    private static final int MAX_SIZE = 50;


    private static final String NAME_BUSINESS_POOL = "business";
    private static final String NAME_RXJAVA_POOL = "rxjava";



    // rxjava池的任务队列容量
    private static final int QUEUE_SIZE = 50;


    private static ScheduledThreadPoolExecutor businessService;
    private static ThreadPoolExecutor rxjavaService;

    // 因为涉及多线程，增加一个用于存放当前的延时/周期性队列池
    private static ConcurrentHashMap<Runnable, Future> taskCacheMap = new ConcurrentHashMap<>();

    /**
     * Set once by the constructor, cleared by shutDownAll and read by checkInit.
     */
    private static volatile AtomicBoolean isInit = new AtomicBoolean(false);

    private static final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    private ThreadPoolDispatcher() {
        if (isInit.compareAndSet(false, true)) {
            // 业务池初始化也用CPU定义
            businessService = new ScheduledThreadPoolExecutor(CORE_SIZE, getThreadFactory(NAME_BUSINESS_POOL));
            // Core and maximum size are both MAX_SIZE, so up to 50 threads start before tasks
            // queue. The queue has no bound, so extra tasks wait rather than being rejected.
            rxjavaService = new ThreadPoolExecutor(MAX_SIZE, MAX_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), getThreadFactory(NAME_RXJAVA_POOL));
            // Lets even core threads end after KEEP_ALIVE_TIME seconds idle, so an idle pool holds
            // no threads.
            rxjavaService.allowCoreThreadTimeOut(true);

            // rxjava io池替换
            changeRxJavaIOPool();
        }
    }

    public static final ThreadPoolDispatcher getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final ThreadPoolDispatcher instance = new ThreadPoolDispatcher();
    }

    /**
     * @param poolName 线程池的名字
     * @return
     * @brief 线程池工厂
     */
    private ThreadFactory getThreadFactory(final String poolName) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // Names carry no number, so all threads of one pool share the same name.
                return new Thread(r, "pool-".concat(poolName).concat("-thread"));
            }
        };
    }


    /**
     * 取消定时任务
     */
    public void cancel(Runnable runnable) {
        checkInit();

        // Only a future that is still pending or running is cancelled, with interruption. Finished
        // tasks were already dropped from the map by ThreadCenterRunnable.
        if (taskCacheMap.containsKey(runnable)) {
            Future future = taskCacheMap.get(runnable);

            if (future != null && !future.isCancelled() && !future.isDone()) {
                future.cancel(true);
                taskCacheMap.remove(runnable);//防止内存泄露
            }
        }


        // Also removes the Runnable from the main Handler, so one cancel covers both posting
        // paths.
        mainThreadHandler.removeCallbacks(runnable);
    }

    /**
     * 注销所有线程池
     */
    public synchronized void shutDownAll() {
        if (isInit.compareAndSet(true, false)) {
            // Clearing the hook makes Schedulers.io() return RxJava's default io scheduler again,
            // instead of the pool about to be shut down.
            RxJavaPlugins.setIoSchedulerHandler(null);

            if (!businessService.isShutdown()) {
                // shutdownNow interrupts running tasks and drops the queued ones.
                businessService.shutdownNow();
            }

            if (!rxjavaService.isShutdown()) {
                rxjavaService.shutdownNow();
            }

            if (taskCacheMap != null) {
                taskCacheMap.clear();
                taskCacheMap = null;
            }
        }
    }

    private void checkInit() {
        if (!isInit.get()) {
            throw new IllegalStateException("excutor not init");
        }
    }


    /**
     * @brief 修改rxjava的io池
     */
    private void changeRxJavaIOPool() {
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) throws Exception {
                // The default scheduler passed in is ignored; every call wraps the same
                // rxjavaService.
                return Schedulers.from(rxjavaService);
            }
        });
    }


    public void post(Runnable task) {
        checkInit();
        postDelay(task, 0);
    }

    public void postDelay(Runnable task, long delay) {
        checkInit();

        Future future = businessService.schedule(new ThreadCenterRunnable(task), delay, TimeUnit.MILLISECONDS);
        // Keyed by the caller's Runnable, so posting the same Runnable again replaces the stored
        // future, and cancel then reaches only the latest one.
        taskCacheMap.put(task, future);
    }


    public void postMainThreadTask(Runnable task) {
        checkInit();

        postMainThreadTask(task, 0);
    }

    public void postMainThreadTask(Runnable task, long delay) {
        checkInit();

        // Main-thread tasks are not tracked in taskCacheMap; cancel reaches them through
        // removeCallbacks.
        mainThreadHandler.postDelayed(task, delay);
    }

    private class ThreadCenterRunnable implements Runnable {

        Runnable task;

        ThreadCenterRunnable(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.run();

            // 因为内部引用的是外部的task，因此必须对外部的task做移除
            taskCacheMap.remove(task);
        }
    }
}
