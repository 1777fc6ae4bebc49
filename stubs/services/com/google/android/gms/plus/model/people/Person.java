/* Stand-in for a Plus person: just the display name. */
package com.google.android.gms.plus.model.people;

/**
 * Holds only a name, where the real Person is an interface with many profile fields.
 */
public final class Person {
    private final String displayName;

    public Person(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
