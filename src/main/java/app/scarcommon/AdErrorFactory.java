/*
 * Builds the two error texts for SCAR ads, each ending with the ad unit id read from the given
 * AdConfig.
 */
package app.scarcommon;

import app.scarad.AdConfig;

/**
 * The error texts reported to an AdErrorHandler.
 */
public final class AdErrorFactory {

    public static String adInfoMissing(AdConfig adConfig) {
        return "Missing queryInfoMetadata for ad " + adConfig.getAdUnitId();
    }

    public static String adNotLoaded(AdConfig adConfig) {
        return "Cannot show ad that is not loaded for placement " + adConfig.getAdUnitId();
    }
}
