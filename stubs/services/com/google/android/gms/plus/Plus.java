/* Stand-in for the Plus people API: the current person is the account the client is connected for. */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    public static final PeopleApi PeopleApi = new PeopleApi();

    private Plus() {
    }

    public static final class PeopleApi {
        public Person getCurrentPerson(GoogleApiClient client) {
            // The display name is the account name, not a profile name as in the real API.
            return client.isConnected() ? new Person(client.getAccountName()) : null;
        }
    }
}
