package com.velrodex.bean;

import java.io.Serializable;

/**
 * A dimission application handed to its status screen as the "item" extra.
 */
public class LeaveApply implements Serializable {
}
