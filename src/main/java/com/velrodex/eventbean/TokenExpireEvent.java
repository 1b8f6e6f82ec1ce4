/*
 * Event object carrying an integer code and a message string.
 */
package com.velrodex.eventbean;

public class TokenExpireEvent {
    public int code ;
    public String msg ;
}
