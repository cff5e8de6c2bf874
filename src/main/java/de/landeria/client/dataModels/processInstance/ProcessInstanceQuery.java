/*
 * Holds a set of optional process instance filters as a Lombok-generated bean with getters,
 * setters, equals, an all-arguments constructor, a no-arguments constructor and a builder. Most
 * filters are SearchQuery values, each pairing an and/or operator with an array of parameters.
 * Because a parameter may itself be a SearchQuery, filters can nest into trees. The nested sort
 * enums and ProcessInstanceSortSettings name a column and a direction. Every field starts null
 * when the no-arguments constructor is used.
 */
package de.landeria.client.dataModels.processInstance;

import de.landeria.client.processModel.model.constants.EventType;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
// This represents a collection of filters
public class ProcessInstanceQuery {
    /**
     * Declared with a wildcard, so any subclass, such as SearchQueryWithString or
     * SearchQueryWithSearchQuery, may be stored here.
     */
    private SearchQuery<?> correlationId;
    private SearchQuery<?> processInstanceId;
    private SearchQuery<?> processDefinitionId;
    private SearchQuery<?> processModelId;

    private SearchQuery<?> processModelName;
    private SearchQuery<?> processModelHash;
    private SearchQuery<?> processModelVersion;

    private SearchQuery<?> ownerId;
    /**
     * Boxed, so it can hold null as well as true or false.
     */
    private Boolean startedByRootAccessToken;
    private SearchQuery<?> anonymousSessionId;

    private ProcessInstance.ProcessInstanceState[] state;
    private SearchQuery<?> parentProcessInstanceId;

    private Date[] finishedAt;
    private Date finishedBefore;
    private Date finishedAfter;
    private SearchQuery<?> terminatedByUserId;

    private Date[] createdAt;
    private Date createdBefore;
    private Date createdAfter;

    private Date[] updatedAt;
    private Date updatedBefore;
    private Date updatedAfter;

    /**
     * Boxed Integer, so a bound reaches at most 2147483647 ms, about 24.8 days.
     */
    private Integer durationInMillisecondsGreaterThan;
    private Integer durationInMillisecondsLessThan;

    private SearchQuery<?> startToken;
    private SearchQuery<?> startEventId;
    private EventType[] startEventType;

    private SearchQuery<?> endToken;
    private SearchQuery<?> endEventId;
    private EventType[] endEventType;

    private SearchQuery<?> correlationMetadata;
    private SearchQuery<?> processInstanceMetadata;
    private SearchQuery<?> triggeredByFlowNodeInstance;

    // So we can support this: (query AND (query AND query)) or query or (query OR query)
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    public static class SearchQuery<TParamType> {
        /**
         * Lombok puts null checks for this field into the all-arguments constructor and the
         * setter, so calling build() with no operator set throws NullPointerException. The
         * no-arguments constructor leaves it null.
         */
        @NonNull
        private SearchQueryOperator operator;
        @NonNull
        private TParamType[] searchParams;
    }

    /**
     * Has only the implicit no-arguments constructor, and the inherited builder builds a plain
     * SearchQuery, so instances of this subclass are filled through setters.
     */
    public static class SearchQueryWithSearchParams extends SearchQuery<SearchParams> {

    }

    public static class SearchQueryWithString extends SearchQuery<String> {

    }

    // So we can support this: (query AND (query AND query)) or query or (query OR query)
    public static class SearchQueryWithSearchQuery extends SearchQuery<SearchQuery<?>> {

    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    public static class SearchParams {
        /**
         * Lombok null-checks this in the all-arguments constructor, the setter and build(), while
         * the two Boolean flags below may stay null.
         */
        @NonNull
        private String searchString;
        private Boolean caseSensitive;
        private Boolean partialMatch;
    }

    public enum SearchQueryOperator {
        /**
         * The constant names are lowercase, so name() and valueOf work with "or" and "and".
         */
        or, and
    }

    public enum ProcessInstanceSortableColumns {
        correlationId,
        processInstanceId,
        processDefinitionId,
        processModelId,
        processModelName,
        processModelVersion,
        processModelHash,
        ownerId,
        startedByRootAccessToken,
        state,
        error,
        parentProcessInstanceId,
        finishedAt,
        terminatedByUserId,
        createdAt,
        updatedAt,
        durationInMilliseconds,
        startToken,
        startEventId,
        startEventType,
        endToken,
        endEventId,
        endEventType,
        correlationMetadata,
        processInstanceMetadata,
        triggeredByFlowNodeInstance,
    }

    public enum ProcessInstanceSortDirection {
        ASC, DESC
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    public static class ProcessInstanceSortSettings {
        /**
         * Lombok null-checks sortBy, while sortDir may stay null.
         */
        @NonNull
        private ProcessInstanceSortableColumns sortBy;
        private ProcessInstanceSortDirection sortDir;
    }
}
