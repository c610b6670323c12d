/*
 * Part of the replacement server (see ShopServer): the goods, categories, brands, banners and tags
 * of catalogue.json, and the paths that show them: index/banner, index/index, comment/goodlist,
 * index/hottag, index/chkversion, goods/list, goods/search and goods/info.
 */
package com.selroria.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.selroria.server.ShopServer.fail;
import static com.selroria.server.ShopServer.map;
import static com.selroria.server.ShopServer.success;

class Catalogue {

    static final int PAGE_SIZE = 6;

    final JsonObject seed;
    final Map<Integer, JsonObject> goods = new LinkedHashMap<>();
    private final long started = System.currentTimeMillis();

    Catalogue() {
        seed = new JsonParser().parse(new InputStreamReader(Catalogue.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement element : seed.getAsJsonArray("goods")) {
            goods.put(element.getAsJsonObject().get("goods_id").getAsInt(), element.getAsJsonObject());
        }
    }

    void register(ShopServer server) {
        server.route("api/index/banner", r -> {
            List<Object> ads = new ArrayList<>();
            JsonArray banners = seed.getAsJsonObject("banners").getAsJsonArray(r.get("pid"));
            for (JsonElement element : banners == null ? new JsonArray() : banners) {
                JsonObject ad = element.getAsJsonObject();
                ads.add(map("ad_name", ad.get("ad_name").getAsString(), "ad_code", r.base + ad.get("ad_code").getAsString(),
                        "ad_link", r.base + ad.get("ad_link").getAsString()));
            }
            return success(map("ads", ads));
        });
        server.route("api/index/index", r -> {
            List<Object> hotlist = new ArrayList<>();
            for (JsonElement id : seed.getAsJsonArray("hotlist")) {
                JsonObject g = goods.get(id.getAsInt());
                hotlist.add(map("goods_id", id.getAsInt(), "goods_name", g.get("goods_name").getAsString(),
                        "original_img", r.base + g.get("original_img").getAsString(), "shop_price", g.get("shop_price").getAsString()));
            }
            return success(map("hotlist", hotlist, "orderlist", server.orders.recentPaid(), "commentlist", comments()));
        });
        server.route("api/comment/goodlist", r -> success(map("lists", comments())));
        server.route("api/index/hottag", r -> {
            List<Object> tags = new ArrayList<>();
            for (JsonElement tag : seed.getAsJsonArray("hottags")) {
                tags.add(map("keywords", tag.getAsString()));
            }
            return success(map("tags", tags));
        });
        server.route("api/index/chkversion", r -> {
            int latest = seed.get("version").getAsInt();
            return success(map("isUpdate", r.getInt("version", latest) < latest ? 1 : 0, "version", latest));
        });
        server.route("api/goods/list", this::list);
        server.route("api/goods/search", this::search);
        server.route("api/goods/info", r -> {
            JsonObject g = goods.get(r.getInt("gid", -1));
            if (g == null) {
                return fail("商品不存在");
            }
            List<Object> images = new ArrayList<>();
            for (JsonElement image : g.getAsJsonArray("images")) {
                images.add(map("image_url", r.base + image.getAsString()));
            }
            return success(map("goods", product(g, r.base), "goods_images_list", images,
                    "goods_attr_list", g.get("attrs"), "spec_goods_price", g.get("specs")));
        });
    }

    /**
     * The goods of a top category (all its sub-menus) or of a sub-menu, paged, with every category
     * and the brands of those goods; brand_id -1 or empty means any brand.
     */
    private Object list(ShopServer.Request r) {
        int catId = r.getInt("cat_id", 0);
        int brandId = r.getInt("brand_id", -1);
        List<JsonObject> inCategory = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            int sub = g.get("cat_id").getAsInt();
            if (sub == catId || topOf(sub) == catId) {
                inCategory.add(g);
            }
        }
        List<Object> brands = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("brands")) {
            int id = element.getAsJsonObject().get("id").getAsInt();
            for (JsonObject g : inCategory) {
                if (g.get("brand_id").getAsInt() == id) {
                    brands.add(element);
                    break;
                }
            }
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject g : inCategory) {
            if (brandId < 0 || g.get("brand_id").getAsInt() == brandId) {
                chosen.add(g);
            }
        }
        List<Object> page = new ArrayList<>();
        for (JsonObject g : page(chosen, r.getInt("p", 1))) {
            page.add(product(g, r.base));
        }
        return success(map("goods_list", page, "goods_cat", seed.get("categories"), "brand_list", brands));
    }

    /**
     * Goods whose name or remark holds the word, sorted by brand or spec, paged. Its answer is the
     * envelope with the list itself as body.
     */
    private Object search(ShopServer.Request r) {
        String word = r.get("q").toLowerCase();
        String key = "spec_type".equals(r.get("sort")) ? "spec_type" : "brand_id";
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if ((g.get("goods_name").getAsString() + g.get("goods_remark").getAsString()).toLowerCase().contains(word)) {
                found.add(g);
            }
        }
        Comparator<JsonObject> order = Comparator.comparingInt(g -> g.get(key).getAsInt());
        order = "asc".equals(r.get("sort_asc")) ? order : order.reversed();
        found.sort(order.thenComparingInt(g -> g.get("goods_id").getAsInt()));
        List<Object> body = new ArrayList<>();
        for (JsonObject g : page(found, r.getInt("p", 1))) {
            body.add(product(g, r.base));
        }
        Map<String, Object> answer = success(null);
        answer.put("body", body);
        return answer;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    int topOf(int subId) {
        for (JsonElement element : seed.getAsJsonArray("categories")) {
            for (JsonElement sub : element.getAsJsonObject().getAsJsonArray("tmenu")) {
                if (sub.getAsJsonObject().get("id").getAsInt() == subId) {
                    return element.getAsJsonObject().get("id").getAsInt();
                }
            }
        }
        return -1;
    }

    /**
     * A goods as the app reads it: one piece to start with, and its stock under sale_num.
     */
    static Map<String, Object> product(JsonObject g, String base) {
        return map("goods_id", g.get("goods_id").getAsInt(), "goods_name", g.get("goods_name").getAsString(),
                "goods_sn", g.get("goods_sn").getAsString(), "goods_remark", g.get("goods_remark").getAsString(),
                "goods_content", g.get("goods_content").getAsString(), "original_img", base + g.get("original_img").getAsString(),
                "shop_price", g.get("shop_price").getAsString(), "cat_id", g.get("cat_id").getAsInt(),
                "cat_name", g.get("cat_name").getAsString(), "brand_id", g.get("brand_id").getAsInt(),
                "spec_type", g.get("spec_type").getAsInt(), "amount", 1, "sale_num", g.get("stock").getAsInt(), "spec_goods_price", g.get("specs"));
    }

    private List<Object> comments() {
        List<Object> comments = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("comments")) {
            JsonObject c = element.getAsJsonObject();
            comments.add(map("mobile", Accounts.mask(c.get("mobile").getAsString()), "content", c.get("content").getAsString(),
                    "add_time", started - c.get("minutes_ago").getAsLong() * 60000));
        }
        return comments;
    }
}
