// Stand-in for the Baidu location SDK's BDLocation (not served here): one fix, handed on from
// an android.location.Location, Parcelable so it travels in intents and bundles.
package com.baidu.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {
    private final Location location;

    public BDLocation(Location location) {
        this.location = location;
    }

    /**
     * Raw Android coordinates here; Baidu returns the configured coordinate type.
     */
    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        location.writeToParcel(dest, flags);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel source) {
            return new BDLocation(Location.CREATOR.createFromParcel(source));
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
