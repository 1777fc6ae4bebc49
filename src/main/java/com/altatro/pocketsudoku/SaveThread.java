/*
 * Serialises SaveManager.stats to JSON, encodes it with saveKey, and stores it through
 * SettingsStore off the calling thread.
 */
package com.altatro.pocketsudoku;

import com.badlogic.gdx.utils.Json;

final class SaveThread extends Thread {
    @Override
    public final void run() {
        Json json = new Json();
        SettingsStore.saveData(Utils.xorEncode(json.toJson(SaveManager.stats), SaveManager.saveKey));
    }
}
