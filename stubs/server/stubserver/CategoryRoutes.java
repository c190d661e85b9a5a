/*
 * Part of the API server stand-in (see StubServer): the category routes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

class CategoryRoutes {

    static void register(final StubServer server) {
        // The level-1 categories of the requested type, in the data's order.
        server.register("home/agg-class", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                int type = request.intParam("type", 0);
                JsonArray result = new JsonArray();
                for (JsonElement category : server.data.getAsJsonArray("categories")) {
                    if (category.getAsJsonObject().get("type").getAsInt() == type) {
                        result.add(category);
                    }
                }
                return result;
            }
        });
    }
}
