// Stand-in for Google Analytics' HitBuilders (com.google.android.gms.analytics; its implementation artifact is not served by the reachable Maven registry), for running under Robolectric: builders that return a real map of the hit parameters set on them.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /**
     * Base builder: collects parameters under Measurement Protocol keys ("&t", "&ec", "&cd1", ...).
     * Setting a null value leaves the parameter out.
     */
    @SuppressWarnings("unchecked")
    public static class HitBuilder<T extends HitBuilder<T>> {

        private final Map<String, String> params = new HashMap<>();

        protected HitBuilder() {
        }

        public final T set(String paramName, String paramValue) {
            if (paramName != null) {
                if (paramValue == null) {
                    params.remove(paramName);
                } else {
                    params.put(paramName, paramValue);
                }
            }
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        protected T setHitType(String hitType) {
            return set("&t", hitType);
        }

        /** A new map with every parameter set so far. */
        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            setHitType("screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {

        public EventBuilder() {
            setHitType("event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }
    }
}
