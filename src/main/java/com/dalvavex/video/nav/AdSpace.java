package com.dalvavex.video.nav;

/** An ad space of the settings: its id, ads per request and ads per list page. */
public class AdSpace {
    private final String spaceId;
    private final int adNum;
    private final int listAdNum;

    public AdSpace(String spaceId, int adNum, int listAdNum) {
        this.spaceId = spaceId;
        this.adNum = adNum;
        this.listAdNum = listAdNum;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public int getAdNum() {
        return adNum;
    }

    public int getListAdNum() {
        return listAdNum;
    }
}
