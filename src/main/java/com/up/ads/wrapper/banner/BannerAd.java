/*
 * Runs one banner placement: it looks up the placement's config, keeps a pool of network adapters
 * built from the config's network list, loads them, and swaps the shown adapter's view inside one
 * shared RelativeLayout. The constructors call initBannerAd. If the config is missing, it
 * registers a config-load listener to retry. Otherwise it fills mBannerList with up to mInitNumber
 * adapters and schedules loadBannerList after a configured delay. Each load runs as a
 * BannerLoadTask on the main thread, and each show runs as a BannerShowTask. Failed or shown
 * adapters are removed and the pool is refilled round-robin through fillBannerList. A network that
 * keeps failing is skipped for a while through mFailedMap and mResumeLoadMap.
 */
package com.up.ads.wrapper.banner;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.RelativeLayout;

import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.banner.BannerFactory;
import com.up.ads.adapter.banner.BannerListener;
import com.up.ads.adapter.banner.base.BannerAdapter;
import com.up.ads.adapter.common.AdType;
import com.up.ads.adapter.common.AffInfo;
import com.up.ads.manager.config.AdConfig;
import com.up.ads.manager.config.INetworkListener;
import com.up.ads.manager.config.OnlineConfig;
import com.up.ads.manager.settings.SettingsManager;
import com.up.ads.reporter.Reporter;
import com.up.ads.reporter.ReporterConfig;
import com.up.ads.tool.AdLog;
import com.up.ads.tool.Helper;
import com.up.ads.tool.TrackingHelper;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BannerAd implements INetworkListener {
    String mPlacement;
    BannerAdapter mCurrentBanner;
    AdConfig mConfig;
    private boolean isBannerHidden;
    /**
     * Target size of mBannerList. initBannerAd caps it at the number of configured networks.
     */
    int mInitNumber;
    /**
     * Single-thread executor that runs the rotation timer. destroy nulls it, and startTimer
     * creates a new one if it is null.
     */
    private ScheduledThreadPoolExecutor mScheduledThread = new ScheduledThreadPoolExecutor(1);
    /**
     * Stays true until the first successful load of this instance. BannerLoadTask uses it to
     * choose between showing directly and starting the timer.
     */
    boolean mFirstLoaded = true;
    ArrayList<AffInfo> mAllAffInfos = new ArrayList<>();
    /**
     * Pool of adapters that are loading or loaded. It is read from worker, main and timer threads,
     * hence the synchronized wrapper.
     */
    List<BannerAdapter> mBannerList = Collections.synchronizedList(new ArrayList<BannerAdapter>());
    /**
     * Consecutive load failures per network name. A success resets the count to 0.
     */
    private Map<String, Integer> mFailedMap = new ConcurrentHashMap<>();
    /**
     * Time in milliseconds after which a network that was skipped for too many failures may be
     * pooled again.
     */
    private Map<String, Long> mResumeLoadMap = new ConcurrentHashMap<>();
    /**
     * Held weakly, so get() returns null once the context has been collected.
     */
    private WeakReference<Context> mContext;
    /**
     * Number of config entries visited in the current fill pass. Callers reset it to 0 before
     * refilling, so one pass visits each entry at most once.
     */
    int mRecursionCount;
    /**
     * Round-robin cursor into mAllAffInfos. It is kept across refills, so each refill continues
     * after the last entry used.
     */
    private int mNextLoadIndex;
    UPBannerAdListener mUpBannerAdListener;
    RelativeLayout mParentView;
    /**
     * Worker-thread entry point for loading the whole pool. It catches every Throwable so a
     * failure is only logged and tracked.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                loadBannerList();
            } catch (Throwable e) {
                AdLog.error(e.getMessage());
                TrackingHelper.build().error("BannerAd mRunnable: " + e.getMessage());
            }
        }
    };
    /**
     * Set while this instance is registered as a network listener, so loadBanner registers at most
     * once until onNetworkChanged unregisters it.
     */
    private boolean isAddNetworkListener;
    /**
     * Set when a load was skipped because there was no connection, so the next available-network
     * event reloads the pool.
     */
    private boolean isWaitNetworkAvailable;

    protected BannerAd(Activity activity, String adId) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        this.mContext = new WeakReference<Context>(activity);
        this.mPlacement = adId;
        initBannerAd();
    }

    protected BannerAd(Context context, String adId) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        // A non-Activity context is swapped for the SDK's own context before it is stored.
        if (!(context instanceof Activity)) {
            context = UPAdsSdk.getContext();
        }
        this.mContext = new WeakReference<Context>(context);
        this.mPlacement = adId;
        initBannerAd();
    }

    /**
     * Returns true at the first pooled adapter whose getAffName equals affName.
     */
    private boolean bannerAlreadyInList(String affName) {
        boolean found = false;
        for (BannerAdapter banner: this.mBannerList) {
            if (banner.getAffName().equals(affName)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Each call adds a new listener. When the online config later loads, the listener reruns
     * initBannerAd for this placement.
     */
    private void createBannerConfigListener() {
        OnlineConfig.getInstance().addConfigLoadListener(new BannerConfigLoadListener() {
            @Override
            public void onConfigLoaded() {
                initBannerAd();
            }
        });
    }

    private void initBannerAd() {
        try {
            // In local-default mode the placement id is overwritten, so reports and later lookups
            // use "local_default".
            if (OnlineConfig.useLocalDefault) {
                this.mConfig = OnlineConfig.getInstance().getConfig(this.getAdType() + "_local_default");
                this.mPlacement = "local_default";
            } else {
                this.mConfig = OnlineConfig.getInstance().getConfig(this.getAdType() + "_" + this.mPlacement);
            }

            // With no config nothing is pooled or loaded; the instance waits for the config-load
            // listener instead.
            if (this.mConfig == null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("__ad_type", this.getAdType() == AdType.BANNER ? "banner" : "rectangle");
                params.put("__ad_id", this.mPlacement);

                TrackingHelper.build().setKey("_NEW_NT_FOUND_ADID").addParams(params).log();

                AdLog.notice("横幅广告位" + this.mPlacement +  "没有查询到有效配置，请稍后重试");
                createBannerConfigListener();
                if (ReporterConfig.isEnabled()) {
                    Reporter.reportFailed(this.mPlacement, null, "initBannerAd() fail, mConfig is null.", null);
                }
            } else {
                this.mAllAffInfos.clear();
                this.mAllAffInfos.addAll(this.mConfig.getAffInfos());
                this.mInitNumber = this.mConfig.getInitNumber();
                // For example, an init number of 3 with only 2 networks gives mInitNumber 2, so
                // fillBannerList can finish.
                if (this.mInitNumber > this.mAllAffInfos.size()) {
                    this.mInitNumber = this.mAllAffInfos.size();
                }
                // Clearing the pool and resetting both counters makes a re-init from the config
                // listener start again at the first network.
                this.mBannerList.clear();
                this.mNextLoadIndex = 0;
                this.mRecursionCount = 0;
                fillBannerList();
                // The parent layout is created only once, so a view already returned by
                // getBannerView stays the one that shows ads.
                if (this.mParentView == null) {
                    this.mParentView = new RelativeLayout(this.mContext.get());
                }

                long delayMillis = SettingsManager.getInstance().getLoadDelay(this.getAdType());
                AdLog.info("BannerAd: " + this.mPlacement + ": 根据延迟配置，" + delayMillis + "ms后开始加载");
                Helper.runOnWorkThread(this.mRunnable, delayMillis);
            }
        } catch (Throwable e) {
            if (ReporterConfig.isEnabled()) {
                Reporter.reportFailed(this.mPlacement, null, "initBannerAd() exception: " + e, null);
            }
            TrackingHelper.build().error("BannerAd initBannerAd: " + e.getMessage());
            AdLog.notice("横幅广告位" + this.mPlacement + "初始化发生错误，请稍后重试");
        }
    }

    /**
     * Recursively adds adapters from the config, starting at mNextLoadIndex, until the pool holds
     * mInitNumber adapters or every entry has been visited once. For example, with 3 networks,
     * mInitNumber 2 and the factory returning null for the first, the pass visits index 0 (count
     * 1), adds index 1 (count 2) and adds index 2 (count 3), then stops at size 2. With no
     * networks mInitNumber is 0, so it returns at once.
     */
    void fillBannerList() {
        if (this.mBannerList.size() >= this.mInitNumber || this.mRecursionCount >= this.mAllAffInfos.size()) {
            return;
        }

        AffInfo affInfo = mAllAffInfos.get(mNextLoadIndex);
        final BannerAdapter banner = BannerFactory.create(this.mContext.get(), affInfo.name);
        // Networks the factory cannot create are skipped and still count toward the visit limit.
        if (banner == null) {
            AdLog.debug("BannerFactory return null with: " + affInfo.name, null);
            this.upNextLoadIndex();
            this.mRecursionCount++;
            fillBannerList();
            return;
        }

        // a network that failed 10 times is skipped for 30 minutes
        if (this.mFailedMap.containsKey(affInfo.name) && this.mFailedMap.get(affInfo.name) >= 10) {
            AdLog.warn("BannerAd: " + mPlacement + ": " + affInfo.name + " failed count over 10");
            // The first visit after the 10th failure stores now plus 30 minutes and skips the
            // network. A visit after that time clears the entry and resets the count to 0, so the
            // network is pooled again.
            if (mResumeLoadMap.containsKey(affInfo.name) && System.currentTimeMillis() > mResumeLoadMap.get(affInfo.name)) {
                AdLog.info("BannerAd: " + mPlacement + ": " + affInfo.name + " wait over 30 mins");
                this.mResumeLoadMap.remove(affInfo.name);
                this.mFailedMap.put(affInfo.name, 0);
            } else {
                if (!this.mResumeLoadMap.containsKey(affInfo.name)) {
                    this.mResumeLoadMap.put(affInfo.name, System.currentTimeMillis() + 1800 * 1000);
                }
                this.upNextLoadIndex();
                this.mRecursionCount++;
                fillBannerList();
                return;
            }
        }

        banner.setAffInfo(affInfo);
        banner.setAdType(this.getAdType());
        // Forwards clicks to the app listener, then reports them and logs a tracking event that
        // carries the URL-encoded network info.
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onClicked() {
                try {
                    AdLog.info("BannerAd: " + mPlacement + " onClicked " + banner.getAffInfo().name);
                    if (mUpBannerAdListener != null) {
                        mUpBannerAdListener.onClicked();
                    }
                    if (ReporterConfig.isEnabled()) {
                        Reporter.reportClicked(mPlacement, banner.getAffInfo().info, "banner onClicked() called:" + (mUpBannerAdListener != null), null);
                    }

                    HashMap<String, String> params = new HashMap<>();
                    if (banner != null && banner.getAffInfo() != null && banner.getAffInfo().info != null) {
                        params.put("__aff_info", URLEncoder.encode(banner.getAffInfo().info, "UTF-8"));
                    }
                    params.put("__ad_id", mPlacement);
                    TrackingHelper.build().setKey("_NEW_BRA_CLICK").addParams(params).log();
                } catch (Throwable e) {
                    AdLog.error(e.getMessage());
                    TrackingHelper.build().error("BannerAd mRunnable onClicked: " + e.getMessage());
                }
            }
        });
        // After adding, the cursor moves on and the recursion continues until one of the stop
        // conditions holds.
        mBannerList.add(banner);
        upNextLoadIndex();
        mRecursionCount++;
        fillBannerList();
    }

    /**
     * Advances the cursor and wraps it to 0 past the last entry; with 3 networks, 2 becomes 0.
     */
    private void upNextLoadIndex() {
        this.mNextLoadIndex++;
        if (this.mNextLoadIndex > this.mAllAffInfos.size() - 1) { // 下标超过范围
            this.mNextLoadIndex = 0;
        }
    }

    /**
     * Starts a load for every adapter in the pool, including adapters that are already loaded.
     */
    final void loadBannerList() {
        for (BannerAdapter banner: this.mBannerList) {
            if (banner != null) {
                this.loadBanner(banner);
            }
        }
    }

    private void loadBanner(final BannerAdapter banner) {
        NetworkInfo network = OnlineConfig.getInstance().getActiveNetworkInfo();
        boolean available = network != null && network.isConnected();
        // Registered once while the network is down or not wifi, so onNetworkChanged reloads.
        if ((!available || network.getType() != ConnectivityManager.TYPE_WIFI) && !this.isAddNetworkListener) {
            this.isAddNetworkListener = true;
            OnlineConfig.getInstance().addNetworkListener(this);
        }
        // A load is posted only while connected. Otherwise the flag makes onNetworkChanged reload
        // the pool once a connection returns.
        if (available) {
            Helper.runOnMainThread(new BannerLoadTask(this, banner));
        } else {
            this.isWaitNetworkAvailable = true;
        }
    }

    /**
     * A success resets the count to 0, so mFailedMap holds consecutive failures. A failure adds 1,
     * starting from 0 for an unseen name.
     */
    final void updateFailedCount(String affName, boolean isLoaded) {
        if (isLoaded) {
            this.mFailedMap.put(affName, 0);
        } else {
            int failed = this.mFailedMap.containsKey(affName) ? this.mFailedMap.get(affName) : 0;
            this.mFailedMap.put(affName, failed + 1);
        }
    }

    public abstract AdType getAdType();

    /**
     * Runs on the main thread so the shown adapter is destroyed on the thread that added its view.
     * A later startTimer creates a fresh executor.
     */
    public void destroy() {
        Helper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mCurrentBanner != null) {
                    mCurrentBanner.destroy();
                    mCurrentBanner = null;
                }
                if (mScheduledThread != null) {
                    mScheduledThread.shutdown();
                    mScheduledThread = null;
                }
            }
        });
    }

    /**
     * Always returns the same parent layout and sets only its visibility. It is GONE without a
     * config or while less than the configured delay has passed since SDK init; for example, a
     * delay of 5000 ms with init 3000 ms ago gives GONE.
     */
    public View getBannerView() {
        if (this.mParentView == null) {
            this.mParentView = new RelativeLayout(this.mContext.get());
        }
        try {
            if (this.mConfig == null) {
                this.mParentView.setVisibility(View.GONE);
                return this.mParentView;
            }

            if (System.currentTimeMillis() - UPAdsSdk.getInitTimestamp() >= this.mConfig.getShowCondition().getDelayAfterInit()) {
                AdLog.verbose("横幅广告: " + this.mPlacement + "达到显示条件");
                this.mParentView.setVisibility(View.VISIBLE);
            } else {
                AdLog.verbose("横幅广告: " + this.mPlacement + "没达到显示条件");
                this.mParentView.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            AdLog.error(e.getMessage());
            TrackingHelper.build().error("BannerAd getBannerView: " + e.getMessage());
        }
        return this.mParentView;
    }

    public boolean isBannerHidden() {
        return this.isBannerHidden;
    }

    /**
     * Only read by the rotation timer. While it is true, timer ticks do nothing, and the view's
     * visibility is not changed here.
     */
    public void setBannerHide(boolean bannerHide) {
        this.isBannerHidden = bannerHide;
    }

    @Override
    public void onNetworkChanged(boolean available, boolean wifi) {
        if (available) {
            if (this.isWaitNetworkAvailable) {
                this.isWaitNetworkAvailable = false;
                AdLog.info("BannerAd: " + mPlacement + ", 网络恢复正常，300ms后开始加载");
                Helper.runOnWorkThread(mRunnable, 300);
            } else if (wifi) {
                AdLog.info("BannerAd: " + mPlacement + ", wifi网络恢复正常，300ms后开始加载");
                Helper.runOnWorkThread(mRunnable, 300);
            }
            this.isAddNetworkListener = false;
            OnlineConfig.getInstance().removeNetworkListener(this);
        }
    }

    public void setUpBannerAdListener(UPBannerAdListener listener) {
        mUpBannerAdListener = listener;
    }

    final void showAdView(final BannerAdapter banner) {
        Helper.runOnMainThread(new BannerShowTask(this, banner));
    }

    /**
     * Ticks at once and then every refresh interval in seconds. A refresh interval of zero or less
     * makes scheduleAtFixedRate throw, which the outer catch logs, so no rotation runs.
     */
    void startTimer() {
        if (this.mScheduledThread == null) {
            this.mScheduledThread = new ScheduledThreadPoolExecutor(1);
        }

        try {
            this.mScheduledThread.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (isBannerHidden)
                            return;

                        BannerAdapter readyBanner = null;
                        // Scans the pool in order and shows the first adapter whose isReady is
                        // true.
                        for (int i = 0; i <  mBannerList.size(); i++) {
                            readyBanner = mBannerList.get(i);
                            if (readyBanner != null && readyBanner.isReady()) {
                                showAdView(readyBanner);
                                break;
                            }
                        }

                        // Removes the adapter held in readyBanner, resets the visit count and
                        // refills, keeping the pool at mInitNumber, then reloads every pooled
                        // adapter.
                        if (readyBanner != null) {
                            mBannerList.remove(readyBanner);
                            mRecursionCount = 0;
                            fillBannerList();
                            loadBannerList();
                        }
                    } catch (Throwable e) {
                        AdLog.error(e.getMessage());
                        TrackingHelper.build().error("BannerAd timer: " + e.getMessage());
                    }
                }
            }, 0, this.mConfig.getRefreshInterval(), TimeUnit.SECONDS);
        } catch (Throwable e) {
            AdLog.error(e.getMessage());
            TrackingHelper.build().error("BannerAd startTimer: " + e.getMessage());
        }
    }

    /**
     * Callback that OnlineConfig calls once the online config has loaded. It is used to retry
     * initBannerAd.
     */
    public interface BannerConfigLoadListener {
        void onConfigLoaded();
    }

}
