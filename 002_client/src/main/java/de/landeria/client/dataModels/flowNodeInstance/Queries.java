package de.landeria.client.dataModels.flowNodeInstance;

import de.landeria.client.processModel.model.constants.BpmnType;
import de.landeria.client.processModel.model.constants.EventType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

public class Queries {

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class FlowNodeInstanceBaseQuery {
        private String flowNodeId;
        private String flowNodeName;
        private String flowNodeLane;
        private String flowNodeInstanceId;
        private String previousFlowNodeInstanceId;
        private String processDefinitionId;
        private String processModelId;
        private String processInstanceId;
        private String correlationId;
        private String parentProcessInstanceId;
        private FlowNodeInstance.FlowNodeInstanceState state;
        private String ownerId;
        private String[] triggeredByFlowNodeInstance;
    }

    @Data
    @Builder
    @NoArgsConstructor
    public static class UntypedTaskQuery extends FlowNodeInstanceBaseQuery {
    }

    @Data
    @Builder
    @NoArgsConstructor
    public static class ManualTaskQuery extends FlowNodeInstanceBaseQuery {
    }

    @Data
    @Builder
    @NoArgsConstructor
    public static class UserTaskQuery extends FlowNodeInstanceBaseQuery {
    }

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class GenericFlowNodeInstanceQuery extends FlowNodeInstanceBaseQuery {
        private BpmnType[] flowNodeType;
        private EventType[] eventType;
    }

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class EventQuery extends FlowNodeInstanceBaseQuery {
        private EventType[] eventType;
    }
}
