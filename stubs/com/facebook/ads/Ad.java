/* Stand-in for the Facebook Audience Network SDK's Ad: one loaded ad. */
package com.facebook.ads;

public interface Ad {
}
