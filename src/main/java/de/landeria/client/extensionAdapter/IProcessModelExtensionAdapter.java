/*
 * Declares the asynchronous process-model operations: paged listing, lookup by model id or by
 * instance id, three ways to start an instance, deletion, and enabling or disabling a model. The
 * start variants differ in when their future completes. As the tests show, the plain start answers
 * while the instance runs, and the await variants give the end event and its token. Where an
 * identity is passed, null means the client's own identity.
 */
package de.landeria.client.extensionAdapter;

import de.landeria.client.dataModels.iam.Identity;
import de.landeria.client.dataModels.processDefinitions.ProcessDefinition;
import de.landeria.client.dataModels.processInstance.ProcessStartOptions;
import de.landeria.client.dataModels.processInstance.ProcessStartResponse;

import java.util.concurrent.CompletableFuture;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

public interface IProcessModelExtensionAdapter {
    /**
     * Null options list every model; the tests get all three models that way.
     */
    CompletableFuture<ProcessDefinition.ProcessModelList> getAll(ProcessModelQueryOptions options);

    CompletableFuture<ProcessDefinition.ProcessModel> getById(String processModelId, Identity identity);

    CompletableFuture<ProcessDefinition.ProcessModel> getByProcessInstanceId(String processInstanceId, Identity identity);

    <TPayload> CompletableFuture<ProcessStartResponse> startProcessInstance(ProcessStartOptions<TPayload> options, Identity identity);

    <TPayload> CompletableFuture<ProcessStartResponse> startProcessInstanceAndAwaitEndEvent(ProcessStartOptions<TPayload> options, Identity identity);

    <TPayload> CompletableFuture<ProcessStartResponse> startProcessInstanceAndAwaitSpecificEndEvent(ProcessStartOptions<TPayload> options, String endEventId, Identity identity);

    /**
     * Null options mean no force flag; in the tests, deleting a model with a running instance then
     * fails with ConflictError.
     */
    CompletableFuture<Void> deleteDefinitionByProcessModelId(String processModelId, DeleteDefinitionByProcessModelIdOptions options);

    CompletableFuture<Void> enableProcessModel(String processModelId, Identity identity);

    CompletableFuture<Void> disableProcessModel(String processModelId, Identity identity);

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    class ProcessModelQueryOptions {
        /**
         * An offset of 1 with a limit of 1 gives the second model only, while the total count
         * still covers all models.
         */
        private int offset;
        private int limit;
    }

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    class DeleteDefinitionByProcessModelIdOptions {
        /**
         * Boolean rather than boolean, so an unset flag stays null and is not sent as false.
         */
        private Boolean force;
        private Boolean deleteAllRelatedData;
    }
}
