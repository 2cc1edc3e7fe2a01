/*
 * Tells which kind of custom visit card a chat message carries. It reads the message's visit
 * attribute as a JSON object and checks for the ordervisit or trackvisit key. One shared instance
 * is created lazily, under the class lock.
 */
package com.melterex.uwitecyuncom.im;

import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

/**
 * 回话 内容 临时的帮助类
 */
public class CustomVisitHelper {
    private static CustomVisitHelper customhelper;
    private String TAG = "CustomHelper";

    private CustomVisitHelper() {
    }

    public synchronized static CustomVisitHelper getInstance() {
        if (customhelper == null) {
            customhelper = new CustomVisitHelper();
        }
        return customhelper;
    }

    /*根据EMMessage返回是否是图片与文本的消息*/
    public boolean isPictureTxtMessage(EMMessage message) {

        // Any exception from reading the attribute, such as when the message does not have it,
        // counts as no attribute, so the check returns false instead of throwing.
        JSONObject jsonType = null;
        try {
            jsonType = message.getJSONObjectAttribute(CustomConfig.MESSAGE_ATTR_MSGTYPE_VISIT);
        } catch (Exception e) {
            jsonType = null;
        }

        if (jsonType != null) {
            // Example: an attribute of {"trackvisit":{...}} makes this method and
            // isTRACKTxtMessage return true, and isORDERTxtMessage return false.
            if (jsonType.has("ordervisit") || jsonType.has("trackvisit")) {
                return true;
            }
        }
        return false;
    }

    /*跟进图片与文本的消息*/
    public boolean isTRACKTxtMessage(EMMessage message) {

        JSONObject jsonType = null;
        try {
            jsonType = message.getJSONObjectAttribute(CustomConfig.MESSAGE_ATTR_MSGTYPE_VISIT);
        } catch (Exception e) {
            jsonType = null;
        }

        if (jsonType != null) {
            if (jsonType.has("trackvisit")) {
                return true;
            }
        }
        return false;
    }

    /*下单图片与文本的消息*/
    public boolean isORDERTxtMessage(EMMessage message) {

        JSONObject jsonType = null;
        try {
            jsonType = message.getJSONObjectAttribute(CustomConfig.MESSAGE_ATTR_MSGTYPE_VISIT);
        } catch (Exception e) {
            jsonType = null;
        }

        if (jsonType != null) {
            if (jsonType.has("ordervisit")) {
                return true;
            }
        }
        return false;
    }
}
