// Stand-in for the Mapbox Maps SDK's SymbolLayer.
package com.mapbox.mapboxsdk.style.layers;

public class SymbolLayer extends Layer {
}
