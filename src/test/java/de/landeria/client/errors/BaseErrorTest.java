/*
 * Covers BaseError.deserialize, serialize, and the category prefix that error constructors add to
 * messages. A known errorClassName becomes its subclass, with the code mapped to ErrorCodes. A
 * missing message stays null. JSON without callStack is rejected as an incompatible structure, and
 * an unknown class name is rejected too. A serialized error deserializes back to the same class,
 * code and message.
 */
package de.landeria.client.errors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.landeria.client.errors.BaseError.ErrorCategory;

import java.util.Map;

import org.junit.jupiter.api.Test;

class BaseErrorTest {

    @Test
    void deserializeRestoresAKnownErrorClass() {
        // Every field is present, including callStack, isEngineError and additionalInformation.
        var error = BaseError.deserialize("{\"errorClassName\":\"NotFoundError\",\"code\":404,\"message\":\"Failure in process: gone\","
                + "\"callStack\":\"at somewhere\",\"errorType\":\"Error\",\"isEngineError\":true,\"additionalInformation\":{\"key\":\"value\"}}");

        // The subclass is chosen by errorClassName, here NotFoundError; code 404 maps to
        // ErrorCodes.NotFoundError.
        assertInstanceOf(ClientErrors.NotFoundError.class, error);
        assertEquals(ErrorCodes.NotFoundError, error.getCode());
        assertEquals("Failure in process: gone", error.getMessage());
        assertTrue(BaseError.isEngineError(error));
        assertEquals(Map.of("key", "value"), error.getAdditionalInformation());
    }

    @Test
    void deserializeLeavesAMissingMessageNull() {
        // callStack is present but message is not, and the result is still a NotFoundError.
        var error = BaseError.deserialize("{\"errorClassName\":\"NotFoundError\",\"code\":404,\"callStack\":\"\",\"errorType\":\"Error\"}");

        assertInstanceOf(ClientErrors.NotFoundError.class, error);
        assertNull(error.getMessage());
    }

    @Test
    void deserializeRejectsAnIncompatibleStructure() {
        // Same as the message case but without callStack, which makes the structure count as
        // incompatible.
        var thrown = assertThrows(RuntimeException.class,
                () -> BaseError.deserialize("{\"errorClassName\":\"NotFoundError\",\"code\":404,\"message\":\"gone\",\"errorType\":\"Error\"}"));

        assertTrue(thrown.getMessage().contains("incompatible structure"), thrown.getMessage());
    }

    @Test
    void deserializeRejectsAnUnknownErrorClass() {
        // Has every needed field, but errorClassName names no known class.
        var thrown = assertThrows(RuntimeException.class,
                () -> BaseError.deserialize("{\"errorClassName\":\"NoSuchError\",\"code\":404,\"message\":\"gone\",\"callStack\":\"\",\"errorType\":\"Error\"}"));

        assertTrue(thrown.getMessage().contains("NoSuchError is not a known error type"), thrown.getMessage());
    }

    @Test
    void serializedErrorDeserializesToTheSameClassCodeAndMessage() throws Exception {
        // Round trip: the error's message gets the "Failure in extension: " prefix on
        // construction, and deserializing keeps it without adding it again.
        var error = BaseError.deserialize(new ServerErrors.BadGatewayError("upstream down", ErrorCategory.extension).serialize());

        assertInstanceOf(ServerErrors.BadGatewayError.class, error);
        assertEquals(ErrorCodes.BadGatewayError, error.getCode());
        assertEquals("Failure in extension: upstream down", error.getMessage());
    }

    @Test
    void categoryIsPrefixedOntoTheMessageOnce() {
        // The prefix is added once: a message that already starts with it is kept as is, and a
        // null category adds none.
        assertEquals("Failure in setup: x", new ClientErrors.ConflictError("x", ErrorCategory.setup).getMessage());
        assertEquals("Failure in setup: x", new ClientErrors.ConflictError("Failure in setup: x", ErrorCategory.setup).getMessage());
        assertEquals("x", new ClientErrors.ConflictError("x", null).getMessage());
    }
}
