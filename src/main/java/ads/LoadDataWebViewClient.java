/*
 * Loads every navigated URL in the same WebView and marks it handled.
 */
package ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoadDataWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
