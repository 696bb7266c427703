package com.talvano.threegs.util.event;

import java.util.EventObject;

/**
 * Stand-in for the 3D engine's event listener (a GL renderer cannot run here). Smallest compiling form: the [Goods] issue completes this stand-in.
 */
public interface EventListener {
    boolean onEvent(EventObject event);
}
