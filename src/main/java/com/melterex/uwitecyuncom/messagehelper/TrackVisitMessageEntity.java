/*
 * Holds one track card's fields and converts it to and from the JSON object stored on a message.
 * getJSONObject nests id, title, price and desc under trackvisit, the key CustomVisitHelper looks
 * for, and adds two fixed top-level markers. getEntityFromJSONObject reads back only the nested
 * part. Unlike the order card, it has no order title.
 */
package com.melterex.uwitecyuncom.messagehelper;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackVisitMessageEntity {
    private int ids;
    private String titles;
    private String prices;
    private String descs;

    public TrackVisitMessageEntity(int id, String title, String price, String desc) {
        this.ids = id;
        this.titles = title;
        this.prices = price;
        this.descs = desc;
    }

    public int getIds() {
        return ids;
    }

    public String getTitles() {
        return titles;
    }


    public String getPrices() {
        return prices;
    }


    public String getDescs() {
        return descs;
    }

    /**
     * JSON:
     * {
     *	"trackvisit": {
     * 			"id": 1,
     * 			 "title": "iPhone 6 Plus",
     * 			 "price": "￥6000.00",
     * 			 "desc": "2015"
     *          },
     *	"IsKeHu": "YES",
     *	"kinds": "kehu"
     * }
     */
    public JSONObject getJSONObject() {
        JSONObject jsonMsgTrack = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", ids);
            jsonObject.put("title", titles);
            jsonObject.put("price", prices);
            jsonObject.put("desc", descs);

            jsonMsgTrack.put("trackvisit", jsonObject);
            // These two markers are written with fixed values every time and are ignored when
            // parsing, so they never reach the entity.
            jsonMsgTrack.put("IsKeHu", "YES");
            jsonMsgTrack.put("kinds", "kehu");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonMsgTrack;
    }

    /**
     * Needs the outer object. A missing trackvisit key or field, or an id that cannot be read as
     * an int, gives null, so callers must check the result for null.
     */
    public static TrackVisitMessageEntity getEntityFromJSONObject(JSONObject jsonMsgType) {
        TrackVisitMessageEntity entity = null;
        try {
            JSONObject jsonTrack = jsonMsgType.getJSONObject("trackvisit");
            int id = jsonTrack.getInt("id");
            String title = jsonTrack.getString("title");
            String price = jsonTrack.getString("price");
            String desc = jsonTrack.getString("desc");
            entity = new TrackVisitMessageEntity(id, title, price, desc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }
}
