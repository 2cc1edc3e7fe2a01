/*
 * An EaseUser whose username is lowercased before the superclass sees it.
 */
package com.melterex.uwitecyuncom.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
