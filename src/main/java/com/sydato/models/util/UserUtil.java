package com.sydato.models.util;

import android.content.Context;
import android.text.TextUtils;

import com.sydato.attendees.util.ConnectionUserFactory;
import com.sydato.models.Attendee;
import com.sydato.models.Connection;
import com.sydato.models.R;
import com.sydato.models.User;

import java.text.Collator;
import java.util.Collections;
import java.util.List;

/**
 * How people's names are shown and ordered.
 */
public class UserUtil {

    /**
     * First and last name with a space between; either may be missing.
     */
    public static String getName(String firstName, String lastName) {
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(firstName)) {
            name.append(firstName.trim());
        }
        if (!TextUtils.isEmpty(lastName)) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(lastName.trim());
        }
        return name.toString();
    }

    /**
     * The full name, or the anonymous label when neither name is given.
     */
    public static String getName(Context context, String firstName, String lastName) {
        String name = getName(firstName, lastName);
        return name.isEmpty() ? context.getString(R.string.ANONYMOUS_USER) : name;
    }

    /**
     * The first name, or the last name for someone without one.
     */
    public static String getFirstNameForDisplay(String firstName, String lastName) {
        return TextUtils.isEmpty(firstName) ? getName(null, lastName) : firstName.trim();
    }

    public static String getFirstNameForDisplay(User user) {
        return getFirstNameForDisplay(user.getFirstName(), user.getLastName());
    }

    /**
     * Orders people by full name, ignoring case.
     */
    public static void sortUserList(List<? extends User> users) {
        Collections.sort(users, (a, b) -> getName(a.getFirstName(), a.getLastName())
                .compareToIgnoreCase(getName(b.getFirstName(), b.getLastName())));
    }

    /**
     * Orders connections by the name of the person each connects the current user to, in the
     * order of the user's language. Connections without that person come last.
     */
    public static void sortConnectionList(Context context, List<Connection> connections, ConnectionUserFactory factory) {
        Collator collator = Collator.getInstance(context.getResources().getConfiguration().getLocales().get(0));
        Collections.sort(connections, (a, b) -> {
            Attendee first = factory.getConnectionUser(a);
            Attendee second = factory.getConnectionUser(b);
            if (first == null || second == null) {
                return first == second ? 0 : (first == null ? 1 : -1);
            }
            return collator.compare(getName(first.getFirstName(), first.getLastName()),
                    getName(second.getFirstName(), second.getLastName()));
        });
    }
}
