/*
 * Event kinds whose constant names match strings such as "messageEvent" that the tests read from
 * JSON.
 */
package de.landeria.client.processModel.model.constants;

public enum EventType {
    messageEvent,
    signalEvent,
    timerEvent,
    errorEvent
}
