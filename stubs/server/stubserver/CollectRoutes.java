/*
 * Part of the API server stand-in (see StubServer): each user's favorites, in memory from the seed
 * "favorites" (ids of "goods"; an ended goods is invalid), and deleting some by ids.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CollectRoutes {

    static void register(final StubServer server) {
        final Map<String, List<String>> favorites = new HashMap<>();

        server.register("favorites/list", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                synchronized (favorites) {
                    return goods(server, ids(server, favorites, request));
                }
            }
        });

        server.register("favorites/delete", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                synchronized (favorites) {
                    List<String> ids = ids(server, favorites, request);
                    ids.removeAll(Arrays.asList(request.param("ids", "").split(",")));
                    return goods(server, ids);
                }
            }
        });
    }

    private static List<String> ids(StubServer server, Map<String, List<String>> favorites, StubServer.Request request) {
        String user = request.user();
        if (user == null) {
            throw new StubServer.RouteError("not signed in");
        }
        if (!favorites.containsKey(user)) {
            List<String> seed = new ArrayList<>();
            for (JsonElement id : server.data.getAsJsonArray("favorites")) {
                seed.add(id.getAsString());
            }
            favorites.put(user, seed);
        }
        return favorites.get(user);
    }

    private static JsonArray goods(StubServer server, List<String> ids) {
        JsonArray result = new JsonArray();
        for (String id : ids) {
            for (JsonElement element : server.data.getAsJsonArray("goods")) {
                JsonObject goods = element.getAsJsonObject();
                if (goods.get("id").getAsString().equals(id)) {
                    JsonObject copy = goods.deepCopy();
                    copy.addProperty("invalid", goods.has("end") && goods.get("end").getAsBoolean());
                    result.add(copy);
                }
            }
        }
        return result;
    }
}
