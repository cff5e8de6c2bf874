/*
 * An unchecked exception that carries a BPMN error's name, code and stack trace text, so callers
 * need not declare it.
 */
package de.landeria.client.dataModels.processInstance;

import lombok.NonNull;

public class BpmnError extends RuntimeException {
    @NonNull
    public String name;
    public String code;
    public String additionalInformation;
    public String stackTrace;

    public BpmnError(@NonNull final String name, final String code, final String message, final String stackTrace) {
        // A null message falls back to the name, so the exception message is never left empty.
        super(message == null ? name : message);
        this.name = name;
        this.code = code;
        this.stackTrace = stackTrace;
    }
}
