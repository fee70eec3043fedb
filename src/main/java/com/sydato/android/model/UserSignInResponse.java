/*
 * Carries the server's sign-in reply, whose data extends the user profile payload with a JWT and
 * three flags saying whether a password change, profile completion or two-factor step comes next.
 * The nested Data type is Parcelable, so it can be passed between Android components. Its parcel
 * constructor reads fields in the same order that writeToParcel writes them, after the parent
 * class has handled its own part.
 */
package com.sydato.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydato.models.ServerResponseImpl;

public class UserSignInResponse extends ServerResponseImpl {
    /**
     * Nothing in this class assigns this field, so getData returns whatever was set from outside,
     * or null.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data extends UserProfileResponse.Data {

        private String jwt;
        private boolean passwordChangeNeeded;
        private boolean completeProfileNeeded;
        private boolean twoFactorAuthEnabled;

        public Data() {
        }

        public String getJwt() {
            return jwt;
        }

        public boolean isCompleteProfileNeeded() {
            return completeProfileNeeded;
        }

        public boolean isPasswordChangeNeeded() {
            return passwordChangeNeeded;
        }

        public boolean isTwoFactorAuthEnabled() {
            return twoFactorAuthEnabled;
        }

        public void setCompleteProfileNeeded(boolean completeProfileNeeded) {
            this.completeProfileNeeded = completeProfileNeeded;
        }

        public void setJwt(String jwt) {
            this.jwt = jwt;
        }

        public void setPasswordChangeNeeded(boolean passwordChangeNeeded) {
            this.passwordChangeNeeded = passwordChangeNeeded;
        }

        public void setTwoFactorAuthEnabled(boolean twoFactorAuthEnabled) {
            this.twoFactorAuthEnabled = twoFactorAuthEnabled;
        }

        /**
         * Builds sign-in data that holds only a token and has all three follow-up flags off, so a
         * sign-in handler that checks the flags treats the sign-in as finished.
         */
        public Data(String jwt) {
            this.jwt = jwt;
            this.passwordChangeNeeded = false;
            this.completeProfileNeeded = false;
            this.twoFactorAuthEnabled = false;
        }

        /**
         * Must read in the same order that writeToParcel writes: the parent's fields first through
         * super, then jwt, then the three flags, each stored as one byte where any nonzero value
         * means true.
         */
        protected Data(Parcel in) {
            super(in);
            jwt = in.readString();
            passwordChangeNeeded = in.readByte() != 0;
            completeProfileNeeded = in.readByte() != 0;
            twoFactorAuthEnabled = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // super.writeToParcel must stay first, because the parcel constructor calls super(in)
            // before it reads these fields; changing either order misaligns every field that
            // follows.
            super.writeToParcel(dest, flags);
            dest.writeString(jwt);
            dest.writeByte((byte) (passwordChangeNeeded ? 1 : 0));
            dest.writeByte((byte) (completeProfileNeeded ? 1 : 0));
            dest.writeByte((byte) (twoFactorAuthEnabled ? 1 : 0));
        }

        /**
         * Parcelable requires this; Android uses it to rebuild Data instances and arrays from a
         * parcel.
         */
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

}
