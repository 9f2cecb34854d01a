package cache;

import java.util.HashMap;
import java.util.Map;

import app.signals.QueryHolder;

/**
 * The query holders of every ad unit signals were requested for, by ad unit.
 */
public final class SignalCache {
    public final Map<String, QueryHolder> signalMap = new HashMap<>();
}
