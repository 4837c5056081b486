/*
 * Adds nothing to ImageLoadCallback; it receives the same onLoaded and onFailed results.
 */
package com.sydetec.suandroidbase.image;

public interface ImageLoadListener extends ImageLoadCallback {
}
