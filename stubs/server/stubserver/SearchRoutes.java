/*
 * Part of the API server stand-in (see StubServer): the search routes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class SearchRoutes {

    static void register(final StubServer server) {
        // Searches per keyword since the server started; they raise the hot words.
        final Map<String, Integer> searches = new ConcurrentHashMap<>();

        // The hot words, most searched first (the data's hits plus the searches), at most ten.
        server.register("search/hot-words", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                List<JsonObject> words = new ArrayList<>();
                for (JsonElement word : server.data.getAsJsonArray("search_hot")) {
                    words.add(word.getAsJsonObject());
                }
                words.sort((a, b) -> hits(b, searches) - hits(a, searches));
                return words.subList(0, Math.min(10, words.size()));
            }
        });

        // The search categories: the names of the level-1 categories.
        server.register("search/categories", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JsonArray result = new JsonArray();
                for (JsonElement category : server.data.getAsJsonArray("categories")) {
                    if (category.getAsJsonObject().get("type").getAsInt() == 0) {
                        JsonObject word = new JsonObject();
                        word.add("name", category.getAsJsonObject().get("name"));
                        result.add(word);
                    }
                }
                return result;
            }
        });

        // The hot and suggested words that start with the typed keyword, at most ten.
        server.register("search/related-words", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String prefix = keyword(request);
                JsonArray words = new JsonArray();
                for (JsonElement hot : server.data.getAsJsonArray("search_hot")) {
                    words.add(hot.getAsJsonObject().get("name"));
                }
                words.addAll(server.data.getAsJsonArray("search_words"));
                List<String> result = new ArrayList<>();
                for (JsonElement word : words) {
                    String text = word.getAsString();
                    if (text.toLowerCase(Locale.ROOT).startsWith(prefix) && !result.contains(text) && result.size() < 10) {
                        result.add(text);
                    }
                }
                return result;
            }
        });

        // The goods whose title holds every word of the keyword: one page of at most twenty.
        server.register("search/goods", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String keyword = keyword(request);
                searches.merge(keyword, 1, Integer::sum);
                List<JsonElement> found = new ArrayList<>();
                for (JsonElement goods : server.data.getAsJsonArray("search_goods")) {
                    String title = goods.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT);
                    boolean all = true;
                    for (String part : keyword.split("\\s+")) {
                        all &= title.contains(part);
                    }
                    if (all && found.size() < 20) {
                        found.add(goods);
                    }
                }
                return found;
            }
        });
    }

    private static String keyword(StubServer.Request request) {
        String keyword = request.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            throw new StubServer.RouteError("keyword missing");
        }
        return keyword;
    }

    private static int hits(JsonObject word, Map<String, Integer> searches) {
        return word.get("hits").getAsInt() + searches.getOrDefault(word.get("name").getAsString().toLowerCase(Locale.ROOT), 0);
    }
}
