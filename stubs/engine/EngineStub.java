/*
 * Stand-in for the BPMN process engine server, which can't be had here; it is not the engine.
 * The tests and the README's example run against it on this machine's loopback. It keeps its
 * state in memory, reads its process models from a JSON file and answers only the routes that the
 * library's clients call. Each process model's flow nodes are run as user tasks, one after another.
 *
 * Usage: EngineStub <port, 0 for any free one> <process models JSON file>
 */
package engine;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class EngineStub {
    private static final ObjectMapper json = new ObjectMapper();
    private static final Pattern pathWithId = Pattern.compile("/(process_models|process_instances|user_tasks)/([^/]+)(.*)");

    private final Map<String, Map<String, Object>> models = new LinkedHashMap<>();
    private final Map<String, Instance> instances = new HashMap<>();
    private final Map<String, Map<String, Object>> userTasks = new LinkedHashMap<>();
    private final HttpServer server;

    public static void main(String[] args) throws IOException {
        var stub = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("Engine stand-in listening on http://127.0.0.1:" + stub.port());
    }

    public static EngineStub start(int port, Path modelsFile) throws IOException {
        return new EngineStub(port, json.readValue(modelsFile.toFile(), new TypeReference<List<Map<String, Object>>>() { }));
    }

    private EngineStub(int port, List<Map<String, Object>> processModels) throws IOException {
        processModels.forEach(model -> models.put((String) model.get("processModelId"), model));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = answer(exchange).join();
        } catch (Refusal refusal) {
            reply = refusal.reply;
        }
        var body = reply.body == null ? new byte[0] : json.writeValueAsBytes(reply.body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Changes the state under the lock; a start that awaits the end gives back a future that completes later. */
    private synchronized CompletableFuture<Reply> answer(HttpExchange exchange) throws IOException {
        var authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            throw refusal(401, "UnauthorizedError", "No bearer token was given.");
        }
        var user = authorization.substring("Bearer ".length());
        var query = parameters(exchange.getRequestURI().getRawQuery());
        var path = exchange.getRequestURI().getPath();
        var matcher = pathWithId.matcher(path);
        var id = matcher.matches() ? matcher.group(2) : null;
        switch (exchange.getRequestMethod() + " " + (id == null ? path : "/" + matcher.group(1) + "/{id}" + matcher.group(3))) {
            case "GET /process_models":
                var all = new ArrayList<>(models.values());
                return reply(200, map("processModels", page(all, query), "totalCount", all.size()));
            case "GET /process_models/{id}/":
                return reply(200, model(id));
            case "GET /process_instances/{id}/process_model":
                return reply(200, instance(id).model);
            case "POST /process_models/{id}/start":
                return start(model(id), json.readValue(exchange.getRequestBody(), Map.class), user);
            case "DELETE /process_models/{id}":
                delete(model(id), "true".equals(first(query, "force")), "true".equals(first(query, "delete_all_related_data")));
                return reply(204, null);
            case "POST /process_models/{id}/enable":
            case "POST /process_models/{id}/disable":
                model(id).put("isExecutable", path.endsWith("/enable"));
                return reply(204, null);
            case "GET /flow_node_instances":
                return reply(200, flowNodeInstances(query));
            case "PUT /user_tasks/{id}/reserve":
                userTask(id).put("actualOwnerId", json.readValue(exchange.getRequestBody(), Map.class).get("actualOwnerId"));
                return reply(204, null);
            case "DELETE /user_tasks/{id}/cancel-reservation":
                userTask(id).remove("actualOwnerId");
                return reply(204, null);
            case "PUT /user_tasks/{id}/finish":
                finish(userTask(id), json.readValue(exchange.getRequestBody(), Object.class));
                return reply(204, null);
            default:
                throw new Refusal(error(404, "NotFoundError", "No route for " + path, false, null));
        }
    }

    private CompletableFuture<Reply> start(Map<String, Object> model, Map<?, ?> request, String user) {
        if (!Boolean.TRUE.equals(model.get("isExecutable"))) {
            throw refusal(400, "BadRequestError", "Process model " + model.get("processModelId") + " is disabled.");
        }
        var endEvents = list(model.get("endEvents"));
        var endEvent = request.get("endEventId") == null ? endEvents.get(0) : endEvents.stream()
                .filter(event -> request.get("endEventId").equals(event.get("id"))).findFirst()
                .orElseThrow(() -> refusal(404, "NotFoundError", "End event " + request.get("endEventId") + " not found."));
        var correlationId = request.get("correlationId") == null ? UUID.randomUUID().toString() : (String) request.get("correlationId");
        var instance = new Instance(UUID.randomUUID().toString(), correlationId, user, model, endEvent, request.get("initialToken"));
        instances.put(instance.id, instance);
        next(instance);
        if (Integer.valueOf(1).equals(request.get("returnOn"))) {
            return reply(200, map("processInstanceId", instance.id, "correlationId", correlationId));
        }
        return instance.end;
    }

    /** Starts the instance's next user task, or ends the instance after the last one. */
    private void next(Instance instance) {
        var flowNodes = list(instance.model.get("flowNodes"));
        if (instance.nextFlowNode < flowNodes.size()) {
            var flowNode = flowNodes.get(instance.nextFlowNode++);
            var id = UUID.randomUUID().toString();
            userTasks.put(id, map("flowNodeInstanceId", id, "flowNodeId", flowNode.get("id"), "flowNodeType", "userTask",
                    "state", "running", "processDefinitionId", instance.model.get("processDefinitionId"),
                    "processModelId", instance.model.get("processModelId"), "processInstanceId", instance.id,
                    "correlationId", instance.correlationId, "ownerId", instance.ownerId,
                    "startToken", instance.token == null ? Map.of() : instance.token, "startedAt", System.currentTimeMillis()));
            return;
        }
        instance.running = false;
        var endEvent = instance.endEvent;
        if (endEvent.get("errorCode") != null) {
            var err = map("name", endEvent.get("errorName"), "code", endEvent.get("errorCode"), "message", endEvent.get("errorMessage"));
            instance.end.complete(error(500, "InternalServerError", String.valueOf(endEvent.getOrDefault("errorMessage", endEvent.get("errorCode"))), false, map("err", err)));
        } else {
            instance.end.complete(new Reply(200, map("processInstanceId", instance.id, "correlationId", instance.correlationId,
                    "endEventId", endEvent.get("id"), "tokenPayload", instance.token)));
        }
    }

    private void finish(Map<String, Object> userTask, Object result) {
        userTask.put("state", "finished");
        userTask.put("endToken", result);
        userTask.put("finishedAt", System.currentTimeMillis());
        var instance = instances.get(userTask.get("processInstanceId"));
        instance.token = result;
        next(instance);
    }

    private void delete(Map<String, Object> model, boolean force, boolean deleteAllRelatedData) {
        if (!force && instances.values().stream().anyMatch(instance -> instance.model == model && instance.running)) {
            throw refusal(409, "ConflictError", "Process model " + model.get("processModelId") + " has running instances.");
        }
        models.remove(model.get("processModelId"));
        if (deleteAllRelatedData) {
            instances.values().removeIf(instance -> instance.model == model);
            userTasks.values().removeIf(userTask -> model.get("processModelId").equals(userTask.get("processModelId")));
        }
    }

    private Map<String, Object> flowNodeInstances(Map<String, List<String>> query) {
        var filters = new HashMap<>(query);
        List.of("offset", "limit", "sortBy", "sortDir").forEach(filters::remove);
        var found = new ArrayList<Map<String, Object>>();
        for (var userTask : userTasks.values()) {
            if (filters.entrySet().stream().allMatch(filter -> filter.getValue().contains(String.valueOf(userTask.get(filter.getKey()))))) {
                found.add(userTask);
            }
        }
        var sortBy = first(query, "sortBy");
        if (sortBy != null) {
            Comparator<Map<String, Object>> order = Comparator.comparing(userTask -> String.valueOf(userTask.get(sortBy)));
            found.sort("DESC".equals(first(query, "sortDir")) ? order.reversed() : order);
        }
        return map("flowNodeInstances", page(found, query), "totalCount", found.size());
    }

    private static List<?> page(List<?> items, Map<String, List<String>> query) {
        var offset = Math.min(items.size(), first(query, "offset") == null ? 0 : Integer.parseInt(first(query, "offset")));
        var limit = first(query, "limit") == null ? items.size() : Integer.parseInt(first(query, "limit"));
        return items.subList(offset, Math.min(items.size(), offset + limit));
    }

    private Map<String, Object> model(String id) {
        return found(models.get(id), "Process model " + id);
    }

    private Instance instance(String id) {
        return found(instances.get(id), "Process instance " + id);
    }

    private Map<String, Object> userTask(String id) {
        return found(userTasks.get(id), "User task " + id);
    }

    private static <T> T found(T item, String what) {
        if (item == null) {
            throw refusal(404, "NotFoundError", what + " not found.");
        }
        return item;
    }

    private static Map<String, List<String>> parameters(String rawQuery) {
        var parameters = new HashMap<String, List<String>>();
        for (var pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            var nameAndValue = pair.split("=", 2);
            parameters.computeIfAbsent(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8), name -> new ArrayList<>())
                    .add(nameAndValue.length < 2 ? "" : URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8));
        }
        return parameters;
    }

    private static String first(Map<String, List<String>> query, String name) {
        return query.getOrDefault(name, Collections.singletonList(null)).get(0);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object value) {
        return (List<Map<String, Object>>) value;
    }

    /** A map of the given keys and values, leaving out the null values. */
    private static Map<String, Object> map(Object... keysAndValues) {
        var map = new LinkedHashMap<String, Object>();
        for (var i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                map.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return map;
    }

    private static CompletableFuture<Reply> reply(int status, Object body) {
        return CompletableFuture.completedFuture(new Reply(status, body));
    }

    /** An error in the JSON that the client's BaseError.deserialize reads. */
    private static Reply error(int status, String errorClassName, String message, boolean isEngineError, Object additionalInformation) {
        return new Reply(status, map("errorClassName", errorClassName, "code", status, "message", message, "callStack", "",
                "errorType", "Error", "isEngineError", isEngineError, "additionalInformation", additionalInformation));
    }

    private static Refusal refusal(int status, String errorClassName, String message) {
        return new Refusal(error(status, errorClassName, message, true, null));
    }

    private record Reply(int status, Object body) {
    }

    private static class Refusal extends RuntimeException {
        final Reply reply;

        Refusal(Reply reply) {
            this.reply = reply;
        }
    }

    private static class Instance {
        final String id;
        final String correlationId;
        final String ownerId;
        final Map<String, Object> model;
        final Map<String, Object> endEvent;
        final CompletableFuture<Reply> end = new CompletableFuture<>();
        Object token;
        int nextFlowNode;
        boolean running = true;

        Instance(String id, String correlationId, String ownerId, Map<String, Object> model, Map<String, Object> endEvent, Object token) {
            this.id = id;
            this.correlationId = correlationId;
            this.ownerId = ownerId;
            this.model = model;
            this.endEvent = endEvent;
            this.token = token;
        }
    }
}
