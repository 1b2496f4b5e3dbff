// Stand-in for AMap search's PoiSearch: searches the small list of places in Places (nothing leaves
// this machine) by keyword (in name or address), type and city, optionally within a radius of a
// point sorted by distance, and hands each page to the listener on the main thread with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;
        private int pageSize = 20;
        private int pageNum;
        private boolean distanceSort;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private static final int SUCCESS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    /**
     * The context is neither stored nor used in this stub. AMap's PoiSearch needs it for its
     * network requests.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * The whole search runs at once on the calling thread, and only the callback is posted to the
     * main thread; AMap's class searches on a worker thread. The code passed is always 1000, the
     * value AMap uses for success, so this stub never reports an error.
     */
    public void searchPOIAsyn() {
        final PoiResult result = search();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, SUCCESS);
                }
            }
        });
    }

    private PoiResult search() {
        List<String> types = isEmpty(query.ctgr) ? null : Arrays.asList(query.ctgr.split("\\|"));
        List<PoiItem> found = new ArrayList<>();
        Set<String> otherCities = new LinkedHashSet<>();
        for (String[] place : Places.ALL) {
            if (types != null && !types.contains(place[0])) {
                continue;
            }
            if (!isEmpty(query.query) && !place[1].contains(query.query) && !place[2].contains(query.query)) {
                continue;
            }
            PoiItem item = new PoiItem(place[1], place[2], place[3], place[4], place[5],
                    new LatLonPoint(Double.parseDouble(place[6]), Double.parseDouble(place[7])));
            if (bound != null && distance(bound.center, item.getLatLonPoint()) > bound.radiusInMeters) {
                continue;
            }
            if (!isEmpty(query.city) && !cityName(place[4]).equals(cityName(query.city))) {
                otherCities.add(place[4]);
                continue;
            }
            found.add(item);
        }
        if (bound != null && (query.distanceSort || bound.distanceSort)) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(distance(bound.center, a.getLatLonPoint()),
                            distance(bound.center, b.getLatLonPoint()));
                }
            });
        }
        int from = Math.min(query.pageNum * query.pageSize, found.size());
        int to = Math.min(from + query.pageSize, found.size());
        int pageCount = (found.size() + query.pageSize - 1) / query.pageSize;
        List<SuggestionCity> suggestions = new ArrayList<>();
        if (found.isEmpty()) {
            for (String city : otherCities) {
                suggestions.add(new SuggestionCity(city));
            }
        }
        return new PoiResult(query, new ArrayList<>(found.subList(from, to)), pageCount, suggestions);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** City names are compared without the trailing 市, so "北京" finds "北京市". */
    private static String cityName(String city) {
        String name = city.trim();
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
