/*
 * Holds the ids of a started process instance, both null-checked by Lombok's setters and all-args
 * constructor, plus an optional end event id and token payload.
 */
package de.landeria.client.dataModels.processInstance;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class ProcessStartResponse {
    @NonNull
    private String processInstanceId;

    @NonNull
    private String correlationId;

    private String endEventId;
    
    private Object tokenPayload;
}
