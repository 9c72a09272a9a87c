/*
 * Mutable holder for backCityName, latitude and longitude; with no constructor, each field stays
 * null until its setter runs, and the coordinates are strings that must be parsed before any math.
 */
package com.yang.potato.papermall.event;

public class LocationEvent {

    private String backCityName;
    private String latitude;
    private String longitude;

    public String getBackCityName() { return backCityName; }
    public void setBackCityName(String backCityName) { this.backCityName = backCityName; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
}
