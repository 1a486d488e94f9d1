/*
 * Stand-in for the direction enum of the bidirectional pull-to-refresh library com.swiperefresh
 * (no registry serves it): which edge the list was pulled from.
 */
package com.swiperefresh;

public enum SwipyRefreshLayoutDirection {
    TOP, BOTTOM
}
