/*
 * Part of the API server stand-in (see StubServer): the 9.9 page's navigation and tabs, and the
 * goods of a tab, those at or under 9.9 yuan, a page at a time.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class NineRoutes {

    static final double MAX_PRICE = 9.9;

    static void register(final StubServer server) {
        final JsonObject nine = server.data.getAsJsonObject("nine");

        // The page's navigation entries and its tab names.
        server.register("nine/index", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                if (request.intParam("page_id", 0) != nine.get("page_id").getAsInt()) {
                    throw new StubServer.RouteError("unknown page: " + request.param("page_id", ""));
                }
                JsonArray tabs = new JsonArray();
                for (JsonElement tab : nine.getAsJsonArray("tabs")) {
                    tabs.add(tab.getAsJsonObject().get("name"));
                }
                JsonObject answer = new JsonObject();
                answer.add("navigation", nine.get("navigation"));
                answer.add("tabs", tabs);
                return answer;
            }
        });

        // The goods of the named tab at or under 9.9, page (from 1) of page_size; a tab marked
        // "all" lists the goods of every tab.
        server.register("nine/goods", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String name = request.param("tab", "");
                JsonObject tab = null;
                for (JsonElement t : nine.getAsJsonArray("tabs")) {
                    if (t.getAsJsonObject().get("name").getAsString().equals(name)) {
                        tab = t.getAsJsonObject();
                    }
                }
                if (tab == null) {
                    throw new StubServer.RouteError("unknown tab: " + name);
                }
                boolean all = tab.has("all") && tab.get("all").getAsBoolean();
                List<JsonElement> found = new ArrayList<>();
                for (JsonElement g : nine.getAsJsonArray("goods")) {
                    JsonObject goods = g.getAsJsonObject();
                    if (goods.get("price").getAsDouble() <= MAX_PRICE
                            && (all || goods.get("tab").getAsString().equals(name))) {
                        found.add(goods);
                    }
                }
                int size = Math.max(1, request.intParam("page_size", 10));
                int from = (Math.max(1, request.intParam("page", 1)) - 1) * size;
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(found.size(), from + size); i++) {
                    page.add(found.get(i));
                }
                return page;
            }
        });
    }
}
