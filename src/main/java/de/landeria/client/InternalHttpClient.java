/*
 * Wraps one java.net.http.HttpClient for the API clients. Each verb method picks the HTTP method,
 * and for POST and PUT wraps the body in a DynamicBodyPublisher. send then sets the URI, a JSON
 * content type and the caller's headers, and sends asynchronously. DynamicBodyHandler turns the
 * answer into resultClass or throws, so an engine failure comes out of the returned future.
 */
package de.landeria.client;

import de.landeria.client.utility.DynamicBodyHandler;
import de.landeria.client.utility.DynamicBodyPublisher;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import lombok.Builder;
import lombok.Data;

/** Sends JSON requests to the engine and maps the answers, or throws the errors they carry. */
public class InternalHttpClient {

    /**
     * One client per instance, reused for every request it sends.
     */
    private final HttpClient httpClient = HttpClient.newHttpClient();

    public <TResult> CompletableFuture<HttpResponse<TResult>> get(String url, RequestOptions options, Class<TResult> resultClass) {
        return send(HttpRequest.newBuilder().GET(), url, options, resultClass);
    }

    public <TResult> CompletableFuture<HttpResponse<TResult>> post(String url, Object body, RequestOptions options, Class<TResult> resultClass) {
        return send(HttpRequest.newBuilder().POST(new DynamicBodyPublisher(body)), url, options, resultClass);
    }

    public <TResult> CompletableFuture<HttpResponse<TResult>> put(String url, Object body, RequestOptions options, Class<TResult> resultClass) {
        return send(HttpRequest.newBuilder().PUT(new DynamicBodyPublisher(body)), url, options, resultClass);
    }

    public <TResult> CompletableFuture<HttpResponse<TResult>> delete(String url, RequestOptions options, Class<TResult> resultClass) {
        return send(HttpRequest.newBuilder().DELETE(), url, options, resultClass);
    }

    private <TResult> CompletableFuture<HttpResponse<TResult>> send(HttpRequest.Builder request, String url, RequestOptions options, Class<TResult> resultClass) {
        // URI.create throws IllegalArgumentException on a malformed url at once, not through the
        // future.
        request.uri(URI.create(url)).header("Content-Type", "application/json");
        // options and its header map must be non-null, or this throws NullPointerException.
        // header() adds a value rather than replacing one, so a caller's Content-Type would be
        // sent next to the JSON one.
        options.getHeaders().forEach(request::header);
        return httpClient.sendAsync(request.build(), new DynamicBodyHandler<>(resultClass));
    }

    @Data
    @Builder
    public static class RequestOptions {
        /**
         * Header name to value; send copies every entry onto each request.
         */
        private Map<String, String> headers;
    }
}
