/*
 * Four mutable value classes, each built through a Lombok builder or either constructor and each
 * carrying a workerId plus its own fields. Lombok generates accessors, equality, hashing and
 * toString from all fields.
 */
package de.landeria.client.dataModels.externalTasks;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.Setter;
import lombok.ToString;

public class ExternalTaskRequestPayloads
{
    @Builder
    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ExtendLockRequestPayload
    {
        @NonNull
        private String workerId;

        @NonNull
        private Integer additionalDuration;
    }

    @Builder
    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    @NoArgsConstructor
    @AllArgsConstructor
    public static class FetchAndLockRequestPayload
    {
        @NonNull
        private String            workerId;

        /**
         * Being an array, this field is compared and hashed element by element by the generated
         * equals and hashCode.
         */
        @NonNull
        private String[]          topicName;

        @NonNull
        private Integer           maxTasks;

        @NonNull
        private Integer           longPollingTimeout;

        @NonNull
        private Integer           lockDuration;

        @NonNull
        private String            payloadFilter;
    }

    @Builder
    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    @NoArgsConstructor
    @AllArgsConstructor
    public static class FinishExternalTaskRequestPayload<TResult>
    {
        @NonNull
        private String  workerId;

        /**
         * The generic result takes part in equals and hashCode, so its own equals decides payload
         * equality.
         */
        @NonNull
        private TResult result;
    }

    @Builder
    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    @NoArgsConstructor
    @AllArgsConstructor
    public static class HandleExternalTaskErrorRequestPayload
    {
        @NonNull
        private String            workerId;

        @NonNull
        private ExternalTaskError error;
    }
}
