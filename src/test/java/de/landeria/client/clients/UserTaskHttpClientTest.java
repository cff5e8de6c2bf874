/*
 * Runs UserTaskHttpClient against the stub from EngineTestBase. It covers filtering by correlation
 * ids with sorting and paging, reserving and releasing an actual owner, and finishing tasks.
 * Finishing a task passes its result on to the next task and to the end of the instance. Instances
 * are started through EngineTestBase.start, and tasks are read through userTasksOf, which waits
 * until at least one task of the correlation exists.
 */
package de.landeria.client.clients;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.landeria.client.EngineTestBase;
import de.landeria.client.dataModels.flowNodeInstance.FlowNodeInstance.FlowNodeInstanceSortDirection;
import de.landeria.client.dataModels.flowNodeInstance.FlowNodeInstance.FlowNodeInstanceSortSettings;
import de.landeria.client.dataModels.flowNodeInstance.FlowNodeInstance.FlowNodeInstanceSortableColumns;
import de.landeria.client.dataModels.flowNodeInstance.FlowNodeInstance.FlowNodeInstanceState;
import de.landeria.client.dataModels.flowNodeInstance.Queries;
import de.landeria.client.dataModels.flowNodeInstance.UserTaskInstance;
import de.landeria.client.dataModels.processInstance.ProcessStartOptions;
import de.landeria.client.extensionAdapter.IUserTaskExtensionAdapter.UserTaskOptions;

import java.util.Map;

import org.junit.jupiter.api.Test;

class UserTaskHttpClientTest extends EngineTestBase {

    @Test
    void queryFiltersSortsAndPages() {
        // Started in the order b, c, a, so the sort setting, not the start order, decides the
        // result order. The onboarding instance "c" is filtered out.
        start("approval", "b");
        start("onboarding", "c");
        start("approval", "a");
        var query = new Queries.UserTaskQuery();
        // Several ids match tasks of any of them.
        query.setCorrelationId(new String[] { "a", "b" });

        // An offset and limit of 0 apply no paging. Sorting by correlationId descending gives b
        // before a.
        var sorted = userTasks.query(query, new UserTaskOptions(0, 0,
                new FlowNodeInstanceSortSettings(FlowNodeInstanceSortableColumns.correlationId, FlowNodeInstanceSortDirection.DESC))).join();
        assertEquals(2, sorted.getTotalCount());
        assertEquals("b", sorted.getUserTasks()[0].getCorrelationId());
        assertEquals("a", sorted.getUserTasks()[1].getCorrelationId());

        // Ascending gives a, b. Offset 1 with limit 1 leaves only b, while totalCount still
        // reports both matches.
        var page = userTasks.query(query, new UserTaskOptions(1, 1,
                new FlowNodeInstanceSortSettings(FlowNodeInstanceSortableColumns.correlationId, FlowNodeInstanceSortDirection.ASC))).join();
        assertEquals(2, page.getTotalCount());
        assertEquals(1, page.getUserTasks().length);
        assertEquals("b", page.getUserTasks()[0].getCorrelationId());
    }

    @Test
    void reserveUserTaskInstanceSetsTheActualOwner() throws Exception {
        start("approval", "order-1");

        // alice sends the request but names bob as the actual owner.
        userTasks.reserveUserTaskInstance(alice, userTasksOf("order-1")[0].getFlowNodeInstanceId(), "bob").join();
        // Queried again, because the instance read before the reservation still holds the old
        // owner.
        assertEquals("bob", userTasksOf("order-1")[0].getActualOwnerId());
    }

    @Test
    void cancelUserTaskInstanceReservationClearsTheActualOwner() throws Exception {
        start("approval", "order-1");
        var review = userTasksOf("order-1")[0].getFlowNodeInstanceId();
        userTasks.reserveUserTaskInstance(alice, review, "bob").join();

        // Cancelling leaves the actual owner null, as the next line checks.
        userTasks.cancelUserTaskInstanceReservation(alice, review).join();
        assertNull(userTasksOf("order-1")[0].getActualOwnerId());
    }

    @Test
    void finishUserTaskHandsItsResultOnToTheNextTaskAndTheEnd() throws Exception {
        // The end future is kept, not joined, because onboarding waits on two user tasks that the
        // test finishes below.
        var end = processModels.startProcessInstanceAndAwaitEndEvent(new ProcessStartOptions<>("onboarding", null, "hire-1", Map.of("name", "Ada")), null);
        var documents = new UserTaskInstance.UserTaskResult();
        documents.put("documents", true);
        userTasks.finishUserTask(userTasksOf("hire-1")[0].getFlowNodeInstanceId(), documents, null).join();

        // userTasksOf returns as soon as any task exists, so the checks below rely on the second
        // task existing by the time finishUserTask has completed.
        var tasks = userTasksOf("hire-1");
        assertEquals(FlowNodeInstanceState.finished, tasks[0].getState());
        // The finished task keeps the result as its end token, and confirm_start gets the same map
        // as its start token.
        assertEquals(documents, tasks[0].getEndToken());
        assertNotNull(tasks[0].getFinishedAt());
        assertEquals("confirm_start", tasks[1].getFlowNodeId());
        assertEquals(documents, tasks[1].getStartToken());

        var confirmed = new UserTaskInstance.UserTaskResult();
        confirmed.put("confirmed", true);
        userTasks.finishUserTask(tasks[1].getFlowNodeInstanceId(), confirmed, null).join();
        assertEquals("onboarded", end.join().getEndEventId());
        // The end token is only the last task's result; neither the earlier result nor the start
        // payload is merged into it.
        assertEquals(Map.of("confirmed", true), end.join().getTokenPayload());
    }
}
