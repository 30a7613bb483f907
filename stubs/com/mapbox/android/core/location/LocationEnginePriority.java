// Stand-in for mapbox-android-core's LocationEnginePriority.
package com.mapbox.android.core.location;

public enum LocationEnginePriority {
    NO_POWER, LOW_POWER, BALANCED_POWER_ACCURACY, HIGH_ACCURACY
}
