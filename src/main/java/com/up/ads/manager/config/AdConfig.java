/*
 * Parses one placement's JSON into its network entries, in array order, plus initNumber, the
 * refresh interval and the show delay. Missing numbers fall back to defaults, while a missing or
 * malformed affInfos array makes the constructor throw JSONException. Each entry keeps its own
 * JSON text in info, which reward adapters send with their tracking events.
 */
package com.up.ads.manager.config;

import com.up.ads.adapter.common.AffInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One placement's config: its networks in order, how many load at once, and when it may show.
 */
public class AdConfig {

    private final List<AffInfo> affInfos = new ArrayList<>();
    private final int initNumber;
    private final int refreshInterval;
    private final ShowCondition showCondition;

    AdConfig(JSONObject json) throws JSONException {
        // Defaults: one network loading at once and 30 seconds between refreshes.
        initNumber = json.optInt("initNumber", 1);
        refreshInterval = json.optInt("refreshInterval", 30);
        JSONObject condition = json.optJSONObject("showCondition");
        // A missing showCondition object, or a missing delayAfterInit in it, gives a delay of 0,
        // so the placement may show right after init.
        showCondition = new ShowCondition(condition == null ? 0 : condition.optLong("delayAfterInit"));
        JSONArray array = json.getJSONArray("affInfos");
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            AffInfo affInfo = new AffInfo();
            // optString yields "" for an absent field, so an entry missing zoneId gets "" rather
            // than null.
            affInfo.name = entry.optString("name");
            affInfo.info = entry.toString();
            affInfo.prefix = entry.optString("prefix");
            affInfo.appId = entry.optString("appId");
            affInfo.appKey = entry.optString("appKey");
            affInfo.placementId = entry.optString("placementId");
            affInfo.zoneId = entry.optString("zoneId");
            affInfo.zoneIds = entry.optString("zoneIds");
            affInfos.add(affInfo);
        }
    }

    public List<AffInfo> getAffInfos() {
        return affInfos;
    }

    public int getInitNumber() {
        return initNumber;
    }

    /** In seconds. */
    public int getRefreshInterval() {
        return refreshInterval;
    }

    public ShowCondition getShowCondition() {
        return showCondition;
    }

    public static class ShowCondition {
        private final long delayAfterInit;

        ShowCondition(long delayAfterInit) {
            this.delayAfterInit = delayAfterInit;
        }

        /** In milliseconds since the SDK's init. */
        public long getDelayAfterInit() {
            return delayAfterInit;
        }
    }
}
