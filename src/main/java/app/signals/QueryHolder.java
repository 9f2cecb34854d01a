/*
 * Stores one ad unit's query-info result: the unit id, then the generated QueryInfo or an error
 * string, written by QueryInfoCallback.
 */
package app.signals;

import com.google.android.gms.ads.query.QueryInfo;

import app.scarquery.AdInfoProvider;

public final class QueryHolder implements AdInfoProvider {
    public QueryInfo queryInfo;
    public String error;
    public String adUnit;

    public QueryHolder(String adUnit) {
        this.adUnit = adUnit;
    }

    /**
     * Returns null until generation succeeds.
     */
    public QueryInfo getQueryInfo() {
        return queryInfo;
    }
}
