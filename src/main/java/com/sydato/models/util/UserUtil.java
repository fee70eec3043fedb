package com.sydato.models.util;

import android.text.TextUtils;

import com.sydato.models.User;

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
}
