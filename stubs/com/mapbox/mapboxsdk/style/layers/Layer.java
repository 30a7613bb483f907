// Stand-in for the Mapbox Maps SDK's style Layer: keeps the properties it is given.
package com.mapbox.mapboxsdk.style.layers;

import java.util.HashMap;
import java.util.Map;

public abstract class Layer {
    protected final Map<String, Object> properties = new HashMap<>();

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value.value);
        }
    }
}
