/*
 * Before each test, starts an EngineStub on port 0 with stubs/models.json and builds the URL from
 * the port it reports. The engine is stopped after each test, so every test begins with fresh
 * state. It offers three helpers: start blocks until the engine answers the start, userTasksOf
 * polls until the tasks of a correlation appear, and failure unwraps what a failed future threw.
 */
package de.landeria.client;

import static org.junit.jupiter.api.Assertions.assertThrows;

import de.landeria.client.clients.ProcessModelHttpClient;
import de.landeria.client.clients.UserTaskHttpClient;
import de.landeria.client.dataModels.flowNodeInstance.Queries;
import de.landeria.client.dataModels.flowNodeInstance.UserTaskInstance;
import de.landeria.client.dataModels.iam.Identity;
import de.landeria.client.dataModels.processInstance.ProcessStartOptions;
import de.landeria.client.dataModels.processInstance.ProcessStartResponse;

import engine.EngineStub;

import java.net.URI;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Starts the engine stand-in on a free loopback port for each test, with clients that talk to it as alice. */
public abstract class EngineTestBase {
    /**
     * The token "alice" is also the owner id the tests expect for starts sent without an identity.
     */
    protected final Identity alice = new Identity("alice");
    protected EngineStub engine;
    protected URI engineUrl;
    protected ProcessModelHttpClient processModels;
    protected UserTaskHttpClient userTasks;

    @BeforeEach
    void startEngine() throws Exception {
        // Port 0 leaves the port choice to the stub; the port actually used is read back on the
        // next line.
        engine = EngineStub.start(0, Path.of("stubs/models.json"));
        engineUrl = URI.create("http://127.0.0.1:" + engine.port());
        processModels = new ProcessModelHttpClient(engineUrl, alice, null);
        userTasks = new UserTaskHttpClient(engineUrl, alice, null);
    }

    @AfterEach
    void stopEngine() {
        engine.stop();
    }

    protected ProcessStartResponse start(String processModelId, String correlationId) {
        // No payload and a null identity, so the instance runs for alice. join rethrows any
        // failure wrapped in a CompletionException.
        return processModels.startProcessInstance(new ProcessStartOptions<>(processModelId, null, correlationId, null), null).join();
    }

    /** The user tasks of the correlation, waiting a little for a start that is still on its way. */
    protected UserTaskInstance[] userTasksOf(String correlationId) throws InterruptedException {
        var query = new Queries.UserTaskQuery();
        query.setCorrelationId(new String[] { correlationId });
        var found = new UserTaskInstance[0];
        // Up to 50 queries with a 50 ms pause after each empty one, about 2.5 seconds. It can
        // still return an empty array, and callers that index [0] then fail with
        // ArrayIndexOutOfBoundsException.
        for (var tries = 0; found.length == 0 && tries < 50; tries++) {
            found = userTasks.query(query, null).join().getUserTasks();
            Thread.sleep(found.length == 0 ? 50 : 0);
        }
        return found;
    }

    /** What the failed request threw. */
    protected static Throwable failure(CompletableFuture<?> request) {
        // join wraps the error in a CompletionException, so getCause gives the mapped error class.
        // If the request succeeds, assertThrows fails the test.
        return assertThrows(CompletionException.class, request::join).getCause();
    }
}
