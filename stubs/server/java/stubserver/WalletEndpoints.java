// Part of the backend stand-in (see StubServer): the endpoints for wallet, recharge, withdrawal, histories, earnings and VIP.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class WalletEndpoints {

    /** Order types: 5 a live bought, 6 a tip for a live, 7 a recharge of the wallet. */
    private static final String BUY_LIVE = "5", TIP = "6", RECHARGE = "7";
    /** Wallet detail types, as the history tabs ask for them: 4 recharges, 5 withdrawals. */
    private static final String RECHARGED = "4", WITHDRAWN = "5";

    private WalletEndpoints() {
    }

    static void register(final StubServer server) {
        final StubServer.Store store = server.store;

        // The wallet: its balance in fen, and whether the user gives lives (and so has earnings)
        server.on("wallet/getWalletInfoByUserId", request -> {
            JSONObject user = request.user();
            JSONObject data = new JSONObject();
            data.put("total_money", wallet(store, user).getIntValue("total_money"));
            data.put("is_zhibo", taught(store, user).isEmpty() ? 0 : 1);
            return data;
        });
        server.on("wallet/qryWalletDetails", request -> {
            String userId = request.user().getString("id");
            JSONArray rows = new JSONArray();
            for (Object row : store.table("walletDetails")) {
                JSONObject detail = (JSONObject) row;
                if (userId.equals(detail.getString("user_id")) && request.get("type").equals(detail.getString("type"))) {
                    rows.add(0, detail);
                }
            }
            return Endpoints.paged(rows, request);
        });

        // Withdrawal: the account money goes to, and the request, which takes the sum off the balance
        // until it is reviewed (status 0 waiting, 1 passed, 2 refused)
        server.on("wallet/getUserAccount", request -> {
            JSONObject user = request.user();
            JSONObject account = accountOf(store, user.getString("id"));
            if (account == null) {
                account = new JSONObject();
                account.put("user_id", user.getIntValue("id"));
            }
            return account;
        });
        server.on("wallet/updateAccount", request -> {
            String userId = request.user().getString("id");
            JSONObject account = accountOf(store, userId);
            if (account == null) {
                account = new JSONObject();
                account.put("id", store.nextId("withdrawAccounts"));
                account.put("user_id", Integer.parseInt(userId));
                account.put("create_time", StubServer.now());
                store.table("withdrawAccounts").add(account);
            }
            account.put("ali_name", request.get(""));
            account.put("ali_account", request.get("aliAccount"));
            account.put("bank_name", request.get("bankName"));
            account.put("bank_account", request.get("bankAccount"));
            account.put("bank_card_no", request.get("bankCardNo"));
            account.put("update_time", StubServer.now());
            return "";
        });
        server.on("wallet/submitDeposit", request -> {
            JSONObject user = request.user();
            int fee = request.getInt("", 0);
            String channel = request.get("channel");
            JSONObject account = accountOf(store, user.getString("id"));
            String to = account == null ? "" : "1".equals(channel) ? account.getString("ali_account")
                    : "2".equals(channel) ? account.getString("bank_card_no") : "";
            if (fee <= 0) {
                throw new StubServer.ApiError("1", "提现金额不能为0");
            }
            if (to == null || to.isEmpty()) {
                throw new StubServer.ApiError("1", "请先绑定收款账号");
            }
            JSONObject wallet = wallet(store, user);
            if (wallet.getIntValue("total_money") < fee) {
                throw new StubServer.ApiError("1", "可提现余额不足");
            }
            wallet.put("total_money", wallet.getIntValue("total_money") - fee);
            detail(store, user.getString("id"), WITHDRAWN, fee, ("1".equals(channel) ? "提现到支付宝" : "提现到银行卡") + to, 0);
            return "";
        });

        // Earnings of the lives the user gives: what was paid for each (bought and tipped), then
        // who paid for one of them, page by page
        server.on("wallet/qryWalletInfo", request -> {
            JSONObject user = request.user();
            int bought = 0, tipped = 0;
            JSONArray lives = new JSONArray();
            for (Object lesson : taught(store, user)) {
                JSONObject live = (JSONObject) ((JSONObject) lesson).clone();
                live.put("bm_charge", sum(paid(store, live.getString("id"), BUY_LIVE)));
                live.put("shang_charge", sum(paid(store, live.getString("id"), TIP)));
                bought += live.getIntValue("bm_charge");
                tipped += live.getIntValue("shang_charge");
                lives.add(live);
            }
            JSONObject data = new JSONObject();
            data.put("zbInCome", bought);
            data.put("zbShang", tipped);
            data.put("zbList", lives);
            return data;
        });
        server.on("wallet/qryZbIncomeInfos", request -> {
            JSONArray rows = new JSONArray();
            for (Object row : paid(store, request.get(""), request.get("type"))) {
                JSONObject order = (JSONObject) row;
                JSONObject payer = store.find("users", "id", order.getString("user_id"));
                JSONObject income = new JSONObject();
                income.put("nick_name", payer.getString("nick_name"));
                income.put("phone", payer.getString("phone"));
                income.put("url", payer.getString("url"));
                income.put("charge", order.getIntValue("charge"));
                income.put("create_time", order.getString("create_time"));
                rows.add(0, income);
            }
            return Endpoints.paged(rows, request);
        });

        // What the user paid for: 1 tips, 2 lives bought, 3 exchanges in the COOL shop (in points)
        server.on("order/qryPayRecord", request -> {
            String userId = request.user().getString("id");
            String type = request.get("type");
            JSONArray rows = new JSONArray();
            if ("3".equals(type)) {
                for (Object row : store.table("coolExchanges")) {
                    JSONObject exchange = (JSONObject) row;
                    if (userId.equals(exchange.getString("user_id"))) {
                        boolean coupon = "1".equals(exchange.getString("type"));
                        JSONObject item = store.find(coupon ? "coolCoupons" : "coolLessons", "id", exchange.getString("obj_id"));
                        rows.add(0, record(coupon ? item.getString("counpon") : item.getString("title"), item.getString("img_url"),
                                exchange.getString("point"), exchange.getString("create_time")));
                    }
                }
            } else if ("1".equals(type) || "2".equals(type)) {
                for (Object row : store.table("orders")) {
                    JSONObject order = (JSONObject) row;
                    if (userId.equals(order.getString("user_id")) && "1".equals(order.getString("status"))
                            && ("1".equals(type) ? TIP : BUY_LIVE).equals(order.getString("type"))) {
                        JSONObject live = store.find("zbLessons", "id", order.getString("obj_id"));
                        rows.add(0, record(live.getString("zb_title"), live.getString("front_img"),
                                order.getString("charge"), order.getString("create_time")));
                    }
                }
            }
            return rows;
        });
    }

    /**
     * The user's wallet. Recharge orders that were paid since it was last read (the payment's
     * notice marks them paid) are added to the balance first, each with its line in the history.
     */
    private static JSONObject wallet(StubServer.Store store, JSONObject user) {
        String userId = user.getString("id");
        JSONObject wallet = null;
        for (Object row : store.table("wallets")) {
            if (userId.equals(((JSONObject) row).getString("user_id"))) {
                wallet = (JSONObject) row;
            }
        }
        if (wallet == null) {
            wallet = new JSONObject();
            wallet.put("user_id", userId);
            wallet.put("total_money", 0);
            store.table("wallets").add(wallet);
        }
        for (Object row : store.table("orders")) {
            JSONObject order = (JSONObject) row;
            if (userId.equals(order.getString("user_id")) && RECHARGE.equals(order.getString("type"))
                    && "1".equals(order.getString("status")) && !order.getBooleanValue("credited")) {
                order.put("credited", true);
                wallet.put("total_money", wallet.getIntValue("total_money") + order.getIntValue("charge"));
                detail(store, userId, RECHARGED, order.getIntValue("charge"), "1".equals(order.getString("pay_channel"))
                        ? "微信充值" : "支付宝充值", 1);
            }
        }
        return wallet;
    }

    private static void detail(StubServer.Store store, String userId, String type, int fee, String desc, int status) {
        JSONObject detail = new JSONObject();
        detail.put("id", store.nextId("walletDetails"));
        detail.put("user_id", userId);
        detail.put("type", type);
        detail.put("fee", fee);
        detail.put("simple_desc", desc);
        detail.put("status", status);
        detail.put("create_time", StubServer.now());
        store.table("walletDetails").add(detail);
    }

    private static JSONObject accountOf(StubServer.Store store, String userId) {
        for (Object row : store.table("withdrawAccounts")) {
            if (userId.equals(((JSONObject) row).getString("user_id"))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    /** The lives the user gives as the teacher. */
    private static JSONArray taught(StubServer.Store store, JSONObject user) {
        JSONArray lives = new JSONArray();
        for (Object row : store.table("zbLessons")) {
            if (user.getString("id").equals(((JSONObject) row).getString("teacher_user_id"))) {
                lives.add(row);
            }
        }
        return lives;
    }

    /** The paid orders of this type for the live. */
    private static JSONArray paid(StubServer.Store store, String liveId, String type) {
        JSONArray orders = new JSONArray();
        for (Object row : store.table("orders")) {
            JSONObject order = (JSONObject) row;
            if (liveId.equals(order.getString("obj_id")) && type.equals(order.getString("type"))
                    && "1".equals(order.getString("status"))) {
                orders.add(order);
            }
        }
        return orders;
    }

    private static int sum(JSONArray orders) {
        int total = 0;
        for (Object row : orders) {
            total += ((JSONObject) row).getIntValue("charge");
        }
        return total;
    }

    private static JSONObject record(String title, String imgUrl, String charge, String createTime) {
        JSONObject record = new JSONObject();
        record.put("title", title);
        record.put("img_url", imgUrl);
        record.put("charge", charge);
        record.put("create_time", createTime);
        return record;
    }
}
