/*
 * Plain data holder for a group id and the sound ids in that group. Its static converters map it
 * to and from the resource-model SoundGroup, and a null input yields null in both directions.
 */
package com.bralevo.ngm.game.common.core.model.audio;

import com.bralevo.ngm.core.jmm.model.resource.SoundGroup;

import java.util.Arrays;
import java.util.List;

public class SoundGroupData {

    /**
     * Group id
     */
    private String id;
    /**
     * Sound id's in group
     */
    private String[] sounds;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String[] getSounds() { return sounds; }

    public void setSounds(String[] sounds) { this.sounds = sounds; }

    public SoundGroupData(String id, String[] soundIDs) {
        this.id = id;
        this.sounds = soundIDs;
    }

    public SoundGroupData() {
    }

    /**
     * The sounds array is handed to Arrays.asList, which throws on a null array. The resulting
     * list is backed by that same array.
     */
    public static SoundGroup convert (SoundGroupData data) {
        return data == null ? null : new SoundGroup(data.getId(), Arrays.asList(data.getSounds()));
    }

    public static SoundGroupData convert (SoundGroup group) {
        if (group == null) {
            return null;
        }
        SoundGroupData result = new SoundGroupData();
        result.setId(group.getId());
        List<String> groupedSoundList = group.getGroupedSounds();
        // toArray with a zero-length array returns a new String[] sized to the list.
        // getGroupedSounds must not return null here.
        result.setSounds(groupedSoundList.toArray(new String[0]));
        return result;
    }
}
