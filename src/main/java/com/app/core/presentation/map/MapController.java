/*
 * Contract for something that redraws the map from current data.
 */
package com.app.core.presentation.map;

public interface MapController {
    void update();
}
