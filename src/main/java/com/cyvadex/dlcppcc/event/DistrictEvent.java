package com.cyvadex.dlcppcc.event;

/**
 * EventBus event: the district picked in DistrictListActivity, by its display name and its code id.
 */
public class DistrictEvent {
    private String name;
    private String id;

    public DistrictEvent(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
