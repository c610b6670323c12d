/*
 * Part of the replacement server (see ShopServer): stands in for the map web service that
 * LBSMapApi calls, from the small place table in catalogue.json. ws/geocoder/v1/ answers the
 * places nearest a point, by distance and paged, with the district; ws/place/v1/search the places
 * whose name or address holds the keyword.
 */
package com.selroria.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.selroria.server.ShopServer.map;

class MapService {

    private final List<JsonObject> places = new ArrayList<>();

    MapService(ShopServer server) {
        for (JsonElement element : server.catalogue.seed.getAsJsonArray("places")) {
            places.add(element.getAsJsonObject());
        }
    }

    /**
     * Neither path checks a key, unlike the map web service, which refuses any request that lacks
     * a valid key.
     */
    void register(ShopServer server) {
        server.route("qqmap/ws/geocoder/v1/", r -> {
            final double lat;
            final double lng;
            try {
                String[] point = r.get("location").split(",");
                lat = Double.parseDouble(point[0]);
                lng = Double.parseDouble(point[1]);
            } catch (RuntimeException e) {
                return map("status", 310, "message", "请求参数信息有误");
            }
            List<JsonObject> near = new ArrayList<>(places);
            near.sort(Comparator.comparingDouble(p -> distance(p, lat, lng)));
            int size = 20;
            int index = 1;
            for (String option : r.get("poi_options").split(";")) {
                String[] pair = option.split("=");
                if (pair.length == 2 && pair[0].equals("page_size")) {
                    size = Integer.parseInt(pair[1]);
                } else if (pair.length == 2 && pair[0].equals("page_index")) {
                    index = Integer.parseInt(pair[1]);
                }
            }
            List<Object> pois = new ArrayList<>();
            for (int i = (index - 1) * size; i < Math.min(near.size(), index * size); i++) {
                Map<String, Object> poi = place(near.get(i));
                poi.put("ad_info", map("district", near.get(i).get("district").getAsString()));
                poi.put("_distance", Math.round(distance(near.get(i), lat, lng)));
                pois.add(poi);
            }
            return map("status", 0, "message", "query ok",
                    "result", map("location", map("lat", lat, "lng", lng), "ad_info", map("district", near.get(0).get("district").getAsString()), "pois", pois));
        });
        server.route("qqmap/ws/place/v1/search", r -> {
            List<Object> data = new ArrayList<>();
            String keyword = r.get("keyword");
            for (JsonObject p : places) {
                if (!keyword.isEmpty() && (p.get("title").getAsString() + p.get("address").getAsString()).contains(keyword)) {
                    data.add(place(p));
                }
            }
            int size = r.getInt("page_size", 20);
            int index = r.getInt("page_index", 1);
            List<Object> page = data.subList(Math.min(data.size(), (index - 1) * size), Math.min(data.size(), index * size));
            return map("status", 0, "message", "query ok", "count", data.size(), "data", page);
        });
    }

    private static Map<String, Object> place(JsonObject p) {
        return map("title", p.get("title").getAsString(), "address", p.get("address").getAsString(),
                "location", map("lat", p.get("lat").getAsDouble(), "lng", p.get("lng").getAsDouble()));
    }

    /**
     * Metres between a place and a point, on a sphere.
     */
    static double distance(JsonObject p, double lat, double lng) {
        double dLat = Math.toRadians(p.get("lat").getAsDouble() - lat);
        double dLng = Math.toRadians(p.get("lng").getAsDouble() - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(p.get("lat").getAsDouble())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
