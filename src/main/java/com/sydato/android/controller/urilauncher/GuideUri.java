/*
 * Holds a guide reference (a space uid, a numeric guide id, a module name, a set of string
 * parameters and the full URI string) and lets it travel between Android components as a
 * Parcelable. writeToParcel writes the five fields in a fixed order, and the private Parcel
 * constructor reads them back in that same order, handing the parameters to the nested Parameters
 * class, which wraps a Bundle of strings. equals compares all five fields. toString joins every
 * field except the URI string with a delimiter.
 */
package com.sydato.android.controller.urilauncher;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sydato.util.Util;

import java.util.Objects;
import java.util.Set;

public class GuideUri implements Parcelable {

    public String spaceUid;
    public int guideId;
    /**
     * Defaults to empty so hasModule is false when nothing is set, but the public constructor
     * overwrites it with whatever is passed, including null.
     */
    public String module = "";
    public Parameters parameters;
    public String guideUri;

    public GuideUri(final String spaceUid, final int guideId, final String module, final Parameters parameters, String guideUri) {
        this.spaceUid = spaceUid;
        this.guideId = guideId;
        this.module = module;
        this.parameters = parameters;
        this.guideUri = guideUri;
    }

    /**
     * The URI string is not part of this text. String.format with %s renders a null spaceUid or
     * module as the text null.
     */
    public String toString(final String delimiter) {
        return Util.joinArray(delimiter,
                new String[]{
                        String.format("%s", spaceUid),
                        String.format("%d", guideId),
                        String.format("%s", module),
                        parameters.toString()
                }
        );
    }

    @Override
    public boolean equals(final Object other) {
        if (other == null) {
            return false;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof GuideUri)) {
            return false;
        }
        final GuideUri otherGuideUri = (GuideUri)other;

        // TextUtils.equals treats two null uids as equal.
        if (!TextUtils.equals(spaceUid, otherGuideUri.spaceUid)) {
            return false;
        }

        if (guideId != otherGuideUri.guideId) {
            return false;
        }

        if (!parameters.equals(otherGuideUri.parameters)) {
            return false;
        }

        if (!guideUri.equals(otherGuideUri.guideUri)) {
            return false;
        }

        return module.equals(otherGuideUri.module);
    }

    @Override
    public String toString() {
        return toString(" | ");
    }

    boolean hasGuideId() {
        // Zero counts as a valid id; only negative values mean there is no guide id.
        return guideId >= 0;
    }

    boolean hasModule() {
        return module != null && !module.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.spaceUid);
        dest.writeInt(this.guideId);
        dest.writeString(this.module);
        // Passes flags 0 rather than the incoming flags; Parameters then writes its own Bundle.
        dest.writeParcelable(this.parameters, 0);
        dest.writeString(this.guideUri);
    }

    /**
     * Must read the fields in exactly the order writeToParcel wrote them, or values land in the
     * wrong fields.
     */
    private GuideUri(Parcel in) {
        this.spaceUid = in.readString();
        this.guideId = in.readInt();
        this.module = in.readString();
        this.parameters = in.readParcelable(Parameters.class.getClassLoader());
        this.guideUri = in.readString();
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<GuideUri> CREATOR = new Parcelable.Creator<GuideUri>() {
        public GuideUri createFromParcel(Parcel source) {
            return new GuideUri(source);
        }

        public GuideUri[] newArray(int size) {
            return new GuideUri[size];
        }
    };

    /**
     * Wraps a Bundle used as a map from string keys to string values. The Bundle constructor
     * stores the caller's Bundle reference itself, so later put calls change that same Bundle.
     */
    public static class Parameters implements Parcelable {

        private final Bundle parameters;

        public Parameters() {
            parameters = new Bundle();
        }

        public Parameters(final Bundle parameters) {
            Objects.requireNonNull(parameters);
            this.parameters = parameters;
        }

        public String get(final String key) {
            // A missing key throws, while a key stored with a null value returns null, so check
            // hasKey first when absence is expected.
            if (!hasKey(key)) {
                throw new RuntimeException("Parameter does not exist: " + key);
            }
            return parameters.getString(key);
        }

        public void put(final String key, final String value) {
            parameters.putString(key, value);
        }

        public boolean hasKey(final String key) {
            return parameters.containsKey(key);
        }

        public Set<String> getKeys() {
            return parameters.keySet();
        }

        @Override
        public boolean equals(final Object other) {
            if (other == null) {
                return false;
            } else if (other == this) {
                return true;
            } else if (!(other instanceof Parameters)) {
                return false;
            }

            return Util.bundlesEqual(parameters, ((Parameters)other).parameters);
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            // Each entry becomes [key:value], in whatever order the Bundle's key set gives; for
            // example {a=b, c=d} can yield [a:b][c:d]. An empty Bundle yields an empty string.
            for(final String key : parameters.keySet()) {
                sb.append(String.format("[%s:%s]", key, parameters.get(key)));
            }
            return sb.toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeBundle(this.parameters);
        }

        private Parameters(Parcel in) {
            // Mirrors writeToParcel, which writes only the Bundle.
            this.parameters = in.readBundle();
        }

        public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
            public Parameters createFromParcel(Parcel source) {
                return new Parameters(source);
            }

            public Parameters[] newArray(int size) {
                return new Parameters[size];
            }
        };

    }
}
