/*
 * Maps borrow status codes to drawable resource ids for their status icons, filled once in the
 * static block and read through getValue.
 */
package com.velrodex.config;

import com.velrodex.R;

import java.util.HashMap;
import java.util.Map;

public class BorrowContants {
    public static final int PENDING_APPROVAL = 0;
    public static final int APPROVALED = 1;
    public static final int REJECT = 2;
    /**
     * No entry uses code 3, so getValue(3) returns null; the only keys are 0, 1, 2 and 4.
     */
    public static final int PAID = 4;
    public static Map<Integer, Integer> borrowMap;

    static {
        borrowMap = new HashMap<>();
        borrowMap.put(PENDING_APPROVAL, R.drawable.ic_pending_approve);
        borrowMap.put(APPROVALED, R.drawable.ic_pending_pay);
        borrowMap.put(REJECT, R.drawable.ic_reject2);
        borrowMap.put(PAID, R.drawable.ic_received);
    }

    public static Integer getValue(int key) {
        return borrowMap.get(key);
    }
}
