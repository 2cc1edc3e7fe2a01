// Stand-in for the Hyphenate IM SDK's EMMessage: a text message of the in-memory IM stand-in, with its
// sender, receiver (user or group id), direction, chat type, send status, read ack and extra attributes.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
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
        Chat, GroupChat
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
    private final Map<String, String> attributes = new HashMap<String, String>();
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

    /** Told when sendMessage has stored (onSuccess) or refused (onError) this message. */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    /** Keeps the object as its JSON text (a received copy holds the same text). */
    public void setAttribute(String name, JSONObject value) {
        synchronized (attributes) {
            attributes.put(name, value.toString());
        }
    }

    public JSONObject getJSONObjectAttribute(String name) throws HyphenateException {
        String value;
        synchronized (attributes) {
            value = attributes.get(name);
        }
        if (value == null) {
            throw new HyphenateException("attribute " + name + " not found");
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            throw new HyphenateException("attribute " + name + " is not a JSON object");
        }
    }
}
