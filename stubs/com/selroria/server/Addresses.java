/*
 * Part of the replacement server (see ShopServer): each user's receiver addresses, one of them the
 * default. Paths: addr/region, addr/add, addr/lists, addr/tag, addr/del and addr/default.
 */
package com.selroria.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.selroria.server.ShopServer.fail;
import static com.selroria.server.ShopServer.map;
import static com.selroria.server.ShopServer.success;

class Addresses {

    static class Address {
        int aid;
        Accounts.User user;
        String name;
        String tel;
        String addr;
        String province;
        String city;
        String district;
        boolean isDefault;
    }

    private final ShopServer server;
    private final List<Address> addresses = new ArrayList<>();
    private int nextAid = 1;

    Addresses(ShopServer server) {
        this.server = server;
    }

    void register(ShopServer server) {
        server.route("api/addr/region", r -> success(map("region", server.catalogue.seed.get("regions"))));
        server.route("api/addr/add", r -> {
            Accounts.User user = server.accounts.byToken(r.get("token"));
            if (user == null) {
                return fail("请先登录");
            }
            if (r.get("name").isEmpty() || !r.get("tel").matches("1\\d{10}") || r.get("addr").isEmpty()) {
                return fail("请填写完整的收货人、手机号和地址");
            }
            Address address = add(user, r.get("name"), r.get("tel"), r.get("addr"), r.get("r"));
            address.province = r.get("provice");
            address.city = r.get("city");
            return success(map("aid", address.aid));
        });
        server.route("api/addr/lists", r -> {
            Accounts.User user = server.accounts.byToken(r.get("token"));
            if (user == null) {
                return fail("请先登录");
            }
            List<Object> addrs = new ArrayList<>();
            for (Address a : of(user)) {
                addrs.add(bean(a));
            }
            return success(map("addrs", addrs));
        });
        server.route("api/addr/tag", r -> {
            Accounts.User user = server.accounts.byToken(r.get("token"));
            Address chosen = find(user, r.getInt("aid", -1));
            if (chosen == null) {
                return fail("地址不存在");
            }
            for (Address a : of(user)) {
                a.isDefault = a == chosen;
            }
            return success(map("aid", chosen.aid));
        });
        server.route("api/addr/del", r -> {
            Accounts.User user = server.accounts.byToken(r.get("token"));
            Address gone = find(user, r.getInt("aid", -1));
            if (gone == null) {
                return fail("地址不存在");
            }
            addresses.remove(gone);
            List<Address> left = of(user);
            if (gone.isDefault && !left.isEmpty()) {
                left.get(0).isDefault = true;
            }
            return success(map("aid", gone.aid));
        });
        server.route("api/addr/default", r -> {
            Accounts.User user = server.accounts.byToken(r.get("token"));
            if (user == null) {
                return fail("请先登录");
            }
            Address address = defaultOf(user);
            return success(map("addr", address == null ? null : bean(address)));
        });
        for (JsonElement element : server.catalogue.seed.getAsJsonArray("users")) {
            JsonObject seed = element.getAsJsonObject().getAsJsonObject("address");
            add(server.accounts.byMobile(element.getAsJsonObject().get("mobile").getAsString()), seed.get("name").getAsString(),
                    seed.get("tel").getAsString(), seed.get("addr").getAsString(), seed.get("r").getAsString());
        }
    }

    /**
     * A user's first address becomes the default.
     */
    private Address add(Accounts.User user, String name, String tel, String addr, String district) {
        Address address = new Address();
        address.aid = nextAid++;
        address.user = user;
        address.name = name;
        address.tel = tel;
        address.addr = addr;
        address.district = district;
        address.isDefault = of(user).isEmpty();
        addresses.add(address);
        return address;
    }

    List<Address> of(Accounts.User user) {
        List<Address> mine = new ArrayList<>();
        for (Address a : addresses) {
            if (a.user == user) {
                mine.add(a);
            }
        }
        return mine;
    }

    Address find(Accounts.User user, int aid) {
        for (Address a : of(user)) {
            if (a.aid == aid) {
                return a;
            }
        }
        return null;
    }

    Address defaultOf(Accounts.User user) {
        for (Address a : of(user)) {
            if (a.isDefault) {
                return a;
            }
        }
        return null;
    }

    static Map<String, Object> bean(Address a) {
        return map("aid", a.aid, "name", a.name, "tel", a.tel, "addr", a.addr, "is_default", a.isDefault ? 1 : 0);
    }
}
