/*
 * Runs work on shared threads. Tasks on the single executor run one at a time in submission order,
 * the work looper starts on first use, and main-thread posts run later, never inline.
 */
package com.up.ads.tool;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared threads: one single-thread executor, one background looper and the main looper.
 */
public class Helper {

    private static final ExecutorService sSingleThread = Executors.newSingleThreadExecutor();
    private static Handler sWorkHandler;

    public static void addToSingleThread(Runnable runnable) {
        sSingleThread.execute(runnable);
    }

    /**
     * Synchronized so that concurrent first calls start only one work thread.
     */
    public static synchronized void runOnWorkThread(Runnable runnable, long delayMs) {
        if (sWorkHandler == null) {
            HandlerThread thread = new HandlerThread("up_ads_work");
            thread.start();
            sWorkHandler = new Handler(thread.getLooper());
        }
        sWorkHandler.postDelayed(runnable, delayMs);
    }

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
