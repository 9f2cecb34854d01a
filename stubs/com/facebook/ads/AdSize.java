/* Stand-in for the Facebook Audience Network SDK's AdSize: banner sizes, in dp (width -1 = full width). */
package com.facebook.ads;

public enum AdSize {
    RECTANGLE_HEIGHT_250(-1, 250);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
