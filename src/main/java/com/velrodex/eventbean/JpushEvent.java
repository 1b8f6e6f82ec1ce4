/*
 * Event object carrying an integer count in its public field.
 */
package com.velrodex.eventbean;

public class JpushEvent {
    public int count;
}
