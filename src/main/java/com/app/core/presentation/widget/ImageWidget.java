/*
 * A widget whose image is set from a URI string.
 */
package com.app.core.presentation.widget;

public interface ImageWidget {
    void setImageUri(String uri);
}
