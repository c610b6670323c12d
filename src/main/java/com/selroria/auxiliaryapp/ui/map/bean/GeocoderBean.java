/*
 * Maps the reverse-geocoder answer into a status, a message and a result that holds the point's
 * district and a list of nearby places. The outer bean and ResultBean only carry data through
 * getters, while the three inner types that leave the map screen (district, place and coordinates)
 * implement Parcelable. Each Parcelable writes and reads its fields in one fixed order, and
 * PoisBean nests LocationBean and AdInfoBean by writing them with writeParcelable and reading them
 * back with each type's own class loader. Nothing here checks status or fills in missing parts, so
 * absent keys stay null or zero.
 */
package com.selroria.auxiliaryapp.ui.map.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of the map web service's reverse geocoder (ws/geocoder/v1/): status 0 means success,
 * anything else comes with a message.
 */
public class GeocoderBean {

    /**
     * Test this before using result: the class itself never checks it, and a nonzero status is
     * paired with message.
     */
    private int status;
    private String message;
    /**
     * Stays null when the answer carries no result, so it has to be checked after a nonzero
     * status.
     */
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * The district of the asked point and the places near it.
     */
    public static class ResultBean {

        /**
         * Null when the answer holds no pois list; getPois passes that null through rather than an
         * empty list.
         */
        private List<PoisBean> pois;
        private AdInfoBean ad_info;

        public List<PoisBean> getPois() {
            return pois;
        }

        public AdInfoBean getAd_info() {
            return ad_info;
        }

        /**
         * Administrative area of a point; passed back from the map screen as a Parcelable.
         */
        public static class AdInfoBean implements Parcelable {

            /**
             * The only administrative field kept, so it is also the only one that survives
             * parceling.
             */
            private String district;

            protected AdInfoBean(Parcel in) {
                district = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // One string out, matching the single readString in the Parcel constructor.
                dest.writeString(district);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<AdInfoBean> CREATOR = new Creator<AdInfoBean>() {
                @Override
                public AdInfoBean createFromParcel(Parcel in) {
                    return new AdInfoBean(in);
                }

                @Override
                public AdInfoBean[] newArray(int size) {
                    return new AdInfoBean[size];
                }
            };

            public String getDistrict() {
                return district;
            }
        }

        /**
         * A place near the asked point; passed back from the map screen as a Parcelable.
         */
        public static class PoisBean implements Parcelable {

            private String title;
            private String address;
            private LocationBean location;
            private AdInfoBean ad_info;

            /**
             * Fields are read in the order writeToParcel writes them.
             */
            protected PoisBean(Parcel in) {
                // title and address come first as strings, then the two nested Parcelables, the
                // same sequence writeToParcel uses.
                title = in.readString();
                address = in.readString();
                // readParcelable needs a loader that can see the app's classes; using
                // LocationBean's own loader lets the nested object be found where the default
                // loader might not.
                location = in.readParcelable(LocationBean.class.getClassLoader());
                // Same for the district; if ad_info or location was null when written,
                // writeParcelable records that and the read gives null back.
                ad_info = in.readParcelable(AdInfoBean.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(address);
                // The caller's flags are handed on so the nested objects are written under the
                // same conditions as this one.
                dest.writeParcelable(location, flags);
                dest.writeParcelable(ad_info, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<PoisBean> CREATOR = new Creator<PoisBean>() {
                @Override
                public PoisBean createFromParcel(Parcel in) {
                    return new PoisBean(in);
                }

                @Override
                public PoisBean[] newArray(int size) {
                    return new PoisBean[size];
                }
            };

            public String getTitle() {
                return title;
            }

            public String getAddress() {
                return address;
            }

            public LocationBean getLocation() {
                return location;
            }

            public AdInfoBean getAd_info() {
                return ad_info;
            }

            /**
             * Latitude and longitude of the place, in degrees.
             */
            public static class LocationBean implements Parcelable {

                private double lat;
                private double lng;

                /**
                 * lat is read before lng, exactly as writeToParcel writes them; both are doubles,
                 * so swapping one side would silently swap the coordinates.
                 */
                protected LocationBean(Parcel in) {
                    lat = in.readDouble();
                    lng = in.readDouble();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeDouble(lat);
                    dest.writeDouble(lng);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
                    @Override
                    public LocationBean createFromParcel(Parcel in) {
                        return new LocationBean(in);
                    }

                    @Override
                    public LocationBean[] newArray(int size) {
                        return new LocationBean[size];
                    }
                };

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }
            }
        }
    }
}
