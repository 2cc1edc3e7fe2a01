/*
 * Holds one order card's five fields and converts it to and from the JSON object stored on a
 * message. getJSONObject nests the fields under the ordervisit key, which is the key
 * CustomVisitHelper checks for order messages. getEntityFromJSONObject expects that same wrapped
 * form, so an object built here reads back with the same field values.
 */
package com.melterex.uwitecyuncom.messagehelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom goods sub content of the message type
 * Use the JSON: id,title,order_title,price,desc
 */

public class OrderVisitMessageEntity {
    private int ids;
    private String titles;
    private String orderTitles;
    private String prices;
    private String descs;

    public OrderVisitMessageEntity(int id, String title, String orderTitle, String price, String desc) {
        this.ids = id;
        this.titles = title;
        this.orderTitles = orderTitle;
        this.prices = price;
        this.descs = desc;
    }

    public String getTitles() {
        return titles;
    }

    public String getOrderTitles() {
        return orderTitles;
    }

    public String getPrices() {
        return prices;
    }

    public String getDescs() {
        return descs;
    }

    public int getIds() {
        return ids;
    }

    /**
     * JSON:
     * {
     * 	"ordervisit": {
     * "id": 1,
     * "title": "iPhone 6 Plus",
     * "order_title": "iPhone 6 Plus 64G & ieye appliction",
     * "price": "￥6000.00",
     * "desc": "2015"
     *    }
     * }
     */
    public JSONObject getJSONObject() {
        // The inner object holds the fields; the outer object only wraps it under ordervisit.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonMsgType = new JSONObject();
        try {
            // With Android's JSONObject, putting a null string removes the key, so an entity with
            // a null title writes no title and later parses back as null.
            jsonObject.put("id", ids);
            jsonObject.put("title", titles);
            jsonObject.put("order_title", orderTitles);
            jsonObject.put("price", prices);
            jsonObject.put("desc", descs);

            jsonMsgType.put("ordervisit", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonMsgType;
    }

    /**
     * Takes the wrapped object, not the inner one. It returns null if ordervisit or any field is
     * missing, or if id cannot be read as an int. A null argument throws, since only JSONException
     * is caught.
     */
    public static OrderVisitMessageEntity getEntityFromJSONObject(JSONObject jsonMsgType) {
        OrderVisitMessageEntity entity = null;
        try {
            JSONObject jsonOrder = jsonMsgType.getJSONObject("ordervisit");
            int id = jsonOrder.getInt("id");
            String title = jsonOrder.getString("title");
            String orderTitle = jsonOrder.getString("order_title");
            String price = jsonOrder.getString("price");
            String desc = jsonOrder.getString("desc");
            entity = new OrderVisitMessageEntity(id, title, orderTitle, price, desc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }
}
