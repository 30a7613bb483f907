// Stand-in for the Mapbox Maps SDK's style Source.
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {
}
