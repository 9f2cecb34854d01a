/* Stand-in for the Appnext SDK's AppnextAdCreativeType: the kind of creative that loaded. */
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC
}
