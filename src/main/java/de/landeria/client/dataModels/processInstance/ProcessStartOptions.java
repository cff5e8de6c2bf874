/*
 * Holds the data needed to start a process: the model id, an optional start event and correlation
 * id, and an initial token of a caller-chosen type. The nested request adds an optional end event
 * id and when the start call should return, which JSON stores as the enum's integer value.
 */
package de.landeria.client.dataModels.processInstance;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ProcessStartOptions<TToken> {
    /**
     * Lombok's generated setter and all-args constructor throw NullPointerException on null here;
     * the no-args constructor leaves it null.
     */
    @NonNull
    private String processModelId;

    private String startEventId;

    private String correlationId;

    private TToken initialToken;

    public enum StartCallbackType {
        CallbackOnProcessInstanceCreated(1), CallbackOnProcessInstanceFinished(2), CallbackOnEndEventReached(3);


        public final int value;

        /**
         * Maps each integer to its constant once, in the static block, so fromValue looks it up
         * directly.
         */
        private final static Map<Integer, StartCallbackType> CONSTANTS = new HashMap<>();

        static {
            for (final var c : values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        StartCallbackType(int value) {
            this.value = value;
        }

        @JsonValue
        public int value() {
            return this.value;
        }
        @JsonCreator
        public static StartCallbackType fromValue(Integer value) {
            final StartCallbackType constant = CONSTANTS.get(value);

            // A null input returns null, while an unknown integer such as 4 throws.
            if (constant == null && value != null) {
                throw new IllegalArgumentException("Cannot deserialize StartCallbackType from value " + value + ".");
            } else {
                return constant;
            }
        }
    }

    /**
     * With callSuper false, equals and hashCode compare only returnOn and endEventId and ignore
     * the inherited fields.
     */
    @Data
    @EqualsAndHashCode(callSuper = false)
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    @ToString
    public static class ProcessStartRequest<TToken> extends ProcessStartOptions<TToken> {
        private StartCallbackType returnOn;

        private String endEventId;
    }
}
