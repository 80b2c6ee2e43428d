/*
 * Orders provinces by ascending distanceFromGps, so sorting puts the one nearest the stored
 * position first or, with no position stored, follows enum declaration order.
 */
package com.seltador.pratonews.feeds;

import java.util.Comparator;

final class DistanceComparator
        implements Comparator {
    public int compareByDistance(Province a, Province b) {
        double distanceA = a.distanceFromGps();
        double distanceB = b.distanceFromGps();

        if (distanceA < distanceB)
            return -1;
        if (distanceA > distanceB)
            return 1;
        return 0;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByDistance((Province) lhs, (Province) rhs);
    }
}
