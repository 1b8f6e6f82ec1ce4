/*
 * A heading with a list of SubTable key-value rows.
 */
package com.velrodex.bean;

import java.util.List;

public class Table {

    public String head;


    public List<SubTable> list;








}
