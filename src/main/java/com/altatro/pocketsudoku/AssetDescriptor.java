/*
 * Describes one asset that Assets can queue and fetch: its full path, its type, and optional
 * loader parameters.
 */
package com.altatro.pocketsudoku;

import com.badlogic.gdx.assets.AssetLoaderParameters;

public interface AssetDescriptor<T> {
    public String getPath();
    public Class<T> getType();
    /** may return null so check for it! */
    public AssetLoaderParameters<T> getParameter();
}
