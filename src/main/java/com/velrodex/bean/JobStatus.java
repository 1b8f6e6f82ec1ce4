/*
 * Holds the id and display name of the customer the user currently works for, each behind a
 * getter.
 */
package com.velrodex.bean;

/**
 * The customer (factory) the user currently works for (jobTalent/join/time).
 */
public class JobStatus {

    private String customerId;
    private String customerName;

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }
}
