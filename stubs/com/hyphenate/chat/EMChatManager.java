// Stand-in for the Hyphenate IM SDK's EMChatManager: messages go between the users of this device. A sent
// message is stored in the sender's conversation and a received copy in each receiver's (the other user's
// conversation with the sender, or each member's conversation of the group).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    private final EMClient client;
    /** user -> (conversation id -> conversation) */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * sendMessage finishes at once: it stores the message and calls the status callback on the
     * caller's thread before returning. The Hyphenate SDK sends over the network and reports the
     * result later on its own thread.
     */
    public void sendMessage(EMMessage message) {
        String user = client.getCurrentUser();
        EMCallBack callback = message.statusCallback;
        if (user == null) {
            message.status = EMMessage.Status.FAIL;
            if (callback != null) {
                callback.onError(-1, "not logged in");
            }
            return;
        }
        message.from = user;
        message.msgTime = System.currentTimeMillis();
        message.status = EMMessage.Status.INPROGRESS;
        boolean group = message.getChatType() != EMMessage.ChatType.Chat;
        EMConversation.EMConversationType type = group ? EMConversation.EMConversationType.GroupChat
                : EMConversation.EMConversationType.Chat;
        synchronized (conversations) {
            conversation(user, message.getTo(), type).add(message);
            if (group) {
                EMGroup g = client.groupManager().getGroup(message.getTo());
                if (g != null) {
                    for (String member : g.getMembers()) {
                        if (!member.equals(user)) {
                            conversation(member, message.getTo(), type).add(message.receivedCopy());
                        }
                    }
                }
            } else if (!message.getTo().equals(user)) {
                conversation(message.getTo(), user, type).add(message.receivedCopy());
            }
        }
        message.status = EMMessage.Status.SUCCESS;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The signed-in user's conversation with this user or group, or null if there is none. */
    public EMConversation getConversation(String id) {
        synchronized (conversations) {
            Map<String, EMConversation> mine = conversations.get(client.getCurrentUser());
            return mine == null ? null : mine.get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (conversations) {
            EMConversation conversation = getConversation(id);
            if (conversation == null && createIfNotExists && client.getCurrentUser() != null) {
                conversation = conversation(client.getCurrentUser(), id, type);
            }
            return conversation;
        }
    }

    /** The signed-in user's conversations by id. */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (conversations) {
            Map<String, EMConversation> mine = conversations.get(client.getCurrentUser());
            return mine == null ? new LinkedHashMap<String, EMConversation>()
                    : new LinkedHashMap<String, EMConversation>(mine);
        }
    }

    /** Marks a one-to-one message from this user as read, here and in the sender's conversation. */
    public void ackMessageRead(String from, String msgId) throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException("not logged in");
        }
        synchronized (conversations) {
            EMConversation conversation = getConversation(from);
            EMMessage received = conversation == null ? null : conversation.find(msgId);
            if (received == null) {
                throw new HyphenateException("no message " + msgId + " from " + from);
            }
            received.acked = true;
            received.unread = false;
            Map<String, EMConversation> senders = conversations.get(from);
            EMConversation sent = senders == null ? null : senders.get(user);
            EMMessage original = sent == null ? null : sent.find(msgId);
            if (original != null) {
                original.acked = true;
            }
        }
    }

    private EMConversation conversation(String owner, String id, EMConversation.EMConversationType type) {
        Map<String, EMConversation> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<String, EMConversation>();
            conversations.put(owner, map);
        }
        EMConversation conversation = map.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            map.put(id, conversation);
        }
        return conversation;
    }
}
