/*
 * Pins the text helpers and the stats encoding: time formatting, digit grouping, string
 * interleaving, and a keyed XOR encode and decode pair.
 */
package com.altatro.pocketsudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class UtilsTest {
    @Test
    public void timeShowsMinutesAndSecondsUpToAnHour() {
        assertEquals("00:00", Utils.formatTime(0));
        assertEquals("02:05", Utils.formatTime(125));
        assertEquals("59:59", Utils.formatTime(3599));
        // Durations past an hour are capped: 7200 seconds still shows 59:59 rather than 120:00.
        assertEquals("59:59", Utils.formatTime(7200));
    }

    @Test
    public void scoresAreGroupedByThousands() {
        // Every group of three, including the last, is followed by a space.
        assertEquals("1 234 567 ", Utils.groupDigits(1234567));
        assertEquals("500 ", Utils.groupDigits(500));
        assertEquals("0 ", Utils.groupDigits(0));
    }

    @Test
    public void keysInterleaveTheShorterStringIntoTheLonger() {
        assertEquals("aXbYc", Utils.interleave("abc", "XY"));
        // With equal lengths the second string's characters come first: X, a, Y, b.
        assertEquals("XaYb", Utils.interleave("ab", "XY"));
    }

    @Test
    public void statsEncodingRoundTripsAndHidesThePlainText() {
        String json = "{values:{gamesEasy:3,scoreTotalEasy:1480}}";
        String key = Utils.interleave("0f8fad5b-d9cb-469f-a165-70867728950e", "-Data-");
        String encoded = Utils.xorEncode(json, key);
        assertFalse(encoded.contains("gamesEasy"));
        assertEquals(json, Utils.xorDecode(encoded, key));
        // A different installation string gives a different key, and decoding with it does not
        // give back the original text.
        assertFalse(json.equals(Utils.xorDecode(encoded, Utils.interleave("another-installation", "-Data-"))));
    }
}
