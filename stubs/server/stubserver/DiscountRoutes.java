/*
 * Part of the API server stand-in (see StubServer): the discount page's routes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class DiscountRoutes {

    static final int PAGE_SIZE = 10;

    static void register(final StubServer server) {
        final JsonObject discount = server.data.getAsJsonObject("discount");

        // The page's tabs, in the data's order.
        server.register("discount/categories", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                return discount.getAsJsonArray("categories");
            }
        });

        // Page "page" (from 1) of the goods of category "cid" (0: every category) and their total.
        server.register("discount/goods", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                int cid = request.intParam("cid", 0);
                int page = request.intParam("page", 1);
                if (page < 1) {
                    throw new StubServer.RouteError("bad page: " + page);
                }
                JsonArray matching = new JsonArray();
                for (JsonElement goods : discount.getAsJsonArray("goods")) {
                    if (cid == 0 || goods.getAsJsonObject().get("cid").getAsInt() == cid) {
                        matching.add(goods);
                    }
                }
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, matching.size()); i++) {
                    list.add(matching.get(i));
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("total", matching.size());
                answer.add("list", list);
                return answer;
            }
        });
    }
}
