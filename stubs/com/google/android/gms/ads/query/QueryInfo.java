/* Stand-in for the Google Mobile Ads SDK's QueryInfo: generate() succeeds on the main looper with a query string
   built from its inputs (ad format and app package). */
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public static void generate(Context context, AdFormat format, AdRequest adRequest,
                                QueryInfoGenerationCallback callback) {
        final QueryInfo queryInfo = new QueryInfo(format.name().toLowerCase() + ":" + context.getPackageName());
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(queryInfo));
    }

    public String getQuery() {
        return query;
    }
}
