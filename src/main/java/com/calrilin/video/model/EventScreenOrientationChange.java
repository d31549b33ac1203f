package com.calrilin.video.model;

/**
 * EventBus event posted by a player's orientation button: the screen showing the player switches
 * between portrait and landscape.
 */
public class EventScreenOrientationChange {
}
