package com.selroria.auxiliaryapp.ui.map.bean;

import java.util.List;

/**
 * Answer of the map web service's place search (ws/place/v1/search): status 0 means success,
 * anything else comes with a message.
 */
public class MapResultBean {

    /**
     * Check this before using data. A value other than 0 comes with message.
     */
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A place that matches the keyword.
     */
    public static class DataBean {

        private String title;
        private String address;
        private LocationBean location;

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public LocationBean getLocation() {
            return location;
        }

        /**
         * Latitude and longitude of the place, in degrees.
         */
        public static class LocationBean {

            /**
             * Unlike the geocoder's LocationBean, this one is not Parcelable. Convert it before
             * passing a hit between screens.
             */
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
