/*
 * Event object carrying an integer step in its public field.
 */
package com.velrodex.eventbean;

public class DelAccountEvent {
    public int step ;
}
