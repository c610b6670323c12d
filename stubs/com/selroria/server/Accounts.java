/*
 * Part of the replacement server (see ShopServer): users, their tokens, SMS codes and coupons.
 * The SMS gateway's stand-in prints each code it sends to the server's log. Paths: sms/send,
 * user/register, user/login, user/threeLogin, user/forgot, user/ubind, user/chgpwd,
 * user/userinfo, coupon/lists, and WeChat's oauth2/access_token.
 */
package com.selroria.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.selroria.server.ShopServer.fail;
import static com.selroria.server.ShopServer.log;
import static com.selroria.server.ShopServer.map;
import static com.selroria.server.ShopServer.success;

class Accounts {

    static class Coupon {
        int id;
        String name;
        String money;
        String condition;
        long endTime;
        boolean used;
    }

    static class User {
        int uid;
        String mobile = "";
        String pwd = "";
        String token;
        String openid;
        BigDecimal balance;
        int payNum;
        boolean bound;
        final List<Coupon> coupons = new ArrayList<>();
    }

    /**
     * The SMS gateway's stand-in: the last code it sent to each phone, as the phone would show it.
     */
    static final Map<String, String> OUTBOX = new HashMap<>();

    private final ShopServer server;
    private final SecureRandom random = new SecureRandom();
    final List<User> users = new ArrayList<>();
    /**
     * The last code sent to each mobile, and the mobile each SMS token was given for.
     */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> smsTokens = new HashMap<>();
    private int nextCoupon = 1;

    Accounts(ShopServer server) {
        this.server = server;
    }

    void register(ShopServer server) {
        server.route("api/sms/send", r -> {
            String mobile = r.get("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return fail("请输入正确的手机号");
            }
            User user = byMobile(mobile);
            if ("register".equals(r.get("type")) && user != null) {
                return fail("该手机号已注册");
            }
            if ("0".equals(r.get("type")) && user == null) {
                return fail("该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile, code);
            String token = UUID.randomUUID().toString().replace("-", "");
            smsTokens.put(token, mobile);
            log("SMS to " + mobile + ": your code is " + code);
            OUTBOX.put(mobile, code);
            return success(map("token", token));
        });
        server.route("api/user/register", r -> {
            String mobile = r.get("account");
            if (byMobile(mobile) != null) {
                return fail("该手机号已注册");
            }
            String refused = checkCode(mobile, r.get("code"));
            if (refused == null && !r.get("token").isEmpty() && !mobile.equals(smsTokens.get(r.get("token")))) {
                refused = "验证码与手机号不符";
            }
            if (refused == null && r.get("pwd").length() < 6) {
                refused = "密码至少6位";
            }
            if (refused != null) {
                return fail(refused);
            }
            User user = create(mobile, r.get("pwd"));
            return success(signIn(user));
        });
        server.route("api/user/login", r -> {
            User user = byMobile(r.get("account"));
            if (user == null || !user.pwd.equals(r.get("pwd")) || user.pwd.isEmpty()) {
                return fail("账号或密码错误");
            }
            return success(signIn(user));
        });
        server.route("api/user/threeLogin", r -> {
            if (r.get("openid").isEmpty()) {
                return fail("授权失败，请重试");
            }
            String openid = r.get("ot") + ":" + r.get("openid");
            User user = null;
            for (User u : users) {
                if (openid.equals(u.openid)) {
                    user = u;
                }
            }
            if (user == null) {
                user = create("", "");
                user.bound = false;
                user.openid = openid;
            }
            return success(signIn(user));
        });
        server.route("api/user/forgot", r -> {
            User user = byMobile(r.get("account"));
            String refused = user == null ? "该手机号未注册" : checkCode(user.mobile, r.get("code"));
            if (refused == null && r.get("pwd").length() < 6) {
                refused = "密码至少6位";
            }
            if (refused != null) {
                return fail(refused);
            }
            user.pwd = r.get("pwd");
            return success(signIn(user));
        });
        server.route("api/user/ubind", r -> {
            User user = byUid(r.getInt("uid", -1));
            if (user == null) {
                return fail("请先登录");
            }
            String mobile = r.get("account");
            User owner = byMobile(mobile);
            String refused = owner != null && owner != user ? "该手机号已被绑定" : checkCode(mobile, r.get("code"));
            if (refused == null && r.get("pwd").length() < 6) {
                refused = "密码至少6位";
            }
            if (refused != null) {
                return fail(refused);
            }
            user.mobile = mobile;
            user.pwd = r.get("pwd");
            user.bound = true;
            return success(bean(user));
        });
        server.route("api/user/chgpwd", r -> {
            User user = byToken(r.get("token"));
            if (user == null) {
                return fail("请先登录");
            }
            if (!user.pwd.equals(r.get("opwd"))) {
                return fail("原密码错误");
            }
            if (r.get("pwd").length() < 6) {
                return fail("密码至少6位");
            }
            user.pwd = r.get("pwd");
            return success(bean(user));
        });
        server.route("api/user/userinfo", r -> {
            User user = byToken(r.get("token"));
            return user == null ? fail("请先登录") : success(bean(user));
        });
        server.route("api/coupon/lists", r -> {
            User user = byToken(r.get("token"));
            if (user == null) {
                return fail("请先登录");
            }
            String type = r.get("type");
            List<Object> lists = new ArrayList<>();
            for (Coupon c : user.coupons) {
                String state = c.used ? "2" : c.endTime < System.currentTimeMillis() ? "3" : "1";
                if (state.equals(type)) {
                    lists.add(map("id", c.id, "money", c.money, "name", c.name, "condition", c.condition, "use_end_time", c.endTime));
                }
            }
            return success(map("lists", Catalogue.page(lists, r.getInt("p", 1))));
        });
        // WeChat's OAuth: the code the WeChat app gave becomes an access token and an openid.
        server.route("wx/sns/oauth2/access_token", r -> r.get("code").isEmpty()
                ? map("errcode", 40029, "errmsg", "invalid code")
                : map("access_token", UUID.randomUUID().toString(), "expires_in", 7200, "openid", "o" + Integer.toHexString(r.get("code").hashCode()), "scope", "snsapi_userinfo"));
        for (JsonElement element : server.catalogue.seed.getAsJsonArray("users")) {
            JsonObject seedUser = element.getAsJsonObject();
            create(seedUser.get("mobile").getAsString(), seedUser.get("pwd").getAsString());
        }
    }

    private User create(String mobile, String pwd) {
        User user = new User();
        user.uid = 1000 + users.size();
        user.mobile = mobile;
        user.pwd = pwd;
        user.bound = true;
        user.balance = new BigDecimal(server.catalogue.seed.get("balance").getAsString());
        for (JsonElement element : server.catalogue.seed.getAsJsonArray("coupons")) {
            JsonObject seed = element.getAsJsonObject();
            Coupon coupon = new Coupon();
            coupon.id = nextCoupon++;
            coupon.name = seed.get("name").getAsString();
            coupon.money = seed.get("money").getAsString();
            coupon.condition = seed.get("condition").getAsString();
            coupon.endTime = System.currentTimeMillis() + seed.get("days").getAsLong() * 86400000L;
            user.coupons.add(coupon);
        }
        users.add(user);
        return user;
    }

    /**
     * A new token each sign-in; the user is answered in full, as the app replaces its stored one.
     */
    private Map<String, Object> signIn(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        return bean(user);
    }

    Map<String, Object> bean(User user) {
        int unused = 0;
        for (Coupon c : user.coupons) {
            if (!c.used && c.endTime >= System.currentTimeMillis()) {
                unused++;
            }
        }
        return map("uid", String.valueOf(user.uid), "token", user.token, "mobile", user.mobile, "head_pic", "",
                "balance", user.balance.setScale(2).toPlainString(), "couponNum", unused, "payNum", user.payNum, "isBind", user.bound);
    }

    /**
     * Why the code is refused, or null; a right code is used up.
     */
    private String checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) {
            return "验证码错误";
        }
        codes.remove(mobile);
        return null;
    }

    User byToken(String token) {
        for (User u : users) {
            if (!token.isEmpty() && token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    User byMobile(String mobile) {
        for (User u : users) {
            if (!mobile.isEmpty() && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    private User byUid(int uid) {
        for (User u : users) {
            if (u.uid == uid) {
                return u;
            }
        }
        return null;
    }

    static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }
}
