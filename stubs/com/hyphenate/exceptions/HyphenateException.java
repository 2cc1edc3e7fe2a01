// Stand-in for the Hyphenate IM SDK's HyphenateException: a failed IM call, with a description.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String description) {
        super(description);
    }
}
