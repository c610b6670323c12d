/*
 * Part of the replacement server (see ShopServer): each user's pending checkout, invoices and
 * identities, and orders with their states (0 to pay, 1 to ship, 2 to receive, 3 to evaluate,
 * 4 finished, 5 return asked, 6 cancelled, 7 returned). Paths: order/cart, order/identify,
 * invoice/add, order/addorder, order/payment, order/lists, order/cancelorder, order/delorder,
 * order/retreatorder, order/info and order/snapshot.
 */
package com.selroria.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.selroria.server.ShopServer.fail;
import static com.selroria.server.ShopServer.map;
import static com.selroria.server.ShopServer.success;

class Orders {

    static final List<String> PAY_TYPES = Arrays.asList("weixin", "alipay", "cod", "blanknote", "wallet");
    static final Map<String, String> PAY_NAMES = new HashMap<>();

    static {
        PAY_NAMES.put("weixin", "微信支付");
        PAY_NAMES.put("alipay", "支付宝");
        PAY_NAMES.put("cod", "货到付款");
        PAY_NAMES.put("blanknote", "白条");
        PAY_NAMES.put("wallet", "余额支付");
    }

    /**
     * A goods line: its goods, amount and spec.
     */
    static class Line {
        JsonObject goods;
        int num;
        JsonObject spec;

        BigDecimal total() {
            return new BigDecimal(goods.get("shop_price").getAsString()).multiply(BigDecimal.valueOf(num));
        }
    }

    static class Order {
        int orderId;
        String orderSn;
        Accounts.User user;
        int status;
        long addTime;
        long payTime;
        List<Line> lines = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal amount = BigDecimal.ZERO;
        String payType = "";
        String consignee = "";
        String mobile = "";
        String address = "";
        String invoiceTitle = "";
        String note = "";
        int pictures;
        boolean deleted;
    }

    private final ShopServer server;
    private final Map<Accounts.User, List<Line>> pending = new HashMap<>();
    /**
     * Invoices and blank-note identities share their ids, as the app sends either as invoice_id.
     */
    private final Map<Integer, Map<String, String>> invoices = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    private int nextInvoice = 1;
    private int nextOrder = 1;

    Orders(ShopServer server) {
        this.server = server;
    }

    void register(ShopServer server) {
        server.route("api/order/cart", this::cart);
        server.route("api/order/identify", r -> {
            if (server.accounts.byToken(r.get("token")) == null) {
                return fail("请先登录");
            }
            if (r.get("name").isEmpty() || !r.get("mynum").matches("\\d{17}[\\dXx]")) {
                return fail("请填写正确的姓名和身份证号");
            }
            return success(map("id", keep("identify", r)));
        });
        server.route("api/invoice/add", r -> {
            if (server.accounts.byToken(r.get("token")) == null) {
                return fail("请先登录");
            }
            for (String field : new String[]{"cname", "inum", "send_tel", "send_addr"}) {
                if (r.get(field).isEmpty()) {
                    return fail("请填写完整的发票信息");
                }
            }
            return success(map("id", keep("invoice", r), "cname", r.get("cname")));
        });
        server.route("api/order/addorder", this::addOrder);
        server.route("api/order/payment", this::payment);
        server.route("api/order/lists", r -> {
            Accounts.User user = server.accounts.byToken(r.get("token"));
            if (user == null) {
                return fail("请先登录");
            }
            List<Integer> states = states(r.get("type"));
            List<Order> mine = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = orders.get(i);
                if (o.user == user && !o.deleted && states.contains(o.status)) {
                    mine.add(o);
                }
            }
            List<Object> lists = new ArrayList<>();
            for (Order o : Catalogue.page(mine, r.getInt("p", 1))) {
                lists.add(map("order_id", o.orderId, "order_sn", o.orderSn, "order_amount", money(o.amount),
                        "order_status", o.status, "total_amount", money(o.total), "shipping_price", "0.00",
                        "pay_time", o.status == 0 ? o.addTime + 86400000L : o.payTime, "goods_list", goodsList(o, r.base)));
            }
            return success(map("lists", lists));
        });
        server.route("api/order/cancelorder", r -> move(r, Arrays.asList(0), 6, "该订单不能取消"));
        server.route("api/order/retreatorder", r -> move(r, Arrays.asList(3), 5, "该订单不能退货"));
        server.route("api/order/delorder", r -> move(r, Arrays.asList(4, 5, 6, 7), -1, "该订单不能删除"));
        server.route("api/order/info", r -> {
            Order o = find(r);
            if (o == null) {
                return fail("订单不存在");
            }
            return success(map("lists", map("address", o.address, "consignee", o.consignee, "mobile", o.mobile,
                    "goods_list", goodsList(o, r.base), "order_status", o.status, "total_amount", money(o.total),
                    "shipping_price", "0.00", "tax_money", "0.00", "invoice_title", o.invoiceTitle,
                    "order_amount", money(o.amount), "order_sn", o.orderSn, "add_time", o.addTime,
                    "pay_name", o.payType.isEmpty() ? "" : PAY_NAMES.get(o.payType), "admin_note", o.note)));
        });
        server.route("api/order/snapshot", r -> {
            Accounts.User user = server.accounts.byToken(r.get("token"));
            if (user == null) {
                return fail("请先登录");
            }
            Addresses.Address address = server.addresses.find(user, r.getInt("addr_id", -1));
            if (address == null) {
                address = server.addresses.defaultOf(user);
            }
            if (address == null || r.files.isEmpty()) {
                return fail(address == null ? "请选择收货地址" : "请添加图片");
            }
            Order o = create(user, new ArrayList<Line>(), 1);
            o.note = r.get("message");
            o.pictures = r.files.size();
            deliverTo(o, address);
            return success(map("order_id", o.orderId, "order_sn", o.orderSn));
        });
        for (JsonElement element : server.catalogue.seed.getAsJsonArray("users")) {
            JsonObject seed = element.getAsJsonObject();
            Accounts.User user = server.accounts.byMobile(seed.get("mobile").getAsString());
            for (JsonElement seedOrder : seed.getAsJsonArray("orders")) {
                List<Line> lines = new ArrayList<>();
                for (JsonElement pair : seedOrder.getAsJsonObject().getAsJsonArray("goods")) {
                    lines.add(line(pair.getAsJsonArray().get(0).getAsInt(), pair.getAsJsonArray().get(1).getAsInt(), ""));
                }
                Order o = create(user, lines, seedOrder.getAsJsonObject().get("status").getAsInt());
                o.payType = seedOrder.getAsJsonObject().get("pay_type").getAsString();
                deliverTo(o, server.addresses.defaultOf(user));
            }
        }
    }

    /**
     * The goods to check out (a JSON body), remembered for the user until the order is placed.
     */
    private Object cart(ShopServer.Request r) {
        Accounts.User user = server.accounts.byToken(r.get("token"));
        if (user == null) {
            return fail("请先登录");
        }
        List<Line> lines = new ArrayList<>();
        try {
            for (JsonElement element : new JsonParser().parse(r.body).getAsJsonObject().getAsJsonArray("goods")) {
                JsonObject form = element.getAsJsonObject();
                Line line = line(form.get("goods_id").getAsInt(), form.get("goods_num").getAsInt(), form.get("goods_spec").getAsString());
                if (line.goods == null || line.num < 1) {
                    return fail("商品信息有误");
                }
                lines.add(line);
            }
        } catch (RuntimeException e) {
            return fail("商品信息有误");
        }
        if (lines.isEmpty()) {
            return fail("请选择商品");
        }
        pending.put(user, lines);
        List<Object> goodsList = new ArrayList<>();
        for (Line line : lines) {
            goodsList.add(map("id", line.goods.get("goods_id").getAsInt(), "goods_num", line.num, "member_goods_price", money(line.total()),
                    "goods", map("goods_name", line.goods.get("goods_name").getAsString(), "original_img", r.base + line.goods.get("original_img").getAsString(),
                            "spec_key_name", line.spec.get("key_name").getAsString(), "shop_price", line.goods.get("shop_price").getAsString())));
        }
        Addresses.Address address = server.addresses.defaultOf(user);
        boolean identified = false;
        for (Map<String, String> kept : invoices.values()) {
            identified |= "identify".equals(kept.get("kind")) && r.get("token").equals(kept.get("token"));
        }
        return success(map("is_identify", identified ? 1 : 0, "goods_list", goodsList, "addr", address == null ? null : Addresses.bean(address)));
    }

    /**
     * Places the pending goods as an order. Wallet pays from the balance at once and is refused when
     * it is short; cash on delivery and blank note start at "to ship"; WeChat and Alipay at "to pay".
     */
    private Object addOrder(ShopServer.Request r) {
        Accounts.User user = server.accounts.byToken(r.get("token"));
        if (user == null) {
            return fail("请先登录");
        }
        List<Line> lines = pending.get(user);
        if (lines == null) {
            return fail("没有待结算的商品");
        }
        Addresses.Address address = server.addresses.find(user, r.getInt("addr_id", -1));
        if (address == null) {
            return fail("请选择收货地址");
        }
        String payType = "1".equals(r.get("use_balance")) ? "wallet" : r.get("pay_type");
        if (!PAY_TYPES.contains(payType)) {
            return fail("请选择支付方式");
        }
        if ("blanknote".equals(payType) && user.payNum < 3) {
            return fail("支付满三次后才能使用白条");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (Line line : lines) {
            total = total.add(line.total());
        }
        BigDecimal amount = total;
        Accounts.Coupon coupon = null;
        if (!r.get("coupon_id").isEmpty()) {
            for (Accounts.Coupon c : user.coupons) {
                if (String.valueOf(c.id).equals(r.get("coupon_id")) && !c.used && c.endTime >= System.currentTimeMillis()) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                return fail("优惠券不可用");
            }
            if (!coupon.condition.isEmpty() && total.compareTo(new BigDecimal(coupon.condition)) < 0) {
                return fail("未满足优惠券的使用条件");
            }
            amount = total.subtract(new BigDecimal(coupon.money)).max(BigDecimal.ZERO);
        }
        if ("wallet".equals(payType) && user.balance.compareTo(amount) < 0) {
            return fail("余额不足");
        }
        Order o = create(user, lines, "weixin".equals(payType) || "alipay".equals(payType) ? 0 : 1);
        o.amount = amount;
        o.payType = payType;
        o.note = r.get("user_note");
        Map<String, String> invoice = invoices.get(r.getInt("invoice_id", -1));
        o.invoiceTitle = invoice == null || !"invoice".equals(invoice.get("kind")) ? "" : invoice.get("cname");
        deliverTo(o, address);
        if (coupon != null) {
            coupon.used = true;
        }
        if ("wallet".equals(payType)) {
            user.balance = user.balance.subtract(amount);
        }
        if (o.status == 1 && !"cod".equals(payType)) {
            user.payNum++;
        }
        pending.remove(user);
        return success(map("order_id", o.orderId, "order_sn", o.orderSn, "order_amount", money(o.amount), "pay_type", payType));
    }

    /**
     * Pays an order that is to pay: wallet, cash on delivery and blank note settle it; WeChat and
     * Alipay get the pay request made for it, and it stays to pay until their answer. An order that
     * its placing already settled with the same type answers so again.
     */
    private Object payment(ShopServer.Request r) {
        Order o = find(r);
        if (o == null) {
            return fail("订单不存在");
        }
        Accounts.User user = o.user;
        String payType = "1".equals(r.get("use_balance")) ? "wallet" : r.get("pay_type");
        if (!PAY_TYPES.contains(payType)) {
            return fail("请选择支付方式");
        }
        if (o.status != 0) {
            return o.status == 1 && payType.equals(o.payType) ? success(map("pay_type", payType)) : fail("该订单不是待付款订单");
        }
        if ("blanknote".equals(payType) && user.payNum < 3) {
            return fail("支付满三次后才能使用白条");
        }
        if ("wallet".equals(payType)) {
            if (user.balance.compareTo(o.amount) < 0) {
                return fail("余额不足");
            }
            user.balance = user.balance.subtract(o.amount);
        }
        o.payType = payType;
        if ("weixin".equals(payType) || "alipay".equals(payType)) {
            return success(map("pay_type", payType, "payorder", payRequest(o, payType)));
        }
        o.status = 1;
        o.payTime = System.currentTimeMillis();
        if (!"cod".equals(payType)) {
            user.payNum++;
        }
        return success(map("pay_type", payType));
    }

    /**
     * The request a pay app is handed for the order, signed over its fields.
     */
    private Map<String, Object> payRequest(Order o, String payType) {
        Map<String, Object> request = map("appid", payType + "-shop", "partnerid", "1900000001", "prepayid", "prepay" + o.orderSn,
                "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", System.currentTimeMillis() / 1000,
                "package", "Sign=WXPay");
        if ("alipay".equals(payType)) {
            request.put("orderinfo", "app_id=" + request.get("appid") + "&out_trade_no=" + o.orderSn + "&total_amount=" + money(o.amount));
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(request.toString().getBytes("UTF-8"));
            StringBuilder sign = new StringBuilder();
            for (byte b : digest) {
                sign.append(String.format("%02X", b));
            }
            request.put("sign", sign.toString());
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return request;
    }

    /**
     * Moves an order of the user from one of the given states to another (-1 deletes it).
     */
    private Object move(ShopServer.Request r, List<Integer> from, int to, String refusal) {
        Order o = find(r);
        if (o == null) {
            return fail("订单不存在");
        }
        if (!from.contains(o.status)) {
            return fail(refusal);
        }
        if (to < 0) {
            o.deleted = true;
            Map<String, Object> answer = success(map("order_id", o.orderId));
            answer.put("msg", "订单已删除");
            return answer;
        }
        o.status = to;
        return success(map("order_id", o.orderId, "order_status", to));
    }

    static List<Integer> states(String type) {
        switch (type) {
            case "WAITPAY":
                return Arrays.asList(0);
            case "WAITSEND":
                return Arrays.asList(1, 2);
            case "WAITCCOMMENT":
                return Arrays.asList(3);
            case "FINISH":
                return Arrays.asList(4, 5, 6, 7);
            default:
                return Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7);
        }
    }

    /**
     * The user's order named by order_id, not deleted.
     */
    private Order find(ShopServer.Request r) {
        Accounts.User user = server.accounts.byToken(r.get("token"));
        for (Order o : orders) {
            if (o.user == user && user != null && !o.deleted && o.orderId == r.getInt("order_id", -1)) {
                return o;
            }
        }
        return null;
    }

    private Line line(int goodsId, int num, String spec) {
        Line line = new Line();
        line.goods = server.catalogue.goods.get(goodsId);
        line.num = num;
        if (line.goods != null) {
            JsonArray specs = line.goods.getAsJsonArray("specs");
            line.spec = specs.get(0).getAsJsonObject();
            for (JsonElement s : specs) {
                if (s.getAsJsonObject().get("key_id").getAsString().equals(spec)) {
                    line.spec = s.getAsJsonObject();
                }
            }
        }
        return line;
    }

    private Order create(Accounts.User user, List<Line> lines, int status) {
        Order o = new Order();
        o.orderId = nextOrder++;
        o.orderSn = String.format("SO%d%04d", System.currentTimeMillis() / 1000, o.orderId);
        o.user = user;
        o.status = status;
        o.addTime = System.currentTimeMillis();
        o.payTime = status == 0 ? 0 : o.addTime;
        o.lines = lines;
        for (Line line : lines) {
            o.total = o.total.add(line.total());
        }
        o.amount = o.total;
        orders.add(o);
        return o;
    }

    private void deliverTo(Order o, Addresses.Address address) {
        o.consignee = address.name;
        o.mobile = address.tel;
        o.address = address.addr;
    }

    private int keep(String kind, ShopServer.Request r) {
        Map<String, String> kept = new HashMap<>(r.params);
        kept.put("kind", kind);
        invoices.put(nextInvoice, kept);
        return nextInvoice++;
    }

    private List<Object> goodsList(Order o, String base) {
        List<Object> list = new ArrayList<>();
        for (Line line : o.lines) {
            String image = base + line.goods.get("original_img").getAsString();
            list.add(map("goods_num", line.num, "original_img", image,
                    "goods", map("goods_name", line.goods.get("goods_name").getAsString(), "original_img", image)));
        }
        return list;
    }

    /**
     * Paid orders, newest first, for the home page's ticker: masked mobile, first goods, time.
     */
    List<Object> recentPaid() {
        List<Object> recent = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0 && recent.size() < 10; i--) {
            Order o = orders.get(i);
            if (o.status >= 1 && o.status <= 4 && !o.lines.isEmpty()) {
                recent.add(map("mobile", Accounts.mask(o.user.mobile), "title", o.lines.get(0).goods.get("goods_name").getAsString(),
                        "add_time", o.addTime));
            }
        }
        return recent;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
