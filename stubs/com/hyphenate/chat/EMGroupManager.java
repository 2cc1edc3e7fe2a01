// Stand-in for the Hyphenate IM SDK's EMGroupManager: groups are kept in memory; getAllGroups lists those the
// signed-in user belongs to. The service already holds what the office platform makes for each company (its
// all-members group, description "all", which the forms send into and GroupAdapter shows as 企业群): here those
// of the companies and users in the backend stand-in's seed (stubs/server/seed.json).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {

    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    private long nextId = 1000000001L;

    EMGroupManager(EMClient client) {
        this.client = client;
        seed("示例建设有限公司", "all", "13800000001", "13800000002");
        seed("样板工程咨询公司", "all", "13900000003");
    }

    /** A group the platform made, with the company's users as members. */
    private void seed(String groupName, String desc, String... members) {
        EMGroup group = new EMGroup(String.valueOf(nextId++), groupName, desc, Arrays.asList(members));
        groups.put(group.getGroupId(), group);
    }

    /** The groups the signed-in user is a member of, in the order they were made. */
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
}
