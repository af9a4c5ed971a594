/*
 * Orders POIs by their stored distance field, nearest first.
 */
package cf.android.location;

import java.util.Comparator;

public class POIComparator implements Comparator<POI> {

	public int compare(POI poi1, POI poi2) {
		return Double.compare(poi1.distance, poi2.distance);
	}

}
