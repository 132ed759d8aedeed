/*
 * Accepts an event name and a parameter and performs no action with either.
 */
package com.privatro.sff.utils;

public class EventTracker {
    public static void trackEvent(String eventName, String parameter) {
    }
}
