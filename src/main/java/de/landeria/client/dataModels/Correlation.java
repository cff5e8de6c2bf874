/*
 * Holds a correlation's id, string key/value metadata and process instances as a Lombok-generated
 * data class, with nested types for sort settings and a list of correlations with a separate total
 * count.
 */
package de.landeria.client.dataModels;

import de.landeria.client.dataModels.processInstance.ProcessInstance;

import java.util.HashMap;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class Correlation {
    /**
     * Lombok makes the setter and all-args constructor (used by the builder) throw
     * NullPointerException on null, but the no-args constructor leaves it null.
     */
    @NonNull
    private String correlationId;
    private CorrelationMetadata metadata;
    private ProcessInstance[] processInstances;

    public enum CorrelationSortableColumns {
        correlationId, createdAt
    }

    public enum SortDir {
        ASC, DESC
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    public static class CorrelationSortSettings {
        @NonNull
        private CorrelationSortableColumns sortBy;
        @NonNull
        private SortDir sortDir;
    }

    public static class CorrelationMetadata extends HashMap<String,String> {
        /**
         * Needed because HashMap is Serializable.
         */
        private static final long serialVersionUID = 694085912086578141L;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    public static class CorrelationList {
        @NonNull
        private Correlation[] correlations;
        /**
         * Stored apart from correlations.length, so it need not match the array size.
         */
        private int totalCount;
    }
}
