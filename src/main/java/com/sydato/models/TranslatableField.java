package com.sydato.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Locale;

/**
 * A text in several languages, each kept under its language tag (such as "en-US" or "fr").
 */
public class TranslatableField extends HashMap<String, String> implements Parcelable {

    public TranslatableField() {
    }

    /**
     * The text in the device's language: under its full tag, else under its language alone, else
     * the text in whichever language there is; null when there is none.
     */
    public String getWithDefaultLocale() {
        Locale locale = Locale.getDefault();
        String text = get(locale.toLanguageTag());
        if (text == null) {
            text = get(locale.getLanguage());
        }
        if (text == null && !isEmpty()) {
            text = values().iterator().next();
        }
        return text;
    }

    /**
     * Keeps the text as the device language's.
     */
    public void putWithDefaultLocale(String text) {
        put(Locale.getDefault().toLanguageTag(), text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(size());
        for (Entry<String, String> entry : entrySet()) {
            out.writeString(entry.getKey());
            out.writeString(entry.getValue());
        }
    }

    public static final Parcelable.Creator<TranslatableField> CREATOR = new Parcelable.Creator<TranslatableField>() {
        public TranslatableField createFromParcel(Parcel in) {
            TranslatableField field = new TranslatableField();
            int size = in.readInt();
            for (int i = 0; i < size; i++) {
                field.put(in.readString(), in.readString());
            }
            return field;
        }

        public TranslatableField[] newArray(int size) {
            return new TranslatableField[size];
        }
    };
}
