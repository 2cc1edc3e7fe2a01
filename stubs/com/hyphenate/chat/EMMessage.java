// Stand-in for the Hyphenate IM SDK's EMMessage: a text message of the in-memory IM stand-in, with its
// sender, receiver (user or group id), direction, chat type, send status, read ack and extra attributes.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    public enum Direct {
        SEND, RECEIVE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    private static final AtomicLong SEQUENCE = new AtomicLong(System.currentTimeMillis() * 1000);

    private final String msgId;
    String from;
    private final String to;
    long msgTime;
    private final EMMessageBody body;
    private final Direct direct;
    private ChatType chatType = ChatType.Chat;
    volatile Status status = Status.CREATE;
    volatile boolean acked;
    volatile boolean unread;
    private final Map<String, Object> attributes = new HashMap<String, Object>();
    volatile EMCallBack statusCallback;

    private EMMessage(String msgId, String from, String to, EMMessageBody body, Direct direct) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.body = body;
        this.direct = direct;
        this.msgTime = System.currentTimeMillis();
    }

    /** A text message from the signed-in user to a user (or, after setChatType(GroupChat), a group id). */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(String.valueOf(SEQUENCE.incrementAndGet()), EMClient.getInstance().getCurrentUser(),
                to, new EMTextMessageBody(content), Direct.SEND);
    }

    /** The copy of a sent message that its receiver's conversation holds. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(msgId, from, to, body, Direct.RECEIVE);
        copy.chatType = chatType;
        copy.msgTime = msgTime;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        synchronized (attributes) {
            copy.attributes.putAll(attributes);
        }
        return copy;
    }

    public Direct direct() {
        return direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Status status() {
        return status;
    }

    /** For a received message: whether its read ack was sent; for a sent one: whether the receiver read it. */
    public boolean isAcked() {
        return acked;
    }

    public boolean isUnread() {
        return unread;
    }

    /** Told when sendMessage has stored (onSuccess) or refused (onError) this message. */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    public void setAttribute(String name, String value) {
        put(name, value);
    }

    public void setAttribute(String name, boolean value) {
        put(name, value);
    }

    public void setAttribute(String name, int value) {
        put(name, value);
    }

    public void setAttribute(String name, JSONObject value) {
        put(name, value.toString());
    }

    private void put(String name, Object value) {
        synchronized (attributes) {
            attributes.put(name, value);
        }
    }

    private Object get(String name) {
        synchronized (attributes) {
            return attributes.get(name);
        }
    }

    public String getStringAttribute(String name) throws HyphenateException {
        Object value = get(name);
        if (value == null) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "attribute " + name + " not found");
        }
        return value.toString();
    }

    public String getStringAttribute(String name, String defaultValue) {
        Object value = get(name);
        return value == null ? defaultValue : value.toString();
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getIntAttribute(String name, int defaultValue) {
        Object value = get(name);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public JSONObject getJSONObjectAttribute(String name) throws HyphenateException {
        String value = getStringAttribute(name);
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "attribute " + name + " is not a JSON object");
        }
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
