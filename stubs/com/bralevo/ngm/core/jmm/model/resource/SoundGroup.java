// Stand-in for the maker's jmm sound group: an id and the sounds grouped under it.
package com.bralevo.ngm.core.jmm.model.resource;

import java.util.List;

public class SoundGroup {

    private final String id;
    private final List<String> groupedSounds;

    public SoundGroup(String id, List<String> groupedSounds) {
        this.id = id;
        this.groupedSounds = groupedSounds;
    }

    public String getId() {
        return id;
    }

    public List<String> getGroupedSounds() {
        return groupedSounds;
    }
}
