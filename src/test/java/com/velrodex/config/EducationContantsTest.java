/*
 * Pins EducationContants.getValue to the educationFull array: every index maps to its entry, and
 * both neighbours of the range, -1 and the length, give an empty string.
 */
package com.velrodex.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EducationContantsTest {

    @Test
    public void namesEachLevelByTheIndexOfTheFullList() {
        for (int i = 0; i < EducationContants.educationFull.length; i++) {
            assertEquals(EducationContants.educationFull[i], EducationContants.getValue(i));
        }
    }

    @Test
    public void keysOutOfRangeGiveAnEmptyName() {
        assertEquals("", EducationContants.getValue(-1));
        assertEquals("", EducationContants.getValue(EducationContants.educationFull.length));
    }
}
