/*
 * Holds totalScore and an isPerfectAll code as public ints.
 */
package com.velrodex.bean;

/**
 * 积分
 */

  public  class Integral{
        public int totalScore;
        public int isPerfectAll;
    }
