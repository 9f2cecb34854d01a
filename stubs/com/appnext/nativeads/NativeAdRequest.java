/* Stand-in for the Appnext SDK's NativeAdRequest: options of a native ad request. */
package com.appnext.nativeads;

public class NativeAdRequest {
}
