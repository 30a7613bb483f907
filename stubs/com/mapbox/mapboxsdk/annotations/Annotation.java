// Stand-in for the Mapbox Maps SDK's Annotation: what the map holds, and can remove again.
package com.mapbox.mapboxsdk.annotations;

import java.util.List;

public abstract class Annotation {
    private List<? extends Annotation> owner;

    /** Called by the stand-in MapboxMap when it takes this annotation. */
    public void setOwner(List<? extends Annotation> owner) {
        this.owner = owner;
    }

    public void remove() {
        if (owner != null) {
            owner.remove(this);
            owner = null;
        }
    }
}
