/*
 * Immutable holder for a three-level place pick: province, city and area each as a name and id
 * pair, fixed by the constructor. The constructor order alternates name then id, so swapping two
 * arguments compiles silently because all six are strings.
 */
package com.yang.potato.papermall.event;

public class AreaEvent {

    private String proviceName;
    private String proviceId;
    private String cityName;
    private String cityId;
    private String areaName;
    private String areaId;

    public AreaEvent(String proviceName, String proviceId, String cityName, String cityId, String areaName, String areaId) {
        this.proviceName = proviceName;
        this.proviceId = proviceId;
        this.cityName = cityName;
        this.cityId = cityId;
        this.areaName = areaName;
        this.areaId = areaId;
    }

    public String getProviceName() { return proviceName; }
    public String getProviceId() { return proviceId; }
    public String getCityName() { return cityName; }
    public String getCityId() { return cityId; }
    public String getAreaName() { return areaName; }
    public String getAreaId() { return areaId; }
}
