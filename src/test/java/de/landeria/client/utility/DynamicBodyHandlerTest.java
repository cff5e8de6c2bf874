/*
 * Checks how failed client calls come back as exceptions. An engine error arrives as its own
 * client error class, with its code and engine flag kept. A process instance that stops at an
 * error end event fails as a BpmnError carrying that event's name, code and message. A reply that
 * is not a known engine error is wrapped as an InternalServerError whose code still matches the
 * not-found code.
 */
package de.landeria.client.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.landeria.client.EngineTestBase;
import de.landeria.client.clients.ProcessModelHttpClient;
import de.landeria.client.dataModels.flowNodeInstance.UserTaskInstance;
import de.landeria.client.dataModels.processInstance.BpmnError;
import de.landeria.client.dataModels.processInstance.ProcessStartOptions;
import de.landeria.client.errors.BaseError;
import de.landeria.client.errors.ClientErrors;
import de.landeria.client.errors.ErrorCodes;
import de.landeria.client.errors.ServerErrors;

import java.net.URI;

import org.junit.jupiter.api.Test;

class DynamicBodyHandlerTest extends EngineTestBase {

    @Test
    void engineErrorIsThrownAsItsOwnClass() {
        var error = assertInstanceOf(ClientErrors.NotFoundError.class, failure(processModels.getById("unknown", null)));

        assertEquals(ErrorCodes.NotFoundError, error.getCode());
        // This engine flag separates this case from the wrapped failure in the last test.
        assertTrue(BaseError.isEngineError(error));
    }

    @Test
    void errorEndEventIsThrownAsBpmnError() throws Exception {
        var end = processModels.startProcessInstanceAndAwaitSpecificEndEvent(
                new ProcessStartOptions<>("approval", null, "request-1", null), "rejected", null);
        // The start call gives back a future that has not yet completed. Finishing the first user
        // task found under correlation "request-1" lets the instance reach the "rejected" end
        // event. Only then can the awaited future fail.
        userTasks.finishUserTask(userTasksOf("request-1")[0].getFlowNodeInstanceId(), new UserTaskInstance.UserTaskResult(), null).join();

        var error = assertInstanceOf(BpmnError.class, failure(end));
        assertEquals("RequestRejected", error.name);
        assertEquals("REJECTED", error.code);
        assertEquals("The request was rejected.", error.getMessage());
    }

    @Test
    void otherErrorIsThrownAsInternalServerErrorWithTheHttpStatus() throws Exception {
        // Appending "/nowhere" to the engine URL sends every request of this client to a path that
        // has no route.
        var misdirected = new ProcessModelHttpClient(URI.create(engineUrl + "/nowhere"), alice, null);

        var error = assertInstanceOf(ServerErrors.InternalServerError.class, failure(misdirected.getAll(null)));
        assertEquals(ErrorCodes.NotFoundError, error.getCode());
    }
}
