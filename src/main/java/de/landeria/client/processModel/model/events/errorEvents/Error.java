package de.landeria.client.processModel.model.events.errorEvents;

/** The error that a process instance or flow node instance ended with. */
public class Error {
}
