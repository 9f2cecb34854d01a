/*
 * Gathers Google query-info signals for interstitial and rewarded ad units and hands them to a
 * Unity SignalsHandler as one JSON string. For each unit it increments a shared PendingCounter,
 * caches a QueryHolder keyed by unit and starts generation; QueryInfoCallback fills the holder and
 * decrements the counter. A SignalsCollector is set as the counter's completion task and run
 * directly when nothing is pending. It maps every cached holder to its query string.
 */
package app.signals;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import adapter.SignalsSource;
import cache.SignalCache;
import util.PendingCounter;

public final class SignalsProvider implements SignalsSource {

    /**
     * The field is static, so the cache passed to the latest constructor is shared by every
     * instance and by SignalsCollector.
     */
    public static SignalCache signalCache;

    public SignalsProvider(SignalCache signalCache) {
        SignalsProvider.signalCache = signalCache;
    }

    @Override
    public void collectSignals(Context context, String[] interstitialAdUnits, String[] rewardedAdUnits, SignalsHandler signalsHandler) {
        PendingCounter pendingCounter = new PendingCounter();

        for (String adUnit : interstitialAdUnits) {
            // Counting before the request starts means the count already covers this unit when its
            // callback decrements it.
            pendingCounter.increment();
            loadQueryInfo(context, adUnit, AdFormat.INTERSTITIAL, pendingCounter);
        }

        for (String adUnit : rewardedAdUnits) {
            pendingCounter.increment();
            loadQueryInfo(context, adUnit, AdFormat.REWARDED, pendingCounter);
        }

        Runnable collector = new SignalsCollector(signalsHandler);
        // The completion task is attached only after every request has been started.
        pendingCounter.completionTask = collector;
        // Nothing pending: collect right away.
        if (pendingCounter.pendingCount <= 0) {
            collector.run();
        }
    }

    public void loadQueryInfo(Context context, String adUnit, AdFormat format, PendingCounter pendingCounter) {
        AdRequest adRequest = new AdRequest.Builder().build();
        QueryHolder holder = new QueryHolder(adUnit);
        QueryInfoCallback cb = new QueryInfoCallback(holder, pendingCounter);
        // The holder is cached before generation starts, so the collector finds it whether
        // generation succeeds or fails. A unit listed twice replaces its earlier holder under the
        // same key.
        signalCache.signalMap.put(adUnit, holder);
        QueryInfo.generate(context, format, adRequest, cb);
    }

    public final class SignalsCollector implements Runnable {

        public SignalsHandler handler;

        public SignalsCollector(SignalsHandler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            Map<String, String> adUnitsToSignalMap = new HashMap<>();
            String error = null;
            // The cache is not cleared here, so holders left from earlier collectSignals calls are
            // included too.
            for (Map.Entry<String, QueryHolder> entry : signalCache.signalMap.entrySet()) {
                QueryHolder holder = entry.getValue();
                QueryInfo queryInfo = holder.queryInfo;
                // A unit with no QueryInfo, because generation failed or is unfinished, is put
                // with a null value.
                adUnitsToSignalMap.put(holder.adUnit, queryInfo != null ? queryInfo.getQuery() : null);
                String holderError = holder.error;
                if (holderError != null) {
                    // Later errors overwrite earlier ones, so at most one error message survives
                    // the loop.
                    error = holderError;
                }
            }

            // Every cached holder adds an entry, so a non-empty cache produces JSON even when
            // every query failed.
            if (adUnitsToSignalMap.size() > 0) {
                JSONObject json = new JSONObject(adUnitsToSignalMap);
                handler.onSignalsCollected(json.toString());
            } else {
                if (error == null) {
                    // With an empty cache and no error, an empty string is reported as success.
                    handler.onSignalsCollected("");
                } else {
                    handler.onSignalsCollectionFailed(error);
                }
            }
        }

    }
}
