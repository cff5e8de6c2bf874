/*
 * Sets up two clients on the engine URL from the command line, sharing one identity. It lists the
 * process models, then starts "approval" under a fresh correlation id and keeps the future of its
 * end event instead of waiting on it. It polls the user-task query for that correlation id,
 * reserves the first task found and finishes it with a result derived from the start token. Only
 * then does it wait on the end future.
 */
import de.landeria.client.clients.ProcessModelHttpClient;
import de.landeria.client.clients.UserTaskHttpClient;
import de.landeria.client.dataModels.flowNodeInstance.Queries;
import de.landeria.client.dataModels.flowNodeInstance.UserTaskInstance;
import de.landeria.client.dataModels.iam.Identity;
import de.landeria.client.dataModels.processInstance.ProcessStartOptions;

import java.net.URI;
import java.util.Map;
import java.util.UUID;

/**
 * Runs the approval process through the clients: starts it, finishes its review task with a
 * result computed from the task's token and prints where the instance ended.
 *
 * Usage: Example <engine URL>
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // The engine URL is required; with no arguments args[0] throws
        // ArrayIndexOutOfBoundsException.
        var engineUrl = URI.create(args[0]);
        var identity = new Identity("example-user");
        var processModels = new ProcessModelHttpClient(engineUrl, identity, null);
        // Both clients get the same identity and no socket manager.
        var userTasks = new UserTaskHttpClient(engineUrl, identity, null);

        // Null options list the models without paging, and get() blocks until the list arrives.
        for (var processModel : processModels.getAll(null).get().getProcessModels()) {
            System.out.println("Process model: " + processModel.getProcessModelId());
        }

        // A random correlation id lets the query below match only this run's task.
        var correlationId = UUID.randomUUID().toString();
        // Returns a future right away; it is read at the end, after the review task has been
        // finished.
        var end = processModels.startProcessInstanceAndAwaitEndEvent(
                new ProcessStartOptions<>("approval", null, correlationId, Map.of("amount", 250)), null);

        var query = new Queries.UserTaskQuery();
        query.setCorrelationId(new String[] { correlationId });
        UserTaskInstance[] found = {};
        // Stops at the first non-empty answer or after 50 tries, about 5 seconds. If nothing is
        // found, found[0] below throws ArrayIndexOutOfBoundsException.
        for (var tries = 0; found.length == 0 && tries < 50; tries++) {
            Thread.sleep(100);
            found = userTasks.query(query, null).get().getUserTasks();
        }
        var review = found[0];
        userTasks.reserveUserTaskInstance(identity, review.getFlowNodeInstanceId(), "example-user").get();

        // The start token carries the amount given at the start, 250. A missing amount makes this
        // null, and the unboxing below then throws NullPointerException.
        var amount = (Integer) review.getStartToken().get("amount");
        var result = new UserTaskInstance.UserTaskResult();
        result.put("amount", amount);
        // With 250, 250 <= 1000 gives approved = true.
        result.put("approved", amount <= 1000);
        userTasks.finishUserTask(review.getFlowNodeInstanceId(), result, null).get();

        var response = end.get();
        System.out.println("End event: " + response.getEndEventId());
        System.out.println("Token: " + response.getTokenPayload());
    }
}
