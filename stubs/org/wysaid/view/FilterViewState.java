// Stand-in part of the GL filter engine: what both views are told about the running filter.
package org.wysaid.view;

import java.util.HashMap;
import java.util.Map;

class FilterViewState {
    String filterConfig = "";
    /** Intensity last set for "index:channel" of the running filter. */
    final Map<String, Float> intensities = new HashMap<>();

    void setConfig(String config) {
        filterConfig = config;
        intensities.clear();
    }

    void setIntensity(float intensity, int index, int channel) {
        intensities.put(index + ":" + channel, intensity);
    }
}
