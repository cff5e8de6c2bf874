/*
 * Runs ProcessModelHttpClient against the stub started by EngineTestBase, using the "approval",
 * "onboarding" and "ping" models from the models file. The tests check each adapter method's
 * answer and which identity a start runs for. They also check the error class a refused request
 * produces and the state changes caused by deleting, disabling and enabling a model. Each test
 * starts from a fresh engine, so no test depends on another.
 */
package de.landeria.client.clients;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.landeria.client.EngineTestBase;
import de.landeria.client.dataModels.flowNodeInstance.Queries;
import de.landeria.client.dataModels.iam.Identity;
import de.landeria.client.dataModels.processInstance.ProcessStartOptions;
import de.landeria.client.errors.BaseError;
import de.landeria.client.errors.ClientErrors;
import de.landeria.client.extensionAdapter.IProcessModelExtensionAdapter.DeleteDefinitionByProcessModelIdOptions;
import de.landeria.client.extensionAdapter.IProcessModelExtensionAdapter.ProcessModelQueryOptions;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ProcessModelHttpClientTest extends EngineTestBase {

    @Test
    void getAllListsTheModelsPageByPage() {
        // Null options apply no paging, so all three models come back.
        assertEquals(3, processModels.getAll(null).join().getProcessModels().length);

        // Offset 1 and limit 1 return only the second model, "onboarding", while totalCount still
        // counts all 3.
        var page = processModels.getAll(new ProcessModelQueryOptions(1, 1)).join();
        assertEquals(3, page.getTotalCount());
        assertEquals(1, page.getProcessModels().length);
        assertEquals("onboarding", page.getProcessModels()[0].getProcessModelId());
    }

    @Test
    void getByIdGivesTheModel() {
        var model = processModels.getById("approval", null).join();

        // The approval model's first flow node is "review", and its second end event carries the
        // error code "REJECTED".
        assertEquals("review", model.getFlowNodes()[0].getId());
        assertEquals("REJECTED", model.getEndEvents()[1].getErrorCode());
    }

    @Test
    void getByProcessInstanceIdGivesTheModelThatTheInstanceRuns() {
        // No correlation id is given; only the returned instance id is used to find the model
        // again.
        var started = start("onboarding", null);

        assertEquals("onboarding", processModels.getByProcessInstanceId(started.getProcessInstanceId(), null).join().getProcessModelId());
    }

    @Test
    void startProcessInstanceAnswersOnceTheInstanceRunsForTheGivenIdentityOrTheClients() throws Exception {
        // Started for bob with payload amount 5.
        var started = processModels.startProcessInstance(new ProcessStartOptions<>("approval", null, "order-1", Map.of("amount", 5)), new Identity("bob")).join();
        // Started without an identity, so it runs for the client's identity, alice.
        start("approval", "order-2");

        assertEquals("order-1", started.getCorrelationId());
        // The plain start answers while the instance still runs, so no end event is set yet.
        assertNull(started.getEndEventId());
        // userTasksOf polls, because the review task may appear only after the start has answered.
        var review = userTasksOf("order-1")[0];
        assertEquals(started.getProcessInstanceId(), review.getProcessInstanceId());
        assertEquals(Map.of("amount", 5), review.getStartToken());
        // The task's owner follows the identity of the start: bob here, alice for order-2.
        assertEquals("bob", review.getOwnerId());
        assertEquals("alice", userTasksOf("order-2")[0].getOwnerId());
    }

    @Test
    void startProcessInstanceAndAwaitEndEventGivesTheEndEventAndToken() {
        // "ping" ends without a user task, and its token comes back unchanged, n = 1.
        var ended = processModels.startProcessInstanceAndAwaitEndEvent(new ProcessStartOptions<>("ping", null, null, Map.of("n", 1)), null).join();

        assertEquals("answered", ended.getEndEventId());
        assertEquals(Map.of("n", 1), ended.getTokenPayload());
    }

    @Test
    void startProcessInstanceAndAwaitSpecificEndEventEndsThere() {
        var options = new ProcessStartOptions<>("ping", null, null, null);

        // "ignored" is an end event of ping and is awaited. "nowhere" is not, and that start fails
        // with NotFoundError.
        assertEquals("ignored", processModels.startProcessInstanceAndAwaitSpecificEndEvent(options, "ignored", null).join().getEndEventId());
        assertInstanceOf(ClientErrors.NotFoundError.class, failure(processModels.startProcessInstanceAndAwaitSpecificEndEvent(options, "nowhere", null)));
    }

    @Test
    void deleteDefinitionByProcessModelIdNeedsForceWhileInstancesRun() {
        // Leaves a running approval instance, which blocks a plain delete.
        start("approval", null);

        // Null options mean no force, so the delete is refused with ConflictError.
        assertInstanceOf(ClientErrors.ConflictError.class, failure(processModels.deleteDefinitionByProcessModelId("approval", null)));
        // force = true and deleteAllRelatedData = true delete the model despite the running
        // instance.
        processModels.deleteDefinitionByProcessModelId("approval", new DeleteDefinitionByProcessModelIdOptions(true, true)).join();
        assertInstanceOf(ClientErrors.NotFoundError.class, failure(processModels.getById("approval", null)));
        // An empty query now finds no task at all, so the running instance's review task went with
        // the model.
        assertEquals(0, userTasks.query(new Queries.UserTaskQuery(), null).join().getTotalCount());
    }

    @Test
    void disabledModelIsRefusedUntilEnabled() {
        processModels.disableProcessModel("ping", null).join();

        assertFalse(processModels.getById("ping", null).join().getIsExecutable());
        // Starting a disabled model fails with a BaseError flagged as an engine error, which
        // DynamicBodyHandler rethrows unchanged.
        var refused = assertInstanceOf(BaseError.class, failure(processModels.startProcessInstance(new ProcessStartOptions<>("ping", null, null, null), null)));
        assertTrue(refused.isEngineError());
        processModels.enableProcessModel("ping", null).join();
        // After enabling, a start succeeds again and echoes its correlation id.
        assertEquals("after-enable", start("ping", "after-enable").getCorrelationId());
    }
}
