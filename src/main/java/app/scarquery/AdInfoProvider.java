package app.scarquery;

import com.google.android.gms.ads.query.QueryInfo;

/**
 * Holds the query info generated for one placement.
 */
public interface AdInfoProvider {
    QueryInfo getQueryInfo();
}
