/*
 * Typed errors for server responses. Each concrete subclass pairs a TYPE constant with a string
 * resource id for user-facing text, while the shared fields hold the numeric code, message, reason
 * and server time of the response. getClassForCode turns a numeric error code into the subclass to
 * deserialize into; NetworkError and ErrorUnknown have no code in the map and have to be created
 * directly. ErrorDoesNotExistData additionally carries an InitialData profile that can be passed
 * between Android components as a Parcelable.
 */
package com.sydato.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public abstract class ErrorResponse {
    /**
     * Returns null for any code missing from CLASS_MAP, for example 0, 4 or anything above 11, so
     * callers need their own handling for that case. A raw Class is returned and the caller
     * decides how to instantiate it.
     */
    public static Class getClassForCode(int code) {
        return CLASS_MAP.get(code);
    }

    /**
     * Lets callers branch on the kind of error without instanceof checks against the subclasses.
     */
    public abstract TYPE getType();
    /**
     * Android string resource id for the message shown to the user.
     */
    public abstract int getStringId();

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getReason() {
        return reason;
    }

    public long getServerTime() {
        return serverTime;
    }

    public static enum TYPE {
        NETWORK_ERROR,
        INVALID_METHOD,
        INVALID_INPUT,
        NOT_AUTHORIZED,
        INVALID_CREDENTIALS,
        ALREADY_EXISTS,
        ALREADY_EXISTS_DATA,
        UNKNOWN_ERROR,
        DOES_NOT_EXIST,
        NO_PERMISSION,
        DOES_NOT_EXIST_DATA,
        TOO_MANY_REQUESTS
    }
    /**
     * Built with double-brace initialisation, which creates an anonymous HashMap subclass filled
     * once when the class loads. Code 4 has no entry, and insertion order does not matter in a
     * HashMap, so 9 before 8 changes nothing.
     */
    private static final Map<Integer, Class> CLASS_MAP = new HashMap<Integer, Class>() {
        {
            put(1, ErrorInvalidMethod.class);
            put(2, ErrorInvalidInput.class);
            put(3, ErrorNotAuthorized.class);
            put(5, ErrorInvalidCredentials.class);
            put(6, ErrorAlreadyExists.class);
            put(7, ErrorDoesNotExist.class);
            put(9, ErrorDoesNotExistData.class);
            put(8, ErrorNoPermission.class);
            put(10, ErrorAlreadyExistsData.class);
            put(11, ErrorTooManyRequests.class);
        }
    };

    /**
     * Private with no setter, so outside of reflective filling such as Gson it can only be set by
     * code inside this class; read through getCode.
     */
    private int code;
    /**
     * Gson reads this from the "server_time" key; message and reason use their field names as
     * keys.
     */
    @SerializedName("server_time")
    protected long serverTime;
    protected String message;
    protected String reason;

    /**
     * Has no code in CLASS_MAP, so getClassForCode never returns it.
     */
    public static class NetworkError extends ErrorResponse {
        @Override
        public TYPE getType() {
            return TYPE.NETWORK_ERROR;
        }

        @Override
        public int getStringId() {
            return R.string.NO_DATA_CONNECTION;
        }  
    }

    public static class ErrorInvalidMethod extends ErrorResponse {
        @Override
        public TYPE getType() {
            return TYPE.INVALID_METHOD;
        }

        @Override
        public int getStringId() {
            return R.string.INVALID_METHOD;
        }  
    }

    public static class ErrorInvalidInput extends ErrorResponse {
        @Override
        public TYPE getType() {
            return TYPE.INVALID_INPUT;
        }

        @Override
        public int getStringId() {
            return R.string.INVALID_INPUT;
        }  
    }

    public static class ErrorInvalidCredentials extends ErrorResponse {
        @Override
        public TYPE getType() {
            return TYPE.INVALID_CREDENTIALS;
        }

        @Override
        public int getStringId() {
            return R.string.PLEASE_ENTER_A_VALID_EMAIL_ADDRESS_AND_PASSWORD;
        }  
    }

    public static class ErrorNotAuthorized extends ErrorResponse {
        @Override
        public TYPE getType() {
            return TYPE.NOT_AUTHORIZED;
        }

        @Override
        public int getStringId() {
            return R.string.NOT_AUTHORIZED;
        }  
    }

    public static class ErrorAlreadyExists extends ErrorResponse {
        @Override
        public TYPE getType() {
            return TYPE.ALREADY_EXISTS;
        }

        @Override
        public int getStringId() {
            return R.string.ALREADY_EXISTS;
        }  
    }

    public static class ErrorAlreadyExistsData extends ErrorResponse {
        @Override
        public TYPE getType() {
            return TYPE.ALREADY_EXISTS_DATA;
        }

        @Override
        public int getStringId() {
            return R.string.ALREADY_EXISTS_DATA;
        }  
    }
    
    /**
     * Also absent from CLASS_MAP, so it is never returned by getClassForCode.
     */
    public static class ErrorUnknown extends ErrorResponse {
        @Override
        public TYPE getType() {
            return TYPE.UNKNOWN_ERROR;
        }

        @Override
        public int getStringId() {
            return R.string.UNKNOWN_ERROR;
        }  
    }

    public static class ErrorDoesNotExist extends ErrorResponse {
        @Override
        public TYPE getType() {
            return TYPE.DOES_NOT_EXIST;
        }

        @Override
        public int getStringId() {
            return R.string.DOES_NOT_EXIST;
        }
    }

    public static class ErrorNoPermission extends ErrorResponse {
        @Override
        public TYPE getType() {
            return TYPE.NO_PERMISSION;
        }

        @Override
        public int getStringId() {
            return R.string.NO_PERMISSION;
        }
    }

    /**
     * Mapped to code 9; unlike its siblings it also carries a payload, which Gson reads from the
     * "data" key by field name.
     */
    public static class ErrorDoesNotExistData extends ErrorResponse {
        @Override
        public TYPE getType() {
            return TYPE.DOES_NOT_EXIST_DATA;
        }

        @Override
        public int getStringId() {
            return R.string.DOES_NOT_EXIST_DATA;
        }

        private InitialData data;

        public InitialData getData() {
            return data;
        }

        /**
         * Fields start as empty strings, so when Gson builds it through the no-argument
         * constructor any key missing from the JSON stays "" instead of null; values read back
         * from a Parcel can still be null if null was written.
         */
        public static class InitialData implements Parcelable {

            @SerializedName("first_name")
            private String firstName = "";
            @SerializedName("last_name")
            private String lastName = "";
            @SerializedName("email")
            private String email = "";

            private String gender = "";
            @SerializedName("avatar")
            private String avatarUrl = "";
            @SerializedName("cover")
            private String coverUrl = "";

            public InitialData() {
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getEmail() {
                return email;
            }

            public String getFirstName() {
                return firstName;
            }

            public String getGender() {
                return gender;
            }

            public String getLastName() {
                return lastName;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public void setLastName(String lastName) {
                this.lastName = lastName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(firstName);
                parcel.writeString(lastName);
                parcel.writeString(email);
                parcel.writeString(gender);
                parcel.writeString(avatarUrl);
                parcel.writeString(coverUrl);
            }

            /**
             * Required by Android's Parcelable contract to rebuild single instances and arrays
             * from a Parcel.
             */
            public static final Creator<InitialData> CREATOR = new Creator<InitialData>() {
                @Override
                public InitialData createFromParcel(Parcel parcel) {
                    return new InitialData(parcel);
                }

                @Override
                public InitialData[] newArray(int i) {
                    return new InitialData[i];
                }
            };

            protected InitialData(Parcel in) {
                firstName = in.readString();
                lastName = in.readString();
                email = in.readString();
                gender = in.readString();
                avatarUrl = in.readString();
                coverUrl = in.readString();
            }
        }
    }

    public static class ErrorTooManyRequests extends ErrorResponse {
        @Override
        public TYPE getType() {
            return TYPE.TOO_MANY_REQUESTS;
        }

        @Override
        public int getStringId() {
            return R.string.TOO_MANY_REQUESTS;
        }
    }
}
