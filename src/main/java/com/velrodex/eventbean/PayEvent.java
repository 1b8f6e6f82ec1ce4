/*
 * Event object carrying an integer code set by its constructor.
 */
package com.velrodex.eventbean;

public class PayEvent {

   public int code ;

    public PayEvent(int code ){
        this.code = code ;
    }

}
