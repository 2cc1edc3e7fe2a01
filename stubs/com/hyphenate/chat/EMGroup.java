// Stand-in for the Hyphenate IM SDK's EMGroup: a group kept by the in-memory IM stand-in (id, name,
// description and members).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {

    private final String groupId;
    private final String groupName;
    private final String description;
    private final List<String> members = new ArrayList<String>();

    EMGroup(String groupId, String groupName, String description, List<String> members) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.members.addAll(members);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    synchronized List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    @Override
    public String toString() {
        return groupName;
    }
}
