/*
 * Wraps the engine's user-task HTTP endpoints as asynchronous calls, using the same header, URL,
 * request and body-unwrapping steps in each. query widens a user-task query into a generic
 * flow-node-instance query pinned to the userTask type and sends it to the flow node instance
 * listing, while reserve, cancel-reservation and finish each act on one user task instance by id.
 * query uses the client's inherited identity; the others take one from the caller, and reserve and
 * cancel require it to be non-null.
 */
package de.landeria.client.clients;

import de.landeria.client.InternalHttpClient.RequestOptions;
import de.landeria.client.dataModels.flowNodeInstance.Queries;
import de.landeria.client.dataModels.flowNodeInstance.UserTaskInstance;
import de.landeria.client.dataModels.iam.Identity;
import de.landeria.client.extensionAdapter.IUserTaskExtensionAdapter;
import de.landeria.client.lib.SocketIoManager;
import de.landeria.client.processModel.model.constants.BpmnType;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.net.http.HttpResponse;
import java.util.concurrent.CompletableFuture;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NonNull;

@SuppressWarnings("UnusedReturnValue")
public class UserTaskHttpClient extends BaseClient implements IUserTaskExtensionAdapter {
    public UserTaskHttpClient(@NonNull URI engineUrl, @NonNull Identity identity, SocketIoManager socketIoManager) throws UnknownHostException, URISyntaxException {
        super(engineUrl, identity, socketIoManager);
    }

    @Override
    public CompletableFuture<UserTaskInstance.UserTaskList> query(@NonNull Queries.UserTaskQuery query, UserTaskOptions options) {
        // Null options leave the sort settings null and, further down, give offset and limit 0.
        final var sortSettings = options == null ? null : options.getSortSettings();
        // query takes no Identity argument, so identity here is the field inherited from
        // BaseClient.
        final var requestAuthHeaders = createRequestAuthHeaders(identity);

        final Queries.GenericFlowNodeInstanceQuery enhancedQuery = new Queries.GenericFlowNodeInstanceQuery();
        // The type filter is always a one-element array holding userTask, whatever the caller's
        // query contains; the other fields are copied one by one, so a field added to
        // UserTaskQuery is dropped unless it is copied here too.
        enhancedQuery.setFlowNodeType(new BpmnType[] { BpmnType.userTask });
        enhancedQuery.setFlowNodeId(query.getFlowNodeId());
        enhancedQuery.setFlowNodeName(query.getFlowNodeName());
        enhancedQuery.setFlowNodeLane(query.getFlowNodeLane());
        enhancedQuery.setFlowNodeInstanceId(query.getFlowNodeInstanceId());
        enhancedQuery.setPreviousFlowNodeInstanceId(query.getPreviousFlowNodeInstanceId());
        enhancedQuery.setProcessDefinitionId(query.getProcessDefinitionId());
        enhancedQuery.setProcessModelId(query.getProcessModelId());
        enhancedQuery.setProcessInstanceId(query.getProcessInstanceId());
        enhancedQuery.setCorrelationId(query.getCorrelationId());
        enhancedQuery.setParentProcessInstanceId(query.getParentProcessInstanceId());
        enhancedQuery.setState(query.getState());
        enhancedQuery.setOwnerId(query.getOwnerId());
        enhancedQuery.setTriggeredByFlowNodeInstance(query.getTriggeredByFlowNodeInstance());

        // Unlike the single-instance calls, this passes the widened query object and the sort
        // settings to buildUrl along with paging.
        final var url = buildUrl("/flow_node_instances",
                options == null ? 0 : options.getOffset(),
                options == null ? 0 : options.getLimit(),
                enhancedQuery,
                sortSettings);

        final CompletableFuture<HttpResponse<UserTaskInstance.UserTaskList>> httpResponse = httpClient.get(
                url,
                RequestOptions.builder()
                        .headers(requestAuthHeaders)
                        .build(),
                UserTaskInstance.UserTaskList.class);

        return httpResponse.thenApply(HttpResponse::body);
    }

    @Override
    public CompletableFuture<Void> reserveUserTaskInstance(@NonNull Identity identity, @NonNull String flowNodeInstanceId, @NonNull String actualOwnerId) {
        final var requestAuthHeaders = createRequestAuthHeaders(identity);
        final var url = buildUrl("/user_tasks/:user_task_instance_id/reserve".replace(":user_task_instance_id", flowNodeInstanceId),
                0,
                0,
                null,
                null);

        // A method-local class shapes the PUT body as an object with one actualOwnerId field;
        // @AllArgsConstructor supplies the one-argument constructor used below and @Data its
        // accessors.
        @AllArgsConstructor
        @Data
        class Body {
            public String actualOwnerId;
        }
        final CompletableFuture<HttpResponse<Void>> httpResponse = httpClient.put(
                url,
                new Body(actualOwnerId),
                RequestOptions.builder()
                        .headers(requestAuthHeaders)
                        .build(),
                Void.class);

        return httpResponse.thenApply(HttpResponse::body);
    }

    @Override
    public CompletableFuture<Void> cancelUserTaskInstanceReservation(@NonNull Identity identity, @NonNull String flowNodeInstanceId) {
        final var requestAuthHeaders = createRequestAuthHeaders(identity);
        // Cancelling a reservation is a DELETE on its own cancel-reservation path, not a request
        // on the reserve path.
        final var url = buildUrl("/user_tasks/:user_task_instance_id/cancel-reservation".replace(":user_task_instance_id", flowNodeInstanceId),
                0,
                0,
                null,
                null);

        final CompletableFuture<HttpResponse<Void>> httpResponse = httpClient.delete(
                url,
                RequestOptions.builder()
                        .headers(requestAuthHeaders)
                        .build(),
                Void.class);

        return httpResponse.thenApply(HttpResponse::body);
    }

    @Override
    public CompletableFuture<Void> finishUserTask(@NonNull String userTaskInstanceId, @NonNull UserTaskInstance.UserTaskResult userTaskResult, Identity identity) {
        final var requestAuthHeaders = createRequestAuthHeaders(identity);
        final var url = buildUrl("/user_tasks/:user_task_instance_id/finish".replace(":user_task_instance_id", userTaskInstanceId),
                0,
                0,
                null,
                null);

        // The caller's UserTaskResult is sent unchanged as the PUT body, and the Void response
        // type means the future completes with null on success.
        final CompletableFuture<HttpResponse<Void>> httpResponse = httpClient.put(
                url,
                userTaskResult,
                RequestOptions.builder()
                        .headers(requestAuthHeaders)
                        .build(),
                Void.class);

        return httpResponse.thenApply(HttpResponse::body);
    }
}
