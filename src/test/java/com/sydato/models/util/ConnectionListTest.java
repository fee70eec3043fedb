/*
 * Parses three connections as the server lists them, sorts them with the app's connection sorter,
 * and checks the resulting order. It also checks that the factory hands out one shared person
 * object per connection. Of the other parsed fields, only the connection guide's name is checked.
 */
package com.sydato.models.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydato.attendees.util.ConnectionUserFactory;
import com.sydato.models.Attendee;
import com.sydato.models.Connection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The user's connections as the server lists them are shown ordered by the connected person's
 * name, and each connection keeps handing out the same person, so the status set on it stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectionListTest {

    @Test
    public void connectionsAreOrderedByTheConnectedPersonsName() {
        // The first connection's guide id arrives as a string, and the third connection has only a
        // first name and is marked as suggested.
        List<Connection> connections = new Gson().fromJson("["
                + "{\"id\": 1, \"user\": {\"id\": 11, \"first_name\": \"zoë\", \"last_name\": \"Adams\"},"
                + " \"connection_guide\": {\"id\": \"42\", \"name\": \"Expo\"}},"
                + "{\"id\": 2, \"user\": {\"id\": 12, \"first_name\": \"Émile\", \"last_name\": \"Roux\"}},"
                + "{\"id\": 3, \"user\": {\"id\": 13, \"first_name\": \"Ana\"}, \"was_suggested\": true}]",
                new TypeToken<List<Connection>>() {}.getType());
        ConnectionUserFactory factory = new ConnectionUserFactory();

        UserUtil.sortConnectionList(RuntimeEnvironment.getApplication(), connections, factory);

        // The expected order is Ana, Émile, zoë. Plain String.compareTo would put "zoë" before
        // "Émile", since 'z' has a lower code than 'É', so the sort must ignore case and accents
        // rather than compare raw characters.
        assertEquals(3, connections.get(0).getId());
        assertEquals(2, connections.get(1).getId());
        assertEquals(1, connections.get(2).getId());
        assertEquals("Expo", connections.get(2).getConnectionGuide().getName());

        // The factory returns the same Attendee for the same connection, so a status set on it is
        // seen by every later lookup.
        Attendee ana = factory.getConnectionUser(connections.get(0));
        ana.setConnectionStatus(Attendee.ConnectionStatus.ACTIVE);
        assertSame(ana, factory.getConnectionUser(connections.get(0)));
        assertEquals(Attendee.ConnectionStatus.ACTIVE, factory.getConnectionUser(connections.get(0)).getConnectionStatus());
    }
}
