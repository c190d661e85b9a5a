/*
 * Part of the API server stand-in (see StubServer): the home tab's routes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class HomeRoutes {

    static void register(final StubServer server) {
        // The home pager's tabs: the pick page and the web columns.
        server.register("home/tabs", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                return server.data.getAsJsonArray("home_tabs");
            }
        });
        // The hot words; the one with assign 1 is shown in the search boxes.
        server.register("home/hot-words", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                return server.data.getAsJsonArray("hot_words");
            }
        });
        server.register("home/float", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                return server.data.getAsJsonObject("float_ad");
            }
        });
        // The pick goods: the goods that have not ended, page by page; saving is the page's
        // total coupon value.
        server.register("home/pick-goods", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                int page = request.intParam("page", 1);
                int size = request.intParam("size", 10);
                if (page < 1 || size < 1) {
                    throw new StubServer.RouteError("bad page");
                }
                JsonArray live = new JsonArray();
                for (JsonElement goods : server.data.getAsJsonArray("goods")) {
                    if (!isEnded(goods.getAsJsonObject())) {
                        live.add(goods);
                    }
                }
                JsonArray list = new JsonArray();
                double saving = 0;
                for (int i = (page - 1) * size; i < Math.min(page * size, live.size()); i++) {
                    JsonObject goods = normGoods(live.get(i).getAsJsonObject());
                    saving += goods.get("couponValue").getAsDouble();
                    list.add(goods);
                }
                JsonObject answer = new JsonObject();
                answer.add("list", list);
                answer.addProperty("saving", Math.round(saving));
                return answer;
            }
        });
    }

    static boolean isEnded(JsonObject goods) {
        return goods.has("end") && goods.get("end").getAsBoolean();
    }

    /** A goods of the data as the app's goods bean reads it (an ended one is invalid). */
    static JsonObject normGoods(JsonObject goods) {
        JsonObject result = new JsonObject();
        for (String field : new String[]{"id", "title", "pic", "price", "originalPrice", "couponValue", "sales"}) {
            result.add(field, goods.get(field));
        }
        result.addProperty("invalid", isEnded(goods));
        return result;
    }
}
