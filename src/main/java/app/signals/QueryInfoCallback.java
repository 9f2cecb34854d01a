/*
 * Stores one query-info generation result in its QueryHolder and, on success or failure alike,
 * decrements the shared PendingCounter.
 */
package app.signals;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import util.PendingCounter;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {

    public QueryHolder holder;
    public PendingCounter pendingCounter;

    public QueryInfoCallback(QueryHolder holder, PendingCounter pendingCounter) {
        this.pendingCounter = pendingCounter;
        this.holder = holder;
    }

    @Override
    public void onFailure(String error) {
        holder.error = error;
        // The holder is written before the decrement, so the result is stored before the counter
        // learns that this request finished.
        pendingCounter.decrement();
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        holder.queryInfo = queryInfo;
        pendingCounter.decrement();
    }
}
