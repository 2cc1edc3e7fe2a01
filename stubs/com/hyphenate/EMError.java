// Stand-in for the Hyphenate IM SDK's EMError: the error codes the in-memory IM stand-in reports (its own
// numbering; the project passes them on without reading them).
package com.hyphenate;

public class EMError {
    public static final int INVALID_USER_NAME = 1;
    public static final int INVALID_PASSWORD = 2;
    public static final int USER_NOT_LOGIN = 3;
    public static final int USER_AUTHENTICATION_FAILED = 4;
    public static final int MESSAGE_INVALID = 5;
}
