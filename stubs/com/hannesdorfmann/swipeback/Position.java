/*
 * Stand-in for the SwipeBack library (com.hannesdorfmann.swipeback), because no package registry
 * serves it. Position says which screen edge the swipe starts from; the app only uses LEFT, so
 * that is the only edge this stand-in has.
 */
package com.hannesdorfmann.swipeback;

public enum Position {
    LEFT
}
