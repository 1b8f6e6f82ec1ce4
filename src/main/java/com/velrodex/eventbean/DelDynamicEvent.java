/*
 * Event class with no fields, so its type alone carries the signal.
 */
package com.velrodex.eventbean;

public class DelDynamicEvent {
}
