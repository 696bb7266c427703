package com.talvano.threegs.util.event;

import java.util.EventObject;

/**
 * Stand-in for the 3D engine's event listener interface (a GL renderer cannot run here).
 */
public interface EventListener {
    boolean onEvent(EventObject event);
}
