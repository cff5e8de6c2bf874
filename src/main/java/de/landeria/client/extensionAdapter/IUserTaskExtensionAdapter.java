/*
 * Declares the asynchronous user-task operations: a filtered, paged and sorted query, reserving a
 * task for an owner, cancelling that reservation, and finishing a task with a result. Reserve and
 * cancel take the identity as their first argument.
 */
package de.landeria.client.extensionAdapter;

import de.landeria.client.dataModels.flowNodeInstance.FlowNodeInstance;
import de.landeria.client.dataModels.flowNodeInstance.Queries;
import de.landeria.client.dataModels.flowNodeInstance.UserTaskInstance;
import de.landeria.client.dataModels.iam.Identity;

import java.util.concurrent.CompletableFuture;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

public interface IUserTaskExtensionAdapter {
    /**
     * Options may be null; the query alone then filters, with no paging or sorting.
     */
    CompletableFuture<UserTaskInstance.UserTaskList> query(Queries.UserTaskQuery query, UserTaskOptions options);

    CompletableFuture<Void> reserveUserTaskInstance(Identity identity, String flowNodeInstanceId, String actualOwnerId);

    CompletableFuture<Void> cancelUserTaskInstanceReservation(Identity identity, String flowNodeInstanceId);

    /**
     * Per the tests, the result becomes this task's end token and the next task's start token.
     */
    CompletableFuture<Void> finishUserTask(String userTaskInstanceId, UserTaskInstance.UserTaskResult userTaskResult, Identity identity);

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    class UserTaskOptions {
        private int offset;
        private int limit;
        /**
         * Column and direction to sort by; null leaves the order to the engine.
         */
        private FlowNodeInstance.FlowNodeInstanceSortSettings sortSettings;
    }
}
