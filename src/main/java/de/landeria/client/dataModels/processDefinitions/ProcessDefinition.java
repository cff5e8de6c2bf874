/*
 * Holds a deployed process definition's raw XML, hash and deployment metadata together with its
 * process models, plus list wrappers that carry a total count and a payload for persisting XML.
 * Lombok generates accessors, equals, hashCode, toString, builders and both constructors. Fields
 * marked @NonNull make the all-args constructor, the builder's build() and the setters throw
 * NullPointerException on null, while the no-args constructor leaves those fields null.
 */
package de.landeria.client.dataModels.processDefinitions;

import de.landeria.client.dataModels.processModel.model.processElements.LaneSet;
import de.landeria.client.dataModels.processModel.viewModel.FlowNodeViewModel;
import de.landeria.client.dataModels.processModel.viewModel.events.EndEventViewModel;
import de.landeria.client.dataModels.processModel.viewModel.events.StartEventViewModel;

import java.util.Date;
import java.util.HashMap;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

/**
 * A deployed process definition together with the process models it contains.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ProcessDefinition {
    @NonNull private String processDefinitionId;

    @NonNull private String xml;
    @NonNull private String hash;
    @NonNull private ProcessModel[] processModels;
    @NonNull private Date deployedAt;
    @NonNull private String deployedByUserId;

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class ProcessDefinitionList {
        @NonNull private ProcessDefinition[] processDefinitions;
        /**
         * A separate int that is not checked against the array length, and it stays 0 when not
         * set.
         */
        private int totalCount;
    }


    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class ProcessModel {
        @NonNull private String processDefinitionId;
        @NonNull private String processModelId;
        private String processModelName;

        private String version;

        private HashMap<String, Object> customProperties;

        @NonNull private Boolean isExecutable;

        private LaneSet laneSet;

        // elements
        @NonNull private StartEventViewModel[] startEvents;
        @NonNull private EndEventViewModel[] endEvents;
        @NonNull private FlowNodeViewModel[] flowNodes;
    }

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class ProcessModelList {
        @NonNull private ProcessModel[] processModels;
        private int totalCount;
    }

    /**
     * Payload for persisting process definitions.
     */
    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class PersistProcessDefinitionsPayload {
        @NonNull private String xml;
        /**
         * Boxed and unchecked, so it is null when omitted, which is distinct from false.
         */
        private Boolean overwriteExisting;
    }
}
