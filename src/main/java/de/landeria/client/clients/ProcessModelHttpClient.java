/*
 * Wraps the engine's process-model HTTP endpoints as asynchronous calls. Each method follows the
 * same steps: build auth headers from an Identity, build a URL from a path template with the id
 * substituted in, send one request through the inherited httpClient with those headers, and map
 * the response future to its body. getAll and deleteDefinitionByProcessModelId take no Identity
 * argument, so they use the client's inherited identity; the other methods use the caller's. The
 * three start methods differ only in the callback type and end event id placed in the request
 * body.
 */
package de.landeria.client.clients;

import de.landeria.client.InternalHttpClient.RequestOptions;
import de.landeria.client.dataModels.iam.Identity;
import de.landeria.client.dataModels.processDefinitions.ProcessDefinition;
import de.landeria.client.dataModels.processInstance.ProcessStartOptions;
import de.landeria.client.dataModels.processInstance.ProcessStartResponse;
import de.landeria.client.extensionAdapter.IProcessModelExtensionAdapter;
import de.landeria.client.lib.SocketIoManager;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.net.http.HttpResponse;
import java.util.concurrent.CompletableFuture;

import lombok.NonNull;

@SuppressWarnings("UnusedReturnValue")
public class ProcessModelHttpClient extends BaseClient implements IProcessModelExtensionAdapter {
    public ProcessModelHttpClient(@NonNull URI engineUrl, @NonNull Identity identity, SocketIoManager socketIoManager) throws UnknownHostException, URISyntaxException {
        super(engineUrl, identity, socketIoManager);
    }

    @Override
    public CompletableFuture<ProcessDefinition.ProcessModelList> getAll(ProcessModelQueryOptions options) {
        // This method has no identity parameter, so identity resolves to the field inherited from
        // BaseClient rather than a caller-supplied one.
        final var requestAuthHeaders = createRequestAuthHeaders(identity);
        // A null options object means offset 0 and limit 0; no query object or sort settings are
        // passed when listing process models.
        final var url = buildUrl("/process_models",
                options == null ? 0 : options.getOffset(),
                options == null ? 0 : options.getLimit(),
                null,
                null);
        final CompletableFuture<HttpResponse<ProcessDefinition.ProcessModelList>> httpResponse = httpClient.get(
                url,
                RequestOptions.builder()
                        .headers(requestAuthHeaders)
                        .build(),
                ProcessDefinition.ProcessModelList.class);

        // thenApply unwraps the body, so the returned future completes with the deserialized list,
        // or completes exceptionally if the request future does.
        return httpResponse.thenApply(HttpResponse::body);
    }

    @Override
    public CompletableFuture<ProcessDefinition.ProcessModel> getById(@NonNull String processModelId, Identity identity) {
        final var requestAuthHeaders = createRequestAuthHeaders(identity);
        // String.replace substitutes every occurrence of the token verbatim; for id "p1" the path
        // becomes "/process_models/p1/". Single-item lookups pass offset 0, limit 0 and no query
        // or sort settings.
        final var url = buildUrl("/process_models/:process_model_id/".replace(":process_model_id", processModelId),
                0,
                0,
                null,
                null);

        final CompletableFuture<HttpResponse<ProcessDefinition.ProcessModel>> httpResponse = httpClient.get(
                url,
                RequestOptions.builder()
                        .headers(requestAuthHeaders)
                        .build(),
                ProcessDefinition.ProcessModel.class);

        return httpResponse.thenApply(HttpResponse::body);
    }

    @Override
    public CompletableFuture<ProcessDefinition.ProcessModel> getByProcessInstanceId(@NonNull String processInstanceId, Identity identity) {
        final var requestAuthHeaders = createRequestAuthHeaders(identity);
        // The model is looked up through the process instance route, so the id substituted here is
        // a process instance id, not a model id.
        final var url = buildUrl("/process_instances/:process_instance_id/process_model".replace(":process_instance_id", processInstanceId),
                0,
                0,
                null,
                null);

        final CompletableFuture<HttpResponse<ProcessDefinition.ProcessModel>> httpResponse = httpClient.get(
                url,
                RequestOptions.builder()
                        .headers(requestAuthHeaders)
                        .build(),
                ProcessDefinition.ProcessModel.class);

        return httpResponse.thenApply(HttpResponse::body);
    }

    @Override
    public <TPayload> CompletableFuture<ProcessStartResponse> startProcessInstance(@NonNull ProcessStartOptions<TPayload> options, Identity identity) {
        final var requestAuthHeaders = createRequestAuthHeaders(identity);
        // The model id comes from the options, and String.replace throws NullPointerException if
        // getProcessModelId() returns null; with "orders" the path is
        // "/process_models/orders/start".
        final var url = buildUrl("/process_models/:process_model_id/start".replace(":process_model_id", options.getProcessModelId()),
                0,
                0,
                null,
                null);

        // Choosing CallbackOnProcessInstanceCreated with a null end event id is what distinguishes
        // this method from the two start variants below, which build the same body otherwise.
        final ProcessStartOptions.ProcessStartRequest<TPayload> body = new ProcessStartOptions.ProcessStartRequest<>(
                ProcessStartOptions.StartCallbackType.CallbackOnProcessInstanceCreated, null);
        // Only these four fields are copied from options; a field added to ProcessStartOptions is
        // not sent unless it is copied here as well.
        body.setCorrelationId(options.getCorrelationId());
        body.setInitialToken(options.getInitialToken());
        body.setProcessModelId(options.getProcessModelId());
        body.setStartEventId(options.getStartEventId());

        // Starting is a POST carrying the assembled body, and the response body is decoded as
        // ProcessStartResponse.
        final CompletableFuture<HttpResponse<ProcessStartResponse>> httpResponse = httpClient.post(
                url,
                body,
                RequestOptions.builder()
                        .headers(requestAuthHeaders)
                        .build(),
                ProcessStartResponse.class);

        return httpResponse.thenApply(HttpResponse::body);
    }

    @Override
    public<TPayload> CompletableFuture<ProcessStartResponse> startProcessInstanceAndAwaitEndEvent(@NonNull ProcessStartOptions<TPayload> options, Identity identity) {
        final var requestAuthHeaders = createRequestAuthHeaders(identity);
        final var url = buildUrl("/process_models/:process_model_id/start".replace(":process_model_id", options.getProcessModelId()),
                0,
                0,
                null,
                null);

        // Same request as startProcessInstance except for the CallbackOnProcessInstanceFinished
        // type; the end event id stays null.
        final ProcessStartOptions.ProcessStartRequest<TPayload> body = new ProcessStartOptions.ProcessStartRequest<>(
                ProcessStartOptions.StartCallbackType.CallbackOnProcessInstanceFinished, null);
        body.setCorrelationId(options.getCorrelationId());
        body.setInitialToken(options.getInitialToken());
        body.setProcessModelId(options.getProcessModelId());
        body.setStartEventId(options.getStartEventId());

        final CompletableFuture<HttpResponse<ProcessStartResponse>> httpResponse = httpClient.post(
                url,
                body,
                RequestOptions.builder()
                        .headers(requestAuthHeaders)
                        .build(),
                ProcessStartResponse.class);

        return httpResponse.thenApply(HttpResponse::body);
    }

    @Override
    public<TPayload> CompletableFuture<ProcessStartResponse> startProcessInstanceAndAwaitSpecificEndEvent(@NonNull ProcessStartOptions<TPayload> options, @NonNull String endEventId, Identity identity) {
        final var requestAuthHeaders = createRequestAuthHeaders(identity);
        final var url = buildUrl("/process_models/:process_model_id/start".replace(":process_model_id", options.getProcessModelId()),
                0,
                0,
                null,
                null);

        // This is the only variant that fills the second constructor argument, passing endEventId,
        // already checked non-null by Lombok's @NonNull, together with CallbackOnEndEventReached.
        final ProcessStartOptions.ProcessStartRequest<TPayload> body = new ProcessStartOptions.ProcessStartRequest<>(
                ProcessStartOptions.StartCallbackType.CallbackOnEndEventReached, endEventId);
        body.setCorrelationId(options.getCorrelationId());
        body.setInitialToken(options.getInitialToken());
        body.setProcessModelId(options.getProcessModelId());
        body.setStartEventId(options.getStartEventId());

        final CompletableFuture<HttpResponse<ProcessStartResponse>> httpResponse = httpClient.post(
                url,
                body,
                RequestOptions.builder()
                        .headers(requestAuthHeaders)
                        .build(),
                ProcessStartResponse.class);

        return httpResponse.thenApply(HttpResponse::body);
    }

    @Override
    public CompletableFuture<Void> deleteDefinitionByProcessModelId(@NonNull String processModelId, DeleteDefinitionByProcessModelIdOptions options) {
        // identity is again the inherited field, since the options parameter takes the place of
        // the Identity argument the other methods receive.
        final var requestAuthHeaders = createRequestAuthHeaders(identity);
        var url = buildUrl("/process_models/:process_model_id".replace(":process_model_id", processModelId),
                0,
                0,
                null,
                null);
        // Each flag is appended only when options and that flag are both non-null, force before
        // delete_all_related_data; with options null the URL from buildUrl is used unchanged.
        if (options != null && options.getForce() != null) {
            url = addParameterToUrl(url,"force", options.getForce());
        }
        if (options != null && options.getDeleteAllRelatedData() != null) {
            url = addParameterToUrl(url, "delete_all_related_data", options.getDeleteAllRelatedData());
        }

        final CompletableFuture<HttpResponse<Void>> httpResponse = httpClient.delete(
                url,
                RequestOptions.builder()
                        .headers(requestAuthHeaders)
                        .build(),
                Void.class);

        // The body type is Void, so on success the future can only complete with null.
        return httpResponse.thenApply(HttpResponse::body);
    }

    @Override
    public CompletableFuture<Void> enableProcessModel(@NonNull String processModelId, Identity identity) {
        final var requestAuthHeaders = createRequestAuthHeaders(identity);
        final var url = buildUrl("/process_models/:process_model_id/enable".replace(":process_model_id", processModelId),
                0,
                0,
                null,
                null);

        // Enabling is a POST with a null body; the /enable suffix is the only difference from
        // disableProcessModel.
        final CompletableFuture<HttpResponse<Void>> httpResponse = httpClient.post(
                url,
                null,
                RequestOptions.builder()
                        .headers(requestAuthHeaders)
                        .build(),
                Void.class);

        return httpResponse.thenApply(HttpResponse::body);
    }

    @Override
    public CompletableFuture<Void> disableProcessModel(@NonNull String processModelId, Identity identity) {
        final var requestAuthHeaders = createRequestAuthHeaders(identity);
        final var url = buildUrl("/process_models/:process_model_id/disable".replace(":process_model_id", processModelId),
                0,
                0,
                null,
                null);

        final CompletableFuture<HttpResponse<Void>> httpResponse = httpClient.post(
                url,
                null,
                RequestOptions.builder()
                        .headers(requestAuthHeaders)
                        .build(),
                Void.class);

        return httpResponse.thenApply(HttpResponse::body);
    }
}
