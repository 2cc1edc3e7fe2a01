// Stand-in for the Hyphenate IM SDK's EMGroupManager: groups are made on this device by createGroup and
// kept in memory; getAllGroups lists those the signed-in user belongs to.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite, EMGroupStylePrivateMemberCanInvite, EMGroupStylePublicJoinNeedApproval,
        EMGroupStylePublicOpenJoin
    }

    public static class EMGroupOptions {
        public int maxUsers = 200;
        public EMGroupStyle style = EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
    }

    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    private long nextId = 1000000001L;

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** The groups the signed-in user owns or is a member of, in the order they were made. */
    public List<EMGroup> getAllGroups() {
        String user = client.getCurrentUser();
        List<EMGroup> list = new ArrayList<EMGroup>();
        synchronized (groups) {
            for (EMGroup group : groups.values()) {
                if (user != null && group.getMembers().contains(user)) {
                    list.add(group);
                }
            }
        }
        return list;
    }

    public EMGroup getGroup(String groupId) {
        synchronized (groups) {
            return groups.get(groupId);
        }
    }

    /** Makes a group owned by the signed-in user with the given members; reason is not kept. */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option)
            throws HyphenateException {
        String owner = client.getCurrentUser();
        if (owner == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        List<String> members = new ArrayList<String>();
        members.add(owner);
        for (String member : allMembers == null ? new String[0] : allMembers) {
            if (!members.contains(member)) {
                members.add(member);
            }
        }
        if (option != null && members.size() > option.maxUsers) {
            throw new HyphenateException(EMError.GROUP_MEMBERS_FULL, "more than " + option.maxUsers + " members");
        }
        synchronized (groups) {
            EMGroup group = new EMGroup(String.valueOf(nextId++), groupName, desc, owner, members);
            groups.put(group.getGroupId(), group);
            return group;
        }
    }
}
