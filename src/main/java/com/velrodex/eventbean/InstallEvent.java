/*
 * Event object carrying a File reference in its public field.
 */
package com.velrodex.eventbean;

import java.io.File;

public class InstallEvent {
    public File file ;
}
