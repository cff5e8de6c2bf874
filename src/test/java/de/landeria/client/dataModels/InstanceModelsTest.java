/*
 * Reads JSON straight into FlowNodeInstance and ProcessInstance with a plain ObjectMapper, with no
 * client or engine involved. The tests check that event-type strings map to EventType constants,
 * that an explicit null error stays null, and that a duration beyond the int range reads back in
 * full.
 */
package de.landeria.client.dataModels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.databind.ObjectMapper;

import de.landeria.client.dataModels.flowNodeInstance.FlowNodeInstance;
import de.landeria.client.dataModels.processInstance.ProcessInstance;
import de.landeria.client.processModel.model.constants.EventType;

import org.junit.jupiter.api.Test;

/** Reads instances the way DynamicBodyHandler reads a response. */
class InstanceModelsTest {
    /**
     * A default ObjectMapper fails on unknown properties, so this JSON uses only fields the models
     * accept.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();

    @Test
    void flowNodeInstanceReadsItsEventType() throws Exception {
        var instance = objectMapper.readValue("{\"flowNodeId\":\"received\",\"eventType\":\"messageEvent\"}", FlowNodeInstance.class);

        assertEquals(EventType.messageEvent, instance.getEventType());
    }

    @Test
    void finishedProcessInstanceWithoutAnErrorReadsItsEventTypesAndDuration() throws Exception {
        // 2592000000 is larger than Integer.MAX_VALUE (2147483647), so the duration field must
        // hold a long to read it.
        var instance = objectMapper.readValue("{\"processInstanceId\":\"i-1\",\"state\":\"finished\",\"error\":null,\"durationInMilliseconds\":2592000000,"
                + "\"startEventType\":\"timerEvent\",\"endEventType\":\"errorEvent\"}", ProcessInstance.class);

        // The JSON sets "error" to null explicitly, and it stays null.
        assertNull(instance.getError());
        assertEquals(EventType.timerEvent, instance.getStartEventType());
        assertEquals(EventType.errorEvent, instance.getEndEventType());
        assertEquals(2592000000L, instance.getDurationInMilliseconds());
    }
}
