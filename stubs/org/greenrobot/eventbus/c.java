// Stand-in for greenrobot EventBus's obfuscated entry point (org.greenrobot.eventbus.c), written from this app's calls; not the library's code.
package org.greenrobot.eventbus;

/**
 * The name AddBwlActivity reaches the bus by: c.c() is the same bus as EventBus.getDefault().
 */
public class c {
    public static EventBus c() {
        return EventBus.getDefault();
    }
}
