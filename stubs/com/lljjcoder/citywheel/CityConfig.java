/*
 * Stand-in for the city picker (com.lljjcoder), which is not served: how the picker looks; here
 * only the colour of its confirm button.
 */
package com.lljjcoder.citywheel;

public class CityConfig {

    private String confirmTextColorStr = "#FF2E7D32";

    private CityConfig() {
    }

    /**
     * A colour as Color.parseColor reads it, e.g. "#FF079BF9".
     */
    public void setConfirmTextColorStr(String confirmTextColorStr) {
        this.confirmTextColorStr = confirmTextColorStr;
    }

    public String getConfirmTextColorStr() {
        return confirmTextColorStr;
    }

    public static class Builder {

        public CityConfig build() {
            return new CityConfig();
        }
    }
}
