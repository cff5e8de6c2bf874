package de.landeria.client.dataModels.externalTasks;

/** The error that a worker reports for an external task. */
public class ExternalTaskError {
}
